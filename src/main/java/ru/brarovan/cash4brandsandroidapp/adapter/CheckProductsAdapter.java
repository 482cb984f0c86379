/*
 * Lists the products recognised in one check. Each row shows an image, title, description,
 * cashback text, an optional total sum and, when present, a nested list of the product's line
 * items drawn by CheckItemsAdapter. Label texts are read from AppConfigCache by key on every bind.
 * A tap on a row's error label reports the product through OnSendErrorListener, using the position
 * recorded at the last bind.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class CheckProductsAdapter extends RecyclerView.Adapter<CheckProductsAdapter.CheckProductsViewHolder> {

    private final Context context;
    /**
     * Read on every bind, on every count query and on every error click; the adapter keeps the
     * reference it was given.
     */
    private List<ProductsInfo> products;
    /**
     * May stay null; sendErrorLabelClicked then ignores the click.
     */
    private OnSendErrorListener onSendErrorListener;

    public CheckProductsAdapter(Context context, List<ProductsInfo> products) {
        this.context = context;
        this.products = products;
    }

    public void setOnSendErrorListener(OnSendErrorListener onSendErrorListener) {
        this.onSendErrorListener = onSendErrorListener;
    }

    @Override
    public void onBindViewHolder(CheckProductsViewHolder holder, int position) {
        holder.bind(products.get(position), position);
    }

    @Override
    public CheckProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckProductsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.row_product_in_check, parent, false));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface OnSendErrorListener {
        void onSendErrorClick(ProductsInfo productInfo);
    }

    public class CheckProductsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productImageView)
        ImageView productImageView;

        @BindView(R.id.productTitleTextView)
        TextView productTitleTextView;

        @BindView(R.id.productDescTextView)
        TextView productDescTextView;

        @BindView(R.id.productAccruedTextView)
        TextView productAccruedTextView;

        @BindView(R.id.productTotalSumLayout)
        LinearLayout productTotalSumLayout;

        @BindView(R.id.productTotalSumTextView)
        TextView productTotalSumTextView;

        @BindView(R.id.itemsInProductRecyclerView)
        RecyclerView itemsInProductRecyclerView;

        @BindView(R.id.totalCashback)
        TextView totalCashback;
        @BindView(R.id.totalPrice)
        TextView totalPrice;
        @BindView(R.id.success)
        TextView success;

        @BindView(R.id.sendErrorInfoLabel)
        TextView sendErrorInfoLabel;

        private CheckItemsAdapter checkItemsAdapter;
        /**
         * Adapter position from the last bind call. sendErrorLabelClicked uses it to fetch the
         * product from products, so the reported product is the one this holder last displayed.
         */
        private int position;

        CheckProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager is set once per holder here, while the nested adapter is swapped
            // on each bind.
            itemsInProductRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        public void bind(ProductsInfo info, int position) {
            this.position = position;
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(info.getSmallImage()), productImageView);
            // These four labels do not depend on the product, yet they are reset on each bind from
            // config keys.
            totalPrice.setText(AppConfigCache.toFormatString("cfb_current_check_text_8"));
            totalCashback.setText(AppConfigCache.toFormatString("cfb_current_check_text_2"));
            success.setText(AppConfigCache.toFormatString("cfb_your_checks_text_4"));
            sendErrorInfoLabel.setText(AppConfigCache.toFormatString("cfb_current_check_error_btn"));

            productTitleTextView.setText(info.title);
            productDescTextView.setText(info.contentText);
            productAccruedTextView.setText(info.getCashbackText(context));

            productTotalSumTextView.setText(info.getTotalSumText(context));
            // The total sum text is always set, but its layout is shown only when the product
            // reports a total sum; GONE removes it from the row's layout entirely.
            productTotalSumLayout.setVisibility(info.hasTotalSum() ? View.VISIBLE : View.GONE);

            // Each bind builds a fresh CheckItemsAdapter for this product. Without items the
            // nested list is cleared, so a recycled row does not keep the previous product's
            // lines.
            if (info.hasItemsList()) {
                checkItemsAdapter = new CheckItemsAdapter(context, info.getCheckItems());
                itemsInProductRecyclerView.setAdapter(checkItemsAdapter);
            } else {
                checkItemsAdapter = null;
                itemsInProductRecyclerView.setAdapter(null);
            }
        }

        /**
         * Reached through the binding's debounced click listener on the label.
         */
        @OnClick(R.id.sendErrorInfoLabel)
        void sendErrorLabelClicked() {
            if (onSendErrorListener != null) {
                onSendErrorListener.onSendErrorClick(products.get(position));
            }
        }
    }
}
