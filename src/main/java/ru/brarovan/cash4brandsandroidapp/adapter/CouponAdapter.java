/*
 * Lists coupons supplied by a ListViewModel through BaseListAdapter. Each row shows a shop logo
 * and name, a description, a promo-code button and an end date, plus a top spacer shown when
 * bindItem receives isTopSpace. Tapping the row goes to an optional OnCouponClickListener. Tapping
 * the code button first goes through App's login requirement, then logs an analytics event and
 * copies the code.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.AppStore;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Coupon;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class CouponAdapter
        extends BaseListAdapter<Coupon, CouponAdapter.CouponViewHolder> {
    private final Context context;

    /**
     * Optional; read at click time, so setting it after rows are bound still takes effect.
     */
    private OnCouponClickListener onCouponClickListener;

    public CouponAdapter(Context context, ListViewModel<Coupon> listViewModel) {
        super(listViewModel);
        this.context = context;
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    @Override
    public CouponViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(
                LayoutInflater.from(context).inflate(R.layout.row_coupon, parent, false)
        );
    }

    public interface OnCouponClickListener {
        void onCouponClick(Coupon coupon);
    }

    public class CouponViewHolder
            extends BaseModelViewHolder<Coupon> {
        @BindView(R.id.imageViewLogo)
        ImageView imageViewLogo;
        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.textViewDesc)
        TextView textViewDesc;
        @BindView(R.id.buttonPromocode)
        Button buttonPromocode;
        @BindView(R.id.textViewDateEnd)
        TextView textViewDateEnd;
        @BindView(R.id.imageView2)
        View imageView2;
        @BindView(R.id.spaceTop)
        View spaceTop;

        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(final Coupon coupon, boolean isTopSpace, boolean isBottomSpace) {
            // Each coupon shown is also handed to AppStore under Coupon.class before any view is
            // filled.
            AppStore.instance.putModel(coupon, Coupon.class);

            // GONE rather than INVISIBLE, so the spacer takes no height in rows without top space.
            spaceTop.setVisibility(isTopSpace ? View.VISIBLE : View.GONE);
            // Clears the old logo so a recycled row does not show the previous coupon's image
            // while the new one loads.
            imageViewLogo.setImageResource(0);

            // With a shop object, the logo and name come from it; otherwise the coupon's own
            // shop_title and image_large fields are used.
            if (coupon.getShop() != null) {
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(coupon.getShop().getCouponImage()),
                        imageViewLogo);
                textViewName.setText(coupon.getShop().getTitle());
            } else {
                textViewName.setText(coupon.shop_title);
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(coupon.image_large), imageViewLogo);
            }

            textViewDesc.setText(coupon.getDescription());
            // The code text is set even when the button is hidden just below.
            buttonPromocode.setText(
                    AppConfigCache.toFormatString("cfb_stocks_btn")
                            + ":" + coupon.getCode()
            );

            buttonPromocode.setVisibility(coupon.isNoCode() ? View.INVISIBLE : View.VISIBLE);
            // The image view follows the button's visibility, so both are INVISIBLE for a coupon
            // without a code and still keep their space in the row.
            imageView2.setVisibility(buttonPromocode.getVisibility());
            // A date value gets the localized prefix; any other text is shown as it is
            textViewDateEnd.setText(
                    !TextUtils.isEmpty(coupon.getDate_end())
                            && Character.isDigit(coupon.getDate_end().charAt(0))
                            ? AppConfigCache.toFormatString("cfb_stocks_text_1")
                            + coupon.getDate_end()
                            : coupon.getDate_end()
            );

            itemView.setOnClickListener(v -> {
                if (CouponAdapter.this.onCouponClickListener != null) {
                    CouponAdapter.this.onCouponClickListener.onCouponClick(coupon);
                }
            });

            // The row's context is cast to Activity, so the row must be inflated with an Activity
            // context. The analytics event and the code copy run in the callback handed to
            // requireLoginThen, not directly on the click.
            buttonPromocode.setOnClickListener(v -> App.instance.requireLoginThen((Activity) itemView.getContext(), () -> {
                Analytics.logUserEvent(context, "coupon_in_shop_click");
                Actions.copyCouponCode(itemView.getContext(), coupon);
            }));
        }

    }
}
