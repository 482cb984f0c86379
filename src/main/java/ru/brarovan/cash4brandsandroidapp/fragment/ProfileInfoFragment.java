/*
 * Shows the signed-in user's profile details and which social networks are linked. The user can
 * edit the profile, change the password, log out, or link and unlink each network. The host
 * activity must implement OnInteractionListener, which supplies the ProfileViewModel read on each
 * refresh and receives refreshProfile calls after a server change. The listener is set in onAttach
 * and cleared in onDetach, so asynchronous callbacks check it before use. Views are bound in
 * onCreateView, labels come from AppConfigCache keys, and updateProfileViews runs both when the
 * view is created and on every resume.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.Null;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.social.FacebookSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.GoogleSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.MailRuSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.OKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.TwitterSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.VKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.YandexSocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ProfileViewModel;

public class ProfileInfoFragment extends baseFragment{

	/**
	 * Contract for the host activity. updateProfileViews treats a null view model as nothing to
	 * show, and onSocialAuthorized receives the handler returned when a social login starts.
	 */
	public static interface OnInteractionListener{
		public ProfileViewModel getProfileViewModel();
		public void refreshProfile();
		public void onSocialAuthorized(SocialProvider.ActivityResultHandler handler);
	}

	/**
	 * Set in onCreateView and used in onDestroyView to clear the bound view fields.
	 */
	Unbinder unbinder;

	@BindView(R.id.textViewProfileInfoName) TextView textViewProfileInfoName;
	@BindView(R.id.textViewProfileInfoPhone) TextView textViewProfileInfoPhone;
	@BindView(R.id.textViewProfileInfoEmail) TextView textViewProfileInfoEmail;
	@BindView(R.id.textViewProfileInfoBirthdate) TextView textViewProfileInfoBirthdate;
	@BindView(R.id.textViewProfileInfoGender) TextView textViewProfileInfoGender;
	@BindView(R.id.textViewProfileInfoCountry)  TextView textViewProfileInfoCountry;
	@BindView(R.id.textViewProfileInfoLabelName) TextView textViewProfileInfoLabelName;
	@BindView(R.id.textViewProfileInfoLabelPhone) TextView textViewProfileInfoLabelPhone;
	@BindView(R.id.textViewProfileInfoLabelEmail) TextView textViewProfileInfoLabelEmail;
	@BindView(R.id.textViewProfileInfoLabelBirthdate) TextView textViewProfileInfoLabelBirthdate;
	@BindView(R.id.textViewProfileInfoLabelGender) TextView textViewProfileInfoLabelGender;
	@BindView(R.id.textViewProfileInfoLabelCountry) TextView textViewProfileInfoLabelCountry;
	@BindView(R.id.buttonChangePassword) Button buttonChangePassword;

	@BindView(R.id.buttonSocialDoneFacebook) ImageView buttonSocialDoneFacebook;
	@BindView(R.id.buttonSocialDoneVK) ImageView buttonSocialDoneVK;
	@BindView(R.id.buttonSocialDoneMailru) ImageView buttonSocialDoneMailru;
	@BindView(R.id.buttonSocialDoneGP) ImageView buttonSocialDoneGP;
	@BindView(R.id.buttonSocialDoneYandex) ImageView buttonSocialDoneYandex;
	@BindView(R.id.buttonSocialDoneTwitter) ImageView buttonSocialDoneTwitter;
	@BindView(R.id.buttonSocialDoneOK) ImageView buttonSocialDoneOK;

	@BindView(R.id.buttonSocialFacebook) ImageView buttonSocialFacebook;
	@BindView(R.id.buttonSocialVK) ImageView buttonSocialVK;
	@BindView(R.id.buttonSocialMailru) ImageView buttonSocialMailru;
	@BindView(R.id.buttonSocialGP) ImageView buttonSocialGP;
	@BindView(R.id.buttonSocialYandex) ImageView buttonSocialYandex;
	@BindView(R.id.buttonSocialTwitter) ImageView buttonSocialTwitter;
	@BindView(R.id.buttonSocialOK) ImageView buttonSocialOK;

	@BindView(R.id.textViewProfileInfoLogout) TextView textViewProfileInfoLogout;//cfb_profile_exit_btn
	@BindView(R.id.textView12) TextView textView12;
	@BindView(R.id.imageViewButtonLoginShadow) View imageViewButtonLoginShadow;

	private OnInteractionListener listener;

	/**
	 * Fills the fixed labels once per created view. The email label is a literal, while every
	 * other text is looked up by key in AppConfigCache.
	 */
	private void setLabelTexts() {
		textViewProfileInfoLabelName.setText(AppConfigCache.toFormatString("cfb_profile_text_5"));
		textViewProfileInfoLabelEmail.setText("Email:");
		textViewProfileInfoLabelPhone.setText(AppConfigCache.toFormatString("cfb_profile_text_7"));
		textViewProfileInfoLabelBirthdate.setText(AppConfigCache.toFormatString("cfb_profile_text_9"));
		textViewProfileInfoLabelGender.setText(AppConfigCache.toFormatString("cfb_profile_text_10"));
		textViewProfileInfoLabelCountry.setText(AppConfigCache.toFormatString("cfb_profile_text_11"));
		buttonChangePassword.setText(AppConfigCache.toFormatString("cfb_profile_change_pass_btn"));
		textViewProfileInfoLogout.setText(AppConfigCache.toFormatString("cfb_profile_exit_btn"));
		textView12.setText(AppConfigCache.toFormatString("cfb_profile_text_12"));
	}

	public ProfileInfoFragment() {
		// Required empty public constructor
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, the view fields are null, so updateProfileViews must not run again
		// until onCreateView binds a new view.
		unbinder.unbind();
	}

	@Override
	public void onDetach() {
		// Once this is null, pending network callbacks see no listener and skip refreshProfile.
		listener = null;
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on each resume makes edits done while another screen was on top, such as the
		// edit screen opened from here, show up on return.
		updateProfileViews();
	}

	/**
	 * Receives the outcome of a social login started by toggleSocialLink.
	 */
	SocialProvider.AuthListener socialCallback = new SocialProvider.AuthListener() {
		@Override
		public void onSuccess(final SocialProvider.SocialSession socialSession) {
			Log.i("ProfileInfoFragment", socialSession.getProviderClassName() + ": access_token received");
			// Sends the session's provider name, email, token and token secret to the server to
			// link the account. Failures are shown through the message handler.
			DataProvider.instance.bindSocial(getActivity(), socialSession.getProviderName(), socialSession.getEmail(), socialSession.getToken(), socialSession.getTokenSecret())
					.subscribe((SuccessResponse result) -> {
								// Only a VK session triggers the extra post, matched by comparing
								// the session's provider class name with VKSocialProvider's fully
								// qualified name.
								if(socialSession.getProviderClassName().equals(VKSocialProvider.class.getName())){
									Actions.postToVkontakte(getContext(), socialSession.getToken());
								}
								// The fragment may have been detached while the request was
								// running.
								if(listener != null) {
									listener.refreshProfile();
								}
						}, Actions.showExceptionWithMessageHandler(getActivity()));
		}

		@Override
		public void onError(Throwable throwable) {
			// Every provider error gets the same configured message, and the throwable itself is
			// not shown.
			App.instance.showError(getActivity(), AppConfigCache.toFormatString("cfb_login_alert_social_text_1"), null);
		}

		// A cancelled login changes nothing, so no message is shown.
		@Override
		public void onCancel() {
        }
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement the interface makes this cast throw ClassCastException.
		listener = (OnInteractionListener) context;
		if(listener == null) {
			throw new RuntimeException("must implement ProfileInfoFragment.OnInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
		// Binding has to come before setLabelTexts and updateProfileViews, because both use the
		// bound fields.
		unbinder = ButterKnife.bind(this, view);
		setLabelTexts();
		updateProfileViews();
		return view;
	}

	/**
	 * Copies the current profile into the text views and shows the done mark for each linked
	 * network. Unlinked marks use INVISIBLE rather than GONE, so they keep their space in the
	 * layout. Nothing happens when there is no listener or no view model.
	 */
	public void updateProfileViews(){
		if(listener != null && listener.getProfileViewModel() != null) {
			Profile profile = listener.getProfileViewModel().profile;
			// Joining the first and last names with a space and trimming gives an empty string
			// when both names are empty: "" + " " + "" becomes "".
			textViewProfileInfoName.setText(Utils.firstNonEmpty((profile.getFirst_name() + " " + profile.getLast_name()).trim(), ""));
			textViewProfileInfoEmail.setText(Utils.firstNonEmpty(profile.getEmail(), ""));
			textViewProfileInfoPhone.setText(Utils.firstNonEmpty(profile.getPhone(), ""));
			textViewProfileInfoBirthdate.setText(Utils.firstNonEmpty(profile.getBirthdateText(), ""));
			textViewProfileInfoGender.setText(Utils.firstNonEmpty(profile.getGenderText(), ""));
			// Country and city are joined with a comma, for example "Russia" and "Moscow" give
			// "Russia, Moscow".
			textViewProfileInfoCountry.setText(Utils.firstNonEmpty(profile.getCountry_name() + ", " + profile.getCity_name(), ""));

			buttonSocialDoneFacebook.setVisibility(profile.social_info.hasLinkToFacebook() ? View.VISIBLE : View.INVISIBLE);
			buttonSocialDoneVK.setVisibility(profile.social_info.hasLinkToVK() ? View.VISIBLE : View.INVISIBLE);
			buttonSocialDoneOK.setVisibility(profile.social_info.hasLinkToOK() ? View.VISIBLE : View.INVISIBLE);
			buttonSocialDoneTwitter.setVisibility(profile.social_info.hasLinkToTwitter() ? View.VISIBLE : View.INVISIBLE);
			buttonSocialDoneYandex.setVisibility(profile.social_info.hasLinkToYandex() ? View.VISIBLE : View.INVISIBLE);
			buttonSocialDoneMailru.setVisibility(profile.social_info.hasLinkToMailru() ? View.VISIBLE : View.INVISIBLE);
			buttonSocialDoneGP.setVisibility(profile.social_info.hasLinkToGoogle() ? View.VISIBLE : View.INVISIBLE);

			// The shadow copies the button's visibility as it is at this point, before the check
			// below. On the second call, from onResume after onCreateView, a button hidden by the
			// first call is already GONE, so the shadow becomes GONE too.
			imageViewButtonLoginShadow.setVisibility(buttonChangePassword.getVisibility());
			// OR-ing the flag keeps the other paint flags, and it changes nothing when an earlier
			// call already set the flag.
			textViewProfileInfoLogout.setPaintFlags(textViewProfileInfoLogout.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

			// Without a phone or an email there is no password to change
			if(listener != null && TextUtils.isEmpty(listener.getProfileViewModel().profile.phone) && TextUtils.isEmpty(listener.getProfileViewModel().profile.email)){
				// This method never makes the button visible again, even if a phone or email
				// appears on a later refresh.
				buttonChangePassword.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Starts a link if the profile has no link to the network yet; otherwise it asks for
	 * confirmation and unlinks. providerName is both the key given to hasLinkTo and the name sent
	 * to unbindSocial and shown in the dialog. clazz selects which provider's login flow starts.
	 */
	public <T extends SocialProvider> void toggleSocialLink(final String providerName, Class<T> clazz){
		if(listener != null) {
			if (!listener.getProfileViewModel().profile.social_info.hasLinkTo(providerName)) {
				// The login reports back through socialCallback. The returned handler goes to the
				// host so it can pass the provider's activity result on.
				listener.onSocialAuthorized(Actions.loginWithSocialProvider(getActivity(), clazz, socialCallback));
			} else {
				new AlertDialog.Builder(getActivity())
						.setTitle(AppConfigCache.toFormatString("cfb_alert_social_unbind_title"))
						.setMessage(AppConfigCache.toFormatString("cfb_alert_social_unbind_message") + " " + providerName)
						.setPositiveButton(AppConfigCache.toFormatString("cfb_alert_social_unbind_btn"),
								(dialog, which) -> {
									dialog.dismiss();
									// Unlinking starts only after the user confirms. On success,
									// the host refreshes the profile if the fragment is still
									// attached.
									DataProvider.instance.unbindSocial(getActivity(), providerName)
											.subscribe(r -> {
												if (listener != null) {
													listener.refreshProfile();
												}
											}, Actions.showExceptionHandler(getActivity()));
								})
						.setNegativeButton(AppConfigCache.toFormatString("cfb_alert_no_btn"),
								(dialog, which) -> dialog.dismiss())
						.show();
			}
		}
	}
	@OnClick(R.id.imageViewProfileInfoEdit)
	public void onImageViewProfileInfoEditClicked() {
		// Opens the edit screen with the profile currently held by the view model.
		Actions.openProfileEdit(getActivity(), listener.getProfileViewModel().profile);
	}


	@OnClick(R.id.textViewProfileInfoLogout)
	public void onLogoutClicked() {
		// Logout runs only after confirmation. When it completes, the host activity is finished;
		// on failure, the error is shown instead.
		new AlertDialog.Builder(getActivity())
				.setTitle(AppConfigCache.toFormatString("cfb_alert_exit_title"))
				.setMessage(AppConfigCache.toFormatString("cfb_alert_exit_message"))
				.setPositiveButton(AppConfigCache.toFormatString("cfb_alert_exit_yes"),
						(dialog, which) -> {
							dialog.dismiss();
							Actions.logout(getActivity())
									.subscribe((Null result) -> getActivity().finish(), Actions.showExceptionHandler(getActivity()));
						})
				.setNegativeButton(AppConfigCache.toFormatString("cfb_alert_exit_no"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.show();
	}

	@OnClick(R.id.buttonChangePassword)
	public void buttonChangePasswordClicked() {
		Actions.openPasswordChange(getActivity());
	}

	@OnClick(R.id.buttonSocialFacebook)
	public void onButtonSocialFacebookClicked(){
		// Each network button passes its display name from string resources together with its
		// provider class. toggleSocialLink uses that same name to decide whether the network is
		// already linked.
		toggleSocialLink(getString(R.string.network_facebook), FacebookSocialProvider.class);
	}

	@OnClick(R.id.buttonSocialVK)
	public void onButtonSocialVKClicked(){
		toggleSocialLink(getString(R.string.network_vkontakte), VKSocialProvider.class);
	}


	@OnClick(R.id.buttonSocialMailru)
	public void onButtonSocialMailruClicked(){
		toggleSocialLink(getString(R.string.network_mailru), MailRuSocialProvider.class);
	}

	@OnClick(R.id.buttonSocialGP)
	public void onButtonSocialGPClicked(){
		toggleSocialLink(getString(R.string.network_google), GoogleSocialProvider.class);
	}

	@OnClick(R.id.buttonSocialYandex)
	public void onButtonSocialYandexClicked(){
		toggleSocialLink(getString(R.string.network_yandex), YandexSocialProvider.class);
	}

	@OnClick(R.id.buttonSocialTwitter)
	public void onButtonSocialTwitterClicked(){
		toggleSocialLink(getString(R.string.network_twitter), TwitterSocialProvider.class);
	}

	@OnClick(R.id.buttonSocialOK)
	public void onButtonSocialOKClicked(){
		toggleSocialLink(getString(R.string.network_odnoklassniki), OKSocialProvider.class);
	}

}
