/*
 * Shows products from a ListViewModel as selectable rows, with bottom-banner items drawn from a
 * separate warning layout. getItemViewType gives banner items view type 5, and
 * createItemViewHolder picks the layout from that type. GoodsItemViewHolder then fills in the
 * image, texts, cashback values and selection styling. Tapping a row marks that product selected,
 * restyles only that row and notifies the ProductSelectListener. selectProduct rewrites the
 * selected flag of every item in the view model and redraws the whole list.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class GoodsForCheckErrorAdapter extends BaseListAdapter<ProductsInfo, GoodsForCheckErrorAdapter.GoodsItemViewHolder> {

    /**
     * Used for inflating rows, reading colors and formatting the end-date text.
     */
    private final Context context;
    /**
     * Optional; the row click handler skips the callback while this is null.
     */
    private GoodsForCheckErrorAdapter.ProductSelectListener itemClickListener;

    /**
     * View type for bottom-banner rows. It is passed to createItemViewHolder to pick the warning
     * layout.
     */
    public final static int ERROR_LIST_BOTTOM_WARN_ITEM_ID = 5;

    public GoodsForCheckErrorAdapter(Context context, ListViewModel<ProductsInfo> viewModel) {
        super(viewModel);
        this.context = context;
    }

    public void setItemClickListener(GoodsForCheckErrorAdapter.ProductSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GoodsForCheckErrorAdapter.GoodsItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Only view type 5 gets the warning layout; every other type inflates the regular product
        // row.
        if (viewType == ERROR_LIST_BOTTOM_WARN_ITEM_ID) {
            return new GoodsForCheckErrorAdapter.GoodsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_goods_bottom_warn_item, parent, false));
        }

        return new GoodsForCheckErrorAdapter.GoodsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_goods_for_error_item, parent, false));
    }

    public void selectProduct(ProductsInfo productsInfo){
        // Sets each flag from equals, so only products equal to the argument stay selected. For
        // example, with items A, B, C, selectProduct(B) leaves A false, B true and C false.
        // notifyDataSetChanged then rebinds every row so indicators and backgrounds match the new
        // flags.
        for (ProductsInfo product : getViewModel().getItems()) {
            product.setSelected(product.equals(productsInfo));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Bottom banner items are shown with the warning layout
        if (getViewModel().getCount() != position && getViewModel().getItem(position).isBottomBannerType()){
            return ERROR_LIST_BOTTOM_WARN_ITEM_ID;
        }

        return super.getItemViewType(position);
    }

    public interface ProductSelectListener {
        void onProductSelected(ProductsInfo productsInfo);
    }

    public class GoodsItemViewHolder extends BaseModelViewHolder<ProductsInfo> {

        @BindView(R.id.goodsDescription)    TextView goodsDescription;
        @BindView(R.id.goodsTitle)          TextView goodsTitle;
        @BindView(R.id.goodsCashbackPercent)        TextView goodsCashbackPercent;
        @BindView(R.id.goodsCashbackBonusPercent)   TextView goodsCashbackBonusPercent;
        @BindView(R.id.goodsEndDateLabel)   TextView goodsEndDateLabel;
        @BindView(R.id.newGoodsLabel)       TextView newGoodsLabel;
        @BindView(R.id.cashback)       TextView cashback;

        @BindView(R.id.imageViewGoodsItem)  ImageView imageViewGoodsItem;

        @BindView(R.id.selectIndicatorImageView)    ImageView selectIndicator;
        @BindView(R.id.goodsMainLayout)             ConstraintLayout goodsMainLayout;

        GoodsItemViewHolder(View view) {
            super(view);

            // When the inflated layout contains warnLabel, its text is set once here from the
            // config cache rather than on every bind.
            if (view.findViewById(R.id.warnLabel) != null) {
                TextView warnLabel = view.findViewById(R.id.warnLabel);
                warnLabel.setText(AppConfigCache.toFormatString("cfb_app_other_text_2"));
            }
        }

        private void updateSelectIndicator(final ProductsInfo item) {
            if (item.isSelectedModel()) {
                selectIndicator.setImageResource(R.drawable.ic_product_error_type_selected);
            } else {
                selectIndicator.setImageResource(R.drawable.ic_product_error_type);
            }
        }

        @Override
        public void bindItem(final ProductsInfo item, boolean isSelected, boolean isLast) {

            // These two labels are set before the banner check, so banner rows receive them as
            // well.
            cashback.setText(AppConfigCache.toFormatString("cfb_offline_cashback"));
            newGoodsLabel.setText(AppConfigCache.toFormatString("cfb_offline_checks_text_1"));

            // Banner rows stop here: no image, title, cashback, selection styling or click
            // listener is applied to them.
            if (item.isBottomBannerType()){
               return;
            }

            // Clears the previous image first so a recycled row does not show another product's
            // picture while the new one loads.
            imageViewGoodsItem.setImageResource(0);
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(item.getSmallImage()), imageViewGoodsItem);

            // INVISIBLE rather than GONE keeps the label's space in the layout whether or not the
            // product is new.
            newGoodsLabel.setVisibility(item.isNovelty() ? View.VISIBLE : View.INVISIBLE);

            if (item.hasEndDate()){
                goodsEndDateLabel.setText(item.getDateEndText(context));
                goodsEndDateLabel.setVisibility(View.VISIBLE);
            }else {
                goodsEndDateLabel.setVisibility(View.GONE);
            }

            goodsTitle.setText(item.title);
            goodsDescription.setText(item.textUnderImage);

            // Every property touched in one branch is reset in the other, because recycled holders
            // keep the previous item's styling. With a bonus, the bonus text is shown and the base
            // percent is black and struck through. Without one, the bonus is hidden and emptied,
            // the base percent is red, and setPaintFlags(0) clears all paint flags, strike-through
            // included.
            if (item.hasBonusUfp()) {
                goodsCashbackBonusPercent.setText(item.ufpBonus);
                goodsCashbackBonusPercent.setVisibility(View.VISIBLE);
                goodsCashbackPercent.setTextColor(context.getResources().getColor(R.color.black));
                goodsCashbackPercent.setPaintFlags(goodsCashbackPercent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                goodsCashbackBonusPercent.setVisibility(View.INVISIBLE);
                goodsCashbackBonusPercent.setText("");
                goodsCashbackPercent.setTextColor(context.getResources().getColor(R.color.offline_red));
                goodsCashbackPercent.setPaintFlags(0);
            }

            goodsCashbackPercent.setText(item.ufp);


            updateSelectIndicator(item);
            updateBackground(item);

            // The click sets only this item's flag and restyles only this row; other rows keep
            // their current flags and look until they are rebound.
            itemView.setOnClickListener(v -> {

                item.setSelected(true);
                updateSelectIndicator(item);
                updateBackground(item);

                if (itemClickListener != null) {
                    itemClickListener.onProductSelected(item);
                }
            });
        }

        /**
         * Selected products get a light blue row background, all others white.
         */
        private void updateBackground(ProductsInfo item) {
            int backgroundColor;
            if (item.isSelectedModel()) {
                backgroundColor = context.getResources().getColor(R.color.light_blue);
            } else {
                backgroundColor = context.getResources().getColor(R.color.white);
            }
            goodsMainLayout.setBackgroundColor(backgroundColor);
        }

    }

}
