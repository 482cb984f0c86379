package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.NoScrollWebView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.Shop;

/**
 * Shop "about" tab. getScrollableView() returns the ScrollView of this tab.
 */
public class AboutFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    Unbinder unbinder;

    @BindView(R.id.scrollview)
    ScrollView scrollView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webViewDescription)
    NoScrollWebView webViewDescription;

    /**
     * onCreateView reads a Serializable Shop under key "shop" from the bundle that getArguments() returns,
     * with no null check. Without it, bindShop fails on shop.title.
     */
    public static AboutFragment newInstance(Bundle arguments) {
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). A second unbind on the same binder throws.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_shop_about, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        Shop shop = (Shop) bundle.getSerializable("shop");
        bindShop(shop);

        return view;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    private void bindShop(Shop shop) {
        title.setText(shop.title);

        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http, https and brarovan links leave the WebView, through
                // openUrlOrDeeplink. Returning true keeps the WebView from loading them itself.
                // Any other scheme returns false and loads inside the WebView.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("brarovan://"))) {
                    Actions.openUrlOrDeeplink(getContext(), url, true);
                    return true;
                }

                return false;
            }
        };
        webViewDescription.getSettings().setDefaultTextEncodingName("utf-8");

        webViewDescription.setWebViewClient(mWebViewClient);
        // The asset base URL lets the description HTML refer to files under assets. Encoding is
        // UTF-8 both here and in the default setting above.
        webViewDescription.loadDataWithBaseURL("file:///android_asset/", Utils.getShopDescriptionHtml(shop.aboutShop), "text/html", "utf-8", null);
    }
}
