/*
 * Fills the "important" tab of a shop's detail screen from a Shop passed as the "shop" argument.
 * onCreateView binds the views, reads the Shop and hands it to bindShop, which sets the
 * waiting-time text, loads the shop's important text into a WebView when it exists and, for an
 * active shop, shows the cashback wait time and percent distribution. onDestroyView releases the
 * bindings made in onCreateView.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PercentDistributionAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.NoScrollWebView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Shop;

public class ImportantFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.scrollview)
    ScrollView scrollView;

    @BindView(R.id.constraintLayout6)
    ConstraintLayout waitingLayout;

    @BindView(R.id.waiting_time_cashback)
    TextView waitingTimeCashback;

    @BindView(R.id.textView13)
    TextView waitingTimeText;

    @BindView(R.id.text_block)
    TextView text_block;

    @BindView(R.id.text_block2)
    ClickableTextView text_block2;

    @BindView(R.id.percentDistribution)
    ConstraintLayout percentDistribution;

    @BindView(R.id.percentDistributionList)
    RecyclerView percentDistributionList;

    @BindView(R.id.layoutFrame4)
    ConstraintLayout layoutImportant;

    @BindView(R.id.webViewDescription)
    NoScrollWebView webViewDescription;


    /**
     * The bundle needs a Serializable Shop under the key "shop" whose important field is not null.
     */
    public static ImportantFragment newInstance(Bundle arguments) {
        ImportantFragment fragment = new ImportantFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_important, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // No null check on the bundle; a Shop with a null important field fails in bindShop.
        Shop shop = (Shop) bundle.getSerializable("shop");
        assert shop != null;
        bindShop(shop);

        return view;
    }

    /**
     * The surrounding scrollable layout gets this tab's ScrollView as its scrolling content.
     */
    @Override
    public View getScrollableView() {
        return scrollView;
    }

    private void bindShop(Shop shop) {
        // The config text may hold a backslash followed by n as two characters; replace turns each
        // pair into a real line break, so "A\nB" written that way shows as two lines.
        waitingTimeText.setText(AppConfigCache.toFormatString("cfb_shop_text_5").replace("\\n", "\n"));

        //Важное
        if ((shop.important.text != null) && (!shop.important.text.isEmpty())) {

            // Only http, https and brarovan links leave the WebView through openUrlOrDeeplink, and
            // returning true stops the WebView from loading them itself. Other schemes return
            // false and load in place.
            WebViewClient mWebViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same link rule as the about tab. http, https and brarovan open outside
                    // the WebView; other schemes stay inside it.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("brarovan://"))) {
                        Actions.openUrlOrDeeplink(getContext(), url, true);
                        return true;
                    }

                    return false;
                }
            };

            webViewDescription.getSettings().setDefaultTextEncodingName("utf-8");
            webViewDescription.setWebViewClient(mWebViewClient);
            // The asset base URL lets the HTML refer to files under the app's assets folder.
            webViewDescription.loadDataWithBaseURL("file:///android_asset/", Utils.getShopDescriptionHtml(shop.important.text), "text/html", "utf-8", null);

            // With null or empty text this code leaves the visibility of layoutImportant
            // unchanged.
            layoutImportant.setVisibility(View.VISIBLE);
        }

        // кэшбэк надет
        if (shop.active) {
            // This and the blocks below run only for an active shop; for an inactive one these
            // views keep their layout state.
            waitingTimeCashback.setText(shop.important.waitingTimeCashbackText); // через какое время возвращется кэшбэк

            // The two text blocks appear only when there is at least one distribution entry, as in
            // the list block below.
            if (shop.percentDistribution != null && !shop.percentDistribution.isEmpty()) {
                text_block.setText(AppConfigCache.toFormatString("cfb_shop_loyalty_text_3"));
                text_block2.setHtml(AppConfigCache.toFormatString("cfb_shop_loyalty_text"));
                text_block.setVisibility(View.VISIBLE);
                text_block2.setVisibility(View.VISIBLE);
            }
            if (shop.percentDistribution != null && !shop.percentDistribution.isEmpty()){
                percentDistribution.setVisibility(View.VISIBLE);
                // The adapter gets the shop's list directly, and the RecyclerView shows one row
                // per adapter item.
                PercentDistributionAdapter adapter = new PercentDistributionAdapter(shop.percentDistribution);
                percentDistributionList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
