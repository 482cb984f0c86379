/*
 * Binds HistoryBonusActivity's recycler view and start-info panel views by id with Butter Knife,
 * and clears them again in unbind(). No click listeners are attached here, because the activity
 * sets the start-info button's listener in its own code. Every lookup is required, so the layout
 * must contain all seven ids or construction throws. unbind() may be called once; a second call
 * throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class HistoryBonusActivity_ViewBinding implements Unbinder {
  private HistoryBonusActivity target;

  public HistoryBonusActivity_ViewBinding(HistoryBonusActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", AppRecyclerView.class);
    // Kept as a plain View, so no cast is made and any view type with this id is accepted.
    target.startInfoView = Utils.findRequiredView(source, R.id.startInfoView, "field 'startInfoView'");
    target.startInfoHeader = Utils.findRequiredViewAsType(source, R.id.startInfoHeader, "field 'startInfoHeader'", TextView.class);
    target.startInfoText = Utils.findRequiredViewAsType(source, R.id.startInfoText, "field 'startInfoText'", TextView.class);
    target.startInfoImage = Utils.findRequiredViewAsType(source, R.id.startInfoImage, "field 'startInfoImage'", ImageView.class);
    target.startInfoButton = Utils.findRequiredViewAsType(source, R.id.startInfoButton, "field 'startInfoButton'", Button.class);
    target.startInfoLink = Utils.findRequiredViewAsType(source, R.id.startInfoLink, "field 'startInfoLink'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryBonusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind() fail at the null check above
    // rather than partway through.
    this.target = null;

    target.recyclerview = null;
    target.startInfoView = null;
    target.startInfoHeader = null;
    target.startInfoText = null;
    target.startInfoImage = null;
    target.startInfoButton = null;
    target.startInfoLink = null;
  }
}
