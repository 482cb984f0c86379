/*
 * Connects the eight view fields of an AvailAchivViewHolder to views in a row, and nulls them in
 * unbind. The holder is used for both row_achievement and row_achievement_best_friend rows. So
 * image, title, progress, progress label, payment and payment label are required in every row,
 * while the money value and money label are optional. Only the best-friend branch of the holder's
 * bind writes to those two optional views. unbind drops the target reference on its first call, so
 * a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class AchievementsAvailableFragment$AvailAchivViewHolder_ViewBinding implements Unbinder {
  private AchievementsAvailableFragment.AvailAchivViewHolder target;

  public AchievementsAvailableFragment$AvailAchivViewHolder_ViewBinding(
      AchievementsAvailableFragment.AvailAchivViewHolder target, View source) {
    this.target = target;

    target.achievementImage = Utils.findRequiredViewAsType(source, R.id.achievementImage, "field 'achievementImage'", ImageView.class);
    target.achievementTitle = Utils.findRequiredViewAsType(source, R.id.achievementTitle, "field 'achievementTitle'", TextView.class);
    // Looked up as optional: in a row layout without these views, the fields stay null instead of
    // failing the lookup.
    target.achievementMoneyValue = Utils.findOptionalViewAsType(source, R.id.achievementMoneyValue, "field 'achievementMoneyValue'", TextView.class);
    target.achievementMoneyLabel = Utils.findOptionalViewAsType(source, R.id.achievementMoneyLabel, "field 'achievementMoneyLabel'", TextView.class);
    target.achievementProgress = Utils.findRequiredViewAsType(source, R.id.achievementProgress, "field 'achievementProgress'", TextView.class);
    target.achievementProgressLabel = Utils.findRequiredViewAsType(source, R.id.achievementProgressLabel, "field 'achievementProgressLabel'", TextView.class);
    target.achievementPayment = Utils.findRequiredViewAsType(source, R.id.achievementPayment, "field 'achievementPayment'", TextView.class);
    target.achievementPaymentLabel = Utils.findRequiredViewAsType(source, R.id.achievementPaymentLabel, "field 'achievementPaymentLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementsAvailableFragment.AvailAchivViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.achievementImage = null;
    target.achievementTitle = null;
    target.achievementMoneyValue = null;
    target.achievementMoneyLabel = null;
    target.achievementProgress = null;
    target.achievementProgressLabel = null;
    target.achievementPayment = null;
    target.achievementPaymentLabel = null;
  }
}
