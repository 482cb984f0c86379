/*
 * Shows the privacy text fetched from the server in a WebView, uses its title for the action bar
 * and routes links tapped in the text view. A link to /contacts/ opens the help screen, and any
 * other URL goes to the shared URL or deeplink opener. The content is fetched on every resume, so
 * returning to the screen loads it again.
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

public class PrivacyActivity extends BaseDetailsActivity {

    @BindView(R.id.web)       WebView            web;
    @BindView(R.id.text)      ClickableTextView  text;

    public PrivacyActivity() {
        super(R.layout.activity_privacy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        text.setOnURLClickListener(url -> {
            // The match is exact, so only the literal path /contacts/ opens the help screen.
            if (url.equals("/contacts/")) {
                startActivity(new Intent(this, HelpActivity.class));
            }
            else
                Actions.openUrlOrDeeplink(this, url, true);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataProvider.instance.getPrivacy(this)
                .subscribe(privacy -> {

                            getSupportActionBar().setTitle(privacy.title);
                            text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf"));
                            // JavaScript is enabled before loading, so scripts in the HTML run; a
                            // null base URL renders the string directly.
                            web.getSettings().setJavaScriptEnabled(true);
                            web.loadDataWithBaseURL(null, privacy.text, "text/html", "utf-8", null);

                            // The progress indicator is hidden only on success; errors go to the
                            // shared exception handler instead.
                            showProgress(false);
                        },
                        Actions.showExceptionHandler(this)
                );
    }
}
