/*
 * Shows a list of check error items as rows. Each row has the linked product's picture, title and
 * cashback figure, the item's own title, quantity and sum, and a reason line for cashback-type
 * errors. RecyclerView calls onCreateViewHolder to inflate a row, and ButterKnife wires that row
 * to the holder's fields. onBindViewHolder then hands the item at that position to
 * ProductErrorViewHolder.bind. Tapping the edit icon in a row passes that row's item to the
 * listener set through setListener, if there is one.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class ProductsFinalErrorsAdapter extends RecyclerView.Adapter<ProductsFinalErrorsAdapter.ProductErrorViewHolder> {

    private final Context context;
    /**
     * The list is stored as the reference passed in. getItemCount and binding read it live, so a
     * caller that changes it must notify the adapter.
     */
    private List<CheckErrorItem> items;
    /**
     * May stay null, and clicks are then ignored. It is read at click time, so it can be set after
     * rows are already bound.
     */
    private ProductErrorListener listener;

    public interface ProductErrorListener {
        void onErrorClick(CheckErrorItem item);
    }

    public ProductsFinalErrorsAdapter(Context context, List<CheckErrorItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ProductErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProductErrorViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public ProductErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_offline_profuct_for_bad_check, parent, false);
        return new ProductErrorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ProductErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.productTitleTextView)
        TextView productTitleTextView;
        @BindView(R.id.productCashbackPercent)
        TextView productCashbackPercent;
        @BindView(R.id.bottomTitleTextView)
        TextView bottomTitleTextView;
        @BindView(R.id.bottomCountTextView)
        TextView bottomCountTextView;
        @BindView(R.id.bottomPriceTextView)
        TextView bottomPriceTextView;
        @BindView(R.id.reasonTextViewLayout)
        LinearLayout reasonTextViewLayout;
        @BindView(R.id.reasonTextView)
        TextView reasonTextView;
        @BindView(R.id.imageViewProfileInfoEdit)
        ImageView imageViewProfileInfoEdit;
        @BindView(R.id.cashback)
        TextView cashback;

        ProductErrorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * position is not used. Views are rewritten on each call because a recycled holder still
         * shows its previous item.
         */
        public void bind(final CheckErrorItem model, int position) {
            // The cashback label comes from AppConfigCache by a fixed key, so it is the same for
            // every row.
            cashback.setText(AppConfigCache.toFormatString("cfb_offline_cashback"));
            // The item must carry a product, because the product is dereferenced below without a
            // null check.
            ProductsInfo product = model.getProduct();

            // Clears the image from the previous item before the async load, so a reused row
            // doesn't show another product's picture.
            ImageLoader.getInstance().cancelDisplayTask(productImageView);
            productImageView.setImageResource(0);
            if (product.getSmallImage() != null) {
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(product.getSmallImage()), productImageView);
            }

            productTitleTextView.setText(product.title);

            // The bonus value takes priority: when hasBonusUfp is true, ufpBonus is shown,
            // otherwise ufp.
            if (product.hasBonusUfp()) {
                productCashbackPercent.setText(product.ufpBonus);
            } else {
                productCashbackPercent.setText(product.ufp);
            }

            bottomTitleTextView.setText(model.itemTitle);
            bottomCountTextView.setText(model.getQuantityText());
            bottomPriceTextView.setText(model.getCheckSumText(context));

            // A new listener is attached on every bind, so a click reports the item currently
            // shown rather than one bound earlier to this holder.
            imageViewProfileInfoEdit.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onErrorClick(model);
                }
            });

            // The reason text is set only for cashback-type items. For other items the old text
            // may remain, but the next line hides its layout.
            if (model.isCashbackType()) {
                reasonTextView.setText(model.getReasonText());
            }

            reasonTextViewLayout.setVisibility(model.isCashbackType() ? View.VISIBLE : View.GONE);
        }
    }
}
