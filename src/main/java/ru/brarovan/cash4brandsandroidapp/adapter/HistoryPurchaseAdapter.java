/*
 * Shows online purchase-history rows for a ListViewModel of HistoryPurchaseItem. The base adapter
 * gets one holder per row from createItemViewHolder and then calls bindItem with each item.
 * bindItem stores the item, fills the labels from AppConfigCache keys and the values from the
 * item, and wires the help icon to a dialog. The stored purchaseItem is shared with the click
 * handlers, so they act on the item most recently bound to that row. The Activity is kept because
 * those handlers need it to build dialogs and start screens.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.HelpActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.SharePinView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryPurchaseItem;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryPurchaseAdapter extends BaseListAdapter<HistoryPurchaseItem, HistoryPurchaseAdapter.ItemViewHolder> {

    /**
     * Used for inflating rows and, from the holders, as the context for dialogs and navigation, so
     * it has to be an Activity rather than any Context.
     */
    private final Activity activity;


    public HistoryPurchaseAdapter(Activity activity, ListViewModel<HistoryPurchaseItem> listViewModel) {
        super(listViewModel);
        this.activity = activity;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the returned view is the row itself and parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_purchase_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends BaseModelViewHolder<HistoryPurchaseItem> {

        @BindView(R.id.textViewShopName)
        TextView textViewShopName;
        @BindView(R.id.textViewDateTime)
        TextView textViewDateTime;
        @BindView(R.id.textViewOrderNum)
        TextView textViewOrderNum;
        @BindView(R.id.textViewOrderNumberLabel)
        TextView textViewOrderNumberLabel;
        @BindView(R.id.textViewStatusLabel)
        TextView textViewStatusLabel;
        @BindView(R.id.textViewSumLabel)
        TextView textViewSumLabel;
        @BindView(R.id.textViewGivenLabel)
        TextView textViewGivenLabel;
        @BindView(R.id.textViewStatus)
        TextView textViewStatus;
        @BindView(R.id.textViewSum)
        TextView textViewSum;
        @BindView(R.id.textViewGiven)
        TextView textViewGiven;
        @BindView(R.id.buttonShare)
        ImageView buttonShare;
        @BindView(R.id.help)
        ImageView help;
        @BindView(R.id.include)
        SharePinView frameLayout1;
        @BindView(R.id.textViewShopSharePin)
        TextView textViewShopSharePin;
        /**
         * Set in bindItem and read by the share and help handlers, so a row must be bound before
         * either can be clicked.
         */
        private HistoryPurchaseItem purchaseItem;


        public ItemViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Called from every bind, so the labels are re-read from the config cache each time a row
         * is shown.
         */
        private void initLabels() {
            frameLayout1.setShopText(AppConfigCache.toFormatString("cfb_online_history_text_5"));
            textViewOrderNumberLabel.setText(AppConfigCache.toFormatString("cfb_online_history_text_1"));
            textViewStatusLabel.setText(AppConfigCache.toFormatString("cfb_online_history_text_2"));
            textViewSumLabel.setText(AppConfigCache.toFormatString("cfb_online_history_text_3"));
            textViewGivenLabel.setText(AppConfigCache.toFormatString("cfb_online_history_text_4"));


        }

        @OnClick(R.id.buttonShare)
        public void onButtonShareClick(View view) {
            Context context = itemView.getContext();
            HashMap<String, String> replace = new HashMap<>();
            replace.put("shop", purchaseItem.getName(context));
            replace.put("pay", purchaseItem.getPayText0(context));
            // Sharing receives only the purchase id; casting the row's context to Activity holds
            // because rows are inflated with LayoutInflater.from(activity).
            Actions.openShare((Activity) itemView.getContext(), null, purchaseItem.getId(), true);
        }


        @Override
        public void bindItem(HistoryPurchaseItem item, boolean selectedOrder, boolean lastItem) {
            Context context = itemView.getContext();
            this.purchaseItem = item;
            initLabels();
            textViewShopName.setText(item.getName(context));
            textViewStatus.setText(item.status);
            textViewDateTime.setText(item.getDateText());
            textViewOrderNum.setText(item.orderid);
            textViewSum.setText(item.getSumText(context));
            textViewGiven.setText(item.getPayText(context));
            // The pin view is hidden on every bind, and nothing else in this holder makes it
            // visible.
            frameLayout1.setVisibility(View.GONE);

            // An empty stat_title hides the help icon with INVISIBLE rather than GONE, so the icon
            // keeps its space and the row layout does not shift.
            if (!item.stat_title.equals("")) {
                help.setVisibility(View.VISIBLE);
            } else {
                help.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on each bind, replacing the previous item's listener; it reads
            // purchaseItem when clicked rather than capturing item.
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    // Inflated without a parent because the dialog provides its own window once
                    // the view is passed to the builder.
                    View dlgAlert = inflater.inflate(R.layout.history_help_dlg, null);
                    builder.setView(dlgAlert);
                    final Dialog dialog = builder.create();
                    final ClickableTextView clickableTv = dlgAlert.findViewById(R.id.clickableTv);
                    // stat_title is rendered as HTML, so its links become clickable through the
                    // URL listener below.
                    clickableTv.setHtml(purchaseItem.stat_title);
                    clickableTv.setOnURLClickListener(url -> {
                        // Only the one fixed help URL opens the in-app help screen directly; every
                        // other link goes to Actions.openUrlOrDeeplink.
                        if (url.equals("brarovan://help")) {
                            activity.startActivity(new Intent(activity, HelpActivity.class));
                        } else {
                            Actions.openUrlOrDeeplink(activity, url, true);
                        }

                    });
                    Button buttonOk = dlgAlert.findViewById(R.id.buttonOk);
                    buttonOk.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
                    // The dialog is created before this listener so the lambda can capture it; the
                    // OK button only dismisses it.
                    buttonOk.setOnClickListener(view -> dialog.dismiss());
                    dialog.show();
                }
            });


            // TextUtils.isEmpty treats null and "" alike, so in either case the order number label
            // is hidden but keeps its space.
            textViewOrderNumberLabel.setVisibility((TextUtils.isEmpty(item.orderid)) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
