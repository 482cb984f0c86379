/*
 * Hosts the withdrawal form fragment chosen by the payment-system type and drives the payout
 * request that the fragment starts. The intent supplies the type, payment system and profile;
 * onCreate picks the fragment class and adds it only if none is already restored in the container.
 * A receive click passes through a confirmation dialog and then payOrder. The response opens the
 * phone confirmation screen (request 93), opens the no-operator screen (request 154) or goes
 * straight to showResponse. Results from those screens come back through onActivityResult and end
 * in showResponse, which closes this activity with RESULT_OK once the user dismisses the final
 * message.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.basePayToFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;
import ru.brarovan.cash4brandsandroidapp.model.PayToResponse;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.PayOld;

public class PayToActivity extends BaseDetailsActivity
        implements basePayToFragment.ReceiveListener , basePayToFragment.PayOldSelectionListener{

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Current form fragment, either restored from the container or newly created; it stays null
     * when no fragment class is found for the type or instantiation throws.
     */
    private basePayToFragment fragment;
    private Class<Fragment> fragmentClass;
    private PaySystem.Type paySystemType;
    private PaySystem paySystem;
    private Profile profile;
    /**
     * Intent flag that selects the two-argument variant of the fragment class lookup.
     */
    private boolean withDataSave;

    /**
     * Persisted under the key arg_amount_validated in onSaveInstanceState and read back in
     * onCreate.
     */
    private boolean amountValidated = false;

    public PayToActivity() {
        super(R.layout.activity_pay_to);
    }

    /**
     * The fragment handles the response first and runs the callback afterwards. The callback logs
     * the analytics event when the response carries one, then shows the response message;
     * dismissing that message returns RESULT_OK to the caller and closes the activity.
     */
    private void showResponse(PayToResponse response) {

        fragment.handleResponse(
                response,
                () -> {

                    if (response.hasEventForFirebase()) {
                        Analytics.logUserEvent(this, response.eventForFirebase);
                    }

                    App.instance.showMessageBox(this, null, response.msg,
                            di -> {

                                setResult(RESULT_OK);
                                finish();

                            });
                });
    }

    private void applyTitle() {

        // The title text comes from the config cache key rather than from resources, so it is set
        // again on each start.
        getSupportActionBar().setTitle(AppConfigCache.toFormatString(
                "cfb_output_money_nav_title"));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onReceiveClicked(basePayToFragment fragment) {

        // Nothing is sent until the user confirms in showConfirmDialog. Loading is switched on
        // inside the callback, and doFinally switches it off whether payOrder succeeds or fails.
        showConfirmDialog(
                () -> {

                    fragment.setReceiveLoading(true);

                    DataProvider.instance.payOrder(
                            this,
                            fragment.getPaySystemId(paySystem),
                            fragment.getTitle(),
                            fragment.getHint())
                            .doFinally(() -> fragment.setReceiveLoading(false))
                            .subscribe(
                                    response -> {
                                        // There are three outcomes. A phone-confirmation response
                                        // opens ConfirmPayToPhoneActivity, a no-operator response
                                        // opens the operator form with the same account data, and
                                        // any other response is shown directly.
                                        if (response.isPhoneSend()) {

                                            openConfirmPhoneScreen(response);

                                        }
                                        else if (response.isNoop()) {

                                            Intent intent = new Intent(this, PayToPhoneNoOperatorActivity.class);
                                            intent.putExtra("service_id", response.service_id);
                                            intent.putExtra("account", fragment.getTitle());
                                            intent.putExtra("phone", profile.getPhone());
                                            intent.putExtra("id", fragment.getPaySystemId(paySystem));
                                            intent.putExtra("currency", fragment.getHint());
                                            intent.putExtra("response", response);

                                            // Request code 154 is matched in onActivityResult. The
                                            // operator form returns a new response, and that
                                            // response may itself ask for phone confirmation.
                                            startActivityForResult(intent, 154);
                                        }
                                        else {

                                            showResponse(response);
                                        }
                                    },
                                    Actions.showExceptionHandler(this));
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 93 is the phone confirmation result, and its response is final, so it is shown.
        // Request 154 comes from the operator form, whose response can still require phone
        // confirmation, so it is routed again. Cancelled results match neither branch and show
        // nothing.
        if (requestCode == 93 && resultCode == RESULT_OK) {

            PayToResponse response = (PayToResponse) data.getSerializableExtra("response");

            showResponse(response);

        }
        else if (requestCode == 154 && resultCode == RESULT_OK) {

            PayToResponse response = (PayToResponse) data.getSerializableExtra("response");

            if (response.isPhoneSend()) {

                openConfirmPhoneScreen(response);

            } else {

                showResponse(response);
            }
        }

        // Every result, including those handled above, is also passed to the fragment so that it
        // can react to its own request codes.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d("AppTest", "PayToActivity");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        paySystemType = (PaySystem.Type) getIntent().getSerializableExtra("type");
        withDataSave = getIntent().getBooleanExtra("with_data_save", false);
        paySystem = (PaySystem) getIntent().getSerializableExtra("pay_system");
        profile = (Profile) getIntent().getSerializableExtra("profile");

        // With data saving on, the lookup uses the two-argument overload; otherwise only the type
        // chooses the fragment class.
        if (withDataSave) {
            fragmentClass = PaySystem.getFragmentClass(paySystemType, withDataSave);
        }
        else {
            fragmentClass = PaySystem.getFragmentClass(paySystemType);
        }

        // The validation flag is restored only when the saved state actually contains its key;
        // otherwise the field keeps its false default.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("arg_amount_validated")) {

            this.amountValidated = savedInstanceState.getBoolean("arg_amount_validated");
        }

        // After recreation the fragment manager has already restored the fragment into the
        // container, so adding another would stack a second one. A new instance is created only
        // when none is found there.
        Fragment restored = fragmentManager.findFragmentById(R.id.fragment_container);
        if (restored instanceof basePayToFragment) {
            fragment = (basePayToFragment) restored;
        }
        else if (fragmentClass != null) {
            try {

                // Reflective creation needs an accessible no-argument constructor on the fragment
                // class. Both exceptions are only printed, which leaves fragment null.
                fragment = (basePayToFragment)fragmentClass.newInstance();
                fragmentTransaction.add(R.id.fragment_container, fragment);
                fragmentTransaction.commit();

            }
            catch (InstantiationException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        applyTitle();

        // Turns off the base activity's progress indicator once the fragment is set up.
        showProgress(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putBoolean("arg_amount_validated", amountValidated);
    }

    @Override
    protected void onStart() {
        super.onStart();

        applyTitle();

        // Checked on every start. Without a profile the activity shows an error and closes on
        // dismiss. With a profile but an empty phone it offers to bind a phone number.
        if (profile == null) {

            App.instance.showError(
                    this,
                    "profile = null",
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            finish();
                        }
                    });

        } else if (TextUtils.isEmpty(profile.phone)) {

            View content = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_warn_email_missing, null, false);

            Button button = content.findViewById(R.id.buttonBind);

            if (button != null) {
                button.setText(AppConfigCache.toFormatString("cfb_alert_output_phone_btn"));
            }

            // The first action opens the profile editor at its phone field. The other two both
            // return RESULT_CANCELED and close the activity.
            Actions.showDialog(
                    this,
                    content,
                    () -> Actions.openProfileEditTab(this, profile, "phone"),
                    () -> {
                        setResult(RESULT_CANCELED);
                        finish();
                    },
                    dialog -> {
                        setResult(RESULT_CANCELED);
                        finish();
                    });
        }
    }

    private void openConfirmPhoneScreen(PayToResponse response) {

        // Passes the service id, account title, phone, payment system id and currency hint along
        // with the original response. Request code 93 brings the result back through
        // onActivityResult.
        Intent intent = new Intent(this, ConfirmPayToPhoneActivity.class);
        intent.putExtra("service_id", response.service_id);
        intent.putExtra("account", fragment.getTitle());
        intent.putExtra("phone", profile.getPhone());
        intent.putExtra("id", fragment.getPaySystemId(paySystem));
        intent.putExtra("currency", fragment.getHint());
        intent.putExtra("response", response);

        startActivityForResult(intent, 93);
    }

    /**
     * Builds the confirmation dialog from config strings. The callback runs only on a positive
     * click, after the dialog is dismissed; a negative click only dismisses.
     */
    private void showConfirmDialog(Runnable callback) {

        View rootView = LayoutInflater
                .from(this).inflate(R.layout.dialog_confirm_cashback, null, false);
        ((Button) rootView.findViewById(R.id.buttonPositive)).setText(
                AppConfigCache.toFormatString("cfb_alert_output_money_confirm"));
        ((Button) rootView.findViewById(R.id.buttonNegative)).setText(
                AppConfigCache.toFormatString("cfb_alert_cancel_btn"));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(rootView)
                .create();

        dialog.setTitle(
                AppConfigCache.toFormatString("cfb_alert_output_money_title"));

        TextView bannerMessage = rootView.findViewById(R.id.bannerMessage);
        bannerMessage.setText(
                AppConfigCache.toFormatString("cfb_alert_output_money_text_1"));

        // The dialog is dismissed before the callback runs, so the payout request starts with the
        // dialog already closed.
        final View positive = rootView.findViewById(R.id.buttonPositive);
        if (positive != null) {
            positive.setOnClickListener( view -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.run();
                }
            });
            ((Button) positive).setText(AppConfigCache.toFormatString("cfb_alert_output_money_confirm"));
        }

        // The account line shows the fragment's subtitle only when the inflated layout contains
        // that view.
        if (rootView.findViewById(R.id.textViewCashbackPayAccount) != null) {

            ((TextView)rootView.findViewById(R.id.textViewCashbackPayAccount)).setText(
                    fragment.getSubtitle());
        }

        final View negative = rootView.findViewById(R.id.buttonNegative);
        if (negative != null) {
            negative.setOnClickListener(view -> dialog.dismiss());
            ((TextView) negative).setText(
                    AppConfigCache.toFormatString("cfb_alert_cancel_btn"));
        }

        dialog.show();
    }

    // basePayToFragment.PayOldSelectionListener

    @Override
    public void onPayOldSelected(basePayToFragment fragment, final PayOld payOld) {

        // Selecting a previously used payout skips the confirmation dialog and sends payOrder with
        // the saved payout's id. The response goes straight to showResponse, so no phone or
        // operator screen follows on this path.
        fragment.setReceiveLoading(true);

        DataProvider.instance.payOrder(
                this,
                fragment.getPaySystemId(this.paySystem),
                payOld.id)
                .doFinally(() -> fragment.setReceiveLoading(false))
                .subscribe(
                        response -> {
                            showResponse(response);
                        },
                        Actions.showExceptionHandler(this));
    }
}
