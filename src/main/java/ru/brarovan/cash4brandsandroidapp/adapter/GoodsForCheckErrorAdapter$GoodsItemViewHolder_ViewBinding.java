/*
 * Binds each view field of a goods row holder to the matching view in the row, and clears them
 * again. The constructor looks every id up with an optional lookup, so a field whose id is absent
 * from the inflated layout is left null instead of failing. unbind nulls the same ten fields. It
 * may run only once: a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class GoodsForCheckErrorAdapter$GoodsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private GoodsForCheckErrorAdapter.GoodsItemViewHolder target;

  public GoodsForCheckErrorAdapter$GoodsItemViewHolder_ViewBinding(GoodsForCheckErrorAdapter.GoodsItemViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup returns null when the id is missing. A row layout that lacks some of these
    // views still binds without an exception.
    target.imageViewGoodsItem = Utils.findOptionalViewAsType(source, R.id.imageViewGoodsItem, "field 'imageViewGoodsItem'", ImageView.class);
    target.newGoodsLabel = Utils.findOptionalViewAsType(source, R.id.newGoodsLabel, "field 'newGoodsLabel'", TextView.class);
    target.goodsEndDateLabel = Utils.findOptionalViewAsType(source, R.id.goodsEndDateLabel, "field 'goodsEndDateLabel'", TextView.class);
    target.goodsTitle = Utils.findOptionalViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsDescription = Utils.findOptionalViewAsType(source, R.id.goodsDescription, "field 'goodsDescription'", TextView.class);
    target.goodsCashbackPercent = Utils.findOptionalViewAsType(source, R.id.goodsCashbackPercent, "field 'goodsCashbackPercent'", TextView.class);
    target.goodsCashbackBonusPercent = Utils.findOptionalViewAsType(source, R.id.goodsCashbackBonusPercent, "field 'goodsCashbackBonusPercent'", TextView.class);
    // The field name differs from the view id: selectIndicator is bound to
    // selectIndicatorImageView.
    target.selectIndicator = Utils.findOptionalViewAsType(source, R.id.selectIndicatorImageView, "field 'selectIndicator'", ImageView.class);
    target.goodsMainLayout = Utils.findOptionalViewAsType(source, R.id.goodsMainLayout, "field 'goodsMainLayout'", ConstraintLayout.class);
    target.cashback = Utils.findOptionalViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsForCheckErrorAdapter.GoodsItemViewHolder target = this.target;
    // Guard against a second unbind, since the target reference is already gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewGoodsItem = null;
    target.newGoodsLabel = null;
    target.goodsEndDateLabel = null;
    target.goodsTitle = null;
    target.goodsDescription = null;
    target.goodsCashbackPercent = null;
    target.goodsCashbackBonusPercent = null;
    target.selectIndicator = null;
    target.goodsMainLayout = null;
    target.cashback = null;
  }
}
