/*
 * Connects PromocodesActivity's six view fields to the views in its layout, and sends clicks on
 * the info icon and the activate button to infoPromoClicked and buttonActivateClicked. Each lookup
 * throws when its id is missing or the view has a different type. The two clickable views are also
 * kept here, so unbind can remove their listeners after it nulls the activity's fields.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class PromocodesActivity_ViewBinding implements Unbinder {
    private PromocodesActivity target;

    /**
     * Held only for unbind, which detaches this view's click listener.
     */
    private View infoPromoView;
    /**
     * Held only for unbind, like infoPromoView.
     */
    private View buttonActivateView;

    public PromocodesActivity_ViewBinding(PromocodesActivity target, View source) {
        this.target = target;

        target.txPromoLabel = Utils.findRequiredViewAsType(source, R.id.txPromoLabel, "field 'txPromoLabel'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabsPromo, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerPromo, "field 'viewpager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.infoPromo, "field 'infoPromo' and method 'infoPromoClicked'");
        target.infoPromo = Utils.castView(view, R.id.infoPromo, "field 'infoPromo'", ImageView.class);
        infoPromoView = view;
        // DebouncingOnClickListener drops a click that comes right after another, before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.infoPromoClicked();
            }
        });
        target.edtPromo = Utils.findRequiredViewAsType(source, R.id.edtPromo, "field 'edtPromo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.buttonActivatePromocode, "field 'buttonActivatePromocode' and method 'buttonActivateClicked'");
        target.buttonActivatePromocode = Utils.castView(view, R.id.buttonActivatePromocode, "field 'buttonActivatePromocode'", Button.class);
        buttonActivateView = view;
        // The debounce adds to the button disabling done inside buttonActivateClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonActivateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PromocodesActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txPromoLabel = null;
        target.tablayout = null;
        target.viewpager = null;
        target.infoPromo = null;
        target.edtPromo = null;
        target.buttonActivatePromocode = null;

        // Removing the listeners stops these views from calling into an activity whose fields are
        // now null.
        infoPromoView.setOnClickListener(null);
        infoPromoView = null;

        buttonActivateView.setOnClickListener(null);
        buttonActivateView = null;
    }
}
