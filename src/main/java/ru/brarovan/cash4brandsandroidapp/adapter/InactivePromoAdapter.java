/*
 * Lists inactive promo codes from a ListViewModel of NotActive. Each row shows the code, its HTML
 * description and its activation and end dates, with labels taken from AppConfigCache. Dates go
 * through one SimpleDateFormat owned by the adapter and shared by all its holders.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.text.SimpleDateFormat;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.BaseModelViewHolder;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.NotActive;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class InactivePromoAdapter extends BaseListAdapter<NotActive, InactivePromoAdapter.InactivePromoViewHolder> {

    private final Context context;
    /**
     * Shared by every holder of this adapter; the pattern gives a two-digit day, month, hour and
     * minute with a four-digit year, using the default locale and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    public InactivePromoAdapter(Context context, ListViewModel<NotActive> listViewModel) {
        super(listViewModel);
        this.context = context;
    }

    @Override
    public InactivePromoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_inactive_promocodes, parent, false);
        return new InactivePromoViewHolder(view);
    }

    public class InactivePromoViewHolder extends BaseModelViewHolder<NotActive> {

        @BindView(R.id.textPromoNameIn)
        TextView textPromoNameIn;
        @BindView(R.id.textPromoTextIn)
        TextView textPromoTextIn;
        @BindView(R.id.textPromoDateActLabelIn)
        TextView textPromoDateActLabelIn;
        @BindView(R.id.textPromoDateActValueIn)
        TextView textPromoDateActValueIn;
        @BindView(R.id.textPromoDateEndLabelIn)
        TextView textPromoDateEndLabelIn;
        @BindView(R.id.textPromoDateEndValueIn)
        TextView textPromoDateEndValueIn;

        public InactivePromoViewHolder(View itemView) {
            super(itemView);
        }

        private void initLabels() {
            textPromoDateActLabelIn.setText(AppConfigCache.toFormatString("cfb_promocodes_text_3"));
            textPromoDateEndLabelIn.setText(AppConfigCache.toFormatString("cfb_promocodes_text_4"));
        }

        @Override
        public void bindItem(NotActive item, boolean selectedOrder, boolean lastItem) {
            // Labels are set before the values on every bind, re-reading the cached strings each
            // time.
            initLabels();
            textPromoNameIn.setText(item.getCode());
            // The promo text is parsed as HTML, so markup shows as styling rather than as literal
            // tags.
            textPromoTextIn.setText(Html.fromHtml(item.getTextpromo()));
            // The "%s" format only wraps the already formatted activation date.
            textPromoDateActValueIn.setText(String.format("%s", dateFormat.format(item.getDateAct())));
            // A null end date shows the configured unlimited text in place of a date.
            if (item.getDateEnd() != null) {
                textPromoDateEndValueIn.setText(String.format("%s", dateFormat.format(item.getDateEnd())));
            } else {
                textPromoDateEndValueIn.setText(AppConfigCache.toFormatString("cfb_promocodes_unlimited"));
            }
        }
    }
}
