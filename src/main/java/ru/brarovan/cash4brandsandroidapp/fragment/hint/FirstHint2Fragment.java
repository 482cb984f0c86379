/*
 * Shows the middle screen of the general hint sequence. In the routing shown here, screens one and
 * three lead to it only in country value 1 with the offline section enabled. It loads no image
 * from the config and keeps whatever hint the layout itself holds. Back returns to screen one,
 * Next moves on to screen three, and Close ends the hosting activity.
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

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class FirstHint2Fragment extends Fragment {

    @BindView(R.id.next)
    FrameLayout next;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.close)
    FrameLayout close;
    @BindView(R.id.hint)
    ImageView hint;

    public static FirstHint2Fragment newInstance() {
        FirstHint2Fragment fragment = new FirstHint2Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint_first_2, container, false);
        // The hint field is bound even though this class never uses it, because the binder
        // requires the view to exist in the layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.back)
    public void buttonBack() {
        // Going back always yields screen one here, because this screen is only entered when
        // screen one routes to it.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint1Fragment.newInstance()).commit();
    }

    @OnClick(R.id.next)
    public void buttonNext() {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FirstHint3Fragment.newInstance()).commit();
    }

    @OnClick(R.id.close)
    public void buttonClose() {
        // Unlike the other general hint screens, the close event is sent only when
        // isInDefaultCountry holds; elsewhere closing logs nothing.
        if (App.instance.isInDefaultCountry()) {
            Analytics.logUserEvent(getContext(), "hint_general_close_ru");
        }
        getActivity().finish();
    }

}
