/*
 * Lists saved PayPal PayOld entries, one row per list element, each showing the entry's account in
 * wallet_number next to a "get to" button. A tap disables the button and hands the entry and the
 * owning PayToPayPalSaveDataFragment to the PayOldSelectionListener. Row count is the current size
 * of the list passed to the constructor.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToPayPalSaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.basePayToFragment;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.PayOld;

public class PayToPayPalAdapter extends RecyclerView.Adapter<PayToPayPalAdapter.PayToPayPalViewHolder> {

    private final List<PayOld> items;
    /**
     * When null, the click handler skips everything, including disabling the button.
     */
    private final ru.brarovan.cash4brandsandroidapp.fragment.basePayToFragment.PayOldSelectionListener listener;
    private final PayToPayPalSaveDataFragment fragment;

    public PayToPayPalAdapter(List<PayOld> items, ru.brarovan.cash4brandsandroidapp.fragment.basePayToFragment.PayOldSelectionListener listener, PayToPayPalSaveDataFragment fragment) {
        this.items = items;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(final PayToPayPalViewHolder holder, int position) {
        // The holder keeps its current entry, so the click lambda sends whatever entry the holder
        // was last bound to.
        holder.payOld = items.get(position);
        holder.walletNumberView.setText(items.get(position).account);
        holder.getToButton.setOnClickListener(v -> {
            if (null != listener) {
                // Disabling comes first so that repeated taps can't send the same entry twice.
                holder.getToButton.setEnabled(false);
                listener.onPayOldSelected(fragment, holder.payOld);
            }
        });
    }

    @Override
    public PayToPayPalAdapter.PayToPayPalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_pay_to_paypal_save_data_item, parent, false);
        return new PayToPayPalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PayToPayPalViewHolder extends RecyclerView.ViewHolder {

        public PayOld payOld;
        public final TextView walletNumberView;
        public final Button getToButton;

        public PayToPayPalViewHolder(View view) {
            super(view);
            walletNumberView = view.findViewById(R.id.wallet_number);
            getToButton = view.findViewById(R.id.get_to_button);

            // The button label is the same on every row, so it is set when the holder is created
            // rather than on every bind.
            getToButton.setText(AppConfigCache.toFormatString("cfb_output_old_paypal_text_3"));
        }
    }
}
