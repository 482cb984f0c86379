/*
 * Shows a how-it-works page for sharing, with a title, description, image, footer and a button
 * that closes it. All texts and the image address come from AppConfigCache and are loaded in
 * onCreate and again in onResume.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ShareHowtoActivity extends BaseDetailsActivity {

    @BindView(R.id.textViewHowToTitle)
    TextView textViewHowToTitle;
    @BindView(R.id.textViewHowToDesc)
    TextView textViewHowToDesc;
    @BindView(R.id.imageViewHowToShare)
    ImageView imageViewHowToShare;
    @BindView(R.id.textViewHowToFooter)
    TextView textViewHowToFooter;
    @BindView(R.id.buttonGotIt)
    Button buttonGotIt;

    public ShareHowtoActivity() {
        super(R.layout.activity_share_howto);
    }

    /**
     * Reads each text by its key on every call, so text changes in the cache show after a resume.
     */
    private void loadTexts(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_share_howitworks_nav_title"));
        textViewHowToTitle.setText(AppConfigCache.toFormatString("cfb_share_howitworks_text_1"));
        textViewHowToDesc.setText(AppConfigCache.toFormatString("cfb_share_howitworks_text_2"));
        // The translated value of the image key is the address that ImageLoader loads.
        ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_share_howitworks_image"), imageViewHowToShare);
        textViewHowToFooter.setText(AppConfigCache.toFormatString("cfb_share_howitworks_text_3"));
        buttonGotIt.setText(AppConfigCache.toFormatString("cfb_share_howitworks_ok_btn"));
    }


    @OnClick(R.id.buttonGotIt)
    public void buttonGotItClicked() {
        // Closes this screen and returns to the one that opened it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DevTest", "ShareHowtoActivity" );

        loadTexts();

        // Called with false right after the texts are set, since this screen waits on no request.
        showProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadTexts();
    }

}
