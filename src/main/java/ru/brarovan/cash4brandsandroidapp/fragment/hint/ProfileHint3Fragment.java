/*
 * Shows the last of three profile hint pages: an image from the config-cache address for the third
 * help image, and three buttons. Back swaps the second page into the activity's
 * R.id.fragment_container. Next and close both end the hint by asking requireLoginThen to open the
 * profile screen and then finishing the activity, with only close logging an analytics event.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ProfileHint3Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;

    @BindView(R.id.back)
    FrameLayout back;

    @BindView(R.id.close)
    FrameLayout close;

    /**
     * Assigned by the bind in onCreateView, so displayImage below must not run before it.
     */
    @BindView(R.id.hint)
    ImageView hint;

    public static ProfileHint3Fragment newInstance() {
        return new ProfileHint3Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View page = inflater.inflate(R.layout.fragment_hint_profile_3, container, false);
        ButterKnife.bind(this, page);

        String link = AppConfigCache.translate("cfb_profile_help_image_3");
        ImageLoader.getInstance().displayImage(link, hint);

        return page;
    }

    @OnClick(R.id.back)
    public void buttonBack() {
        // show the second hint page in place of this one
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ProfileHint2Fragment.newInstance())
                .commit();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // Next on the last page exits like close but logs nothing. finish runs right after the
        // login-gated request, not inside its callback.
        App.instance.requireLoginThen(getActivity(), () ->
                Actions.openProfile(getActivity())
        );
        getActivity().finish();
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        Analytics.logUserEvent(getContext(), "hint_profile_close");

        App.instance.requireLoginThen(getActivity(), () ->
                Actions.openProfile(getActivity())
        );
        getActivity().finish();
    }

}
