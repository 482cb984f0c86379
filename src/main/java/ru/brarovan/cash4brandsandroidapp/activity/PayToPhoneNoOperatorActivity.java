/*
 * Collects an operator name and country, sends them with setOrderPayment and hands the server
 * response back to the caller. onCreate hides the base progress, shows the OK button and sets all
 * texts from the config cache. A click validates both fields and switches to the loading state. On
 * success the response goes back in the result intent under "response" with RESULT_OK, which
 * PayToActivity reads for request 154.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToPhoneNoOperatorActivity extends BaseDetailsActivity {

    @BindView(R.id.textinputedittext_noop_name)
    AppCompatEditText textinputedittextNoopName;

    @BindView(R.id.textinputlayout_noop_name)
    TextInputLayout textinputlayoutNoopName;

    @BindView(R.id.textinputedittext_noop_country)
    AppCompatEditText textinputedittextNoopCountry;

    @BindView(R.id.textinputlayout_noop_country)
    TextInputLayout textinputlayoutNoopCountry;

    @BindView(R.id.buttonOK)
    Button buttonOK;

    @BindView(R.id.progressBarSend)
    ProgressBar progressBarSend;

    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;

    public PayToPhoneNoOperatorActivity() {

        super(R.layout.activity_pay_to_phone_no_operator);
    }

    /**
     * Swaps the OK button and its shadow for the progress bar. Using INVISIBLE rather than GONE
     * keeps their space so the layout does not shift.
     */
    private void setLoading(boolean loading) {
        buttonOK.setVisibility(loading ? View.INVISIBLE  : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBarSend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupTexts() {

        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_phone_1_5_title"));

        buttonOK.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));

        textinputedittextNoopName.setHint(AppConfigCache.toFormatString("cfb_phone_1_5_operator"));
        textinputedittextNoopCountry.setHint(AppConfigCache.toFormatString("cfb_phone_1_5_country"));
    }

    /**
     * Both fields are checked even after the first fails, so every empty field gets its marker in
     * one pass. A single space as the error text turns on the error state without a visible
     * message, and a filled field has the error state disabled again.
     */
    private boolean validateFields() {

        boolean isValid = true;

        if (TextUtils.isEmpty(textinputedittextNoopName.getText())) {

            isValid = false;
            textinputlayoutNoopName.setError(" ");

        } else {

            textinputlayoutNoopName.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(textinputedittextNoopCountry.getText())) {

            isValid = false;
            textinputlayoutNoopCountry.setError(" ");

        } else {

            textinputlayoutNoopCountry.setErrorEnabled(false);
        }

        return isValid;
    }

    @OnClick(R.id.buttonOK)
    public void onButtonOKClicked() {

        if (!validateFields()) {
            return;
        }

        // doFinally restores the button after both success and error. Errors go to the shared
        // exception handler, and the activity stays open for another attempt.
        setLoading(true);

        DataProvider.instance.setOrderPayment(this,
                textinputedittextNoopName.getText().toString(),
                textinputedittextNoopCountry.getText().toString()
        )
        .doFinally(() -> setLoading(false))
        .subscribe(
                response -> {

                    // The result extra key "response" matches the key the caller reads back in
                    // onActivityResult.
                    Intent intent = new Intent();
                    intent.putExtra("response", response);

                    setResult(RESULT_OK, intent);
                    finish();
                },
                Actions.showExceptionHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("AppTest", "PayToPhoneNoOperatorActivity");

        showProgress(false);

        setLoading(false);

        setupTexts();
    }
}
