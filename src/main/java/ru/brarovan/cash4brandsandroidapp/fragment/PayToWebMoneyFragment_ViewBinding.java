/*
 * Connects the view fields of PayToWebMoneyFragment, including its own buttonPaymentReceive, to
 * views by resource id after the base binding has run. unbind nulls them in the same set and then
 * calls the base unbind. A second unbind call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToWebMoneyFragment_ViewBinding extends basePayToFragment_ViewBinding {
  /**
   * Cleared by unbind, which uses the null value to detect repeated calls.
   */
  private PayToWebMoneyFragment target;

  public PayToWebMoneyFragment_ViewBinding(PayToWebMoneyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all seven views.
    target.radioButtonWMZ = Utils.findRequiredViewAsType(source, R.id.radioButtonWMZ, "field 'radioButtonWMZ'", RadioButton.class);
    target.radioButtonWMR = Utils.findRequiredViewAsType(source, R.id.radioButtonWMR, "field 'radioButtonWMR'", RadioButton.class);
    target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
    target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
    target.buttonPaymentReceive = Utils.findRequiredViewAsType(source, R.id.buttonPaymentReceive, "field 'buttonPaymentReceive'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
  }

  @Override
  public void unbind() {
    PayToWebMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonWMZ = null;
    target.radioButtonWMR = null;
    target.textinputedittextNum = null;
    target.textinputlayoutNum = null;
    // This nulls the subclass field. The base class's own fields are cleared in super.unbind
    // below.
    target.buttonPaymentReceive = null;
    target.radioGroup = null;
    target.textView20 = null;

    // Base fields are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
