/*
 * Shows a flexbox of social network buttons and hides those the app does not list. Construction
 * inflates the layout and binds the button fields. When App.instance and its socialData both
 * exist, it matches each button's network name from string resources against
 * socialData.social_list, then adds the layout as a child. If either is null, setup is skipped and
 * every button keeps the visibility set in the layout.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class SocialButtonsView extends FrameLayout {

    @BindView(R.id.social_facebook)
    RelativeLayout socialFacebook;
    @BindView(R.id.cont)
    FlexboxLayout cont;
    @BindView(R.id.social_vk)
    RelativeLayout socialVk;
    @BindView(R.id.social_ok)
    RelativeLayout socialOk;
    @BindView(R.id.social_twitter)
    RelativeLayout socialTwitter;
    @BindView(R.id.social_mailru)
    RelativeLayout socialMailru;
    @BindView(R.id.social_gp)
    RelativeLayout socialGp;
    @BindView(R.id.social_yandex)
    RelativeLayout socialYandex;

    private View contentView;

    public SocialButtonsView(Context context) {
        super(context);
        initView();
    }

    public SocialButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SocialButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.content_social_buttons, this, false);
        ButterKnife.bind(this, contentView);

        if (App.instance != null && App.instance.socialData != null) {
            setup(App.instance.socialData.social_list);
        }

        addView(contentView);
    }

    /**
     * social_list must be non-null. Matching uses List.contains, so names must equal the resource
     * strings exactly, and duplicates change nothing. For example, a list holding only the
     * R.string.network_vkontakte value leaves socialVk VISIBLE and the other six GONE. GONE also
     * removes them from the flexbox layout, so no gaps remain. An empty list hides all seven.
     */
    private void setup(List<String> socialAuthList) {
        boolean socialFB = socialAuthList.contains(getContext().getString(R.string.network_facebook));
        boolean socialVK = socialAuthList.contains(getContext().getString(R.string.network_vkontakte));
        boolean socialOK = socialAuthList.contains(getContext().getString(R.string.network_odnoklassniki));

        boolean socialYandexOAuth = socialAuthList.contains(getContext().getString(R.string.network_yandex));

        boolean socialGPOAuth = socialAuthList.contains(getContext().getString(R.string.network_google));
        boolean socialTwitterOAuth = socialAuthList.contains(getContext().getString(R.string.network_twitter));

        boolean socialMailRUOAuth = socialAuthList.contains(getContext().getString(R.string.network_mailru));

        socialFacebook.setVisibility(socialFB ? VISIBLE : GONE);
        socialVk.setVisibility(socialVK ? VISIBLE : GONE);
        socialOk.setVisibility(socialOK  ? VISIBLE : GONE);
        socialYandex.setVisibility(socialYandexOAuth ? VISIBLE : GONE);
        socialGp.setVisibility(socialGPOAuth ? VISIBLE : GONE);
        socialTwitter.setVisibility(socialTwitterOAuth ? VISIBLE : GONE);
        socialMailru.setVisibility(socialMailRUOAuth ? VISIBLE : GONE);
    }
}
