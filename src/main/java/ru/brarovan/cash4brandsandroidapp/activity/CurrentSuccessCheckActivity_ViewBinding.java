/*
 * Binds the nine view fields of CurrentSuccessCheckActivity on top of those bound by
 * baseDetailsTabBarActivity_ViewBinding, and clears them again in unbind. The parent constructor
 * runs first, so the base activity's views exist before these are bound. No click listeners are
 * set here; product taps reach the activity through its adapter.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CurrentSuccessCheckActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    /**
     * A separate target from the parent's; it is nulled on unbind and guards against a second
     * call.
     */
    private CurrentSuccessCheckActivity target;

    public CurrentSuccessCheckActivity_ViewBinding(CurrentSuccessCheckActivity target, View view) {

        // The parent binding must run first so the base fields, such as the tab buttons, are set
        // before onCreate uses them.
        super(target, view);
        this.target = target;
        target.checkItemImageView = Utils.findRequiredViewAsType(view, R.id.checkItemImageView, "field 'checkItemImageView'", ImageView.class);
        target.checkItemPriceLabel = Utils.findRequiredViewAsType(view, R.id.checkItemPriceLabel, "field 'checkItemPriceLabel'", TextView.class);
        target.checkItemDateLabel = Utils.findRequiredViewAsType(view, R.id.checkItemDateLabel, "field 'checkItemDateLabel'", TextView.class);
        target.productsInCheckLayout = Utils.findRequiredViewAsType(view, R.id.productsInCheckLayout, "field 'productsInCheckLayout'", LinearLayout.class);
        target.itemsInCheckLayout = Utils.findRequiredViewAsType(view, R.id.itemsInCheckLayout, "field 'itemsInCheckLayout'", LinearLayout.class);
        target.productsRecyclerView = Utils.findRequiredViewAsType(view, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
        target.itemsRecyclerView = Utils.findRequiredViewAsType(view, R.id.itemsRecyclerView, "field 'itemsRecyclerView'", RecyclerView.class);
        // The field name differs from the layout id, so the description quotes the field name to
        // make a lookup failure point at the Java field.
        target.cashbackItems = Utils.findRequiredViewAsType(view, R.id.withCashbackLabel, "field 'cashbackItems'", TextView.class);
        target.itemsLabel = Utils.findRequiredViewAsType(view, R.id.itemsLabel, "field 'itemsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        CurrentSuccessCheckActivity target = this.target;
        // A non-null target means this is the first unbind.
        if (target != null) {
            this.target = null;
            target.checkItemImageView = null;
            target.checkItemPriceLabel = null;
            target.checkItemDateLabel = null;
            target.productsInCheckLayout = null;
            target.itemsInCheckLayout = null;
            target.productsRecyclerView = null;
            target.itemsRecyclerView = null;
            target.cashbackItems = null;
            target.itemsLabel = null;

            // The parent is cleared after this class's fields; the parent keeps its own target and
            // guard.
            super.unbind();
            return;
        }
        // Thrown when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
