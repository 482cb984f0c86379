/*
 * Lets the user either pick an entry from a list loaded by DataProvider.getPayOld or open an area
 * to enter a new phone number with a country-code picker. onCreate reads the column count from the
 * arguments before onCreateView binds the views, wires the show and hide controls, picks the list
 * layout, starts the asynchronous load and fills texts from AppConfigCache. getTitle joins phone
 * code and number with '|', getSubtitle shows them without it, and isReceiveEnabled checks and
 * marks both fields.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToPhoneAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToPhoneSaveDataFragment extends basePayToFragment {

    @BindView(R.id.textinputedittext_phone_country)
    ListDropDownCountryCode textinputedittextPhoneCountry;

    @BindView(R.id.textinputlayout_phone_country)
    TextInputLayout textinputlayoutPhoneCountry;

    @BindView(R.id.textinputedittext_phone_num)
    AppCompatEditText textinputedittextPhoneNum;

    @BindView(R.id.textinputlayout_phone_num)
    TextInputLayout textinputlayoutPhoneNum;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.pay_to_phone_add_phone)
    ConstraintLayout addPhoneArea;

    @BindView(R.id.cancelFrame)
    FrameLayout cancelPhone;

    /**
     * Set in onCreateView; onDestroyView unbinds it, which nulls every bound view field.
     */
    Unbinder binding;

    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;

    @BindView(R.id.textView3)
    TextView textView3;

    @BindView(R.id.orChooseLabel)
    TextView orChooseLabel;

    @BindView(R.id.buttonAdd)
    Button addPhoneButton;

    @BindView(R.id.textView6)
    TextView textView6;

    @BindView(R.id.textView9)
    TextView textView9;

    @BindView(R.id.textView10)
    TextView textView10;

    /**
     * Replaced from the "column-count" bundle value in onCreate(). A value of 1 or less gives a vertical
     * list.
     */
    private int columnCount = 1;

    /**
     * Removes each '|' from getTitle, so phone code 7 and number 12345 give '712345' instead of
     * '7|12345'.
     */
    private String getSanitizedPhone() {
        return getTitle().replace("|", "");
    }

    /**
     * Needs the bound views, so it runs last in onCreateView; buttonPaymentReceive is a base-class
     * field.
     */
    private void applyLabels() {
        textinputedittextPhoneNum.setHint(AppConfigCache.toFormatString("cfb_output_new_phone_text_1"));
        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_output_old_phone_text_1"));
        textView3.setText(AppConfigCache.toFormatString("cfb_output_old_phone_text_2"));
        orChooseLabel.setText(AppConfigCache.toFormatString("cfb_output_old_phone_text_4"));
        addPhoneButton.setText(AppConfigCache.toFormatString("cfb_output_old_phone_new_btn"));
        textView6.setText(AppConfigCache.toFormatString("cfb_output_new_phone_text_1"));
        textView9.setText(AppConfigCache.toFormatString("cfb_output_new_phone_text_2"));
        textView10.setText(AppConfigCache.toFormatString("cfb_output_new_phone_text_3"));
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_phone_get_btn"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so later callbacks must not touch them.
        binding.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_phone_save_data, container, false);

        binding = ButterKnife.bind(this, view);

        // The picker starts on the profile's country.
        textinputedittextPhoneCountry.setCountryId((long) App.instance.profileCountryId);
        addPhoneArea.setVisibility(View.GONE);

        // Add hides itself and reveals the input area; cancel does the reverse and keeps the typed
        // values.
        addPhoneButton.setOnClickListener((View v) -> {
            addPhoneButton.setVisibility(View.GONE);
            addPhoneArea.setVisibility(View.VISIBLE);
        });
        cancelPhone.setOnClickListener((View v) -> {
            addPhoneButton.setVisibility(View.VISIBLE);
            addPhoneArea.setVisibility(View.GONE);
        });

        Context context = recyclerView.getContext();

        // A column count of 0, from a missing argument, or 1 gives a vertical list; 3 gives a
        // three-column grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        // Asynchronous: the adapter is set later in the subscribe callback.
        loadAdapter(recyclerView);

        applyLabels();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public String getTitle() {
        return String.format("%s|%s", textinputedittextPhoneCountry.getCountryCode().phonecode, textinputedittextPhoneNum.getText().toString());
    }

    @Override
    public String getSubtitle() {
        // The config string is the format pattern and gets the joined number as its one argument.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_phone_text_4"), getSanitizedPhone());
    }

    @Override
    protected boolean isReceiveEnabled() {

        boolean result = false;

        // Clears errors from an earlier check so a field fixed since then is no longer marked.
        textinputlayoutPhoneCountry.setErrorEnabled(false);
        textinputlayoutPhoneNum.setErrorEnabled(false);

        // A missing country code marks the field and keeps the result false
        if (textinputedittextPhoneCountry.getCountryCode() == null) {
            textinputlayoutPhoneCountry.setErrorEnabled(true);
            // The error text is a single space, which marks the field with a blank message.
            textinputlayoutPhoneCountry.setError(" ");
        }

        // Runs even when the country check failed, so both fields can be marked at once; result
        // turns true only when the number is present and a country code is set.
        if (TextUtils.isEmpty(textinputedittextPhoneNum.getText())) {
            textinputlayoutPhoneNum.setError(" ");
            textinputlayoutPhoneNum.setErrorEnabled(true);
        } else if (textinputedittextPhoneCountry.getCountryCode() != null) {
            result = true;
        }

        return result;
    }

    private void loadAdapter(RecyclerView recyclerView) {
        DataProvider.instance.getPayOld(getContext())
                .subscribe(elements -> {
                    // When isDetached() is true, the loaded elements are dropped and the list is left
                    // untouched.
                    if (isDetached())
                        return;

                    // Only the '2' entry of the loaded map is shown; the hosting activity must
                    // implement PayOldSelectionListener or the cast throws ClassCastException.
                    // Load errors go to the handler from Actions.showExceptionHandler.
                    recyclerView.setAdapter(new PayToPhoneAdapter(elements.get("2"),
                            (PayOldSelectionListener) getActivity(),
                            this));
                }, Actions.showExceptionHandler(getActivity()));
    }
}
