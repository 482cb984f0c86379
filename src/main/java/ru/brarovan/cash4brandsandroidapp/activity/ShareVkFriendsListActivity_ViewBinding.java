/*
 * Finds the four views of ShareVkFriendsListActivity by id and assigns them to its fields; unbind
 * nulls them again. Each lookup is required, so a layout that lacks one of the ids or holds
 * another view type fails here with a message naming the field. No click listeners are attached.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class ShareVkFriendsListActivity_ViewBinding implements Unbinder {
  private ShareVkFriendsListActivity target;

  public ShareVkFriendsListActivity_ViewBinding(ShareVkFriendsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", AppRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", ConstraintLayout.class);
    // The view with id buttonOpenAccess goes into the field activateCashbackBtn and must be a
    // Button.
    target.activateCashbackBtn = Utils.findRequiredViewAsType(source, R.id.buttonOpenAccess, "field 'activateCashbackBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ShareVkFriendsListActivity target = this.target;
    // Guards against a second unbind: after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.bottomBar = null;
    target.activateCashbackBtn = null;
  }
}
