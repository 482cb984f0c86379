/*
 * Shows payment history entries as list rows from a ListViewModel of HistoryPaymentItem.
 * createItemViewHolder inflates row_payment_history_item into an ItemViewHolder, and bindItem
 * fills the status, two dates, sum, id and card name. Captions and the two date patterns are read
 * from AppConfigCache by key, so their wording comes from that config rather than from resources.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryPaymentItem;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryPaymentAdapter extends BaseListAdapter<HistoryPaymentItem, HistoryPaymentAdapter.ItemViewHolder> {

    private final Context context;

    public HistoryPaymentAdapter(final Context context, final ListViewModel<HistoryPaymentItem> viewModel) {
        super(viewModel);
        this.context = context;
    }

    @Override
    public ItemViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.row_payment_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends BaseModelViewHolder<HistoryPaymentItem> {

        @BindView(R.id.textViewStatusLabel)
        TextView textViewStatusLabel;

        @BindView(R.id.textViewPaySumLabel)
        TextView textViewPaySumLabel;

        @BindView(R.id.textViewCard)
        TextView textViewCard;

        @BindView(R.id.textViewNumber)
        TextView textViewNumber;

        @BindView(R.id.textViewStatus)
        TextView textViewStatus;

        @BindView(R.id.textViewPayDate)
        TextView textViewPayDate;

        @BindView(R.id.textView19)
        TextView textView19;

        @BindView(R.id.textViewPaySum)
        TextView textViewPaySum;

        public ItemViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * Reapplied on every bind. Only the two static captions are set here, because the date
         * lines get their wording through format patterns in bindItem.
         */
        private void bindLabels() {
            textViewStatusLabel.setText(AppConfigCache.toFormatString("cfb_output_history_text_3"));
            textViewPaySumLabel.setText(AppConfigCache.toFormatString("cfb_output_history_text_4"));
        }

        @Override
        public void bindItem(final HistoryPaymentItem item, final boolean selected, final boolean expanded) {
            final Context context = itemView.getContext();

            bindLabels();

            textViewStatus.setText(item.status);
            // The config string is used as a String.format pattern with one argument, so it must
            // hold one matching specifier. For example, a pattern ending in %s yields its text
            // followed by the date, while a pattern needing more arguments throws
            // MissingFormatArgumentException.
            textView19.setText(String.format(AppConfigCache.toFormatString("cfb_output_history_text_1"), item.getDateAddText()));
            textViewPayDate.setText(String.format(AppConfigCache.toFormatString("cfb_output_history_text_2"), item.getDatePayText()));
            textViewPaySum.setText(item.getSumText(context));
            // Shown in its plain toString form, with no grouping or padding.
            textViewNumber.setText(item.id.toString());
            textViewCard.setText(item.getCardName());
        }

    }
}
