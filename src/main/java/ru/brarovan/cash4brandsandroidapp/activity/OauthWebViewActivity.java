/*
 * Runs an OAuth login page in a WebView and returns the access token found in the redirect.
 * onCreate reads the start URL, the callback URL prefix and a regex from the intent, clears cache,
 * history and cookies, then loads the page. When the WebView navigates to a URL that starts with
 * the callback prefix, ignoring case, the activity sets a result and finishes.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;

public class OauthWebViewActivity extends AppCompatActivity {

    private String callbackUrl;

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        Log.d("NekTest", "OauthWebViewActivity");
        setContentView(R.layout.activity_oauth_web_view);
        ButterKnife.bind(this);
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (getIntent().hasExtra("url")) {
            callbackUrl = getIntent().getStringExtra("callback_url");
            final String accessTokenPattern = getIntent().getStringExtra("callback_url_access_token_pattern");
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true for the callback URL stops the WebView from loading it; any
                    // other URL returns false and loads normally.
                    if (url.toLowerCase().startsWith(callbackUrl.toLowerCase())) {
                        Pattern p = Pattern.compile(accessTokenPattern);
                        Matcher m = p.matcher(url);
                        if (m.find()) {
                            // the token is taken from the last capturing group of the pattern
                            Intent result = new Intent();
                            // For example, with the pattern access_token=([^&]+) and a redirect
                            // containing access_token=abc&state=1, groupCount is 1 and the extra
                            // is abc; a pattern with no groups yields the whole match.
                            result.putExtra("access_token", m.group(m.groupCount()));
                            OauthWebViewActivity.this.setResult(RESULT_OK, result);
                        } else {
                            // When nothing matches, the activity still finishes, with result code
                            // 2 and no data.
                            OauthWebViewActivity.this.setResult(2);
                        }
                        OauthWebViewActivity.this.finish();
                        return true;
                    }
                    return false;
                }
            });
            webview.getSettings().setJavaScriptEnabled(true);
            // Clearing cache, history and cookies before loading means the login page does not
            // reuse an earlier session.
            webview.clearCache(true);
            webview.clearHistory();
            OauthWebViewActivity.clearCookies(this);
            webview.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context)
    {
        // Before API 22, cookies are removed through CookieSyncManager; later versions remove them
        // all, with no callback, and flush the change to storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            CookieSyncManager cookieSyncMngr =
                    CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        } else
            {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }
}
