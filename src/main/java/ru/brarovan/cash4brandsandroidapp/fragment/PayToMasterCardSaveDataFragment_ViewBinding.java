/*
 * Connects each bound field of PayToMasterCardSaveDataFragment to its view in the inflated layout
 * and releases them on unbind. The constructor first lets basePayToFragment_ViewBinding bind the
 * base class's views, then looks up seventeen views by id, each required to exist and to have the
 * declared type. unbind() may run only once: it clears target, nulls the same seventeen fields and
 * then lets the base binding clear its own.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToMasterCardSaveDataFragment_ViewBinding extends basePayToFragment_ViewBinding {
  private PayToMasterCardSaveDataFragment target;

  @UiThread
  public PayToMasterCardSaveDataFragment_ViewBinding(PayToMasterCardSaveDataFragment target,
      View source) {
    // Base views are bound before this class's own views.
    super(target, source);
    this.target = target;

    // The quoted field description names the field in the error raised when the id is missing or
    // the view has another type.
    target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.orChooseLabel = Utils.findRequiredViewAsType(source, R.id.orChooseLabel, "field 'orChooseLabel'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.buttonPaymentReceive = Utils.findRequiredViewAsType(source, R.id.buttonPaymentReceive, "field 'buttonPaymentReceive'", Button.class);
    target.textinputedittextName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_name, "field 'textinputedittextName'", MaskedEditText.class);
    target.textinputlayoutName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_name, "field 'textinputlayoutName'", TextInputLayout.class);
    target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
    target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
    target.textinputedittextTill = Utils.findRequiredViewAsType(source, R.id.textinputedittext_till, "field 'textinputedittextTill'", MaskedEditText.class);
    target.textinputlayoutTill = Utils.findRequiredViewAsType(source, R.id.textinputlayout_till, "field 'textinputlayoutTill'", TextInputLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.addArea = Utils.findRequiredViewAsType(source, R.id.add_mastercard_area, "field 'addArea'", ConstraintLayout.class);
    // addButton and cancel must be set here, before onCreateView attaches their click listeners.
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btnAddNewCard, "field 'addButton'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancelFrame, "field 'cancel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PayToMasterCardSaveDataFragment target = this.target;
    // Calling unbind() twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed layout.
    target.titlePasswordLabel = null;
    target.textView3 = null;
    target.orChooseLabel = null;
    target.textView6 = null;
    target.textView20 = null;
    target.textView21 = null;
    target.buttonPaymentReceive = null;
    target.textinputedittextName = null;
    target.textinputlayoutName = null;
    target.textinputedittextNum = null;
    target.textinputlayoutNum = null;
    target.textinputedittextTill = null;
    target.textinputlayoutTill = null;
    target.recyclerView = null;
    target.addArea = null;
    target.addButton = null;
    target.cancel = null;

    // The base binding clears its fields last, after this class's own fields.
    super.unbind();
  }
}
