/*
 * Runs the phone-based password recovery screen: the user picks a country calling code and enters
 * a number, and a reset request is sent for that pair. On creation it sets the picker from the
 * app's chosen country, clears the number whenever the country changes, and fills the labels from
 * config strings; it fills them again on each resume. When the server answers, its success text is
 * shown, and the confirmation screen opens with the trimmed code and number only after that
 * message is dismissed. The confirmation screen's result is passed to this activity's caller. The
 * screen closes itself if a login is already active when it resumes.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;


import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PasswordRecoveryConfirmPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCodeReg;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PasswordRecoveryPhoneActivity extends BaseDetailsActivity {

    public PasswordRecoveryPhoneActivity() {
        super(R.layout.activity_password_recovery_phone);
    }

    @BindView(R.id.textinputedittext_profile_edit_phone_country_login)
    ListDropDownCountryCodeReg countryCodeLogin;

    @BindView(R.id.textinputlayout_profile_edit_phone_country_login)
    TextInputLayout countryCodeLayoutLogin;

    @BindView(R.id.textinputedittext_profile_edit_phone_num_login)
    AppCompatEditText editPhoneLogin;

    @BindView(R.id.textinputlayout_profile_edit_phone_num_login)
    TextInputLayout layoutPhoneLogin;

    @BindView(R.id.buttonPasswordRecovery)
    Button buttonPasswordRecovery;

    @BindView(R.id.progressBarSend)
    ProgressBar progressBarSend;

    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;

    @BindView(R.id.textView2)
    ClickableTextView textView2;

    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DevTest", "PasswordRecoveryActivity");

        setLoading(false);
        showProgress(false);
        setToolbarLineVisible(false);

        // Any link in the help text opens help; the URL argument is not used.
        textView2.setOnURLClickListener((s)->{
            Actions.openHelp(this, true, null);
        });

        // A number typed for one country is dropped when the code changes, so an old number is not
        // sent with a new code.
        countryCodeLogin.setOnCountryChangeListener((code) -> editPhoneLogin.setText(null));
        // Without a chosen country the picker falls back to country id 1.
        countryCodeLogin.setCountryId(App.instance.getChosenCountryId() != null ? Long.valueOf(App.instance.getChosenCountryId()) : 1);

        applyTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An active session makes recovery pointless, so the screen closes; applyTexts still runs
        // on the finishing instance.
        if (App.instance.isLoggedIn()) {
            finish();
        }

        applyTexts();
    }

    private void applyTexts() {
        // These keys differ from the email screen's; all are read from AppConfigCache and
        // reapplied on each resume.
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_recovery_nav_title"));
        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_recovery_text_1"));
        editPhoneLogin.setHint(AppConfigCache.toFormatString("cfb_recovery_text_2"));
        buttonPasswordRecovery.setText(AppConfigCache.toFormatString("cfb_recovery_send_btn"));
        textView2.setHtml(AppConfigCache.toFormatString("cfb_recovery_text_3"));
    }

    @OnClick(R.id.buttonPasswordRecovery)
    public void buttonPasswordRecoveryClicked() {
        // isInputValid checks both fields before it returns, so each empty one is marked in the
        // same pass.
        if (!isInputValid()) return;

        setLoading(true);
        // Code and number are trimmed here and trimmed again for the extras, so the confirmation
        // screen gets the same values the request used.
        DataProvider.instance.resetPassword(this, App.instance.safetyNetToken, countryCodeLogin.getCountryCodePhoneCode().trim(), editPhoneLogin.getText().toString().trim())
                .doOnError((error)->{
                    setLoading(false);
                })
                .subscribe((response) -> {
                            // The button is restored before the message appears, so it is usable
                            // again if the user returns to this screen.
                            setLoading(false);
                            // response.success is shown as the message text, and the next screen
                            // opens only from this dismiss callback.
                            App.instance.showMessageBox(this, "", response.success, (dialogInterface) -> {
                                final Intent intent = new Intent(this, PasswordRecoveryConfirmPhoneActivity.class);
                                intent.putExtra("code_phone", countryCodeLogin.getCountryCodePhoneCode().trim());
                                intent.putExtra("phone", editPhoneLogin.getText().toString().trim());
                                // Request code 90 links this launch to the check in
                                // onActivityResult.
                                startActivityForResult(intent, 90);
                            });
                        },
                        (e) -> {
                    // The failed request's message is shown as it is, with an empty title.
                    App.instance.showMessageBox(this, "", e.getMessage(), null);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirmation screen's result, cancel included, becomes this screen's result before
        // it closes.
        if (requestCode == 90) {
            setResult(resultCode);
            finish();
        }
    }

    private boolean isInputValid() {
        boolean isValid = true;

        if (TextUtils.isEmpty(editPhoneLogin.getText())) {
            // A single-space error puts the layout into its error look without visible message
            // text.
            layoutPhoneLogin.setError(" ");
            isValid = false;
        }

        // The picker's code is checked as well, since an empty code would leave the request
        // without a country prefix.
        if (TextUtils.isEmpty(countryCodeLogin.getCountryCodePhoneCode())) {
            countryCodeLayoutLogin.setError(" ");
            isValid = false;
        }
        return isValid;
    }

    private void setLoading(boolean loading) {
        // While loading, the progress bar takes the place of the button and its shadow; INVISIBLE
        // keeps their space so nothing shifts.
        progressBarSend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        buttonPasswordRecovery.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }
}
