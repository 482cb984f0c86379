/*
 * Connects HistoryPurchaseActivity's view fields to views in its layout and clears them later. The
 * constructor looks up each id under source and assigns the result into the activity's
 * package-private fields. unbind nulls those fields and its own reference, which allows only one
 * release per binding.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class HistoryPurchaseActivity_ViewBinding implements Unbinder {
    private HistoryPurchaseActivity activity;

    /**
     * Each required lookup throws when the id is missing or the view type differs, and names the
     * field from the description string. A layout without these ids fails at binding time.
     */
    public HistoryPurchaseActivity_ViewBinding(HistoryPurchaseActivity activity, View source) {
        this.activity = activity;
        activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", AppRecyclerView.class);
        // Used as a plain View, so no type is checked.
        activity.startInfoView = Utils.findRequiredView(source, R.id.startInfoView, "field 'startInfoView'");
        activity.startInfoHeader = Utils.findRequiredViewAsType(source, R.id.startInfoHeader, "field 'startInfoHeader'", TextView.class);
        activity.startInfoText = Utils.findRequiredViewAsType(source, R.id.startInfoText, "field 'startInfoText'", TextView.class);
        activity.startInfoImage = Utils.findRequiredViewAsType(source, R.id.startInfoImage, "field 'startInfoImage'", ImageView.class);
        activity.startInfoButton = Utils.findRequiredViewAsType(source, R.id.startInfoButton, "field 'startInfoButton'", Button.class);
        activity.startInfoLink = Utils.findRequiredViewAsType(source, R.id.startInfoLink, "field 'startInfoLink'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryPurchaseActivity activity = this.activity;
        if (activity == null) {
            // A repeated unbind reaches this branch because the first call cleared this.activity.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // From here on, the activity's bound view fields are null.
            this.activity = null;
            activity.recyclerview = null;
            activity.startInfoView = null;
            activity.startInfoHeader = null;
            activity.startInfoText = null;
            activity.startInfoImage = null;
            activity.startInfoButton = null;
            activity.startInfoLink = null;
        }
    }
}
