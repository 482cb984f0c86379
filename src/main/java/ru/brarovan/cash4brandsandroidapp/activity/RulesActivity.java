/*
 * Shows a rules page whose title and HTML body come from DataProvider.getRules on every resume, so
 * the page is fetched again each time the screen comes back. Links tapped in the text view open
 * HelpActivity for the contacts path and go to Actions.openUrlOrDeeplink for anything else.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;

public class RulesActivity extends BaseDetailsActivity {

    @BindView(R.id.text) ClickableTextView text;
    @BindView(R.id.web) WebView web;

    public RulesActivity() {
        super(R.layout.activity_rules);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Only the exact string "/contacts/" opens the help screen; any other value, even
        // "/contacts" without the final slash, is handed on as a URL.
        text.setOnURLClickListener(url -> {
            if (url.equals("/contacts/")) {
                startActivity(new Intent(this, HelpActivity.class));
            } else {
                Actions.openUrlOrDeeplink(this, url, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        DataProvider.instance.getRules(this)
                .subscribe(retval -> {
                    getSupportActionBar().setTitle(retval.title);
                    text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf"));

                    web.getSettings().setJavaScriptEnabled(true);
                    web.loadDataWithBaseURL(null, retval.text, "text/html", "utf-8", null);

                    // Progress is hidden only here, on success; a failed load goes to the
                    // exception handler instead.
                    showProgress(false);
                }, Actions.showExceptionHandler(this));
    }
}
