/*
 * Lists the currencies from Utils.getCurrencies with one row selected at a time. The adapter reads
 * the outer selectedPosition to highlight a row, and a row click writes that field and redraws
 * every row. getSelected maps the same index back into the shared list. The selection survives
 * state saving through a Bundle that wraps the superclass state.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.Curr;

public class CurrRecyclerView extends RecyclerView {

    /**
     * Starts at 0, so the first currency counts as selected before any click.
     */
    private int selectedPosition = 0;

    private List<Curr> currencies;

    /**
     * setup runs here, so the list and adapter exist as soon as the view is constructed.
     */
    public CurrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup();
    }

    public Curr getSelected() {
        if(getSelectedPosition() >=0 ) {
            return currencies.get(getSelectedPosition());
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any non-Bundle state goes straight to the superclass; a Bundle is unwrapped with the
        // same keys onSaveInstanceState writes.
        if(state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.selectedPosition = bundle.getInt("selected_position");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("selected_position", selectedPosition);
        return bundle;
    }

    private void setup() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        currencies = Utils.getCurrencies();

        setAdapter(new CurrAdapter(currencies));
    }

    public class CurrViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.textViewCurrTitle) TextView textViewCurrTitle;

        public CurrViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(Curr curr, boolean isSelected)
        {
            textViewCurrTitle.setText(curr.title);

            // Selected rows get the gray3 color as background, others white.
            itemView.setBackground(isSelected ? CurrRecyclerView.this.getResources().getDrawable(R.color.gray3) : CurrRecyclerView.this.getResources().getDrawable(R.color.white));
        }
    }

    public class CurrAdapter extends RecyclerView.Adapter<CurrViewHolder> {
        /**
         * This is the same list object as the outer field, passed in setup, so adapter positions
         * and the getSelected index refer to one list.
         */
        private final List<Curr> currencies;

        public CurrAdapter(List<Curr> currencies) {
            this.currencies = currencies;
        }

        @Override
        public void onBindViewHolder(CurrViewHolder holder, final int position) {
            final Curr curr = currencies.get(position);
            holder.bind(curr, selectedPosition==position);
            // position is the one bound at this moment, and notifyDataSetChanged rebinds all rows,
            // so the previous row loses its highlight. Example: clicking row 2 while row 0 is
            // selected sets selectedPosition to 2, and both rows redraw.
            holder.itemView.setOnClickListener(v -> {
                CurrRecyclerView.this.selectedPosition = position;
                notifyDataSetChanged();
            });
        }

        @Override
        public CurrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.row_currency, parent, false);
            return new CurrViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return currencies.size();
        }
    }
}
