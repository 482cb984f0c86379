/*
 * Static help screen with one text and a dismiss button; its title, text and button label come
 * from AppConfigCache keys. The texts are applied in onCreate and again in every onResume, so the
 * first display sets them twice and later resumes pick up the current cached values.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ScreenshotHowtoActivity extends BaseDetailsActivity {

    @BindView(R.id.textView18) TextView textView18;
    @BindView(R.id.buttonGotIt) Button buttonGotIt;

    public ScreenshotHowtoActivity() {
        super(R.layout.activity_screenshot_howto);

        Log.d("NekTest", "ScreenshotHowtoActivity");
    }

    @OnClick(R.id.buttonGotIt)
    void buttonGotItClicked(View v) {
        // Closing the activity is the button's only effect.
        finish();
    }

    private void applyLocalizedText() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_make_screenshot_nav_title"));
        textView18.setText(AppConfigCache.toFormatString("cfb_make_screenshot_text_1"));
        buttonGotIt.setText(AppConfigCache.toFormatString("cfb_make_screenshot_ok_btn"));
    }


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        applyLocalizedText();
        // Nothing is loaded on this screen, so the progress indicator is turned off at once.
        showProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocalizedText();
    }
}
