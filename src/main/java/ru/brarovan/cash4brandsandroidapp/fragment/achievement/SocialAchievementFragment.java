/*
 * Shows the social-network linking achievement. Each of seven network buttons starts a sign-in
 * with its matching provider, and a successful sign-in is bound to the user's account through
 * DataProvider. refreshContent loads the profile asynchronously and stores it in the profile
 * field. It then fills the three description texts, shows a done-mark for each network the profile
 * is already linked to, and calls updateViews to switch between the task content and the
 * completion text. connectSocial needs that stored profile, so clicks before the first successful
 * load do nothing.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.FacebookSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.GoogleSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.MailRuSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.OKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.TwitterSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.VKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.YandexSocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class SocialAchievementFragment extends baseAchievementFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroyView nulls every view
     * field below, which is why the asynchronous profile callback checks a view for null first.
     */
    Unbinder unbinder;
    /**
     * Set at the start of refreshContent from the listener's group info and read by updateViews.
     * It is false when there is no listener or no group info.
     */
    private boolean achievementDone;
    /**
     * Latest profile from refreshContent. It stays null until the first load succeeds, and while
     * it is null connectSocial starts no sign-in.
     */
    private Profile profile;

    /**
     * Each network has a clickable logo and a separate done-mark. Only the done-marks change
     * visibility in this class.
     */
    @BindView(R.id.buttonSocialFacebook)
    ImageView buttonSocialFacebook;
    @BindView(R.id.buttonSocialDoneFacebook)
    ImageView buttonSocialDoneFacebook;
    @BindView(R.id.buttonSocialVK)
    ImageView buttonSocialVK;
    @BindView(R.id.buttonSocialDoneVK)
    ImageView buttonSocialDoneVK;
    @BindView(R.id.buttonSocialOK)
    ImageView buttonSocialOK;
    @BindView(R.id.buttonSocialDoneOK)
    ImageView buttonSocialDoneOK;
    @BindView(R.id.buttonSocialTwitter)
    ImageView buttonSocialTwitter;
    @BindView(R.id.buttonSocialDoneTwitter)
    ImageView buttonSocialDoneTwitter;
    @BindView(R.id.buttonSocialMailru)
    ImageView buttonSocialMailru;
    @BindView(R.id.buttonSocialDoneMailru)
    ImageView buttonSocialDoneMailru;
    @BindView(R.id.buttonSocialGP)
    ImageView buttonSocialGP;
    @BindView(R.id.buttonSocialDoneGP)
    ImageView buttonSocialDoneGP;
    @BindView(R.id.buttonSocialYandex)
    ImageView buttonSocialYandex;
    @BindView(R.id.buttonSocialDoneYandex)
    ImageView buttonSocialDoneYandex;
    @BindView(R.id.achievementLayoutContent)
    LinearLayout achievementLayoutContent;
    @BindView(R.id.achievementLayoutDone)
    TextView achievementLayoutDone;
    @BindView(R.id.achievementDescriptionTextView)
    TextView achievementDescriptionTextView;
    @BindView(R.id.achievementDescriptionTextView2)
    TextView achievementDescriptionTextView2;
    @BindView(R.id.achievementDescriptionTextView3)
    TextView achievementDescriptionTextView3;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the bind in onCreateView. A second unbind without a new bind throws
        // IllegalStateException from the binding.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievement_social, container, false);
        // Binds fields and click handlers to this freshly inflated view. The returned binder is
        // kept so onDestroyView can release exactly this binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * One callback is shared by all seven network buttons. The session carries the provider's
     * class name and provider name, so no per-network callback is needed.
     */
    SocialProvider.AuthListener socialLoginCallback = new SocialProvider.AuthListener() {
        @Override
        public void onSuccess(SocialProvider.SocialSession socialSession) {
            Log.i("SocialAchievementFrgmnt", socialSession.getProviderClassName() + ": login succeeded");
            // Sends provider name, email, token and token secret to bind the network to the
            // account. A failure here goes to the generic exception handler, not to onError below.
            DataProvider.instance.bindSocial(getActivity(), socialSession.getProviderName(), socialSession.getEmail(), socialSession.getToken(), socialSession.getTokenSecret())
                    .subscribe(s -> {
                        // Only a VK session is followed by a post that uses the same token. Every
                        // other provider goes straight to closing.
                        if (socialSession.getProviderClassName().equals(VKSocialProvider.class.getName())) {
                            Actions.postToVkontakte(getContext(), socialSession.getToken());
                        }
                        // Closes through the listener first, then shows the confirmation message
                        // box with two configured texts on the activity.
                        listener.close();
                        App.instance.showMessageBox(getActivity(), AppConfigCache.toFormatString("cfb_registration_s1_text_5"), AppConfigCache.toFormatString("cfb_registration_s1_text_6"), null);
                    }, Actions.showExceptionHandler(getActivity()));
        }

        @Override
        public void onError(Throwable error) {
            // A failed sign-in shows one fixed configured text. The Throwable itself is neither
            // shown nor logged.
            App.instance.showError(getActivity(), AppConfigCache.toFormatString("cfb_login_alert_social_text_1"), null);
        }

        // A cancelled sign-in is ignored, so the screen stays as it was.
        @Override
        public void onCancel() {
        }
    };

    // Starts linking the network only when the loaded profile is not yet linked to it.
    public <T extends SocialProvider> void connectSocial(String socialNetwork, Class<T> providerClass) {
        // The network name must be the key that hasLinkTo expects. Each button passes it from a
        // string resource, for example network_vkontakte paired with VKSocialProvider. A network
        // that is already linked starts no new sign-in.
        if (profile != null && !profile.social_info.hasLinkTo(socialNetwork))
            listener.shareAchievement(Actions.loginWithSocialProvider(getActivity(), providerClass, socialLoginCallback));
    }

    @Override
    public void refreshContent() {
        // Computed before the profile request, so it reflects the group info at call time, not at
        // load time.
        achievementDone = listener != null && listener.getGroupInfo() != null && listener.getGroupInfo().isDone();
        // The views are updated inside the asynchronous result, which skips the view updates when
        // the bound fields have already been released.
        DataProvider.instance.getProfile(getActivity()).subscribe(profileLocal -> {
            // Stored before the view check, so connectSocial gets the profile even when the views
            // are already released.
            profile = profileLocal;
            if (achievementDescriptionTextView == null) {
                return;
            }
            // Without group info the three descriptions keep whatever text they had.
            if (listener != null && listener.getGroupInfo() != null) {
                achievementDescriptionTextView.setText(listener.getGroupInfo().group.description_1);
                achievementDescriptionTextView2.setText(listener.getGroupInfo().group.description_2);
                achievementDescriptionTextView3.setText(listener.getGroupInfo().group.description_3);
            }
            // INVISIBLE rather than GONE keeps each mark's space in the layout, so the row keeps
            // its size whether or not a network is linked.
            buttonSocialDoneFacebook.setVisibility(profileLocal.social_info.hasLinkToFacebook() ? View.VISIBLE : View.INVISIBLE);

            buttonSocialDoneVK.setVisibility(profileLocal.social_info.hasLinkToVK() ? View.VISIBLE : View.INVISIBLE);

            buttonSocialDoneOK.setVisibility(profileLocal.social_info.hasLinkToOK() ? View.VISIBLE : View.INVISIBLE);

            buttonSocialDoneTwitter.setVisibility(profileLocal.social_info.hasLinkToTwitter() ? View.VISIBLE : View.INVISIBLE);

            buttonSocialDoneYandex.setVisibility(profileLocal.social_info.hasLinkToYandex() ? View.VISIBLE : View.INVISIBLE);

            buttonSocialDoneMailru.setVisibility(profileLocal.social_info.hasLinkToMailru() ? View.VISIBLE : View.INVISIBLE);

            buttonSocialDoneGP.setVisibility(profileLocal.social_info.hasLinkToGoogle() ? View.VISIBLE : View.INVISIBLE);
            // An empty or null description_win leaves the done text unchanged instead of blanking
            // it.
            if (listener != null && listener.getGroupInfo() != null && !TextUtils.isEmpty(listener.getGroupInfo().group.description_win)) {
                achievementLayoutDone.setText(listener.getGroupInfo().group.description_win);
            }
            // Runs last, so the content and done switch uses the achievementDone value computed at
            // the start of refreshContent.
            updateViews();
        }, Actions.showExceptionAndClose(getActivity()));
    }

    @OnClick(R.id.buttonSocialFacebook)
    public void onButtonSocialFacebookClicked() {
        // Each click handler pairs a network name resource with its provider class. A mismatched
        // pair would check the link status of one network but sign in to another.
        connectSocial(getString(R.string.network_facebook), FacebookSocialProvider.class);
    }

    @OnClick(R.id.buttonSocialVK)
    public void onButtonSocialVKClicked() {
        connectSocial(getString(R.string.network_vkontakte), VKSocialProvider.class);
    }

    @OnClick(R.id.buttonSocialOK)
    public void onButtonSocialOKClicked() {
        connectSocial(getString(R.string.network_odnoklassniki), OKSocialProvider.class);
    }

    @OnClick(R.id.buttonSocialTwitter)
    public void onButtonSocialTwitterClicked() {
        connectSocial(getString(R.string.network_twitter), TwitterSocialProvider.class);
    }

    @OnClick(R.id.buttonSocialMailru)
    public void onButtonSocialMailruClicked() {
        connectSocial(getString(R.string.network_mailru), MailRuSocialProvider.class);
    }

    @OnClick(R.id.buttonSocialGP)
    public void onButtonSocialGPClicked() {
        connectSocial(getString(R.string.network_google), GoogleSocialProvider.class);
    }

    @OnClick(R.id.buttonSocialYandex)
    public void onButtonSocialYandexClicked() {
        connectSocial(getString(R.string.network_yandex), YandexSocialProvider.class);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        // Exactly one of the two containers is visible. For example, when done is true the
        // completion text is VISIBLE and the content is GONE.
        achievementLayoutDone.setVisibility(achievementDone ? View.VISIBLE : View.GONE);
        achievementLayoutContent.setVisibility(achievementDone ? View.GONE : View.VISIBLE);
    }
}
