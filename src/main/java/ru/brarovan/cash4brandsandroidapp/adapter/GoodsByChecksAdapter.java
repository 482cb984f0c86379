/*
 * Shows products from a ListViewModel as cards with an image, labels, a title, a description and
 * cashback values, and passes a tapped product to an OnGoodsClickListener. Row storage and binding
 * come from BaseListAdapter; this class supplies only createItemViewHolder and the holder's
 * bindItem. Because holders are reused, bindItem sets each conditional view on both branches, so
 * nothing from an earlier product stays on screen.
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
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class GoodsByChecksAdapter extends BaseListAdapter<ProductsInfo, GoodsByChecksAdapter.GoodsItemViewHolder> {

    private final Context context;
    /**
     * Read when a row is tapped, so it can be set or replaced after rows are bound; while it is
     * null, taps do nothing.
     */
    private OnGoodsClickListener listener;

    public GoodsByChecksAdapter(Context context, ListViewModel<ProductsInfo> viewModel) {
        super(viewModel);
        this.context = context;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_goods_by_checks_item, parent, false));
    }

    public class GoodsItemViewHolder extends BaseModelViewHolder<ProductsInfo> {
        @BindView(R.id.imageViewGoodsItem)
        ImageView imageViewGoodsItem;
        @BindView(R.id.newGoodsLabel)
        TextView newGoodsLabel;
        @BindView(R.id.goodsEndDateLabel)
        TextView goodsEndDateLabel;
        @BindView(R.id.goodsTitle)
        TextView goodsTitle;
        @BindView(R.id.goodsDescription)
        TextView goodsDescription;
        @BindView(R.id.goodsCashbackPercent)
        TextView goodsCashbackPercent;
        @BindView(R.id.goodsCashbackBonusPercent)
        TextView goodsCashbackBonusPercent;
        @BindView(R.id.cashback)
        TextView cashback;

        GoodsItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(ProductsInfo productsInfo, boolean isEven, boolean isLast) {
            // Clears the previous picture first, so a reused row shows no old image while the new
            // one loads from the URL built by App.instance.getImageUrl.
            imageViewGoodsItem.setImageResource(0);
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(productsInfo.getSmallImage()), imageViewGoodsItem);
            newGoodsLabel.setText(AppConfigCache.toFormatString("cfb_offline_checks_text_1"));
            // INVISIBLE rather than GONE keeps the label's space whether or not the product is
            // new, while the end-date label below collapses instead.
            newGoodsLabel.setVisibility(productsInfo.isNovelty() ? View.VISIBLE : View.INVISIBLE);
            cashback.setText(AppConfigCache.toFormatString("cfb_offline_cashback"));
            if (productsInfo.hasEndDate()) {
                goodsEndDateLabel.setText(productsInfo.getDateEndText(context));
                goodsEndDateLabel.setVisibility(View.VISIBLE);
            } else {
                goodsEndDateLabel.setVisibility(View.GONE);
            }
            goodsTitle.setText(productsInfo.title);
            goodsDescription.setText(productsInfo.textUnderImage);
            // With a bonus the regular cashback is shown struck through next to it.
            if (productsInfo.hasBonusUfp()) {
                goodsCashbackBonusPercent.setText(productsInfo.ufpBonus);
                goodsCashbackBonusPercent.setVisibility(View.VISIBLE);
                goodsCashbackPercent.setTextColor(context.getResources().getColor(R.color.black));
                // The strike-through is ORed into the existing flags, so any other paint flags
                // stay set.
                goodsCashbackPercent.setPaintFlags(goodsCashbackPercent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                goodsCashbackBonusPercent.setVisibility(View.INVISIBLE);
                // Cleared so the hidden view keeps no bonus text from a product bound earlier.
                goodsCashbackBonusPercent.setText("");
                goodsCashbackPercent.setTextColor(context.getResources().getColor(R.color.offline_red));
                // Resets the paint flags to none, which removes a strike-through left on this
                // reused view by a bonus product.
                goodsCashbackPercent.setPaintFlags(0);
            }
            goodsCashbackPercent.setText(productsInfo.ufp);
            // A new listener is set on each bind and captures this productsInfo, so a tap reports
            // the product most recently bound to the row.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onGoodsClick(productsInfo);
                }
            });
        }
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(ProductsInfo productsInfo);
    }
}
