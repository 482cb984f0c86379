/*
 * Lets the user change their account password, with fields for the current password and the new
 * one typed twice. A tap on the change button runs validateInputs. Only if validation passes does
 * the screen switch to its loading state and send the old password and the first new one through
 * DataProvider. On success a dialog appears, showing the server's message if there is one, and its
 * OK button returns RESULT_OK to the caller and closes the screen. On failure the button is
 * restored and the error goes to a shared handler. Labels and hints come from AppConfigCache and
 * are applied again on every resume.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import io.reactivex.Observable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;

public class PasswordChangeActivity extends BaseDetailsActivity {
    /**
     * PasswordChangeActivity_ViewBinding fills these fields; each id must exist in the layout with
     * a view of the matching class.
     */
    @BindView(R.id.textinputedittext_change_password_old)
    AppCompatEditText textinputedittextChangePasswordOld;
    @BindView(R.id.textinputlayout_change_password_old)
    TextInputLayout textinputlayoutChangePasswordOld;
    @BindView(R.id.textinputedittext_change_password_new1)
    AppCompatEditText textinputedittextChangePasswordNew1;
    @BindView(R.id.textinputlayout_change_password_new1)
    TextInputLayout textinputlayoutChangePasswordNew1;
    @BindView(R.id.textinputedittext_change_password_new2)
    AppCompatEditText textinputedittextChangePasswordNew2;
    @BindView(R.id.textinputlayout_change_password_new2)
    TextInputLayout textinputlayoutChangePasswordNew2;
    @BindView(R.id.buttonPasswordChange)
    Button buttonPasswordChange;
    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;
    @BindView(R.id.progressBarSend)
    ProgressBar progressBarSend;

    /**
     * The layout id is handed to the base class, and the ids bound above are expected in that
     * layout.
     */
    public PasswordChangeActivity() {
        super(R.layout.activity_password_change);
    }

    /**
     * Swaps the button and its shadow for the progress bar; INVISIBLE keeps their space, so the
     * layout does not shift.
     */
    private void setLoading(boolean loading) {
        progressBarSend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        buttonPasswordChange.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Only the old password and the first new one are sent; the repeat field serves just the match
     * check. The Observable is returned unsubscribed, and the caller subscribes to it.
     */
    private Observable<SuccessResponse> buildChangeRequest() {
        String passOld = textinputedittextChangePasswordOld.getText().toString();
        String passNew = textinputedittextChangePasswordNew1.getText().toString();
        return DataProvider.instance.changePasswordInProfile(this, passOld, passNew);
    }

    /**
     * Texts are looked up by key in AppConfigCache rather than taken from resources; onResume
     * calls this again, so they take the cache's current values each time the screen comes back.
     */
    private void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_change_pass_nav_title"));
        textinputedittextChangePasswordOld.setHint(AppConfigCache.toFormatString("cfb_change_pass_text_1"));
        textinputedittextChangePasswordNew1.setHint(AppConfigCache.toFormatString("cfb_change_pass_text_2"));
        textinputedittextChangePasswordNew2.setHint(AppConfigCache.toFormatString("cfb_change_pass_text_3"));
        buttonPasswordChange.setText(AppConfigCache.toFormatString("cfb_change_pass_change_btn"));
    }

    /**
     * Returns false when the first new password is empty or the two new passwords differ, marking
     * the first new field in either case; the old-password field has its error cleared but is not
     * checked.
     */
    private boolean validateInputs() {
        boolean result = true;
        // Marks from an earlier attempt are cleared first, so only current problems stay flagged.
        textinputlayoutChangePasswordOld.setError(null);
        textinputlayoutChangePasswordNew1.setError(null);
        textinputlayoutChangePasswordNew2.setError(null);
        if (TextUtils.isEmpty(textinputedittextChangePasswordNew1.getText().toString())) {
            result = false;
            // A single-space message puts the layout into its error state without visible text.
            textinputlayoutChangePasswordNew1.setError(" ");
        }
        // TextUtils.equals compares contents, so "abc" against "abd" fails here, while two empty
        // fields pass and are caught only by the check above.
        if (!TextUtils.equals(textinputedittextChangePasswordNew1.getText(), textinputedittextChangePasswordNew2.getText())) {
            textinputlayoutChangePasswordNew1.setError(" ");
            result = false;
        }
        return result;
    }

    @OnClick(R.id.buttonPasswordChange)
    @SuppressLint("CheckResult")
    public void onButtonPasswordChangeClicked() {
        if (validateInputs()) {
            // Loading is switched off only on error; on success the screen stays busy until the
            // dialog's OK closes it.
            this.setLoading(true);
            // doOnError restores the button before the error reaches the handler given to
            // subscribe.
            this.buildChangeRequest()
                    .doOnError(throwable -> setLoading(false))
                    .subscribe(response -> {
                                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_success_password_change, null, false);
                                Button positiveButton = dialogView.findViewById(R.id.buttonPositive);
                                String buttonLabel=AppConfigCache.toFormatString("cfb_alert_ok_btn");
                                positiveButton.setText(buttonLabel);
                                // With a null or empty message, the dialog keeps the text already
                                // set in its layout.
                                if ((response.msg != null) && !response.msg.isEmpty())  {
                                    TextView messageTextView = dialogView.findViewById(R.id.bannerMessage);
                                    messageTextView.setText(response.msg);
                                }
                                AlertDialog successDialog = new AlertDialog.Builder(this)
                                        .setView(dialogView)
                                        .create();
                                // Confirming closes the dialog, then returns RESULT_OK
                                // to the caller and closes the screen.
                                dialogView.findViewById(R.id.buttonPositive).setOnClickListener(v -> {
                                    successDialog.dismiss();
                                    PasswordChangeActivity.this.setResult(RESULT_OK);
                                    PasswordChangeActivity.this.finish();
                                });

                                successDialog.show();
                            },
                            Actions.showExceptionWithMessageHandler(PasswordChangeActivity.this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "PasswordChangeActivity");

        this.setToolbarLineVisible(false);

        this.showProgress(false);

        getIntent().getStringExtra("email");

        App.instance.requestSafetyNet(this);

        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocalizedTexts();
    }
}
