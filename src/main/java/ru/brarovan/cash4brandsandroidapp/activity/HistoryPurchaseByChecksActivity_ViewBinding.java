/*
 * Connects the seven view fields of HistoryPurchaseByChecksActivity to the views in its layout and
 * clears them again. The constructor first lets the base binding fill the inherited fields, then
 * looks up each view by id in source and stores it on the activity. A missing view, or one of the
 * wrong class, makes the lookup throw with the field name in its message. unbind clears these
 * fields before calling the base unbind, and it can run only once.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class HistoryPurchaseByChecksActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    private ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseByChecksActivity activity;

    public HistoryPurchaseByChecksActivity_ViewBinding(ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseByChecksActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.purchasesListView = Utils.findRequiredViewAsType(source, R.id.purchasesListView, "field 'purchasesListView'", AppRecyclerView.class);
        activity.startInfoView = Utils.findRequiredView(source, R.id.startInfoView, "field 'startInfoView'");
        activity.startInfoHeader = Utils.findRequiredViewAsType(source, R.id.startInfoHeader, "field 'startInfoHeader'", TextView.class);
        activity.startInfoText = Utils.findRequiredViewAsType(source, R.id.startInfoText, "field 'startInfoText'", TextView.class);
        activity.startInfoImage = Utils.findRequiredViewAsType(source, R.id.startInfoImage, "field 'startInfoImage'", ImageView.class);
        activity.startInfoButton = Utils.findRequiredViewAsType(source, R.id.startInfoButton, "field 'startInfoButton'", Button.class);
        activity.startInfoLink = Utils.findRequiredViewAsType(source, R.id.startInfoLink, "field 'startInfoLink'", TextView.class);
    }

    @Override
    public void unbind() {
        ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseByChecksActivity activity = this.activity;
        // A second unbind finds the stored activity already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the activity.
        this.activity = null;

        activity.purchasesListView = null;
        activity.startInfoView = null;
        activity.startInfoHeader = null;
        activity.startInfoText = null;
        activity.startInfoImage = null;
        activity.startInfoButton = null;
        activity.startInfoLink = null;

        super.unbind();
    }
}
