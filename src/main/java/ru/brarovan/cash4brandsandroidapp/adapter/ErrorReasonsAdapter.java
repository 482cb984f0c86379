/*
 * Shows a list of error reasons as rows with a checkbox, a title and a free-text field, and
 * reports the user's pick to a ReasonSelectListener. Selection state lives in the CheckErrorType
 * objects themselves. A row click calls selectItem, which marks one reason selected, clears the
 * rest and rebinds every row so the checkboxes and text-field visibility follow. A plain reason is
 * reported by its title on click, while a reason of the other type is reported through the text
 * watcher with whatever the user types.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorType;

public class ErrorReasonsAdapter extends RecyclerView.Adapter<ErrorReasonsAdapter.ReasonItemViewHolder> {

    private final Context context;
    /**
     * Held as passed in, so the adapter reads and changes the selection flags on the caller's own
     * objects.
     */
    private List<CheckErrorType> reasons;
    /**
     * Read when an event fires, not at bind time, so setting it after rows are bound still takes
     * effect; while it is null, events are dropped.
     */
    private ReasonSelectListener listener;

    public ErrorReasonsAdapter(Context context, List<CheckErrorType> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ReasonItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_error_product_reason_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReasonItemViewHolder holder, int position) {
        holder.bind(this, reasons.get(position), position);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    // Leaves only the reason at the given position selected.
    public void selectItem(int position) {
        final CheckErrorType selecetdModel = reasons.get(position);
        for (CheckErrorType model : reasons) {
            // Uses equals, so every reason equal to the chosen one ends up selected and all others
            // are cleared; for example, selecting position 2 of three distinct reasons gives
            // false, false, true.
            model.setSelected(model.equals(selecetdModel));
        }
        // A full refresh is used because the previously selected row, wherever it is, must be
        // rebound to uncheck its box and hide its text field.
        notifyDataSetChanged();
    }

    public class ReasonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.errorProductCheckBox)
        AppCompatCheckBox errorProductCheckBox;
        @BindView(R.id.errorReasonTextView)
        TextView errorReasonTextView;
        @BindView(R.id.textinputReasonLayout)
        TextInputLayout textinputReasonLayout;
        @BindView(R.id.textinputReason)
        AppCompatEditText textinputReason;
        /**
         * The reason this holder currently shows; bind replaces it, so the text watcher reports
         * against the row's present reason.
         */
        private CheckErrorType reason;

        ReasonItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    // Sends the reason type with the whole current text after every edit, so each
                    // keystroke produces a call.
                    listener.onReasonSelected(reason.type, editable.toString());
                }
            }
        };

        public void bind(ErrorReasonsAdapter adapter, CheckErrorType reason, int position) {
            textinputReason.setHint(AppConfigCache.toFormatString("cfb_add_shop_text_1"));
            this.reason = reason;
            errorReasonTextView.setText(reason.title);
            updateViews(reason);


            textinputReason.addTextChangedListener(textWatcher);

            // The position is captured from the bind call; selectItem then makes this reason the
            // selected one and clears the others before the listener is told.
            itemView.setOnClickListener(view -> {
                reason.setSelected(!reason.isSelectedModel());
                refresh(adapter, position);
                // Reasons of the other type are not reported here; their value arrives through the
                // text watcher once the user types.
                if (listener != null && !reason.isOtherType()) {
                    listener.onReasonSelected(reason.type, reason.title);
                }
            });
        }

        private void refresh(ErrorReasonsAdapter adapter, int position) {
            adapter.selectItem(position);
        }

        // The free-text input is shown only for a selected "other" reason.
        private void updateViews(CheckErrorType reason) {
            errorProductCheckBox.setChecked(reason.isSelectedModel());
            if (reason.isOtherType()) {
                // GONE collapses the field, so an unselected row reserves no space for it.
                textinputReasonLayout.setVisibility(reason.isSelectedModel() ? View.VISIBLE : View.GONE);
            } else {
                textinputReasonLayout.setVisibility(View.GONE);
            }
        }
    }

    public interface ReasonSelectListener {
        /**
         * type is the reason's type code; reason is either its title or the text the user typed.
         */
        void onReasonSelected(String type, String reason);
    }
}
