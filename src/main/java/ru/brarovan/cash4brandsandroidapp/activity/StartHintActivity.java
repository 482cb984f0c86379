/*
 * Shows a start-page hint as HTML in a WebView, with a tinted close cross and an OK button. The
 * hint either arrives whole in the start_hint_content extra and is shown in onCreate, or, when
 * start_hint_by_deeplink is set, is fetched by page id from DataProvider in any onResume where
 * none has been loaded. OK finishes the screen and opens the hint's deeplink, or its url when it
 * has no deeplink, while the close cross only goes back. Each resume, close and OK click is logged
 * as a user event.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.remote.StartPageHintResponse;

public class StartHintActivity extends AppCompatActivity {
    @BindView(R.id.closeCross)
    ImageView closeCross;
    @BindView(R.id.contentWebView)
    WebView contentWebView;

    /**
     * passed by intent extras
     */
    private StartPageHintResponse hint;
    /**
     * Set only for deeplink openings, and 0 when the page id extra is missing.
     */
    private Integer pageId;
    private boolean openedByDeeplink;

    /**
     * Only calls the default behaviour, but having any client set keeps link loads inside this
     * WebView rather than handing them to another app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_hint);
        ButterKnife.bind(this);

        openedByDeeplink = getIntent().getBooleanExtra("start_hint_by_deeplink", false);
        // A deeplink opening ignores any content extra; with neither extra set, nothing is shown
        // and nothing is loaded.
        if (openedByDeeplink) {
            pageId = getIntent().getIntExtra("start_hint_page_id", 0);
        } else if (getIntent().hasExtra("start_hint_content")) {
            hint = (StartPageHintResponse) getIntent().getSerializableExtra("start_hint_content");
            showHint();
        }

        contentWebView.setWebViewClient(webViewClient);
    }

    @SuppressLint("CheckResult")
    private void loadHint(Runnable onFinish) {
        DataProvider.instance.getStartPageHint(this, pageId, null)
                .subscribe(h -> {
                    hint = h;
                    showHint();
                    // onFinish may be null, which is what onResume passes.
                    if (onFinish != null) {
                        onFinish.run();
                    }
                }, Actions.showExceptionHandler(this));
    }

    private void showHint() {
        // parseColor accepts forms such as #RRGGBB or a colour name and throws
        // IllegalArgumentException for anything else.
        closeCross.setColorFilter(Color.parseColor(hint.closeIconColor));
        // The API url serves as the base, so relative links and resources in the HTML resolve
        // against it.
        contentWebView.loadDataWithBaseURL(
                getString(R.string.api_url),
                hint.content,
                "text/html",
                "UTF-8",
                null
        );
    }

    @OnClick(R.id.closeCross)
    public void crossClicked() {
        Analytics.logUserEvent(this, "start_page_close");
        onBackPressed();
    }

    @OnClick(R.id.okButton)
    public void okButtonClicked() {
        Analytics.logUserEvent(this, "start_page_click");
        // Before a hint is loaded, the click is logged but does nothing else.
        if (hint != null) {
            // The screen is finished first so it leaves the stack, and the link is then opened
            // from this same context.
            finish();
            if (hint.hasDeeplink()) {
                Actions.openUrlOrDeeplink(this, hint.deeplink, true);
            } else {
                Actions.openUrlOrDeeplink(this, hint.url, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logUserEvent(this, "start_page_see");
        // Only deeplink openings load here, and only until a hint is held, so later resumes do not
        // fetch again.
        if (openedByDeeplink && hint == null) {
            loadHint(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Halts any pending page load once the screen is no longer visible.
        contentWebView.stopLoading();
    }
}
