/*
 * Binds the views of PayToYandexSaveDataFragment's layout into its fields and releases them again,
 * on top of basePayToFragment_ViewBinding. The constructor lets the parent bind first, then looks
 * up each ID under source and assigns the view to the target's field. unbind reverses this: it
 * nulls those fields and then lets the parent release its own, so the fields are usable only
 * between the two calls.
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

public class PayToYandexSaveDataFragment_ViewBinding extends basePayToFragment_ViewBinding {
  /**
   * The fragment being bound; set in the constructor and nulled by unbind, which uses null here as
   * the sign that the bindings were already released.
   */
  private PayToYandexSaveDataFragment target;

  public PayToYandexSaveDataFragment_ViewBinding(PayToYandexSaveDataFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given class; the quoted
    // text names the field in the error raised when the view is missing or of another type.
    target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
    target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.addArea = Utils.findRequiredViewAsType(source, R.id.add_yandex_area, "field 'addArea'", ConstraintLayout.class);
    target.textOutput = Utils.findRequiredViewAsType(source, R.id.textOutput, "field 'textOutput'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'addButton'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancelFrame, "field 'cancel'", FrameLayout.class);
    target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.orChooseLabel = Utils.findRequiredViewAsType(source, R.id.orChooseLabel, "field 'orChooseLabel'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
  }

  @Override
  public void unbind() {
    PayToYandexSaveDataFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextNum = null;
    target.textinputlayoutNum = null;
    target.recyclerView = null;
    target.addArea = null;
    target.textOutput = null;
    target.addButton = null;
    target.cancel = null;
    target.titlePasswordLabel = null;
    target.textView3 = null;
    target.orChooseLabel = null;
    target.textView6 = null;
    target.textView9 = null;

    // The parent's unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
