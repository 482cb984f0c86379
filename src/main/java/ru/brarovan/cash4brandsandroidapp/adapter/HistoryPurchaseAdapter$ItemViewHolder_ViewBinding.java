/*
 * Wires one purchase-history row's views into the fields of a
 * HistoryPurchaseAdapter.ItemViewHolder and detaches them again. The constructor finds each
 * required view in the row by id, casts it to the field's type and assigns it. It also puts a
 * debounced click listener on the share icon that forwards to onButtonShareClick. unbind later
 * nulls every field and removes that listener. The constructor must run before the holder's fields
 * are used, and unbind may run only once per instance.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.SharePinView;

public class HistoryPurchaseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being populated; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private HistoryPurchaseAdapter.ItemViewHolder target;

    /**
     * Kept apart from the target field so unbind can still remove the click listener after the
     * target has been cleared.
     */
    private View buttonShareView;

    public HistoryPurchaseAdapter$ItemViewHolder_ViewBinding(final HistoryPurchaseAdapter.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing from source or the view has
        // another type; the quoted string names the field in that error.
        target.textViewShopName = Utils.findRequiredViewAsType(source, R.id.textViewShopName, "field 'textViewShopName'", TextView.class);
        target.textViewDateTime = Utils.findRequiredViewAsType(source, R.id.textViewDateTime, "field 'textViewDateTime'", TextView.class);
        target.textViewOrderNum = Utils.findRequiredViewAsType(source, R.id.textViewOrderNum, "field 'textViewOrderNum'", TextView.class);
        target.textViewOrderNumberLabel = Utils.findRequiredViewAsType(source, R.id.textViewOrderNumberLabel, "field 'textViewOrderNumberLabel'", TextView.class);
        target.textViewStatusLabel = Utils.findRequiredViewAsType(source, R.id.textViewStatusLabel, "field 'textViewStatusLabel'", TextView.class);
        target.textViewSumLabel = Utils.findRequiredViewAsType(source, R.id.textViewSumLabel, "field 'textViewSumLabel'", TextView.class);
        target.textViewGivenLabel = Utils.findRequiredViewAsType(source, R.id.textViewGivenLabel, "field 'textViewGivenLabel'", TextView.class);
        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
        target.textViewSum = Utils.findRequiredViewAsType(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
        target.textViewGiven = Utils.findRequiredViewAsType(source, R.id.textViewGiven, "field 'textViewGiven'", TextView.class);
        // The share view is fetched once as a plain View, so the same instance can be cast into
        // the field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.buttonShare, "field 'buttonShare' and method 'onButtonShareClick'");
        target.buttonShare = Utils.castView(view, R.id.buttonShare, "field 'buttonShare'", ImageView.class);
        buttonShareView = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps do
        // not trigger several share actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonShareClick(clicked);
            }
        });
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
        // The field frameLayout1 is bound to the id include, so the field name and the layout id
        // differ here.
        target.frameLayout1 = Utils.findRequiredViewAsType(source, R.id.include, "field 'frameLayout1'", SharePinView.class);
        target.textViewShopSharePin = Utils.findRequiredViewAsType(source, R.id.textViewShopSharePin, "field 'textViewShopSharePin'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryPurchaseAdapter.ItemViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewShopName = null;
        target.textViewDateTime = null;
        target.textViewOrderNum = null;
        target.textViewOrderNumberLabel = null;
        target.textViewStatusLabel = null;
        target.textViewSumLabel = null;
        target.textViewGivenLabel = null;
        target.textViewStatus = null;
        target.textViewSum = null;
        target.textViewGiven = null;
        target.buttonShare = null;
        target.help = null;
        target.frameLayout1 = null;
        target.textViewShopSharePin = null;

        // Removing the listener drops the anonymous class's reference to the old target, which
        // would otherwise stay reachable from the view.
        buttonShareView.setOnClickListener(null);
        buttonShareView = null;
    }
}
