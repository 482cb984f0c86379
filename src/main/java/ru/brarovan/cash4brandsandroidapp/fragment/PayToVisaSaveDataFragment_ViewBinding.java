/*
 * Connects the view fields of PayToVisaSaveDataFragment to views in the inflated layout by
 * resource id, and clears them again. The constructor first lets the base binding fill the
 * inherited fields, then looks up each of this fragment's views. unbind nulls the same fields and
 * then hands off to the base unbind. The fragment keeps this object as its Unbinder, from
 * ButterKnife.bind until onDestroyView.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToVisaSaveDataFragment_ViewBinding extends basePayToFragment_ViewBinding {
  /**
   * Non-null only while bindings are live, and nulled by unbind to mark that they have been
   * cleared.
   */
  private PayToVisaSaveDataFragment target;

  public PayToVisaSaveDataFragment_ViewBinding(PayToVisaSaveDataFragment target, View source) {
    // The base binding runs first, so inherited fields such as the receive button are set before
    // this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that exception message.
    target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.orChooseLabel = Utils.findRequiredViewAsType(source, R.id.orChooseLabel, "field 'orChooseLabel'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.textinputedittextName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_name, "field 'textinputedittextName'", MaskedEditText.class);
    target.textinputlayoutName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_name, "field 'textinputlayoutName'", TextInputLayout.class);
    target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
    target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
    target.textinputedittextTill = Utils.findRequiredViewAsType(source, R.id.textinputedittext_till, "field 'textinputedittextTill'", MaskedEditText.class);
    target.textinputlayoutTill = Utils.findRequiredViewAsType(source, R.id.textinputlayout_till, "field 'textinputlayoutTill'", TextInputLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.addVisaArea = Utils.findRequiredViewAsType(source, R.id.add_visa_area, "field 'addVisaArea'", ConstraintLayout.class);
    target.addVisaButton = Utils.findRequiredViewAsType(source, R.id.button_add_visa, "field 'addVisaButton'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancelFrame, "field 'cancel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PayToVisaSaveDataFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.titlePasswordLabel = null;
    target.textView3 = null;
    target.orChooseLabel = null;
    target.textView6 = null;
    target.textView20 = null;
    target.textView21 = null;
    target.textinputedittextName = null;
    target.textinputlayoutName = null;
    target.textinputedittextNum = null;
    target.textinputlayoutNum = null;
    target.textinputedittextTill = null;
    target.textinputlayoutTill = null;
    target.recyclerView = null;
    target.addVisaArea = null;
    target.addVisaButton = null;
    target.cancel = null;

    // Base fields are cleared last, mirroring the constructor order in reverse.
    super.unbind();
  }
}
