/*
 * Shows offline, check-based payment-history rows for a ListViewModel of
 * HistoryPaymentByCheckItem. The base adapter creates one holder per row through
 * createItemViewHolder and then calls bindItem with each item. bindItem copies the title, date,
 * status and formatted sums from the item and sets three labels from AppConfigCache keys. The
 * stored Context serves both for inflating rows and for the item's formatting methods.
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
import ru.brarovan.cash4brandsandroidapp.model.HistoryPaymentByCheckItem;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryPurchaseByChecksAdapter extends BaseListAdapter<HistoryPaymentByCheckItem, HistoryPurchaseByChecksAdapter.ItemViewHolder> {

    /**
     * Shared by inflation and by the item's formatting calls in bindItem; nothing here needs an
     * Activity, so any Context works.
     */
    private final Context context;

    public HistoryPurchaseByChecksAdapter(Context context, ListViewModel<HistoryPaymentByCheckItem> model) {
        super(model);
        this.context = context;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the new row is returned on its own and parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.row_payment_history_by_checks_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends BaseModelViewHolder<HistoryPaymentByCheckItem> {

        @BindView(R.id.paymentTitle)
        TextView paymentTitle;
        @BindView(R.id.paymentDate)
        TextView paymentDate;
        @BindView(R.id.paymentCheckNumber)
        TextView paymentCheckNumber;
        @BindView(R.id.paymentStatus)
        TextView paymentStatus;
        @BindView(R.id.textViewPaySum)
        TextView textViewPaySum;
        @BindView(R.id.textViewRecievedSum)
        TextView textViewRecievedSum;
        @BindView(R.id.paymentStatusLabel)
        TextView paymentStatusLabel;
        @BindView(R.id.textViewPaySumLabel)
        TextView textViewPaySumLabel;
        @BindView(R.id.textViewRecievedSumLabel)
        TextView textViewRecievedSumLabel;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(HistoryPaymentByCheckItem item, boolean selectedOrder, boolean lastItem) {

            paymentTitle.setText(item.name);
            paymentDate.setText(item.getDateText());
            // The check number and both sums go through item methods that take the context, while
            // name and status are set as raw strings.
            paymentCheckNumber.setText(item.getCheckNumberText(context));
            paymentStatus.setText(item.status);
            textViewPaySum.setText(item.getUserOrderSumText(context));
            textViewRecievedSum.setText(item.getUserPaySumText(context));

            // Labels are re-read from the config cache on every bind rather than once per holder.
            paymentStatusLabel.setText(AppConfigCache.toFormatString("cfb_offline_history_text_2"));
            textViewPaySumLabel.setText(AppConfigCache.toFormatString("cfb_offline_history_text_3"));
            textViewRecievedSumLabel.setText(AppConfigCache.toFormatString("cfb_offline_history_text_4"));

        }
    }
}
