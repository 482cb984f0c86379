/*
 * Connects the nine view fields of OfflineDetailsHelpsActivity to its layout and releases them.
 * The constructor runs the base binding first, then finds each view by id in source and checks its
 * class. A layout that lacks one of these ids, or holds a view of another type, fails with the
 * field name in the message. unbind nulls the same nine fields, then calls the base unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class OfflineDetailsHelpsActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    private ru.brarovan.cash4brandsandroidapp.activity.OfflineDetailsHelpsActivity activity;

    public OfflineDetailsHelpsActivity_ViewBinding(ru.brarovan.cash4brandsandroidapp.activity.OfflineDetailsHelpsActivity activity, View source) {
        super(activity, source);

        // Stored so that unbind can reach the activity's fields later and can detect a second
        // call.
        this.activity = activity;

        // The field names are shorter than the ids: mainRecyclerView, calcRecyclerView and
        // orderRecyclerView map to the main conditions, calculation reward and order checks review
        // lists.
        activity.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainConditionsRecyclerView, "field 'mainRecyclerView'", RecyclerView.class);
        activity.calcRecyclerView = Utils.findRequiredViewAsType(source, R.id.calculationRewardRecyclerView, "field 'calcRecyclerView'", RecyclerView.class);
        activity.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderChecksReviewRecyclerView, "field 'orderRecyclerView'", RecyclerView.class);
        activity.mainConditionsLayout = Utils.findRequiredViewAsType(source, R.id.mainConditionsLayout, "field 'mainConditionsLayout'", ConstraintLayout.class);
        activity.calculationRewardLayout = Utils.findRequiredViewAsType(source, R.id.calculationRewardLayout, "field 'calculationRewardLayout'", ConstraintLayout.class);
        activity.orderChecksReviewLayout = Utils.findRequiredViewAsType(source, R.id.orderChecksReviewLayout, "field 'orderChecksReviewLayout'", ConstraintLayout.class);
        activity.mainConditionsTitle = Utils.findRequiredViewAsType(source, R.id.mainConditionsTitle, "field 'mainConditionsTitle'", TextView.class);
        activity.calculationRewardTitle = Utils.findRequiredViewAsType(source, R.id.calculationRewardTitle, "field 'calculationRewardTitle'", TextView.class);
        activity.orderChecksReviewTitle = Utils.findRequiredViewAsType(source, R.id.orderChecksReviewTitle, "field 'orderChecksReviewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ru.brarovan.cash4brandsandroidapp.activity.OfflineDetailsHelpsActivity activity = this.activity;
        // Throws if an earlier unbind has already cleared the bindings.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.mainRecyclerView = null;
        activity.calcRecyclerView = null;
        activity.orderRecyclerView = null;
        activity.mainConditionsLayout = null;
        activity.calculationRewardLayout = null;
        activity.orderChecksReviewLayout = null;
        activity.mainConditionsTitle = null;
        activity.calculationRewardTitle = null;
        activity.orderChecksReviewTitle = null;

        // The base fields are released after this class's own fields.
        super.unbind();
    }
}
