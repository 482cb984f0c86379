/*
 * Shows the second and last cashback hint page: the image at the config-cache address for the
 * second help image, and three buttons. Back swaps a new first page into the activity's
 * R.id.fragment_container. Next and close both end the hint by asking requireLoginThen to open the
 * cashback screen and then finishing the activity, with only close logging an analytics event.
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

public class MyCashBackHint2Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;

    @BindView(R.id.back)
    FrameLayout back;

    @BindView(R.id.close)
    FrameLayout close;

    @BindView(R.id.hint)
    ImageView hint;

    public static MyCashBackHint2Fragment newInstance() {
        return new MyCashBackHint2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_hint_my_cashback_2, container, false);
        // hint is null until this bind, so the bind has to come before displayImage.
        ButterKnife.bind(this, page);

        String link = AppConfigCache.translate("cfb_mycashback_help_image_2");
        ImageLoader.getInstance().displayImage(link, hint);

        return page;
    }

    /**
     * This is a replace without addToBackStack, so the system back button cannot undo it.
     */
    @OnClick(R.id.back)
    public void buttonBack() {
        // show the first hint page in place of this one
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MyCashBackHint1Fragment.newInstance())
                .commit();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        // Next on the last page exits like close but without the event. finish follows immediately
        // after the login-gated request is issued.
        App.instance.requireLoginThen(getActivity(), () ->
                Actions.openCashback(getActivity())
        );
        getActivity().finish();
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        Analytics.logUserEvent(getContext(), "hint_cashback_close");

        App.instance.requireLoginThen(getActivity(), () ->
                Actions.openCashback(getActivity())
        );
        getActivity().finish();
    }

}
