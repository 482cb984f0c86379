/*
 * Binds the notificationsView field of NotificationsActivity to the view with id list, on top of
 * the fields the base binding sets, and nulls it again on unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class NotificationsActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    private ru.brarovan.cash4brandsandroidapp.activity.NotificationsActivity activity;

    public NotificationsActivity_ViewBinding(ru.brarovan.cash4brandsandroidapp.activity.NotificationsActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        // The field name differs from the layout id, which is list; the lookup throws if that view
        // is missing or is not an AppRecyclerView.
        activity.notificationsView = Utils.findRequiredViewAsType(source, R.id.list, "field 'notificationsView'", AppRecyclerView.class);
    }

    @Override
    public void unbind() {
        ru.brarovan.cash4brandsandroidapp.activity.NotificationsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.notificationsView = null;

        super.unbind();
    }
}
