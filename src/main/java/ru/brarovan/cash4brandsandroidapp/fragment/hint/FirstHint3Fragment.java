/*
 * Shows the last screen of the general hint sequence, with a hint image whose URL comes from the
 * app config. Back returns to screen two or screen one, using the same country and offline-section
 * test that screen one uses to go forward. Next and Close both end the hosting activity, and only
 * Close logs an analytics event.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class FirstHint3Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.close)
    FrameLayout close;
    @BindView(R.id.hint)
    ImageView hint;

    public static FirstHint3Fragment newInstance() {
        FirstHint3Fragment fragment = new FirstHint3Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint_first_3, container, false);
        ButterKnife.bind(this, view);
        // Each general hint screen that loads an image uses its own config key, so the images can
        // be changed independently.
        String hintImageUrl = AppConfigCache.translate("cfb_share_help_image_1");
        ImageLoader.getInstance().displayImage(hintImageUrl, hint);
        return view;
    }

    /**
     * Example: country 1 with the offline section on returns to screen two. Country 1 with it off,
     * or any other country, returns to screen one.
     */
    @OnClick(R.id.back)
    public void buttonBack() {
        // Mirrors step 1: outside country 1, or while the offline section is off, step 2 is
        // skipped going back as well.
        if (App.instance.getCountry() != 1 || !App.instance.isOfflineSectionEnabled()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint1Fragment.newInstance()).commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint2Fragment.newInstance()).commit();
        }
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // Next is the final step, so it just ends the activity, without the event that Close
        // sends.
        getActivity().finish();
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        // Logged in every country, matching screen one; only screen two restricts this event to
        // the default country.
        Analytics.logUserEvent(getContext(), "hint_general_close_ru");
        getActivity().finish();
    }

}
