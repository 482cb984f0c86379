/*
 * Lists check error items as selectable rows showing title, quantity and sum. A checkbox and the
 * background color mirror each item's selected flag. That selection state lives in the
 * CheckErrorItem objects themselves, so it survives scrolling and rebinding. bind reads the flag.
 * A row tap flips it, refreshes the checkbox and background, then reports the item and its new
 * state to the listener.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;

public class ProductsWithErrorsAdapter extends RecyclerView.Adapter<ProductsWithErrorsAdapter.ErrorsItemViewHolder> {

    private final Context context;
    /**
     * Shared with the caller: row taps change the selected flag of these same objects.
     */
    private List<CheckErrorItem> items;
    private ErrorItemSelectListener listener;

    public interface ErrorItemSelectListener {
        void onItemSelected(CheckErrorItem item, boolean isSelected);
    }

    public ProductsWithErrorsAdapter(Context context, List<CheckErrorItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ErrorItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ErrorsItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public ErrorsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_error_product, parent, false);
        return new ErrorsItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ErrorsItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.errorProductTitle)
        TextView errorProductTitle;
        @BindView(R.id.errorProductCount)
        TextView errorProductCount;
        @BindView(R.id.errorProductSumm)
        TextView errorProductSumm;
        @BindView(R.id.errorProductCheckBox)
        AppCompatCheckBox errorProductCheckBox;

        ErrorsItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * position is not used. The text fields, the checkbox and the background are written here.
         */
        public void bind(final CheckErrorItem model, int position) {

            errorProductTitle.setText(model.itemTitle);
            errorProductCount.setText(model.getQuantityText());
            errorProductSumm.setText(model.getCheckSumText(context));
            // Set from the model on each bind, so a recycled row does not keep the previous item's
            // check mark.
            errorProductCheckBox.setChecked(model.isSelectedModel());
            updateBackground(model);

            // Toggles the selection of the whole row
            itemView.setOnClickListener(v -> {
                // The flag is flipped first so the checkbox, the background and the listener all
                // see the new value. For example, an unselected item becomes selected, the box is
                // checked, the row turns light blue, and onItemSelected receives true.
                model.setSelected(!model.isSelectedModel());
                errorProductCheckBox.setChecked(model.isSelectedModel());
                updateBackground(model);
                if (listener != null) {
                    listener.onItemSelected(model, model.isSelectedModel());
                }

            });
        }

        /**
         * Selected rows get light_blue and all others white. Both bind and the tap handler call
         * this, so the color matches the flag after either path.
         */
        private void updateBackground(CheckErrorItem item) {
            int backgroundColor = item.isSelectedModel() ? context.getResources().getColor(R.color.light_blue) : context.getResources().getColor(R.color.white);
            itemView.setBackgroundColor(backgroundColor);
        }
    }
}
