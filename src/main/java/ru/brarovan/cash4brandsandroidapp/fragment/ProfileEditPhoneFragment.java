/*
 * Provides the screen to add or change the account's phone number. It shows the current number
 * from the host's Profile and offers a country code picker and a number field. On the button press
 * it validates the input, requests a code through DataProvider.sendPhoneCode, and on success opens
 * ConfirmPhoneCodeActivity. The host must implement
 * ProfileEditPersonalFragment.OnInteractionListener, which gives access to the stored profile.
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
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class ProfileEditPhoneFragment extends baseFragment {
	/**
	 * Typed as the personal fragment's interface, so one host activity can serve both fragments.
	 */
	private ProfileEditPersonalFragment.OnInteractionListener listener;
	Unbinder unbinder;
	@BindView(R.id.textinputlayout_profile_edit_phone_country)
	TextInputLayout textinputlayoutProfileEditPhoneCountry;
	@BindView(R.id.textinputedittext_profile_edit_phone_country)
	ListDropDownCountryCode textinputedittextProfileEditPhoneCountry;
	@BindView(R.id.textinputlayout_profile_edit_phone_num)
	TextInputLayout textinputlayoutProfileEditPhoneNum;
	@BindView(R.id.textinputedittext_profile_edit_phone_num)
	AppCompatEditText textinputedittextProfileEditPhoneNum;
	/**
	 * Clicking its link opens the main screen through Actions.openMain.
	 */
	@BindView(R.id.textView15)
	ClickableTextView textView15;
	@BindView(R.id.buttonChange)
	Button buttonChange;
	@BindView(R.id.progrssBarChangePhone)
	ProgressBar progrssBarChangePhone;
	@BindView(R.id.imageViewButtonLoginShadow)
	ImageView imageViewButtonLoginShadow;
	@BindView(R.id.currentPhoneLabel)
	TextView currentPhoneLabel;
	@BindView(R.id.textViewPhone)
	TextView textViewPhone;

	private void setHints(){
		currentPhoneLabel.setText(AppConfigCache.toFormatString("cfb_edit_profile_text_8") );
		textinputedittextProfileEditPhoneCountry.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_10"));
		textinputedittextProfileEditPhoneNum.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_11"));
	}

	/**
	 * Clears any earlier error text on both layouts, then fails if no country code is chosen or
	 * the number is empty; both checks run every time, and no new error text is set. Example: a
	 * code chosen with an empty number gives false.
	 */
	private boolean isValidPhoneInput() {
		textinputlayoutProfileEditPhoneCountry.setError("");
		textinputlayoutProfileEditPhoneNum.setError("");

		boolean result = true;
		if (null == textinputedittextProfileEditPhoneCountry.getCountryCode()) {
			result = false;
		}

		if (TextUtils.isEmpty(textinputedittextProfileEditPhoneNum.getText())) {
			result = false;
		}

		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile_edit_phone, container, false);
		unbinder = ButterKnife.bind(this, view);

		// Changing the country code empties the number field.
		textinputedittextProfileEditPhoneCountry.setOnCountryChangeListener(countryCode -> {
			textinputedittextProfileEditPhoneNum.setText(null);
		});
		// The picker starts on the country held in App.instance.profileCountryId, cast to long.
		textinputedittextProfileEditPhoneCountry.setCountryId((long) App.instance.profileCountryId);
		textView15.setOnURLClickListener(url -> Actions.openMain(getActivity()));
		setHints();
		return view;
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
		// Resets the button state before filling in, so the button is visible again when the user
		// returns to this screen.
		setChangeLoading(false);
		populateFields();
	}

	public void setChangeLoading(boolean isLoading) {
		progrssBarChangePhone.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		buttonChange.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		imageViewButtonLoginShadow.setVisibility(isLoading ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.buttonChange)
	public void onButtonChangeClicked() {
		// Stops without a host or a stored profile, because the old phone number is read from that
		// profile below.
		if (null == listener || null == listener.getProfile()) {
			return;
		}

		if (!isValidPhoneInput()) {
			return;
		}

		// An empty old number means a phone is being added rather than changed, which the "is_add"
		// extra reports.
		String oldPhoneNum = listener.getProfile().getPhone();
		String newPhoneCodeStr = textinputedittextProfileEditPhoneCountry.getCountryCodePhoneCode();
		String newPhoneNum = textinputedittextProfileEditPhoneNum.getText().toString();

		setChangeLoading(true);

		// doFinally restores the button on both success and error, but only while the view and the
		// progress bar still exist.
		DataProvider.instance.sendPhoneCode(getActivity(), oldPhoneNum, newPhoneCodeStr, newPhoneNum).doFinally(() -> {
							if (null != getView() && null != progrssBarChangePhone) {
								setChangeLoading(false);
							}
						}).subscribe(phone -> {
							// The response may arrive after the fragment has left its activity;
							// without this check the Intent would be built with a null activity.
							if (null == getActivity() || null == getView()) {
								return;
							}
							Intent it = new Intent(getActivity(), ConfirmPhoneCodeActivity.class);
							it.putExtra("code", newPhoneCodeStr);
							it.putExtra("old_phone", oldPhoneNum);
							it.putExtra("phone", newPhoneNum);
							it.putExtra("is_add", TextUtils.isEmpty(oldPhoneNum));

							// Started on the activity, so the result with request code 89 is
							// delivered to the host activity.
							getActivity().startActivityForResult(it, 89);
						}
						, Actions.showExceptionHandler(getActivity()));
	}

	/**
	 * Shows the stored phone, or an empty label, and picks the button text by whether a phone
	 * exists.
	 */
	public void populateFields() {
		if (null == listener)
			return;

		Profile profile = listener.getProfile();
		if (null == profile)
			return;

		boolean isPhone = !TextUtils.isEmpty(profile.getPhone());
		textViewPhone.setText(isPhone ? profile.getPhone() : "");
		String addText = AppConfigCache.toFormatString("cfb_edit_profile_text_12") ;
		String changeText = AppConfigCache.toFormatString("cfb_edit_profile_text_12");
		textView15.setHtml(isPhone ? changeText : addText);
		buttonChange.setText(isPhone ? AppConfigCache.toFormatString("cfb_edit_profile_change_phone_btn") : AppConfigCache.toFormatString("cfb_edit_profile_add_phone_btn"));
	}

	public void resetPhoneInput() {
		// Empties the number and restores the default country taken from App.instance.profileCountryId, as
		// set in onCreateView.
		textinputedittextProfileEditPhoneNum.setText("");
		textinputedittextProfileEditPhoneCountry.setCountryId((long) App.instance.profileCountryId);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement the listener interface; onDetach sets the reference
		// back to null.
		listener = (ProfileEditPersonalFragment.OnInteractionListener) context;
		if (null == listener) {
			throw new RuntimeException("must implement ProfileEditPersonalFragment.OnInteractionListener");
		}
	}
}
