/*
 * Shows the available balance and a grid of payout method buttons, and starts a payout when one is
 * tapped. onResume reads the balance from the host's profile view model and fetches the server's
 * pay systems, hiding the buttons whose system is missing. Most taps run requestPayment, which
 * asks the server whether that wallet may be paid out, and then checkPayment. checkPayment fetches
 * existing payout orders and opens the payment screen, flagged for data save when an order already
 * exists for that system. The host activity, held as listener from onAttach to onDetach, supplies
 * the profile.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;
import ru.brarovan.cash4brandsandroidapp.model.ProfileBalance;

public class ProfileMoneyFragment extends baseFragment {

    @BindView(R.id.textViewProfilePayAvailLabel)
    TextView textViewProfilePayAvailLabel;
    @BindView(R.id.textViewProfilePayAvailValue)
    TextView textViewProfilePayAvailValue;
    @BindView(R.id.textViewLinkHistoryPayments)
    TextView textViewLinkHistoryPayments;
    @BindView(R.id.textViewProfilePayMethod)
    TextView textViewProfilePayMethod;
    @BindView(R.id.paymentTable)
    GridLayout paymentTable;
    @BindView(R.id.visaBackground)
    ImageView visaBackground;

    @BindView(R.id.button_pay_method_paypal)
    LinearLayout buttonPayMethodPaypal;
    @BindView(R.id.button_pay_method_webmoney)
    LinearLayout buttonPayMethodWebmoney;
    @BindView(R.id.button_pay_method_phone)
    LinearLayout buttonPayMethodPhone;
    @BindView(R.id.button_pay_method_visa)
    LinearLayout buttonPayMethodVisa;
    @BindView(R.id.button_pay_method_mastercard)
    LinearLayout buttonPayMethodMastercard;
    @BindView(R.id.button_pay_method_qiwi)
    LinearLayout buttonPayMethodQiwi;
    @BindView(R.id.button_pay_method_vkontakte)
    LinearLayout buttonPayMethodVkontakte;
    @BindView(R.id.button_pay_method_yandex)
    LinearLayout buttonPayMethodYandex;

    @BindView(R.id.masterTitle)
    TextView masterTitle;
    @BindView(R.id.vkTitle)
    TextView vkTitle;
    @BindView(R.id.webTitle)
    TextView webTitle;
    @BindView(R.id.payPalTitle)
    TextView payPalTitle;
    @BindView(R.id.phoneTitle)
    TextView phoneTitle;
    @BindView(R.id.qiwiTitle)
    TextView qiwiTitle;
    @BindView(R.id.visaTitle)
    TextView visaTitle;
    @BindView(R.id.yandexTitle)
    TextView yandexTitle;

    Unbinder unbinder;
    /**
     * Host activity, cast in onAttach and cleared in onDetach; it supplies the profile view model
     * used for the balance and the profile passed to each payment screen.
     */
    private ProfileInfoFragment.OnInteractionListener listener;
    /**
     * WebMoney variant that the WebMoney button pays to; it is reset in onCreateView and replaced
     * by updatePaymentMethods when the server list holds a WebMoney system.
     */
    private PaySystem.Type selectedType;

    @Override
    public void onResume() {
        super.onResume();

        // Both refreshes run on every resume, not only on creation, so returning to the fragment
        // re-reads the balance and re-requests the pay systems.
        updateAvailableBalance();

        updatePaymentMethods();
    }

    /**
     * The value returned by .subscribe(...) is discarded; the annotation silences the lint warning about
     * that. The availability check for the wallet type comes first, and checkPayment runs only
     * when the server allows a payout.
     */
    @SuppressLint("CheckResult")
    private void requestPayment(final PaySystem.Type target)
    {
        // Loading is switched off on the error paths, on a refused payout, and before a payment
        // screen opens in checkPayment.
        setLoading(true);
        // PaySystem.getWalletType turns the button's type into the wallet type the server check
        // takes; on refusal, response.msg becomes the message box text.
        DataProvider.instance.getCheckOrderPayment(getContext(), PaySystem.getWalletType(target))
                .subscribe(response -> {
                    if (response.isPaymentAvaliable()) {
                        checkPayment(target);
                    } else {
                        setLoading(false);
                        App.instance.showMessageBox(getContext(), null, response.msg, null);
                    }
                }, e -> {
                    setLoading(false);
                    Actions.showExceptionHandler(getActivity());
                });
    }

    /**
     * проверяем существующие ордера на выплаты и запускаем выплату с флагом или без него
     */
    @SuppressLint("CheckResult")
    private void checkPayment(final PaySystem.Type target) {
        DataProvider.instance.getPayOld(getContext())
                .subscribe(existingPayments -> {
                    // onDetach nulls listener and startPayment dereferences it, so once the
                    // fragment reports itself detached nothing is opened.
                    if (isDetached()) {
                        return;
                    }

                    // With no orders at all, none can match this system, so the plain payment
                    // screen opens without fetching the pay systems.
                    if (existingPayments.isEmpty()) {
                        setLoading(false);
                        startPayment(target);
                        return;
                    }

                    // ордера сгруппированы по id платежной системы -
                    // проверяем, есть ли среди них ордер для текущей системы

                    DataProvider.instance.getPaySystems(getActivity())
                            .subscribe(list -> {
                                        // Loading is turned off before the isDetached() check, so it ends
                                        // even when this callback returns early.
                                        setLoading(false);
                                        if (isDetached()) {
                                            return;
                                        }

                                        // Ids are found by each system's server name, so a Type
                                        // whose name is absent from the list or not handled in
                                        // mapSystemIds gets no entry.
                                        Map<PaySystem.Type, Long> ids = mapSystemIds(list);

                                        Long systemId = ids.get(target);

                                        // Existing orders are looked up by the system id written
                                        // as a decimal string. Example: VISA with id 7 in the list
                                        // gives ids {Visa: 7}; if the orders hold key "7", a Visa
                                        // payout goes to startPaymentFlagged, otherwise to
                                        // startPayment.
                                        if (existingPayments.get(Long.toString(systemId)) == null) {
                                            startPayment(target);
                                        } else {
                                            startPaymentFlagged(target, true);
                                        }
                                    },
                                    e -> {
                                        setLoading(false);
                                        Actions.showExceptionHandler(getActivity());
                                    }
                            );

                }, e -> {
                    setLoading(false);
                    Actions.showExceptionHandler(getActivity());
                });
    }

    /**
     * Opens the payout screen for the type with the host's current profile; listener must be set,
     * which holds between onAttach and onDetach.
     */
    private void startPayment(PaySystem.Type target) {
        Actions.openPayTo(getActivity(), target, listener.getProfileViewModel().profile);
    }

    /**
     * Same screen with withDataSave passed through; checkPayment calls it only with true, when an
     * order for the system already exists.
     */
    private void startPaymentFlagged(PaySystem.Type target, boolean withDataSave) {
        Actions.openPayToWithDataSave(getActivity(), target, listener.getProfileViewModel().profile, withDataSave);
    }

    @SuppressLint("CheckResult")
    private void updatePaymentMethods() {

        // The error handler passed at the end is the value of Actions.showExceptionHandler(Context), evaluated once
        // when this call is made. The lambdas in requestPayment call Actions.showExceptionHandler only when an error
        // happens. Each method button stays visible only if the list holds a matching system, and
        // its title comes from that system. A hidden button is also removed from paymentTable so
        // it no longer takes a grid cell.
        DataProvider.instance.getPaySystems(getActivity()).subscribe(list -> {
                    if (isDetached() || getView() == null) {
                        return;
                    }

                    // A WebMoney system found in the list becomes selectedType, so the WebMoney
                    // button then pays to that variant rather than the default set in
                    // onCreateView.
                    PaySystem ps = PaySystem.findAlaliableWebMoneyType(list);

                    if (ps != null) {
                        selectedType = ps.getType();
                        webTitle.setText(ps.title);
                    }
                    else {
                        buttonPayMethodWebmoney.setVisibility(View.GONE);
                        paymentTable.removeView(buttonPayMethodWebmoney);
                    }

                    // In this and each following block, the second findPaySystem call for the
                    // title runs only when the same lookup just returned non-null, so reading
                    // .title there has a system to read from.
                    buttonPayMethodPhone.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.Phone) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodPhone.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodPhone);
                    }
                    else {
                        phoneTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.Phone).title);
                    }

                    buttonPayMethodVisa.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.Visa) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodVisa.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodVisa);
                    }
                    else {
                        visaTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.Visa).title);
                    }

                    buttonPayMethodMastercard.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.MasterCard) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodMastercard.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodMastercard);
                    }
                    else {
                        masterTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.MasterCard).title);
                    }

                    buttonPayMethodQiwi.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.Qiwi) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodQiwi.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodQiwi);
                    }
                    else {
                        qiwiTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.Qiwi).title);
                    }

                    buttonPayMethodVkontakte.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.VK) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodVkontakte.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodVkontakte);
                    }
                    else {
                        vkTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.VK).title);
                    }

                    buttonPayMethodYandex.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.Yandex) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodYandex.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodYandex);
                    }
                    else {
                        yandexTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.Yandex).title);
                    }

                    buttonPayMethodPaypal.setVisibility(PaySystem.findPaySystem(list, PaySystem.Type.PayPal) != null ? View.VISIBLE : View.GONE);
                    if (buttonPayMethodPaypal.getVisibility() == View.GONE) {
                        paymentTable.removeView(buttonPayMethodPaypal);
                    }
                    else {
                        payPalTitle.setText(PaySystem.findPaySystem(list, PaySystem.Type.PayPal).title);
                    }

                }, Actions.showExceptionHandler(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile_money, container, false);
        // The Unbinder is kept for onDestroyView; this call wires every @BindView field and
        // @OnClick handler, so none of them may be used before it.
        unbinder = ButterKnife.bind(this, view);

        // The offline-section flag only changes the Visa button's background image.
        if (App.instance.isOfflineSectionEnabled()) {
            visaBackground.setImageResource(R.drawable.ic_pay_method_visa_mir);
        } else {
            visaBackground.setImageResource(R.drawable.ic_pay_method_visa);
        }

        // Reset on every view creation, so a variant picked for an earlier view does not carry
        // over before updatePaymentMethods runs again.
        selectedType = PaySystem.Type.WebMoneyWMR;

        setLabelTexts();

        return view;
    }

    private void setLabelTexts() {
        // Label texts come from AppConfigCache by key, not from Android string resources.
        textViewProfilePayAvailLabel.setText(AppConfigCache.toFormatString("cfb_mycashback_text_12"));
        textViewLinkHistoryPayments.setText(AppConfigCache.toFormatString("cfb_mycashback_text_13"));
        textViewProfilePayMethod.setText(AppConfigCache.toFormatString("cfb_mycashback_text_14"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are cleared. Async callbacks above touch views only
        // after their isDetached() check.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement the interface, so a
        // wrong host fails on attach rather than on the first payment.
        listener = (ProfileInfoFragment.OnInteractionListener) context;
        if (listener == null) {
            throw new RuntimeException("must implement ProfileInfoFragment.OnInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // updateAvailableBalance checks for this null before it reads the profile view model.
        listener = null;
        super.onDetach();
    }

    @OnClick(R.id.button_pay_method_paypal)
    public void onButtonPayMethodPaypalClicked() {
        requestPayment(PaySystem.Type.PayPal);
    }

    @OnClick(R.id.button_pay_method_webmoney)
    public void onButtonPayMethodWebmoneyClicked() {
        // Uses selectedType rather than a fixed type, so it pays to whichever WebMoney variant
        // updatePaymentMethods found.
        requestPayment(selectedType);
    }

    @OnClick(R.id.button_pay_method_phone)
    public void onButtonPayMethodPhoneClicked() {
        // Phone payouts skip the server availability request and go straight to the existing-order
        // check, without turning loading on first.
        checkPayment(PaySystem.Type.Phone);
    }

    @OnClick(R.id.button_pay_method_visa)
    public void onButtonPayMethodVisaClicked() {
        requestPayment(PaySystem.Type.Visa);
    }

    @OnClick(R.id.button_pay_method_mastercard)
    public void onButtonPayMethodMastercardClicked() {
        requestPayment(PaySystem.Type.MasterCard);
    }

    @OnClick(R.id.button_pay_method_qiwi)
    public void onButtonPayMethodQiwiClicked() {
        requestPayment(PaySystem.Type.Qiwi);
    }

    @OnClick(R.id.button_pay_method_vkontakte)
    public void onButtonPayMethodVkontakteClicked() {
        requestPayment(PaySystem.Type.VK);
    }

    @OnClick(R.id.button_pay_method_yandex)
    public void onButtonPayMethodYandexClicked() {
        requestPayment(PaySystem.Type.Yandex);
    }

    @OnClick(R.id.buttonHistoryPay)
    public void buttonHistoryPayClicked() {
        // Opens the payment history directly; no server request is made here beforehand.
        Actions.openHistoryPayment(getActivity());
    }

    /**
     * обновление отображаемого текущего баланса
     */
    public void updateAvailableBalance() {

        // When the listener, its view model or the balance is missing, the previously shown text
        // is left as it is.
        if (listener != null && listener.getProfileViewModel() != null) {

            ProfileBalance balance = listener.getProfileViewModel().balance;

            if (balance != null)
                textViewProfilePayAvailValue.setText(balance.getMoneyAvailableText());
        }
    }

    /**
     * Maps the server's system names to Types by exact, case-sensitive match, since a switch on
     * String uses equals. Names outside the ten cases are skipped, and a name that appears twice
     * keeps the later id. Example: [{name "WMR", id 3}, {name "QIWI", id 9}] gives {WebMoneyWMR:
     * 3, Qiwi: 9}.
     */
    private Map<PaySystem.Type, Long> mapSystemIds(List<PaySystem> list) {
        Map<PaySystem.Type, Long> ids = new HashMap<>();

        for (PaySystem ps : list) {

            switch (ps.name) {
                case "WMZ":
                    ids.put(PaySystem.Type.WebMoneyWMZ, ps.id);
                    break;
                case "WMR":
                    ids.put(PaySystem.Type.WebMoneyWMR, ps.id);
                    break;
                case "WME":
                    ids.put(PaySystem.Type.WebMoneyWME, ps.id);
                    break;
                case "Yandex":
                    ids.put(PaySystem.Type.Yandex, ps.id);
                    break;
                case "VISA":
                    ids.put(PaySystem.Type.Visa, ps.id);
                    break;
                case "MasterCard":
                    ids.put(PaySystem.Type.MasterCard, ps.id);
                    break;
                case "PayPal":
                    ids.put(PaySystem.Type.PayPal, ps.id);
                    break;
                case "Телефон":
                    ids.put(PaySystem.Type.Phone, ps.id);
                    break;
                case "QIWI":
                    ids.put(PaySystem.Type.Qiwi, ps.id);
                    break;
                case "VK":
                    ids.put(PaySystem.Type.VK, ps.id);
                    break;
            }
        }

        return ids;
    }

}
