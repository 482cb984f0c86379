/*
 * Shows the middle page of the three-page profile hint: an image from the config-cache address for
 * the second help image, and three buttons. Back and next replace this fragment in the activity's
 * R.id.fragment_container with a fresh first or third page, without a back-stack entry. Only close
 * leaves the hint: it logs an analytics event, asks requireLoginThen to open the profile screen
 * and finishes the activity.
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

public class ProfileHint2Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;

    @BindView(R.id.back)
    FrameLayout back;

    @BindView(R.id.close)
    FrameLayout close;

    @BindView(R.id.hint)
    ImageView hint;

    public static ProfileHint2Fragment newInstance() {
        return new ProfileHint2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_hint_profile_2, container, false);
        // hint stays null until this bind, so the bind must run before displayImage.
        ButterKnife.bind(this, page);

        String link = AppConfigCache.translate("cfb_profile_help_image_2");
        ImageLoader.getInstance().displayImage(link, hint);

        return page;
    }

    /**
     * Each swap creates a new page instance, so nothing set on this page carries over. For
     * example, next, back, next shows a third page, a first page and then another new third page.
     */
    @OnClick(R.id.back)
    public void buttonBack() {
        // show the first hint page in place of this one
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ProfileHint1Fragment.newInstance())
                .commit();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // show the third hint page in place of this one
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ProfileHint3Fragment.newInstance())
                .commit();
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
