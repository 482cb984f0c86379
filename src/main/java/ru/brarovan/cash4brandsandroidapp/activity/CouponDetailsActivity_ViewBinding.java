/*
 * Binds the views of a CouponDetailsActivity. It looks up each required view in the source tree by
 * id, casts it, and writes it into the matching activity field. Two of those views also get click
 * listeners that call the activity's handlers. The binding keeps the activity and both clickable
 * views so that unbind can null every field and detach the listeners. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private CouponDetailsActivity target;
    /**
     * Kept apart from the activity field so unbind can still remove the listener after that field
     * has been nulled.
     */
    private View buttonCouponGotoView;
    private View linkCopyPromocodeView;

    public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with the quoted description if the id is missing from the
        // source tree or the view has another type, so a layout mismatch fails here rather than
        // later.
        target.textViewCoppy = Utils.findRequiredViewAsType(source, R.id.coppy, "field 'textViewCoppy'", TextView.class);
        target.textViewCashbackLabel = Utils.findRequiredViewAsType(source, R.id.textViewCashbackLabel, "field 'textViewCashbackLabel'", TextView.class);
        target.imageViewShop = Utils.findRequiredViewAsType(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewShopName, "field 'textViewName'", TextView.class);
        target.textPromo = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textPromo'", TextView.class);
        target.textViewCouponDesc = Utils.findRequiredViewAsType(source, R.id.textViewCouponDesc, "field 'textViewCouponDesc'", TextView.class);
        target.textViewCouponUntil = Utils.findRequiredViewAsType(source, R.id.textViewCouponUntil, "field 'textViewCouponUntil'", TextView.class);
        target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", TextView.class);
        target.textViewCashbackPrev = Utils.findRequiredViewAsType(source, R.id.textViewCashbackPrev, "field 'textViewCashbackPrev'", TextView.class);
        // The view is looked up once and used for both the field and the listener, so the
        // description names both uses.
        View view = Utils.findRequiredView(source, R.id.buttonCouponGoto, "field 'buttonCouponGoto' and method 'onButtonCouponGoToClicked'");
        target.buttonCouponGoto = Utils.castView(view, R.id.buttonCouponGoto, "field 'buttonCouponGoto'", Button.class);
        this.buttonCouponGotoView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so the listener keeps calling the
                // activity until unbind removes it.
                target.onButtonCouponGoToClicked();
            }
        });
        target.textViewPromocode = Utils.findRequiredViewAsType(source, R.id.textViewPromocode, "field 'textViewPromocode'", TextView.class);
        target.textViewPromocodeCopied = Utils.findRequiredViewAsType(source, R.id.textViewPromocodeCopied, "field 'textViewPromocodeCopied'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linkCopyPromocode, "field 'linkCopyPromocode' and method 'onCopyPromocodeClicked'");
        // Stored as a plain View, so no cast is needed, unlike the button above.
        target.linkCopyPromocode = view;
        this.linkCopyPromocodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyPromocodeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled first while the activity's fields are still
        // cleared through it.
        CouponDetailsActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.textViewCoppy = null;
            target.textViewCashbackLabel = null;
            target.imageViewShop = null;
            target.textViewName = null;
            target.textPromo = null;
            target.textViewCouponDesc = null;
            target.textViewCouponUntil = null;
            target.textViewCashback = null;
            target.textViewCashbackPrev = null;
            target.buttonCouponGoto = null;
            target.textViewPromocode = null;
            target.textViewPromocodeCopied = null;
            target.linkCopyPromocode = null;
            // Removing the listeners drops the closures that hold the activity, so the views no
            // longer point at it.
            this.buttonCouponGotoView.setOnClickListener(null);
            this.buttonCouponGotoView = null;
            this.linkCopyPromocodeView.setOnClickListener(null);
            this.linkCopyPromocodeView = null;
            return;
        }
        // Reached only when unbind is called again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
