/*
 * Connects the four views of a reason row to the matching fields of
 * ErrorReasonsAdapter.ReasonItemViewHolder, and disconnects them later. The constructor looks up
 * each view by id in the inflated row, checks its type and assigns it. unbind clears the same
 * fields and the stored holder, so it can run only once per construction.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class ErrorReasonsAdapter$ReasonItemViewHolder_ViewBinding implements Unbinder {
  private ErrorReasonsAdapter.ReasonItemViewHolder target;

  public ErrorReasonsAdapter$ReasonItemViewHolder_ViewBinding(
      ErrorReasonsAdapter.ReasonItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or holds a
    // view of another type.
    target.errorProductCheckBox = Utils.findRequiredViewAsType(source, R.id.errorProductCheckBox, "field 'errorProductCheckBox'", AppCompatCheckBox.class);
    target.errorReasonTextView = Utils.findRequiredViewAsType(source, R.id.errorReasonTextView, "field 'errorReasonTextView'", TextView.class);
    target.textinputReasonLayout = Utils.findRequiredViewAsType(source, R.id.textinputReasonLayout, "field 'textinputReasonLayout'", TextInputLayout.class);
    target.textinputReason = Utils.findRequiredViewAsType(source, R.id.textinputReason, "field 'textinputReason'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ErrorReasonsAdapter.ReasonItemViewHolder target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorProductCheckBox = null;
    target.errorReasonTextView = null;
    target.textinputReasonLayout = null;
    target.textinputReason = null;
  }
}
