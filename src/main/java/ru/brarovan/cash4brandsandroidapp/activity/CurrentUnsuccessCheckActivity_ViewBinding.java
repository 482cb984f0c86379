/*
 * Binds the nine view fields of CurrentUnsuccessCheckActivity on top of the base tab-bar binding.
 * It attaches a debounced click listener that calls pushToErrorReportActivity when the send-error
 * label is tapped. unbind nulls the fields, detaches that listener and then lets the parent clear
 * its own bindings. A second unbind throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class CurrentUnsuccessCheckActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    /**
     * A separate target from the parent's; null after unbind.
     */
    private CurrentUnsuccessCheckActivity target;
    /**
     * Kept so unbind can detach the listener after the activity's field has been nulled.
     */
    private View sendErrorInfoLabelView;

    public CurrentUnsuccessCheckActivity_ViewBinding(final CurrentUnsuccessCheckActivity target, View source) {
        // The parent binds the base activity's views before this class binds its own.
        super(target, source);
        this.target = target;
        target.checkItemImageView = Utils.findRequiredViewAsType(source, R.id.checkItemImageView, "field 'checkItemImageView'", ImageView.class);
        target.checkItemPriceLabel = Utils.findRequiredViewAsType(source, R.id.checkItemPriceLabel, "field 'checkItemPriceLabel'", TextView.class);
        target.checkItemDateLabel = Utils.findRequiredViewAsType(source, R.id.checkItemDateLabel, "field 'checkItemDateLabel'", TextView.class);
        target.unsuccesLabel = Utils.findRequiredViewAsType(source, R.id.unsuccess, "field 'unsuccesLabel'", TextView.class);
        // Looked up once for both the field and the click handler, so the description names both.
        View view = Utils.findRequiredView(source, R.id.sendErrorInfoLabel, "field 'sendErrorInfoLabel' and method 'pushToErrorReportActivity'");
        target.sendErrorInfoLabel = Utils.castView(view, R.id.sendErrorInfoLabel, "field 'sendErrorInfoLabel'", TextView.class);
        this.sendErrorInfoLabelView = view;
        // Repeat taps are ignored until the main thread runs again, so one quick double tap opens
        // the error report once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pushToErrorReportActivity();
            }
        });
        // Cast to the app's ClickableTextView so the activity can call setHtml and set a URL
        // listener on it.
        target.unsuccessReasonTextView = Utils.findRequiredViewAsType(source, R.id.unsuccessReasonTextView, "field 'unsuccessReasonTextView'", ClickableTextView.class);
        target.itemsLabel = Utils.findRequiredViewAsType(source, R.id.itemsLabel, "field 'itemsLabel'", TextView.class);
        target.productsInCheckLayout = Utils.findRequiredViewAsType(source, R.id.productsInCheckLayout, "field 'productsInCheckLayout'", LinearLayout.class);
        target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'itemsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CurrentUnsuccessCheckActivity target = this.target;
        // A non-null target means this is the first unbind.
        if (target != null) {
            this.target = null;
            target.checkItemImageView = null;
            target.checkItemPriceLabel = null;
            target.checkItemDateLabel = null;
            target.unsuccesLabel = null;
            target.sendErrorInfoLabel = null;
            target.unsuccessReasonTextView = null;
            target.itemsLabel = null;
            target.productsInCheckLayout = null;
            target.itemsRecyclerView = null;
            // Detaching the listener drops the closure holding the activity.
            this.sendErrorInfoLabelView.setOnClickListener(null);
            this.sendErrorInfoLabelView = null;
            // The parent's fields are cleared last, and the parent applies its own guard.
            super.unbind();
            return;
        }
        // Thrown when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
