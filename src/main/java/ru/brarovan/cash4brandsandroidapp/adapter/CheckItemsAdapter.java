/*
 * Shows the line items of one check in a RecyclerView, one row per CheckItem with its title,
 * quantity text and sum text. The list passed to the constructor is read on each bind and each
 * size query. No method here replaces that list or notifies the RecyclerView of changes.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.CheckItem;

public class CheckItemsAdapter extends RecyclerView.Adapter<CheckItemsAdapter.CheckProductsViewHolder> {

    private final Context context;
    /**
     * Used directly, so getItemCount and onBindViewHolder reflect whatever this list currently
     * holds.
     */
    private List<CheckItem> items;

    public CheckItemsAdapter(Context context, List<CheckItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CheckProductsViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public CheckProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckProductsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.row_item_in_check, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CheckProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productTitleTextView)
        TextView productTitleTextView;

        @BindView(R.id.productCountTextView)
        TextView productCountTextView;

        @BindView(R.id.productPriceTextView)
        TextView productPriceTextView;

        CheckProductsViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields once per holder; later bind calls reuse them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(CheckItem item, int position) {
            productTitleTextView.setText(item.itemTitle);
            productCountTextView.setText(item.getQuantityText());
            // The adapter's context is passed so the item can build its sum text; the format is
            // decided in CheckItem.
            productPriceTextView.setText(item.getCheckSumText(context));
        }
    }
}
