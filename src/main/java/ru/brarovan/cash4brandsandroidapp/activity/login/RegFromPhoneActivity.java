/*
 * Starts registration by phone number. After validation it fetches the Firebase messaging token
 * and calls DataProvider.registerWithSmsCode with the password, promo code, country code, phone
 * and that token. On success it opens ConfirmPhoneCodeRegistrationActivity with the same values
 * and closes itself. A failed token fetch is logged, and registration goes ahead with a null
 * token. The country picker is preset from the app's chosen country id, changing the country
 * clears the phone field, and the texts come from AppConfigCache again on each resume.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PrivacyActivity;
import ru.brarovan.cash4brandsandroidapp.activity.RulesActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableCheckBox;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCodeReg;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;

/**
 * Unlike the email screen, it keeps no Google API client and returns no result; success leads on
 * to the confirmation screen.
 */
public class RegFromPhoneActivity extends BaseDetailsActivity {


    @BindView(R.id.textinputedittext_profile_edit_phone_country)
    ListDropDownCountryCodeReg countryCode;
    @BindView(R.id.textinputlayout_profile_edit_phone_country)
    TextInputLayout countryCodeLayout;
    @BindView(R.id.textinputedittext_profile_edit_phone_num)
    AppCompatEditText editPhone;
    @BindView(R.id.textinputlayout_profile_edit_phone_num)
    TextInputLayout layoutPhone;
    @BindView(R.id.textinputedittext_login_password)
    AppCompatEditText editPass;
    @BindView(R.id.textinputlayout_login_password)
    TextInputLayout layoutPass;
    @BindView(R.id.textinputedittext_promo_code)
    AppCompatEditText promoCode;

    @BindView(R.id.infoPromoCode)
    ImageView infoPromoCode;

    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;
    @BindView(R.id.progressBarLogin)
    ProgressBar progressBarLogin;
    @BindView(R.id.checkBoxPrivacyAgree)
    ClickableCheckBox checkBoxPrivacyAgree;
    @BindView(R.id.txtBoxPrivacyAgree)
    ClickableTextView txtBoxPrivacyAgree;

    public RegFromPhoneActivity() {
        super(R.layout.activity_reg_from_phone);
    }

    /**
     * Marks each failing field with a single-space error rather than stopping at the first one.
     * The trimmed password must have at least 7 characters, so "pass12" (6) fails.
     */
    private boolean validateInput() {
        boolean flValid = true;
        if (TextUtils.isEmpty(editPhone.getText())) {
            layoutPhone.setError(" ");
            flValid = false;
        }
        if (TextUtils.isEmpty(countryCode.getCountryCodePhoneCode())) {
            countryCodeLayout.setError(" ");
            flValid = false;
        }
        if (editPass.getText().toString().trim().length() < 7) {
            layoutPass.setError(" ");
            flValid = false;
        }
        if (TextUtils.isEmpty(editPass.getText())) {
            layoutPass.setError(" ");
            flValid = false;
            if (!checkBoxPrivacyAgree.isChecked()) {
                txtBoxPrivacyAgree.setError(" ");
                flValid = false;
            } else {
                txtBoxPrivacyAgree.setError(null);
            }
        }
        return flValid;
    }

    /**
     * Reads every label from AppConfigCache by key and is called from onCreate and on every
     * onResume.
     */
    private void localizeTexts(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_registration_s2_phone_nav_title"));
        editPhone.setHint(AppConfigCache.toFormatString("cfb_registration_s2_phone_text_2"));
        editPass.setHint(AppConfigCache.toFormatString("cfb_registration_s2_phone_text_3"));
        promoCode.setHint(AppConfigCache.toFormatString("cfb_registration_s2_phone_text_4"));
        txtBoxPrivacyAgree.setHtml(AppConfigCache.toFormatString("cfb_registration_s2_phone_privacy_text"));
        buttonLogin.setText(AppConfigCache.toFormatString("cfb_registration_s2_phone_shopping_btn"));

    }

    /**
     * Builds the same promo-code help dialog as the email screen, with texts from AppConfigCache.
     */
    @OnClick(R.id.infoPromoCode)
    public void infoPromoCodeClicked() {
        View promoView = LayoutInflater.from(this).inflate(R.layout.dialog_msg_promo_code, null);
        TextView promoText = promoView.findViewById(R.id.tvPromo);
        Button buttonPositive = promoView.findViewById(R.id.buttonPositive);
        buttonPositive.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
        promoText.setText(AppConfigCache.toFormatString("cfb_alert_promocode_info"));
        Actions.showDialog(this, promoView, null, null, null);

    }
    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.buttonLogin)
    public void onButtonLoginClicked() {
        Utils.callIfConnected(this, () -> {
            if (validateInput()) {
                setLoginLoading(true);
                // newuser is cleared before any request is sent.
                App.instance.setBooleanPref("newuser", false);
                // Registration waits for the token request to finish, whether it succeeds or
                // fails, so a token failure does not block sign-up.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

                    String token = null;
                    if (!task.isSuccessful()) {
                        Log.d("TAG", "getInstanceId failed", task.getException());
                    } else {
                        token = task.getResult();

                    }

                    // This runs inside the token callback, so the field values are read when the
                    // token arrives, not at the moment of the click. All four strings are trimmed.
                    DataProvider.instance.registerWithSmsCode(this,
                            editPass.getText().toString().trim(),
                            promoCode.getText().toString().trim(),
                            countryCode.getCountryCodePhoneCode().trim(),
                            editPhone.getText().toString().trim(),
                            token)
                            .doFinally(() -> setLoginLoading(false)).subscribe(regResp -> {
                        // Passes the same trimmed country code, phone, password and promo code to
                        // the confirmation screen. finish() takes this screen off the back stack.
                        Intent intent = new Intent(RegFromPhoneActivity.this,
                                ConfirmPhoneCodeRegistrationActivity.class);
                        intent.putExtra("country_code", countryCode.getCountryCodePhoneCode().trim());
                        intent.putExtra("phone", editPhone.getText().toString().trim());
                        intent.putExtra("pass", editPass.getText().toString().trim());
                        intent.putExtra("promo_code", promoCode.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }, err -> {
                        // Prints the stack trace and shows the error message with an empty title,
                        // leaving the form filled.
                        err.printStackTrace();
                        App.instance.showMessageBox(this, "", err.getMessage(), null);
                    });


                });

            }
            return true;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "LoginActivity");
        // Hides the base-class progress and the login spinner, so the button starts out visible.
        showProgress(false);

        setLoginLoading(false);

        App.instance.requestSafetyNet(this);

        // Links in the HTML privacy text open a screen only when their url string matches exactly.
        txtBoxPrivacyAgree.setOnURLClickListener(url -> {
            if (url.contentEquals("privacy"))
                startActivity(new Intent(RegFromPhoneActivity.this, PrivacyActivity.class));
            if (url.contentEquals("dogovor-publichnoy-oferty"))
                startActivity(new Intent(RegFromPhoneActivity.this, RulesActivity.class));
        });
        // The box is checked before the listener is attached, so this first check does not trigger
        // it. Unchecking disables and greys out the register button.
        checkBoxPrivacyAgree.setChecked(true);
        checkBoxPrivacyAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!checkBoxPrivacyAgree.isChecked()) {
                buttonLogin.setBackgroundColor(getResources().getColor(R.color.browser_actions_title_color));
                buttonLogin.setEnabled(false);
            } else {
                buttonLogin.setBackground(getResources().getDrawable(R.drawable.bg_button));
                buttonLogin.setEnabled(true);
            }
        });
        // Changing the country clears any typed number, so a number entered for the old country is
        // not kept.
        countryCode.setOnCountryChangeListener(code -> editPhone.setText(null));
        // When no chosen country id is stored, the picker falls back to id 1.
        countryCode.setCountryId(App.instance.getChosenCountryId() != null ? Long.valueOf(App.instance.getChosenCountryId()) : 1);

        localizeTexts();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if a login already exists. Otherwise it logs a view event on every
        // resume.
        if (App.instance.isLoggedIn()) {
            finish();
        } else {
            Analytics.logUserEvent(this, "reg_phone_see");
        }
        localizeTexts();
    }

    /**
     * Swaps the button and its shadow for the spinner. INVISIBLE keeps their space in the layout.
     */
    protected void setLoginLoading(boolean visible) {
        progressBarLogin.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        buttonLogin.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }
}
