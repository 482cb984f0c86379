package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AchievementListener}
 * interface
 * to handle interaction events.
 */
public class baseAchievementFragment extends Fragment {
    /**
     * Set in onAttach and set back to null in onDetach(), so code using it must expect null outside that
     * span.
     */
    protected AchievementListener listener;

    public baseAchievementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Placeholder view only.
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AchievementListener makes attach fail at once with a
        // RuntimeException.
        if (context instanceof AchievementListener) {
            listener = (AchievementListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both hooks do nothing in this class. The content refresh runs before the view update.
        refreshContent();
        updateViews();
    }

    public void refreshContent() {

    }

    public void updateViews() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface AchievementListener {
        AchievementGroupInfo getGroupInfo();

        void shareAchievement(SocialProvider.ActivityResultHandler handler);

        void close();
    }
}
