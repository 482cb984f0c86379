/*
 * Lets the user add or change the profile email. It shows the current email from the host's
 * profile, checks that a new one was typed, asks the server to send a code and then opens
 * ConfirmPhoneCodeActivity to confirm it. The host activity must implement
 * ProfileEditPersonalFragment.OnInteractionListener, which supplies the profile. Views are bound
 * in onCreateView and released in onDestroyView. The email texts are refreshed on every onResume,
 * so a changed profile shows when the user comes back.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.ConfirmPhoneCodeActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class ProfileEditEmailFragment extends baseFragment {
    @BindView(R.id.buttonChange)
    Button buttonChange;
    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;
    @BindView(R.id.progressBarChange)
    ProgressBar progressBarChange;
    @BindView(R.id.currentPhoneLabel)
    TextView currentPhoneLabel;
    @BindView(R.id.textViewEmail)
    TextView textViewEmail;
    @BindView(R.id.textinputedittext_profile_edit_email)
    AppCompatEditText textinputedittextProfileEditEmail;
    @BindView(R.id.textinputlayout_profile_edit_email)
    TextInputLayout textinputlayoutProfileEditEmail;
    @BindView(R.id.textView15)
    ClickableTextView textView15;

    /**
     * Returned by the bind call in onCreateView; calling unbind on it nulls every bound view
     * field.
     */
    Unbinder unbinder;
    private ProfileEditPersonalFragment.OnInteractionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit_email, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any link in this text opens the main screen; the clicked URL itself is ignored.
        textView15.setOnURLClickListener(url -> Actions.openMain(getActivity()));
        applyLocalizedTexts();
        return view;
    }

    private void applyLocalizedTexts() {
        currentPhoneLabel.setText(AppConfigCache.toFormatString("cfb_edit_profile_text_13"));
        textinputedittextProfileEditEmail.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_14"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement the
        // listener.
        listener = (ProfileEditPersonalFragment.OnInteractionListener) context;
        if (listener == null) {
            throw new RuntimeException("must implement ProfileEditPersonalFragment.OnInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmailViews();
    }

    @OnClick(R.id.buttonChange)
    public void buttonChangeClicked() {
        // Nothing happens without a listener, a loaded profile and a non-empty input.
        if (null != listener && null != listener.getProfile() &&  validateEmailInput()) {
            String oldEmail = listener.getProfile().getEmail();
            String email = textinputedittextProfileEditEmail.getText().toString();
            showProgress(true);
            // doFinally runs on both success and error; the getView check skips hiding the
            // progress once the view is destroyed, because the bound fields are null by then.
            DataProvider.instance.sendEmailCode(getActivity(), oldEmail, email)
                .doFinally(() -> { if (null != getView()) showProgress(false); })
                .subscribe(response -> {
                    // The response can arrive after the fragment is detached, and in that case no
                    // screen is opened.
                    if (null == getActivity()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ConfirmPhoneCodeActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("old_email", oldEmail);
                    // is_add is true when the profile had no email (null or empty), so the
                    // confirmation screen treats the request as adding rather than changing.
                    intent.putExtra("is_add", TextUtils.isEmpty(oldEmail));
                    // request code of the email confirmation result
                    getActivity().startActivityForResult(intent, 712);
                }, Actions.showExceptionHandler(getActivity()));
        }
    }

    public void showProgress(boolean show) {
        // While the request runs, the button and its shadow are hidden and the progress bar takes
        // their place, so the button cannot be tapped again until doFinally restores it.
        progressBarChange.setVisibility(show? View.VISIBLE : View.GONE);
        buttonChange.setVisibility(show ? View.GONE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(show? View.GONE : View.VISIBLE);
    }

    private boolean validateEmailInput() {
        boolean result = true;
        // Resetting the error first clears the mark left by a previous failed attempt.
        textinputlayoutProfileEditEmail.setError("");
        // Only emptiness is checked here, not the email format.
        if (TextUtils.isEmpty(textinputedittextProfileEditEmail.getText())) {
            // A single space puts the field into its error state without showing any message text.
            textinputlayoutProfileEditEmail.setError(" ");
            result = false;
        }
        return result;
    }

    public void updateEmailViews() {
        if (null != listener) {
            Profile profile = listener.getProfile();
            if (null != profile) {
                boolean isEmailEmpty = TextUtils.isEmpty(profile.getEmail());
                textViewEmail.setText(TextUtils.isEmpty(profile.getEmail()) ? "" : profile.getEmail());
                // With no email the add prompt is shown unchanged; otherwise the change prompt is
                // used as a String.format pattern that receives the current email.
                textView15.setHtml(isEmailEmpty ? AppConfigCache.toFormatString("cfb_edit_profile_text_15_add") : String.format(AppConfigCache.toFormatString("cfb_edit_profile_text_15"), profile.getEmail()));
                buttonChange.setText(isEmailEmpty ? AppConfigCache.toFormatString("cfb_edit_profile_add_email_btn") : AppConfigCache.toFormatString("cfb_edit_profile_change_email_btn"));
            }
        }
    }

    public void clearEmailInput() {
        // Only the typed text is cleared; the shown email and labels stay as they are until
        // updateEmailViews runs.
        textinputedittextProfileEditEmail.setText("");
    }
}
