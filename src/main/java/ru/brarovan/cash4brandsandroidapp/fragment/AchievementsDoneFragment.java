/*
 * Lists finished achievement groups and reloads them from DataProvider every time the fragment
 * resumes. onCreateView inflates the screen and gives the RecyclerView a linear layout. onResume
 * calls loadAchievements, which installs a fresh DoneAdapter over the response's notActiveAchieve
 * list. DoneViewHolder fills each row from an AchievementGroupInfo. The ButterKnife Unbinder taken
 * in onCreateView is released in onDestroyView.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;

/**
 * Second achievements tab: the finished achievement groups. A row opens the win details. Uses the
 * layouts of AchievementsAvailableFragment.
 */
public class AchievementsDoneFragment extends baseFragment {
    private RecyclerView recyclerView;
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which always runs before onDestroyView for the same
        // view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the details screen shows current
        // data. Each load replaces the adapter.
        loadAchievements();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_available_achievements, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        recyclerView = rootView.findViewById(R.id.recyclerViewAvailAchieve);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with loading off. onResume, which follows, turns it on for the load.
        setLoading(false);

        return rootView;
    }

    public void loadAchievements() {
        setLoading(true);
        // doFinally turns loading off after both success and error. A null notActiveAchieve
        // becomes an empty list, so the adapter shows no rows instead of failing in getItemCount.
        DataProvider.instance.getAchievements(getActivity())
                .doFinally(() -> setLoading(false))
                .subscribe(response -> recyclerView.setAdapter(new DoneAdapter(
                                response.notActiveAchieve != null ? response.notActiveAchieve : new ArrayList<>())),
                        Actions.showExceptionHandler(getActivity()));
    }

    /**
     * Keeps the list it was given without copying it. Nothing changes it afterwards, because each
     * load builds a new adapter.
     */
    private class DoneAdapter extends RecyclerView.Adapter<DoneViewHolder> {
        private final List<AchievementGroupInfo> achievements;

        DoneAdapter(List<AchievementGroupInfo> achievements) {
            this.achievements = achievements;
        }

        @Override
        public DoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DoneViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_achievement, parent, false));
        }

        @Override
        public void onBindViewHolder(DoneViewHolder holder, int position) {
            holder.bind(achievements.get(position));
        }

        @Override
        public int getItemCount() {
            return achievements.size();
        }
    }

    private class DoneViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder has its own format. "#.##" keeps at most two decimals and drops trailing
         * zeros, so 12.0 shows as 12 and 3.456 as 3.46.
         */
        private final DecimalFormat decimalFormat = new DecimalFormat("#.##");
        private final ImageView achievementImage;
        private final TextView achievementTitle;
        private final TextView achievementProgress;
        private final TextView achievementProgressLabel;
        private final TextView achievementPayment;
        private final TextView achievementPaymentLabel;

        DoneViewHolder(View itemView) {
            super(itemView);
            achievementImage = itemView.findViewById(R.id.achievementImage);
            achievementTitle = itemView.findViewById(R.id.achievementTitle);
            achievementProgress = itemView.findViewById(R.id.achievementProgress);
            achievementProgressLabel = itemView.findViewById(R.id.achievementProgressLabel);
            achievementPayment = itemView.findViewById(R.id.achievementPayment);
            achievementPaymentLabel = itemView.findViewById(R.id.achievementPaymentLabel);
        }

        void bind(AchievementGroupInfo achievement) {
            // Both labels are read from AppConfigCache on every bind, so they follow the cached
            // config.
            achievementProgressLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_1"));
            achievementPaymentLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_2"));

            // achievement.group must be non-null, because the image, title, payment and currency
            // are all read from it.
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(achievement.group.image), achievementImage,
                    App.instance.avatarOptions);
            achievementTitle.setText(achievement.group.title);
            // "%%" prints a literal percent sign, so a progress of 75.5 shows as "75.5%".
            achievementProgress.setText(String.format("%s%%", decimalFormat.format(achievement.progress)));
            // The amount and currency are joined by a space, so a payment of 100.0 with cur "C"
            // shows as "100 C".
            achievementPayment.setText(String.format("%s %s", decimalFormat.format(achievement.group.payment), achievement.group.cur));

            // The listener is set again on every bind, so a recycled row opens the achievement it
            // now shows.
            itemView.setOnClickListener(v -> Actions.openAchievementWinDetails(getActivity(), achievement));
        }
    }
}
