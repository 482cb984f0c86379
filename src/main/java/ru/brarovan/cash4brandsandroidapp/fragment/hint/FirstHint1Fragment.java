/*
 * Shows the first screen of the general hint sequence and loads its image from a URL held in the
 * app config. Next picks the following screen from the country value and the offline-section flag,
 * so the sequence has either three screens or two. Back and Close end the hosting activity, and
 * Close also logs an analytics event. FirstHint3Fragment's Back button uses the same rule in
 * reverse, so any change to the routing here must be matched there.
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

public class FirstHint1Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.close)
    FrameLayout close;
    @BindView(R.id.hint)
    ImageView hint;

    /**
     * Has no arguments, so the instance is returned as constructed.
     */
    public static FirstHint1Fragment newInstance() {
        FirstHint1Fragment fragment = new FirstHint1Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint_first_1, container, false);
        // The hint field is only non-null after this bind, which is why the image load follows it.
        ButterKnife.bind(this, view);
        String hintImageUrl = AppConfigCache.translate("cfb_start_help_image_1");
        ImageLoader.getInstance().displayImage(hintImageUrl, hint);
        return view;
    }

    @OnClick(R.id.back)
    public void buttonBack() {
        getActivity().finish();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // Example: country 2 goes to screen three whatever the offline flag is. Country 1 with the
        // offline section off also goes to screen three. Only country 1 with the offline section
        // on goes to screen two.
        if (App.instance.getCountry() != 1) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint3Fragment.newInstance()).commit();
            return;
        }
        if (App.instance.isOfflineSectionEnabled()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint2Fragment.newInstance()).commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint3Fragment.newInstance()).commit();
        }
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        // This event is logged in every country, even though FirstHint2Fragment logs the same name
        // only in the default country.
        Analytics.logUserEvent(getContext(), "hint_general_close_ru");
        getActivity().finish();
    }

}
