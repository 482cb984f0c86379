package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.AppStore;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Coupon;

public class CouponDetailsActivity extends BaseDetailsActivity {
    @BindView(R.id.textView2)
    TextView textPromo;
    @BindView(R.id.coppy)
    TextView textViewCoppy;
    @BindView(R.id.textViewPromocodeCopied)
    TextView textViewPromocodeCopied;
    @BindView(R.id.textViewCashback)
    TextView textViewCashback;
    @BindView(R.id.textViewShopName)
    TextView textViewName;
    @BindView(R.id.textViewCashbackLabel)
    TextView textViewCashbackLabel;

    @BindView(R.id.textViewCashbackPrev)
    TextView textViewCashbackPrev;
    @BindView(R.id.textViewCouponDesc)
    TextView textViewCouponDesc;
    @BindView(R.id.textViewCouponUntil)
    TextView textViewCouponUntil;
    @BindView(R.id.textViewPromocode)
    TextView textViewPromocode;
    @BindView(R.id.linkCopyPromocode)
    View linkCopyPromocode;
    @BindView(R.id.imageViewShop)
    ImageView imageViewShop;
    @BindView(R.id.buttonCouponGoto)
    Button buttonCouponGoto;

    /**
     * Set in onCreate from the extra or the saved state, and replaced by showCoupon; the click
     * handlers read it.
     */
    private Coupon coupon;
    /**
     * Whether the code was copied in this instance; it is not put into the saved state.
     */
    private boolean promoCopied;

    public CouponDetailsActivity() {
        super(R.layout.activity_coupon_details);
    }

    @OnClick(R.id.buttonCouponGoto)
    public void onButtonCouponGoToClicked() {
        // The shop is fetched by the coupon's shop id, and the goto link opens only after login is
        // ensured. A failed fetch shows the error and closes the screen.
        DataProvider.instance.getShop(this, coupon.getShop().id)
                .subscribe(shopLoaded -> {
                    App.instance.requireLoginThen(this, () -> Actions.openGotoUrlForCoupon(this, coupon.getId(), shopLoaded));
                }, Actions.showExceptionAndClose(this));
    }

    @OnClick(R.id.linkCopyPromocode)
    public void onCopyPromocodeClicked() {
        // After copying, onAppResumed swaps the copy link for the copied notice.
        Actions.copyCouponCode(this, coupon);
        promoCopied = true;
        onAppResumed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DevTest", "CouponDetailsActivity");
        if (getIntent().hasExtra("coupon")) {
            coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        }

        // Checked after the intent extra, so a saved coupon replaces the one passed in.
        if (savedInstanceState != null && savedInstanceState.containsKey("coupon")) {
            coupon = (Coupon) savedInstanceState.getSerializable("coupon");
        }

        if (deeplinkUrl != null && deeplinkUrl.startsWith("promoclient://coupon/")) {
            try {
                long couponId = Long.parseLong(deeplinkUrl.substring(21));

                loadCouponById(couponId);
            } catch (NumberFormatException e) {
                // An unparsable id here shows an error whose dismissal finishes the activity.
                App.instance.showError(this, AppConfigCache.toFormatString("cfb_alert_oops_error"), dialog -> finish());
            }
        }
    }

    /**
     * The loaded coupon goes through showCoupon; a load error shows the message and closes the
     * activity.
     */
    private void loadCouponById(Long couponId) {
        DataProvider.instance.getCoupon(this, couponId)
                .subscribe(couponLoaded -> {
                    showCoupon(couponLoaded);
                }, Actions.showExceptionAndClose(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logUserEvent(this, "coupon_see");

        // The deep link is parsed again on every resume and starts another load; here a bad id is
        // only logged.
        if (deeplinkUrl != null && deeplinkUrl.startsWith("promoclient://coupon/")) {
            try {
                long couponId = Long.parseLong(deeplinkUrl.substring(21));

                loadCouponById(couponId);
            } catch (NumberFormatException e) {
                Log.w("DevTest", "Bad coupon deep link: " + deeplinkUrl, e);
            }
        }

        // A coupon from the extra or the saved state is shown directly, without a network call.
        if (coupon != null) {
            showCoupon(coupon);
        }
    }

    private void showCoupon(Coupon coupon) {

        // The fixed labels come from AppConfigCache format strings and are set again on every
        // call.
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_stock_nav_title"));
        textPromo.setText(AppConfigCache.toFormatString("cfb_stock_text_1"));
        textViewCoppy.setText(AppConfigCache.toFormatString("cfb_stock_text_2"));
        textViewPromocodeCopied.setText(AppConfigCache.toFormatString("cfb_stock_text_4"));
        textViewCashbackLabel.setText(String.format(AppConfigCache.toFormatString("cfb_stock_text_3"), coupon.getUfp()));
        buttonCouponGoto.setText(AppConfigCache.toFormatString("cfb_stock_go_btn"));

        this.coupon = coupon;
        if (coupon != null) {
            // Сохранить в кеш
            AppStore.instance.putModel(coupon, Coupon.class);
            // Информация о магазине
            if (coupon.getShop() != null) {
                // Uses the large shop image, falling back to the medium one when the large one is
                // null.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(coupon.getShop().getImage_large() != null ? coupon.getShop().getImage_large() : coupon.getShop().getImage_medium()), imageViewShop);
                textViewName.setText(coupon.getShop().getTitle());
            }
            textViewCouponDesc.setText(coupon.getDescription());
            // Both cashback views are hidden for coupons.
            textViewCashback.setVisibility(View.GONE);
            textViewCashbackPrev.setVisibility(View.GONE);
            // When the end date starts with a digit, the Russian "valid until" prefix is added;
            // any other text, or an empty date, is shown as it is.
            textViewCouponUntil.setText(!TextUtils.isEmpty(coupon.getDate_end()) && Character.isDigit(coupon.getDate_end().charAt(0)) ? "Действует до " + coupon.getDate_end() : coupon.getDate_end());
            textViewPromocode.setText(coupon.getCode());

            showProgress(false);
        }

        onAppResumed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null coupon is saved, which matches the containsKey check in onCreate.
        if (coupon != null) {
            outState.putSerializable("coupon", coupon);
        }
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // The copied notice and the copy link are shown one at a time; a coupon without a code
        // hides both.
        textViewPromocodeCopied.setVisibility(promoCopied ? View.VISIBLE : View.GONE);
        linkCopyPromocode.setVisibility(promoCopied ? View.GONE : View.VISIBLE);
        if (coupon != null && coupon.isNoCode()) {
            textViewPromocodeCopied.setVisibility(View.GONE);
            linkCopyPromocode.setVisibility(View.GONE);
        }
    }
}
