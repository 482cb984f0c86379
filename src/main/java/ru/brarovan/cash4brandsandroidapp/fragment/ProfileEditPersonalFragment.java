/*
 * Provides the form for editing the user's personal profile data: first name, last name,
 * birthdate, gender, country and city. onResume fills the fields from the host's Profile, and text
 * watchers attached after a delay recolour each field that differs from that Profile. The
 * isPopulating flag is shared between the field filling and the listeners, so values set in code
 * are not treated as user edits. On save, a new Profile is built from the fields and sent through
 * DataProvider. The saved result goes back to the host, and the activity is replaced by
 * ProfileActivity.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Date;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileActivity;
import ru.brarovan.cash4brandsandroidapp.controls.DateDropDownEditText;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCity;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountry;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownEditTextGender;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.City;
import ru.brarovan.cash4brandsandroidapp.model.Country;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class ProfileEditPersonalFragment extends baseFragment{
	/**
	 * Set to true only inside the try block of populateFields; textWatcher and resetCity both
	 * check it, so values written in code neither recolour fields nor clear the city.
	 */
	private boolean isPopulating;
	/**
	 * Set from the host context in onAttach and cleared in onDetach, so every use checks it for
	 * null first.
	 */
	private OnInteractionListener listener;
	Unbinder unbinder;
	@BindView(R.id.buttonSave)
	Button buttonSave;
	@BindView(R.id.imageViewButtonLoginShadow)
	ImageView imageViewButtonLoginShadow;
	@BindView(R.id.progrssBarPersonalSave)
	ProgressBar progrssBarPersonalSave;
	@BindView(R.id.profileEditContent)
	View profileEditContent;

	/**
	 * Runs from the country change listener and clears the chosen city after a user change of
	 * country; while populateFields runs, the flag leaves the city alone.
	 */
	private void resetCity() {
		if (!isPopulating) {
			textinputedittextProfileEditPersonalCity.setCity(null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_profile_edit_personal, container,
				false);
		// Fills every @BindView field and wires the save click; the Unbinder is kept so
		// onDestroyView can null the fields again.
		unbinder = ButterKnife.bind(this , view);

		// Watchers are attached with a delay so the initial field setup does not trigger them
		new Handler().postDelayed(()-> {
			// If the view was destroyed within that second, unbinding has nulled the fields, so
			// this check skips attaching the watchers.
			if (textinputedittextProfileEditPersonalCity != null) {
				textinputedittextProfileEditPersonalCity.addTextChangedListener(textWatcher);
				textinputedittextProfileEditPersonalCountry.addTextChangedListener(textWatcher);
				textinputedittextProfileEditPersonalGender.addTextChangedListener(textWatcher);
				textinputedittextProfileEditPersonalName.addTextChangedListener(textWatcher);
				textinputedittextProfileEditPersonalFirstName.addTextChangedListener(textWatcher);
				textinputedittextProfileEditPersonalBirthdate.addTextChangedListener(textWatcher);
			}
		},1000);

		textinputedittextProfileEditPersonalCountry.setOnCountryChangeListener(country -> resetCity());
		// Starts in the idle state: the save button and its shadow are visible and the progress
		// bar is gone.
		setSaving(false);
		setHints();

		return view;
	}

	/**
	 * Every label and the button text come from AppConfigCache by key; this runs in both
	 * onCreateView and onResume.
	 */
	private void setHints(){
		textinputedittextProfileEditPersonalFirstName.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_1"));
		textinputedittextProfileEditPersonalName.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_2"));
		textinputedittextProfileEditPersonalBirthdate.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_3"));
		textinputedittextProfileEditPersonalGender.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_4"));
		textinputedittextProfileEditPersonalCountry.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_5"));
		textinputedittextProfileEditPersonalCity.setHint(AppConfigCache.toFormatString("cfb_edit_profile_text_6"));
		buttonSave.setText(AppConfigCache.toFormatString("cfb_edit_profile_save_btn"));
	}

	/**
	 * Runs on the main thread after a successful update. It returns early if the fragment has no
	 * activity, and it skips setSaving once the views are unbound because setSaving dereferences
	 * them. It then shows the success toast, starts ProfileActivity and finishes the current
	 * activity.
	 */
	@SuppressLint("CheckResult")
    private void onSaveSuccess() {
		if (null == getActivity()) {
			return;
		}
		if (null != buttonSave) {
			setSaving(false);
		}

		Toast.makeText(getActivity().getApplicationContext(), AppConfigCache.toFormatString("cfb_edit_profile_text_success"), Toast.LENGTH_LONG).show();

		getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));
		getActivity().finish();
	}
	@BindView(R.id.textinputedittext_profile_edit_personal_first_name)
	AppCompatEditText textinputedittextProfileEditPersonalFirstName;
	@BindView(R.id.textinputedittext_profile_edit_personal_name)
	AppCompatEditText textinputedittextProfileEditPersonalName;
	@BindView(R.id.textinputedittext_profile_edit_personal_birthdate)
	DateDropDownEditText textinputedittextProfileEditPersonalBirthdate;
	@BindView(R.id.textinputedittext_profile_edit_personal_gender)
	ListDropDownEditTextGender textinputedittextProfileEditPersonalGender;
	@BindView(R.id.textinputedittext_profile_edit_personal_country)
	ListDropDownCountry textinputedittextProfileEditPersonalCountry;
	@BindView(R.id.textinputedittext_profile_edit_personal_city)
	ListDropDownCity textinputedittextProfileEditPersonalCity;
	/**
	 * Shared by all six fields; only afterTextChanged acts, and only for edits made outside
	 * populateFields.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (!isPopulating) {
				updateTextColors();
			}
		}
	};
	/**
	 * Compares each field with the host's stored Profile and colours it mango if it differs, black
	 * if not. For example, stored first name "Ann" and field text "Anna" make TextUtils.equals
	 * false, so the field turns mango. It does nothing without a listener, without a profile, or
	 * after the views are unbound.
	 */
	private void updateTextColors() {
		if (null != listener)
		{
			Profile profile = listener.getProfile();
		if (null != profile && null != textinputedittextProfileEditPersonalFirstName)
		{
			int yellowTextColor = getResources().getColor(R.color.mango);
			int blackTextColor = getResources().getColor(R.color.black);

				boolean isChanged = !TextUtils.equals(profile.getFirst_name(), textinputedittextProfileEditPersonalFirstName.getText());
				textinputedittextProfileEditPersonalFirstName.setTextColor(isChanged? yellowTextColor : blackTextColor);

				isChanged = !TextUtils.equals(profile.getLast_name(), textinputedittextProfileEditPersonalName.getText());
				textinputedittextProfileEditPersonalName.setTextColor(isChanged? yellowTextColor : blackTextColor);

				isChanged = profile.gender != textinputedittextProfileEditPersonalGender.getGender();
				textinputedittextProfileEditPersonalGender.setTextColor(isChanged? yellowTextColor : blackTextColor);

				Date date = textinputedittextProfileEditPersonalBirthdate.getDate();
				isChanged = (profile.birthdate == null && date != null)||
						(profile.birthdate != null && date == null)||
						(profile.birthdate != date);
				textinputedittextProfileEditPersonalBirthdate.setTextColor(isChanged? yellowTextColor : blackTextColor);

				isChanged = !Country.equals(textinputedittextProfileEditPersonalCountry.getCountry(), profile.getCountry());
				textinputedittextProfileEditPersonalCountry.setTextColor(isChanged? yellowTextColor : blackTextColor);

				isChanged = !City.equals(textinputedittextProfileEditPersonalCity.getCity(), profile.getCity());
				textinputedittextProfileEditPersonalCity.setTextColor(isChanged? yellowTextColor : blackTextColor);
				// After the comparisons, the city control receives the currently selected country.
				textinputedittextProfileEditPersonalCity.setCountry(textinputedittextProfileEditPersonalCountry.getCountry());

				refreshData();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDetach() {
		// Drops the host reference so that later callbacks, such as a finishing save request, skip
		// calls to it.
		listener = null;
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fields are reset from the host's Profile on every resume, so edits not yet saved are
		// replaced by the stored values.
		populateFields();

		setHints();
	}

	/**
	 * The progress bar and the save button with its shadow are never shown together.
	 */
	public void setSaving(boolean isLoading)
	{
		progrssBarPersonalSave.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		buttonSave.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		imageViewButtonLoginShadow.setVisibility(isLoading ? View.GONE : View.VISIBLE);
	}

	@Override
	public void refreshData() {
		super.refreshData();

	}

	@OnClick(R.id.buttonSave)
	public void onSaveButtonClick() {
		// The Profile is built fresh from the field values and is not a copy of the host's
		// profile.
		Profile profile = new Profile();
		profileEditContent.requestFocus();
		fillProfile(profile);

		// Hides the button while the request runs, so it cannot be pressed again until the save
		// finishes or fails.
		setSaving(true);

		// The host's profile is updated before the UI work. onSaveSuccess touches views and the
		// activity, so it is posted through Actions.runOnMainThread. The null check covers a
		// listener cleared in onDetach while the request was running.
		DataProvider.instance.updateProfile(getActivity(), profile).doOnError(throwable ->
				Actions.runOnMainThread(App.instance.getApplicationContext(), () -> {
					// Error path: the button is restored only while the views are still bound, and
					// the error itself goes to the handler passed as the second subscribe
					// argument.
					if (null != buttonSave) {
						setSaving(false);
					}
				})).subscribe(savedProfile -> {
					// The host receives the profile returned by the update call, not the locally
					// built one.
					if (null != listener) {
						listener.saveProfile(savedProfile);
					}

					Actions.runOnMainThread(App.instance.getApplicationContext(),() -> onSaveSuccess());


				}

				, Actions.showExceptionHandler(getActivity())
		);
	}

	/**
	 * Writes the host's Profile into the fields with isPopulating raised, and the finally block
	 * lowers the flag even if a setter throws. Country is set before city.
	 */
	public void populateFields() {
		if (null != listener) {
			Profile profile = listener.getProfile();

			if (null != profile) {
				isPopulating = true;
				try {
					textinputedittextProfileEditPersonalFirstName.setText(profile.getFirst_name());
					textinputedittextProfileEditPersonalName.setText(profile.getLast_name());
					textinputedittextProfileEditPersonalBirthdate.setDate(profile.getBirthdate());
					textinputedittextProfileEditPersonalGender.setGender(profile.gender);
					textinputedittextProfileEditPersonalCountry.setCountry(profile.getCountry());
					textinputedittextProfileEditPersonalCity.setCity(profile.getCity());
				} finally {
					isPopulating = false;
				}
			}
		}
	}

	/**
	 * Copies every field into the given profile, then calls beforeSave once all values are in
	 * place.
	 */
	private void fillProfile(Profile profile) {
		profile.setFirst_name(textinputedittextProfileEditPersonalFirstName.getText().toString());
		profile.setLast_name(textinputedittextProfileEditPersonalName.getText().toString());
		profile.setBirthdate(textinputedittextProfileEditPersonalBirthdate.getDate());
		profile.gender = textinputedittextProfileEditPersonalGender.getGender();
		profile.setCountry(textinputedittextProfileEditPersonalCountry.getCountry());
		profile.setCity(textinputedittextProfileEditPersonalCity.getCity());
		profile.beforeSave();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement OnInteractionListener; onDetach sets the reference back to
		// null.
		listener = (OnInteractionListener) context;
		if (null == listener) {
			throw new RuntimeException("must implement ProfileEditPersonalFragment.OnInteractionListener");
		}
	}

	/**
	 * The host supplies the stored profile and receives the saved one; ProfileEditPhoneFragment
	 * requires this same interface.
	 */
	public interface OnInteractionListener {
		void saveProfile(Profile profile);
		Profile getProfile();
	}
}
