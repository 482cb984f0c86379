/*
 * A VK payout screen that shows either a bind button or, once the profile has a VK link, the
 * receive area with the link text. onCreateView binds the views and picks one of the two states
 * from the profile. buttonBindClicked starts the VK social login. It sends the resulting session
 * to the server through bindSocial, and when the server accepts the bind it switches the screen to
 * the linked state. The login result comes back through onActivityResult, which forwards it once
 * to the handler that the login returned.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.VKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;

public class PayToVKFragment extends basePayToFragment {
    /**
     * Set in onCreateView and released in onDestroyView; the view fields are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.buttonFrameRecv)
    FrameLayout buttonFrameRecv;
    @BindView(R.id.buttonBind)
    Button buttonBind;
    @BindView(R.id.buttonFrameBind)
    FrameLayout buttonFrameBind;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView21)
    TextView textView21;

    /**
     * Handler returned by the social login; it is kept until onActivityResult hands it one result
     * and is then cleared.
     */
    private SocialProvider.ActivityResultHandler socialCallback;

    private String stripScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.replace("https://", "").replace("http://", "");
        }
        return null;
    }

    /**
     * Shows the views in opposite pairs: linked shows buttonFrameRecv and textView21, unlinked
     * shows buttonFrameBind and textView20. Only the linked case reads the profile's VK link, to
     * fill textView21. textView20 gets a different config string in each state.
     */
    private void setVkLinkState(boolean linked) {
        buttonFrameBind.setVisibility(linked ? View.GONE : View.VISIBLE);
        buttonFrameRecv.setVisibility(linked ? View.VISIBLE : View.GONE);
        textView20.setVisibility(linked ? View.GONE : View.VISIBLE);
        textView21.setVisibility(linked ? View.VISIBLE : View.GONE);
        if (linked) {
            textView21.setText(String.format(AppConfigCache.toFormatString("cfb_output_vk_text_2"), stripScheme(App.instance.profile.social_info.getLinkToVK().link)));
        }
        textView20.setText(!linked ? AppConfigCache.toFormatString("cfb_output_bind_vk_text_1") : AppConfigCache.toFormatString("cfb_output_vk_text_1"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound after the base teardown, so the fields are null from here on; the
        // bind callback checks getView() before touching them.
        unbinder.unbind();
    }

    @OnClick(R.id.buttonBind)
    public void buttonBindClicked() {
        // The returned handler must be stored, because onActivityResult is the only path that
        // delivers the login result to it.
        socialCallback = Actions.loginWithSocialProvider(getActivity(), VKSocialProvider.class, new SocialProvider.AuthListener() {
            @Override
            public void onSuccess(SocialProvider.SocialSession session) {
                DataProvider.instance
                        .bindSocial(getActivity(), session.getProviderName(), session.getEmail(), session.getToken(), session.getTokenSecret())
                        .subscribe(
                                (SuccessResponse response) -> {
                                    // The VK post runs only for the VK provider class and only
                                    // after the server accepted the bind. Then the screen switches
                                    // to the linked state, unless the screen's views are gone.
                                    if (session.getProviderClassName().equals(VKSocialProvider.class.getName())) {
                                        Actions.postToVkontakte(getContext(), session.getToken());
                                    }
                                    if (getView() == null) {
                                        return;
                                    }
                                    setVkLinkState(true);
                                    App.instance.showMessageBox(getActivity(),
                                            AppConfigCache.toFormatString("cfb_registration_s1_text_5"),
                                            AppConfigCache.toFormatString("cfb_registration_s1_text_6"), null);
                                }
                                , Actions.showExceptionHandler(getActivity()));
            }

            @Override
            public void onError(Throwable error) {
                // Login errors are shown as a message; onCancel does nothing, so the screen stays
                // in its unlinked state.
                App.instance.showException(getActivity(), error, null);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected boolean isReceiveEnabled() {
        // No input needs checking on this screen, so the receive action is always allowed.
        return true;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public String getSubtitle() {
        // The subtitle embeds the profile link with its scheme stripped, e.g. "vk.com/id1".
        return String.format(AppConfigCache.toFormatString("cfb_output_vk_text_3"), stripScheme(App.instance.profile.social_info.getLinkToVK().link));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_vk, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The initial state comes from the profile, so a returning user who is already linked sees
        // the receive button straight away.
        setVkLinkState(App.instance.profile.social_info.hasLinkToVK());
        // buttonPaymentReceive is inherited from the base class and is checked for null before its
        // label is set.
        if (buttonPaymentReceive != null)
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_vk_btn"));
        if (buttonBind != null)
            buttonBind.setText(AppConfigCache.toFormatString("cfb_output_bind_vk_btn"));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded at most once per login; clearing the handler keeps later
        // activity results from reaching a finished login.
        if (socialCallback != null) {
            socialCallback.onActivityResult(getActivity(), requestCode, resultCode, data);
            socialCallback = null;
        }
    }


}
