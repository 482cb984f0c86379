/*
 * Explains how to take a screenshot. It sets the title, body text and button caption from
 * AppConfigCache strings, and its one button closes the screen. The texts are set in onCreate()
 * and again in onResume(), so changed config strings appear when the user returns.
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

public class HelpScreenshotHowtoActivity extends BaseDetailsActivity {

    public HelpScreenshotHowtoActivity() {
        super(R.layout.activity_help_screenshot_howto);
        Log.d("NekTest", "HelpScreenshotHowtoActivity");
    }

    @BindView(R.id.textView18)
    TextView textView18;

    @BindView(R.id.buttonGotIt)
    Button buttonGotIt;


    private void updateTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_make_screenshot_nav_title"));

        textView18.setText(AppConfigCache.toFormatString("cfb_help_text_9"));
        buttonGotIt.setText(AppConfigCache.toFormatString("cfb_help_screenshot_btn"));
    }

    @OnClick(R.id.buttonGotIt)
    void buttonGotItClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateTexts();

        // Nothing is loaded on this screen, so showProgress(false) is called as soon as the texts
        // are set.
        showProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateTexts();
    }
}
