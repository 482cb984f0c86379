/*
 * Fills each view field of a HistoryBonusAdapter.ItemViewHolder with the view found by resource id
 * under a given root, and empties those fields again on unbind. The constructor does all fourteen
 * lookups at once. If the layout lacks any one id, or holds it as another view class, construction
 * fails instead of a later row bind. The target reference is the only state: the constructor sets
 * it and the first unbind clears it, so a second unbind call throws.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HistoryBonusAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private HistoryBonusAdapter.ItemViewHolder target;

  public HistoryBonusAdapter$ItemViewHolder_ViewBinding(HistoryBonusAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name only for the error message. The id and the expected class
    // must agree with the BindView annotation on the holder and with the view actually present
    // under source.
    target.rowBonusHistoryFriendInviteDateLabel = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryFriendInviteDateLabel, "field 'rowBonusHistoryFriendInviteDateLabel'", TextView.class);
    target.rowBonusHistoryFriendInviteDate = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryFriendInviteDate, "field 'rowBonusHistoryFriendInviteDate'", TextView.class);
    target.rowBonusHistoryLayoutTypeFriend = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryLayoutTypeFriend, "field 'rowBonusHistoryLayoutTypeFriend'", LinearLayout.class);
    target.rowBonusHistoryAch = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryAch, "field 'rowBonusHistoryAch'", TextView.class);
    target.rowBonusHistoryAchDateLabel = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryAchDateLabel, "field 'rowBonusHistoryAchDateLabel'", TextView.class);
    target.rowBonusHistoryAchDate = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryAchDate, "field 'rowBonusHistoryAchDate'", TextView.class);
    target.rowBonusHistoryLayoutTypeAch = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryLayoutTypeAch, "field 'rowBonusHistoryLayoutTypeAch'", LinearLayout.class);
    target.textViewStatusLabel = Utils.findRequiredViewAsType(source, R.id.textViewStatusLabel, "field 'textViewStatusLabel'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.layoutRowLine = Utils.findRequiredViewAsType(source, R.id.layoutRowLine, "field 'layoutRowLine'", FrameLayout.class);
    target.textViewSumLabel = Utils.findRequiredViewAsType(source, R.id.textViewSumLabel, "field 'textViewSumLabel'", TextView.class);
    target.textViewSum = Utils.findRequiredViewAsType(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
    target.bfText = Utils.findRequiredViewAsType(source, R.id.bfText, "field 'bfText'", TextView.class);
    target.rowBonusHistoryFriendEmailTextView = Utils.findRequiredViewAsType(source, R.id.rowBonusHistoryFriendEmailTextView, "field 'rowBonusHistoryFriendEmailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryBonusAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object stops pointing at the
    // holder. Nulling the fields afterwards means the holder no longer points at the row's views.
    this.target = null;

    target.rowBonusHistoryFriendInviteDateLabel = null;
    target.rowBonusHistoryFriendInviteDate = null;
    target.rowBonusHistoryLayoutTypeFriend = null;
    target.rowBonusHistoryAch = null;
    target.rowBonusHistoryAchDateLabel = null;
    target.rowBonusHistoryAchDate = null;
    target.rowBonusHistoryLayoutTypeAch = null;
    target.textViewStatusLabel = null;
    target.textViewStatus = null;
    target.layoutRowLine = null;
    target.textViewSumLabel = null;
    target.textViewSum = null;
    target.bfText = null;
    target.rowBonusHistoryFriendEmailTextView = null;
  }
}
