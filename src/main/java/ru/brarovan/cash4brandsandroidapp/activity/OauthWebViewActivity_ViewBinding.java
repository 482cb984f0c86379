/*
 * Binds the webview field of OauthWebViewActivity to the view with id webview and clears it on
 * unbind. Unlike the other bindings it has no base binding, so it implements Unbinder directly.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class OauthWebViewActivity_ViewBinding implements Unbinder {
    private ru.brarovan.cash4brandsandroidapp.activity.OauthWebViewActivity activity;

    public OauthWebViewActivity_ViewBinding(ru.brarovan.cash4brandsandroidapp.activity.OauthWebViewActivity activity, View source) {
        this.activity = activity;

        activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        ru.brarovan.cash4brandsandroidapp.activity.OauthWebViewActivity activity = this.activity;
        // unbind can run only once; a second call throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.webview = null;
    }
}
