/*
 * Shows the first of two online-cashback hint screens. It inflates its layout, binds the views,
 * and loads a hint image whose URL is looked up in the app config by key. Next swaps the second
 * screen into the container with id fragment_container in the hosting activity. Back and Close
 * both end that activity, and Close also logs an analytics event.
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
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class CashBackOnlineHint1Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.close)
    FrameLayout close;
    @BindView(R.id.hint)
    ImageView hint;

    /**
     * No arguments are taken, so nothing goes into a bundle and a plain new instance is returned.
     */
    public static CashBackOnlineHint1Fragment newInstance() {
        CashBackOnlineHint1Fragment fragment = new CashBackOnlineHint1Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint_cashback_online_1, container, false);
        // Binding has to run before the image load, because it fills the hint field that the
        // loader draws into.
        ButterKnife.bind(this, view);
        String hintImageUrl = AppConfigCache.translate("cfb_online_help_image_1");
        ImageLoader.getInstance().displayImage(hintImageUrl, hint);
        return view;
    }

    @OnClick(R.id.back)
    public void buttonBack() {
        getActivity().finish();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // The screen is replaced without addToBackStack, so the system back key does not return to
        // this screen.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CashBackOnlineHint2Fragment.newInstance()).commit();
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        Analytics.logUserEvent(getContext(), "hint_online_shop_close");
        // Logging comes before finish so that the event is sent while the fragment is still
        // attached and getContext is non-null.
        getActivity().finish();
    }

}
