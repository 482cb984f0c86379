/*
 * Shows the first of three profile hint pages: an image whose address comes from the app config
 * cache, and three buttons. Next swaps the second page into the activity's
 * R.id.fragment_container. Back and close leave the hint by asking requireLoginThen to open the
 * profile screen and then finishing the activity, and only close logs an analytics event.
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

public class ProfileHint1Fragment extends Fragment {

    /**
     * Null until onCreateView binds the layout.
     */
    @BindView(R.id.next)
    FrameLayout next;

    @BindView(R.id.back)
    FrameLayout back;

    @BindView(R.id.close)
    FrameLayout close;

    @BindView(R.id.hint)
    ImageView hint;

    public static ProfileHint1Fragment newInstance() {
        return new ProfileHint1Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_hint_profile_1, container, false);
        // The bind comes before the image load because it is what assigns hint.
        ButterKnife.bind(this, page);

        String link = AppConfigCache.translate("cfb_profile_help_image_1");
        ImageLoader.getInstance().displayImage(link, hint);

        return page;
    }

    @OnClick(R.id.back)
    public void buttonBack() {

        // Back on the first page exits like close, without the event. finish is called straight
        // after the request, not from its callback.
        App.instance.requireLoginThen(getActivity(), () ->
                Actions.openProfile(getActivity())
        );
        getActivity().finish();


    }

    /**
     * The swap is not added to the back stack, so the system back button does not return here.
     */
    @OnClick(R.id.next)
    public void buttonNext() {
        // show the second hint page in place of this one
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ProfileHint2Fragment.newInstance())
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
