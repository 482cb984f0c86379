/*
 * Connects the avatar image and the name text of a friend row to the fields of
 * FriendsSocialAdapter.FriendsSocialViewHolder, and unbind clears them again. A lookup throws if
 * the row lacks either id or holds another view type. A second unbind throws because the first one
 * cleared target.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.brarovan.cash4brandsandroidapp.R;

public class FriendsSocialAdapter$FriendsSocialViewHolder_ViewBinding implements Unbinder {
  private FriendsSocialAdapter.FriendsSocialViewHolder target;

  public FriendsSocialAdapter$FriendsSocialViewHolder_ViewBinding(
      FriendsSocialAdapter.FriendsSocialViewHolder target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.fio = Utils.findRequiredViewAsType(source, R.id.fio, "field 'fio'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsSocialAdapter.FriendsSocialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.fio = null;
  }
}
