/*
 * Connects the eight views of a goods row to the matching fields of
 * GoodsByChecksAdapter.GoodsItemViewHolder: the image, the novelty and end-date labels, the title,
 * the description, the regular and bonus cashback values, and a caption. The constructor looks up
 * each one by id and type in the inflated row. unbind sets all of them, and the stored holder,
 * back to null.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class GoodsByChecksAdapter$GoodsItemViewHolder_ViewBinding implements Unbinder {
  private GoodsByChecksAdapter.GoodsItemViewHolder target;

  public GoodsByChecksAdapter$GoodsItemViewHolder_ViewBinding(
      GoodsByChecksAdapter.GoodsItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup throw with the field named in
    // the message.
    target.imageViewGoodsItem = Utils.findRequiredViewAsType(source, R.id.imageViewGoodsItem, "field 'imageViewGoodsItem'", ImageView.class);
    target.newGoodsLabel = Utils.findRequiredViewAsType(source, R.id.newGoodsLabel, "field 'newGoodsLabel'", TextView.class);
    target.goodsEndDateLabel = Utils.findRequiredViewAsType(source, R.id.goodsEndDateLabel, "field 'goodsEndDateLabel'", TextView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goodsDescription, "field 'goodsDescription'", TextView.class);
    target.goodsCashbackPercent = Utils.findRequiredViewAsType(source, R.id.goodsCashbackPercent, "field 'goodsCashbackPercent'", TextView.class);
    target.goodsCashbackBonusPercent = Utils.findRequiredViewAsType(source, R.id.goodsCashbackBonusPercent, "field 'goodsCashbackBonusPercent'", TextView.class);
    target.cashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsByChecksAdapter.GoodsItemViewHolder target = this.target;
    // Guards against a second unbind: the first call clears target, so any later call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewGoodsItem = null;
    target.newGoodsLabel = null;
    target.goodsEndDateLabel = null;
    target.goodsTitle = null;
    target.goodsDescription = null;
    target.goodsCashbackPercent = null;
    target.goodsCashbackBonusPercent = null;
    target.cashback = null;
  }
}
