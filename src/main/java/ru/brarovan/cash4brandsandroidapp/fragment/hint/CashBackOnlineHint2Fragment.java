/*
 * Shows the second and last online-cashback hint screen, with its own hint image URL looked up in
 * the app config. Back puts a fresh first screen into the shared container. Next and Close both
 * end the hosting activity. Only Close logs the analytics event, and it uses the same event name
 * as screen one, so either screen's close counts the same way.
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

public class CashBackOnlineHint2Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.close)
    FrameLayout close;
    @BindView(R.id.hint)
    ImageView hint;

    public static CashBackOnlineHint2Fragment newInstance() {
        CashBackOnlineHint2Fragment fragment = new CashBackOnlineHint2Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint_cashback_online_2, container, false);
        ButterKnife.bind(this, view);
        // The key differs from screen one's, so each screen's image can be configured separately.
        String hintImageUrl = AppConfigCache.translate("cfb_online_shop_help_image_1");
        ImageLoader.getInstance().displayImage(hintImageUrl, hint);
        return view;
    }

    @OnClick(R.id.back)
    public void buttonBack() {
        // A new instance is made each time, so screen one inflates again and reloads its image
        // when the user returns to it.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CashBackOnlineHint1Fragment.newInstance()).commit();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // On the last screen, Next ends the activity just as Close does, but it logs no event.
        getActivity().finish();
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        Analytics.logUserEvent(getContext(), "hint_online_shop_close");
        getActivity().finish();
    }

}
