/*
 * Adapts a ListViewModel of ShopsInfo into two row kinds. Items flagged as a new-shop banner get
 * view type 5, and all others get the base adapter's type. getItemViewType chooses the type and
 * createItemViewHolder inflates the matching layout. ShopItemViewHolder then fills whichever views
 * that layout has, taking label text from AppConfigCache keys and images from the shared
 * ImageLoader. Clicks on either row kind go to the optional listener.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class ShopsByChecksAdapter extends BaseListAdapter<ShopsInfo, ShopsByChecksAdapter.ShopItemViewHolder> {

    private final Context context;
    /**
     * May stay null, in which case row clicks do nothing; it is read when a click happens, so a
     * listener set later also serves rows already bound.
     */
    private OnShopClickListener listener;

    public interface OnShopClickListener {
        void onShopClick(ShopsInfo shopsInfo);
    }

    public ShopsByChecksAdapter(Context context, ListViewModel<ShopsInfo> viewModel) {
        super(viewModel);
        this.context = context;
    }

    public void setListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ShopItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 5 must match the value getItemViewType returns for banner items; any other type
        // gets the regular shop row layout.
        switch (viewType) {
            // "add your shop" banner row
            case 5:
                return new ShopItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_add_your_shop_item, parent, false));
            default:
                return new ShopItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_shops_by_checks_item, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The position equal to the model's size is never looked up in the model; it and every
        // non-banner item fall back to the base class's view type.
        if (position != getViewModel().size() && getViewModel().getItem(position).isNewShopBannerType())
            return 5;
        return super.getItemViewType(position);
    }

    public class ShopItemViewHolder extends BaseModelViewHolder<ShopsInfo> {

        @BindView(R.id.shopDescription)
        TextView shopDescription;
        @BindView(R.id.shopImageView)
        ImageView shopImageView;
        @BindView(R.id.newGoodsLabel)
        TextView newGoodsLabel;
        @BindView(R.id.shopCashbackPercentsTop)
        TextView shopCashbackPercentsTop;
        @BindView(R.id.shopTitle)
        TextView shopTitle;
        @BindView(R.id.shopCashbackPercentsMain)
        TextView shopCashbackPercentsMain;
        @BindView(R.id.shopCashbackLabel)
        TextView shopCashbackLabel;
        @BindView(R.id.banner_title)
        TextView bannerTitle;
        @BindView(R.id.bannertext)
        TextView bannerText;

        /**
         * Layout text of the cashback label, captured on the holder's first regular bind so a
         * recycled row can drop the discount text again.
         */
        private CharSequence defaultCashbackLabel;

        ShopItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(ShopsInfo shopsInfo, boolean isStartList, boolean isLastNotDivider) {
            // Set before the branch, so banner and regular rows both get this config text.
            newGoodsLabel.setText(AppConfigCache.instance.toFormatString("cfb_offline_checks_text_1"));
            // Banner rows get only config-driven text: no image, title, percentages or shop data.
            if (shopsInfo.isNewShopBannerType()) {
                shopCashbackLabel.setText(AppConfigCache.instance.toFormatString("cfb_offline_cashback"));
                bannerTitle.setText(AppConfigCache.instance.toFormatString("cfb_offline_shops_text_1"));
                bannerText.setText(AppConfigCache.instance.toFormatString("cfb_offline_shops_text_2"));
            } else {
                if (shopImageView != null)
                    ImageLoader.getInstance().displayImage(App.instance.getImageUrl(shopsInfo.getSmallImage()), shopImageView);
                if (newGoodsLabel != null)
                    newGoodsLabel.setVisibility(shopsInfo.isNovelty() ? View.VISIBLE : View.INVISIBLE);
                // Captured before any setText below can overwrite the label's layout text.
                if (shopCashbackLabel != null && defaultCashbackLabel == null)
                    defaultCashbackLabel = shopCashbackLabel.getText();
                // Example: a shop with typeShop 4 shows the discount text; if the holder is then
                // rebound to a shop of another type, the captured default text comes back.
                if (shopCashbackLabel != null && shopsInfo.getTypeShop() == 4) {
                    shopCashbackLabel.setText(AppConfigCache.instance.toFormatString("cfb_offline_shops_discount"));
                } else if (shopCashbackLabel != null) {
                    shopCashbackLabel.setText(defaultCashbackLabel);
                }
                if (shopTitle != null)
                    shopTitle.setText(shopsInfo.title);
                if (shopDescription != null)
                    shopDescription.setText(shopsInfo.textUnderImage);
                // With a bonus, the main label shows ufpBonus and the top label shows ufp struck
                // through. Without one, the top label is hidden and the main label shows ufp.
                if (shopsInfo.hasBonusUfp()) {
                    if (shopCashbackPercentsMain != null)
                        shopCashbackPercentsMain.setText(shopsInfo.ufpBonus);
                    if (shopCashbackPercentsTop != null) {
                        shopCashbackPercentsTop.setVisibility(View.VISIBLE);
                        shopCashbackPercentsTop.setText(shopsInfo.ufp);
                        shopCashbackPercentsTop.setPaintFlags(shopCashbackPercentsTop.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    if (shopCashbackPercentsTop != null)
                        shopCashbackPercentsTop.setVisibility(View.GONE);
                    if (shopCashbackPercentsMain != null)
                        shopCashbackPercentsMain.setText(shopsInfo.ufp);
                }
            }
            // A new listener is set on every bind, so a click reports the shop most recently bound
            // to this row.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onShopClick(shopsInfo);
            });
        }
    }
}
