/*
 * Shows one screen of a share hint inside a host activity. onCreateView inflates the layout, binds
 * the three buttons and the hint image through ButterKnife, and loads the image from a URL found
 * under a config key. Each button finishes the host activity. Close and next first ask
 * App.instance.requireLoginThen to open the share screen, and close also logs an analytics event.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.app.Activity;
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
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ShareHintFragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;

    @BindView(R.id.back)
    FrameLayout back;

    @BindView(R.id.close)
    FrameLayout close;

    @BindView(R.id.hint)
    ImageView hint;


    public ShareHintFragment() {
    }

    public static ShareHintFragment newInstance() {
        ShareHintFragment shareHintFragment = new ShareHintFragment();
        return shareHintFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_hint_share, container, false);
        ButterKnife.bind(this, view);

        // The URL is looked up by config key each time the view is created, and the shared
        // ImageLoader instance places the image into hint.
        String hintImageUrl = AppConfigCache.translate("cfb_share_help_image_1");
        ImageLoader.getInstance().displayImage(hintImageUrl, hint);

        return view;
    }

    @OnClick(R.id.back)
    public void buttonBack() {
        // finish() runs either way, so when no user is logged in the login screen is launched from
        // an activity that then closes.
        if (!App.instance.isLoggedIn()) {
            Actions.openLoginForResult(getActivity());
        }
        getActivity().finish();
    }

        @OnClick(R.id.close)
        public void buttonClose() {
            Analytics.logUserEvent(getContext(), "hint_share_close");

            // The callback reads getActivity() when it runs, while finish() below is called as
            // soon as requireLoginThen returns.
            App.instance.requireLoginThen(getActivity(), () -> {
                Actions.openShare((Activity) getActivity(), null, null, true);
            });
            getActivity().finish();
        }

        @OnClick(R.id.next)
        public void buttonNext () {
            App.instance.requireLoginThen(getActivity(), () -> {
                Actions.openShare((Activity) getActivity(), null, null, true);
            });
            getActivity().finish();
        }

}
