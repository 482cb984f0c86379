/*
 * Displays a list of Active promo codes, each with its code, HTML-formatted text and an optional
 * end date. The adapter gets its items through BaseListAdapter from a ListViewModel, and only
 * inflates the row layout here. Each holder's bindItem resets every view it touches on every call,
 * because recycled rows still carry the previous item's state. The activation-date label and value
 * are always hidden, and the end-date label appears only when the item has an end date.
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
import ru.brarovan.cash4brandsandroidapp.model.Active;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class ActivePromoAdapter extends BaseListAdapter<Active, ActivePromoAdapter.ActivePromoViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    /**
     * Shared by all holders of this adapter. The pattern produces day.month.four-digit-year and a
     * 24-hour hour:minute, for example 09.11.2023 17:05 for 5:05 pm.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    public ActivePromoAdapter(Context context, ListViewModel<Active> viewModel) {
        super(viewModel);
        this.context = context;
    }

    @Override
    public ActivePromoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        return new ActivePromoViewHolder(LayoutInflater.from(context).inflate(R.layout.row_active_promocodes, parent, false));
    }

    public class ActivePromoViewHolder extends BaseModelViewHolder<Active> {

        @BindView(R.id.textPromoName)
        TextView textPromoName;
        @BindView(R.id.textPromoText)
        TextView textPromoText;
        @BindView(R.id.textPromoDateActLabel)
        TextView textPromoDateActLabel;
        @BindView(R.id.textPromoDateActValue)
        TextView textPromoDateActValue;
        @BindView(R.id.textPromoDateEndLabel)
        TextView textPromoDateEndLabel;
        @BindView(R.id.textPromoDateEndValue)
        TextView textPromoDateEndValue;


        /**
         * The fields are filled by ActivePromoAdapter$ActivePromoViewHolder_ViewBinding. bindItem
         * assumes that has already happened.
         */
        public ActivePromoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The label text is read from AppConfigCache on each bind, so config changes show up on
         * the next bind.
         */
        private void setDateEndLabel(){textPromoDateEndLabel.setText(AppConfigCache.toFormatString("cfb_promocodes_text_4"));}

        @Override
        public void bindItem(Active activePromo, boolean odd, boolean last) {
            setDateEndLabel();

            // The activation date label and value are hidden on every bind, so they never appear
            // in any row.
            textPromoDateActLabel.setVisibility(View.GONE);
            textPromoName.setText(activePromo.getCode());
            // The promo text is interpreted as HTML, so its markup is rendered in the row instead
            // of being shown as raw tags.
            textPromoText.setText(Html.fromHtml(activePromo.getTextpromo()));

            textPromoDateActValue.setVisibility(View.GONE);

            // Both branches set the end-date views, so a recycled row never keeps the date of a
            // previous item.
            if (activePromo.getDateEnd() != null) {
                textPromoDateEndLabel.setVisibility(View.VISIBLE);
                textPromoDateEndValue.setText(String.format("%s", dateFormat.format(activePromo.getDateEnd())));
            } else {
                // Without an end date the label is hidden and the value is emptied. The value
                // view's own visibility is left as it is.
                textPromoDateEndLabel.setVisibility(View.GONE);
                textPromoDateEndValue.setText("");
            }
        }
    }
}
