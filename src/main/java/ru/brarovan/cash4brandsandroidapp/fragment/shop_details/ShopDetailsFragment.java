/*
 * Shows one shop's details screen. onCreateView reads the Shop from the fragment arguments, fills
 * the cashback, share and video views, builds the tab pager through setupTabs and wires analytics
 * to tab selection. View fields are bound by ButterKnife in onCreateView and released in
 * onDestroyView, and the view-touching methods rely on running between those two. onStart fetches
 * the share text that the share click later uses. Favorite toggling goes through
 * favoriteInProgress and refreshData, which together drive the three favorite indicator views.
 * Each successful toggle records the shop in shopsUpdated, which onDestroyView hands back to the
 * host activity as its result.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.baseActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.SharePinView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.Null;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShareTextResponse;

/**
 * Extends ShopTabsFragment to reuse setupTabs, which builds the pager pages from the same argument
 * bundle.
 */
public class ShopDetailsFragment extends ShopTabsFragment {

    @BindView(R.id.rules)
    ClickableTextView rules;

    @BindView(R.id.imageViewShopGo)
    ImageView imageViewShopGo;

    @BindView(R.id.imageViewShop)
    ImageView imageViewShop;

    @BindView(R.id.textViewShareText)
    TextView textViewShareText;

    @BindView(R.id.textViewCashback)
    TextView textViewCashback;

    @BindView(R.id.textViewCashbackPrev)
    TextView textViewCashbackPrev;

    @BindView(R.id.textViewShopSharePin)
    TextView textViewShopSharePin;

    @BindView(R.id.buttonShopGoto)
    Button buttonShopGoto;

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.frameLayout1)
    SharePinView frameLayout1;

    @BindView(R.id.video_instruction)
    ClickableTextView videoInstruction;

    @BindView(R.id.layoutFavFalse)
    RelativeLayout layoutFavFalse;

    @BindView(R.id.layoutFavTrue)
    RelativeLayout layoutFavTrue;

    @BindView(R.id.layoutFavProgress)
    ProgressBar layoutFavProgress;

    @BindView(R.id.textViewCashbackLabel)
    TextView textViewCashbackLabel;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, after which
     * the bound view fields are null.
     */
    Unbinder unbinder;

    /**
     * True while an add-to-favorites request is running; onFavClicked ignores taps while it is
     * set, and refreshData then shows the progress view instead of either favorite state.
     */
    private boolean favoriteInProgress = false;

    /**
     * Read from the "shop" argument and may be null, in which case showShop fills nothing and
     * refreshData hides all favorite views.
     */
    private Shop shop;
    /**
     * Shops whose favorite state changed on this screen; it is cleared before each successful
     * toggle, so it holds at most the current shop. onDestroyView sends it back in the activity
     * result.
     */
    private List<Shop> shopsUpdated;

    /**
     * Starts empty and is set only when the shop has a video and the app is in its default
     * country; while empty, the video click only logs.
     */
    private String videoUrl = "";

    /**
     * Null until the share-text request started in onStart succeeds; until then a share click does
     * nothing after the login step.
     */
    private ShareTextResponse shareResponse;

    @BindView(R.id.layoutFav)
    FrameLayout layoutFav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_details, container, false);
        // Binding must come before showShop, which writes into the bound views.
        unbinder = ButterKnife.bind(this, v);
        // Created here so that onDestroyView has a list to return even when no favorite toggle
        // happened.
        shopsUpdated =  new ArrayList<>();
        Bundle bundle = getArguments();
        shop = (Shop) bundle.getSerializable("shop");
        showShop(shop);
        // Writes into this fragment's own arguments bundle, which is then passed to setupTabs and
        // given to every tab page.
        bundle.putBoolean("isCoupons", true);
        videoInstruction.setTypeface(Typeface.createFromAsset(getContext()
                .getAssets(), "fonts/fontawesome-webfont.ttf"));
        setupTabs(viewPager, tabLayout, scrollableLayout, bundle );
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 logs nothing, 1 is the About page, and 2 is the coupons page, which
                // exists only when the shop has coupons.
                switch (tab.getPosition()) {
                    case 0:
                        break;
                    case 1:
                        Analytics.logUserEvent(getContext(), "online_shop_about_see");
                        break;
                    case 2:
                        Analytics.logUserEvent(getContext(), "online_shop_coupons_see");
                        break;
                }

            }
        });

        // Runs after showShop, so the cashback label text chosen there is replaced by the
        // cfb_shop_text_1 string.
        setTexts();
        return v;
    }

    /**
     * Fills the header views from the shop and then resets loading and the favorite indicators;
     * with a null shop only those last two steps run.
     */
    private void showShop(Shop shop) {
        this.shop = shop;
        if(shop != null) {
            if(!shop.active)
                buttonShopGoto.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(shop.getImage_large()), imageViewShop);

            // The bonus rate replaces the normal one only for a logged-in user when both rates are
            // non-empty. For example, ufp "5%" and ufp_bonus "7%" show "7%" with "5%" struck
            // through beside it.
            if (App.instance.isLoggedIn() &&
                    !TextUtils.isEmpty(shop.getUfp()) &&
                    !TextUtils.isEmpty(shop.ufp_bonus)) {
                textViewCashback.setText(shop.ufp_bonus);
                textViewCashbackPrev.setText(shop.getUfp());
                textViewCashbackPrev.setVisibility(View.VISIBLE);
                textViewCashbackPrev.setPaintFlags(textViewCashbackPrev.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                textViewCashback.setText(shop.getUfp());
                textViewCashbackLabel.setVisibility(View.GONE);
                textViewCashbackPrev.setVisibility(View.GONE);
            }
            // The config string is a format pattern that receives the shop title as its only
            // argument.
            textViewShareText.setText(String.format(AppConfigCache.toFormatString("cfb_shop_text_3"), shop.getTitle()));
            textViewShopSharePin.setText(AppConfigCache.toFormatString("cfb_shop_text_4"));

            textViewCashbackLabel.setText(
                    shop.isNoCashback() ? AppConfigCache.toFormatString("cfb_online_cashback") :
                            AppConfigCache.toFormatString("cfb_online_without_cashback"));

            // An inactive shop gets GONE, which removes the button's space. A shop whose
            // isNoCashback() is true gets INVISIBLE, which keeps the space. The arrow image then
            // copies whichever state the button got.
            buttonShopGoto.setVisibility(!shop.active ? View.GONE : shop.isNoCashback() ? View.INVISIBLE : View.VISIBLE);
            imageViewShopGo.setVisibility(buttonShopGoto.getVisibility());

            // Hiding the link here leaves videoUrl empty, so showVideoInstruction opens nothing.
            if (shop.video.isEmpty() || !App.instance.isInDefaultCountry()) {
                videoInstruction.setVisibility(View.GONE);
            } else {
                videoUrl = shop.video;
            }
        }
        // These run even when shop is null, so the favorite views end up hidden in that case.
        setLoading(false);
        refreshData();
    }


    /**
     * Sets the config-driven texts; it is called once from onCreateView, after showShop.
     */
    private void setTexts() {
        textViewCashbackLabel.setText(AppConfigCache.toFormatString("cfb_shop_text_1"));
        buttonShopGoto.setText(AppConfigCache.toFormatString("cfb_shop_go_to_shop_btn"));
        rules.setHtml(AppConfigCache.toFormatString("cfb_shop_text_2"));
        videoInstruction.setHtml(AppConfigCache.toFormatString("cfb_shop_youtube_text"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity result is set to RESULT_OK with the changed-shop list each time the view is
        // destroyed, and the list is empty if no toggle succeeded. The Serializable cast holds
        // because shopsUpdated is an ArrayList.
        Intent intent = new Intent();
        intent.putExtra("shops_updated", (Serializable) shopsUpdated);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onStart() {
        super.onStart();
        // Fetches the share text on every start using shop.id, so shop must be non-null here. The
        // response is only stored, and a failure is passed to Actions.showExceptionAndClose with
        // the activity.
        DataProvider.instance.getShareTextInfo(getContext(), shop.id, null).map(shareTextResponse -> {
            shareResponse = shareTextResponse;
            // The map stage only stores the response; its output is ignored by the empty success
            // handler.
            return Null.NULL_OBJECT;
        }).subscribe(result -> {
        }, Actions.showExceptionAndClose(getActivity()));
    }

    @OnClick(R.id.shareLayout)
    public void buttonShareClicked() {
        App.instance.requireLoginThen(getActivity(), () ->{
                if (shareResponse != null) {
                    Analytics.logUserEvent(getContext(), "online_shop_share_click");
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareResponse.share_text);
                    intent.setType("text/plain");
                    // createChooser shows the system chooser rather than letting a default app
                    // take the plain-text share.
                    startActivity(Intent.createChooser(
                            intent, AppConfigCache.toFormatString("cfb_share_nav_title")));
                }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // When shop is set, exactly one of the three favorite views is visible: the progress bar
        // while a request runs, otherwise the true or false layout matching shop.isFavorite. All
        // three are hidden when shop is null.
        layoutFavTrue.setVisibility((shop == null || !shop.isFavorite || favoriteInProgress) ? View.GONE : View.VISIBLE);
        layoutFavFalse.setVisibility((shop == null || shop.isFavorite || favoriteInProgress) ? View.GONE : View.VISIBLE);
        layoutFavProgress.setVisibility((shop == null || !favoriteInProgress) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.buttonShopGoto)
    public void onButtonShopGotoToClicked() {
        Analytics.logUserEvent(getContext(), "in_shop_click");
        // The click is logged before the login step. The host activity must be a baseActivity,
        // because its deep-link URL is passed along with the shop.
        App.instance.requireLoginThen(getActivity(), () -> { Actions.openGotoUrlForShop(getContext(), shop, ((baseActivity) getActivity()).getDeepLinkUrl()); });
    }

    @OnClick(R.id.layoutFav)
    @SuppressLint("CheckResult")
    public void onFavClicked() {
        App.instance.requireLoginThen(getActivity(), () -> {
            // The flag blocks repeat taps while a request is outstanding; setting it and
            // refreshing first swaps the favorite layouts for the progress bar.
            if (!favoriteInProgress) {
                favoriteInProgress = true;
                refreshData();
                // doFinally clears the flag and refreshes after success, error or disposal, so the
                // progress bar does not outlive the request.
                DataProvider.instance.addShopToFavorites(getContext(), shop.id).doFinally(() -> {
                    favoriteInProgress = false;
                    refreshData();
                }).subscribe(updatedShop -> {
                    // Copies the server's favorite state onto the local shop, resets the list to
                    // hold just this shop, and shows a toast whose text depends on whether the
                    // shop is now a favorite.
                    shop.isFavorite = updatedShop.isFavorite;
                    shopsUpdated.clear();
                    if (updatedShop.getIsFavorite()) {
                        Toast.makeText(getActivity().getApplicationContext(), AppConfigCache.toFormatString("cfb_mycashback_text_20"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), AppConfigCache.toFormatString("cfb_mycashback_text_31"), Toast.LENGTH_LONG).show();
                    }
                    shopsUpdated.add(shop);
                    refreshData();
                }, Actions.showExceptionHandler(getContext()));
                DataProvider.instance.addShopToFavorites(getContext(), shop.id).doFinally(() -> {
                    favoriteInProgress = false;
                    refreshData();
                });
            }
        });
    }

    @OnClick(R.id.rules)
    public void showShopRules() {
        Actions.openCashbackRules(getActivity());
    }

    @OnClick(R.id.video_instruction)
    public void showVideoInstruction() {
        Analytics.logUserEvent(getContext(), "shop_video_click");
        // The click is logged even when no video URL was set.
        if (!videoUrl.isEmpty()) {
            Actions.openVideoInstruction(getActivity(), videoUrl);
        }
    }
}
