/*
 * Connects a coupon row holder to its logo image, name, description, promo-code button, end-date
 * text and two plain views. Each view is looked up by id in the row, and binding fails if one is
 * missing or has the wrong type. unbind releases all seven fields and the holder reference; after
 * that, a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind checks it to refuse a repeat call.
     */
    private CouponAdapter.CouponViewHolder target;

    public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;

        target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
        target.buttonPromocode = Utils.findRequiredViewAsType(source, R.id.buttonPromocode, "field 'buttonPromocode'", Button.class);
        target.textViewDateEnd = Utils.findRequiredViewAsType(source, R.id.textViewDateEnd, "field 'textViewDateEnd'", TextView.class);
        // These two are taken as plain Views, so no type cast is checked for them.
        target.imageView2 = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.spaceTop = Utils.findRequiredView(source, R.id.spaceTop, "field 'spaceTop'");
    }

    @Override
    public void unbind() {
        CouponAdapter.CouponViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewLogo = null;
        target.textViewName = null;
        target.textViewDesc = null;
        target.buttonPromocode = null;
        target.textViewDateEnd = null;
        target.imageView2 = null;
        target.spaceTop = null;
    }
}
