/*
 * Fills the check row holder's eight view fields by id from the inflated row view, and clears them
 * on unbind. Every lookup is required, so a layout missing any of these ids fails while the
 * binding is built, not later during bindItem. The status_icon id goes to statusIcon and
 * textUnverified goes to scanText. unbind works once: it drops the target first, so a second call
 * throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class YourChecksAdapter$YourCheckViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private YourChecksAdapter.YourCheckViewHolder target;

    public YourChecksAdapter$YourCheckViewHolder_ViewBinding(YourChecksAdapter.YourCheckViewHolder target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent, and casts the found view to the given
        // class.
        target.checkItemImageView = Utils.findRequiredViewAsType(source, R.id.checkItemImageView, "field 'checkItemImageView'", ImageView.class);
        target.checkItemPriceLabel = Utils.findRequiredViewAsType(source, R.id.checkItemPriceLabel, "field 'checkItemPriceLabel'", TextView.class);
        target.checkItemTitleLabel = Utils.findRequiredViewAsType(source, R.id.checkItemTitleLabel, "field 'checkItemTitleLabel'", TextView.class);
        target.checkItemNumberLabel = Utils.findRequiredViewAsType(source, R.id.checkItemNumberLabel, "field 'checkItemNumberLabel'", TextView.class);
        target.checkItemDateLabel = Utils.findRequiredViewAsType(source, R.id.checkItemDateLabel, "field 'checkItemDateLabel'", TextView.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
        target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
        target.scanText = Utils.findRequiredViewAsType(source, R.id.textUnverified, "field 'scanText'", TextView.class);
    }

    @Override
    public void unbind() {
        YourChecksAdapter.YourCheckViewHolder target = this.target;
        // A repeated unbind fails here instead of nulling fields on a holder that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkItemImageView = null;
        target.checkItemPriceLabel = null;
        target.checkItemTitleLabel = null;
        target.checkItemNumberLabel = null;
        target.checkItemDateLabel = null;
        target.statusIcon = null;
        target.status_text = null;
        target.scanText = null;
    }
}
