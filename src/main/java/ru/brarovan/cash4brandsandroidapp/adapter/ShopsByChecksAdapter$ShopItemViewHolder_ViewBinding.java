/*
 * Fills the shop row holder's view fields by id from the inflated row view, and clears them again
 * on unbind. Every lookup is optional, so a field stays null when the row's layout has no view
 * with that id. This is why the holder's bind code checks most fields for null before using them.
 * unbind works once: it drops the target first, so a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShopsByChecksAdapter$ShopItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private ShopsByChecksAdapter.ShopItemViewHolder target;

    public ShopsByChecksAdapter$ShopItemViewHolder_ViewBinding(ShopsByChecksAdapter.ShopItemViewHolder target, View source) {
        this.target = target;

        // An optional lookup yields null for a missing id instead of throwing, and casts a found
        // view to the given class.
        target.shopImageView = Utils.findOptionalViewAsType(source, R.id.shopImageView, "field 'shopImageView'", ImageView.class);
        target.newGoodsLabel = Utils.findOptionalViewAsType(source, R.id.newGoodsLabel, "field 'newGoodsLabel'", TextView.class);
        target.shopTitle = Utils.findOptionalViewAsType(source, R.id.shopTitle, "field 'shopTitle'", TextView.class);
        target.shopDescription = Utils.findOptionalViewAsType(source, R.id.shopDescription, "field 'shopDescription'", TextView.class);
        target.shopCashbackPercentsTop = Utils.findOptionalViewAsType(source, R.id.shopCashbackPercentsTop, "field 'shopCashbackPercentsTop'", TextView.class);
        target.shopCashbackPercentsMain = Utils.findOptionalViewAsType(source, R.id.shopCashbackPercentsMain, "field 'shopCashbackPercentsMain'", TextView.class);
        target.shopCashbackLabel = Utils.findOptionalViewAsType(source, R.id.shopCashbackLabel, "field 'shopCashbackLabel'", TextView.class);
        target.bannerTitle = Utils.findOptionalViewAsType(source, R.id.banner_title, "field 'bannerTitle'", TextView.class);
        target.bannerText = Utils.findOptionalViewAsType(source, R.id.bannertext, "field 'bannerText'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopsByChecksAdapter.ShopItemViewHolder target = this.target;
        // A repeated unbind fails here instead of nulling fields on a holder that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopImageView = null;
        target.newGoodsLabel = null;
        target.shopTitle = null;
        target.shopDescription = null;
        target.shopCashbackPercentsTop = null;
        target.shopCashbackPercentsMain = null;
        target.shopCashbackLabel = null;
        target.bannerTitle = null;
        target.bannerText = null;
    }
}
