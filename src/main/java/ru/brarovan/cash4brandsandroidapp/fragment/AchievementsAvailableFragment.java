/*
 * Lists the user's achievement groups in a RecyclerView, optionally followed by one best-friend
 * row that the achievements section config switches on. Each onResume logs an analytics event and
 * reloads. Achievements are fetched first, then the best-friend data, and only after both succeed
 * is a new AchievementAdapter set. Each subscription's dispose is chained into disposeLoads, which
 * onDestroyView runs before unbinding the views. A row binds either an AchievementGroupInfo or the
 * best-friend response, and a click on it opens the achievement details or ShareActivity
 * accordingly.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.ShareActivity;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;
import ru.brarovan.cash4brandsandroidapp.model.remote.AchievementBestFriendResponse;

public class AchievementsAvailableFragment extends baseFragment {
    @BindView(R.id.recyclerViewAvailAchieve)
    AppRecyclerView recyclerViewAvailAchieve;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    /**
     * Written by the loader's map step and again by the adapter constructor; onBindViewHolder
     * passes it to the extra row.
     */
    private AchievementBestFriendResponse bestFriend;
    /**
     * Combined cancel action: each new subscription wraps the previous runnable, so running it
     * disposes every load started since it was last cleared. It is null while nothing has been
     * subscribed.
     */
    private Runnable disposeLoads;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbind stops a late result from reaching setAdapter after the recycler
        // view field has been nulled.
        if (disposeLoads != null) {
            disposeLoads.run();
            disposeLoads = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logUserEvent(getContext(), "achive_see");
        // Reloads on every resume, not only the first, with the loading state shown and no
        // completion callback.
        loadAchievements(true, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_available_achievements, container, false);
        unbinder = butterknife.ButterKnife.bind(this, rootView);


        recyclerViewAvailAchieve.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with loading off. onCreateView runs before onResume, so the load started there
        // switches it back on.
        setLoading(false);

        return rootView;
    }

    /**
     * When showLoading is true, the loading state is turned on before the request and turned off
     * in doFinally, whether the request succeeds, fails or is disposed. onLoaded runs only after a
     * successful load has set the new adapter, and it is skipped on error.
     */
    public void loadAchievements(boolean showLoading, Runnable onLoaded) {
        if (showLoading)
            setLoading(true);
        // The best-friend request starts only after the achievements arrive. Its map stores the
        // friend and passes the achievements response on unchanged, so a failure in either request
        // reaches the error handler and no adapter is set.
        DataProvider.instance.getAchievements(getActivity())
                .flatMap(response -> DataProvider.instance.getBestFriend(getActivity())
                                .map(friend -> {
                                    bestFriend = friend;
                                    return response;
                                })
                )
                .doFinally(() -> { if (showLoading) setLoading(false); })
                .doOnSubscribe(d -> {
                    // Example: after two loads, running disposeLoads first runs the first
                    // subscription's dispose and then the second's.
                    Runnable previous = disposeLoads;
                    disposeLoads = previous == null ? d::dispose : () -> { previous.run(); d.dispose(); };
                })
                .subscribe(response -> {
                            // Each successful load replaces the adapter with a new one built from
                            // response.activeAchieve.
                            recyclerViewAvailAchieve.setAdapter(new AchievementAdapter(response.activeAchieve, bestFriend));
                            if (onLoaded != null)
                                onLoaded.run();
                        }
                        , Actions.showExceptionHandler(getActivity()));
    }

    private void openGroupInfo(AchievementGroupInfo achievement) {
        Actions.openAchievementDetails(getActivity(), achievement);
    }

    /**
     * Shows the achievements list plus, when the config has showing set for the best friend, one
     * extra last row. The index of that row is not fixed at construction: it starts at -1 and is
     * recorded by getItemViewType, which RecyclerView asks for before creating a row for a
     * position.
     */
    public class AchievementAdapter extends RecyclerView.Adapter<AvailAchivViewHolder> {
        private List<AchievementGroupInfo> achievements;
        private int bestFriendPosition;

        AchievementAdapter(List<AchievementGroupInfo> achievements, AchievementBestFriendResponse bestFriend) {
            this.achievements = achievements;
            // The constructor also stores the passed best friend on the fragment field, which
            // onBindViewHolder reads.
            AchievementsAvailableFragment.this.bestFriend = bestFriend;

            bestFriendPosition = -1;
        }

        @Override
        public void onBindViewHolder(AvailAchivViewHolder holder, int position) {
            // Example: with 3 achievements and the best friend shown, there are 4 rows. Position 3
            // gets the best-friend binding and positions 0 to 2 get their list entries.
            if (position == bestFriendPosition) {
                holder.bind(null, bestFriend);
            } else {
                holder.bind(achievements.get(position), null);
            }
        }

        @Override
        public int getItemCount() {
            // The showing flag is read from the config on every call, so the row count follows
            // whatever the section config holds at that moment.
            if (AppConfigCache.getSection(SectionType.ACHIEVEMENTS_SECTION).getControls().getcfbBestFriend().showing) {
                return this.achievements.size() + 1;
            }

            return this.achievements.size();
        }

        // Every position is its own view type; the extra row after the list is the best-friend card
        @Override
        public int getItemViewType(int position) {
            // The type lookup also records the extra row's index, and onCreateViewHolder later
            // compares the view type against it.
            if (position == achievements.size() && AppConfigCache.getSection(SectionType.ACHIEVEMENTS_SECTION).getControls().getcfbBestFriend().showing)
                bestFriendPosition = position;

            return position;
        }

        @Override
        public AvailAchivViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView;
            // Because the view type equals the position, this comparison picks the best-friend
            // layout for exactly that one row.
            if (viewType == bestFriendPosition) {
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_achievement_best_friend, parent, false);
            } else {
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_achievement, parent, false);
            }
            return new AvailAchivViewHolder(rowView);
        }
    }

    public class AvailAchivViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.achievementImage)
        ImageView achievementImage;
        @BindView(R.id.achievementTitle)
        TextView achievementTitle;
        @BindView(R.id.achievementMoneyValue)
        TextView achievementMoneyValue;
        @BindView(R.id.achievementMoneyLabel)
        TextView achievementMoneyLabel;
        @BindView(R.id.achievementProgress)
        TextView achievementProgress;
        @BindView(R.id.achievementProgressLabel)
        TextView achievementProgressLabel;
        @BindView(R.id.achievementPayment)
        TextView achievementPayment;
        @BindView(R.id.achievementPaymentLabel)
        TextView achievementPaymentLabel;

        /**
         * The #.## pattern prints at most two decimals and drops trailing zeros, so 12.5 prints as
         * 12.5 and 3.0 prints as 3.
         */
        DecimalFormat decimalFormat;
        private final Context context;
        /**
         * String.format follows the default locale and can produce a decimal comma, which bind
         * rewrites before parsing.
         */
        private String floatFormat = "%.2f";

        AvailAchivViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            decimalFormat = new DecimalFormat("#.##");
            butterknife.ButterKnife.bind(this, itemView);
        }

        /**
         * The adapter passes either an achievement or the best friend, with the other argument
         * null. The achievement branch never touches the money views, which the binding treats as
         * optional.
         */
        public void bind(AchievementGroupInfo achievement, AchievementBestFriendResponse bestFriend) {
            if (achievement != null) {
                achievementProgressLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_1"));
                achievementPaymentLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_2"));


                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(achievement.group.image), achievementImage,
                        App.instance.avatarGrayOptions);
                achievementTitle.setText(achievement.group.title);
                // Progress above 0 is shown in green; 0 or below is shown in gray2.
                achievementProgress.setTextColor(achievement.progress > 0 ? AchievementsAvailableFragment.this.getResources().getColor(R.color.green) : getResources().getColor(R.color.gray2));
                // %% prints a literal percent sign, so a progress of 42.5 shows as 42.5%.
                achievementProgress.setText(String.format("%s%%", decimalFormat.format(achievement.progress)));
                achievementPayment.setText(String.format("%s %s", decimalFormat.format(achievement.group.payment), achievement.group.cur));
            }

            if (bestFriend != null) {
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(bestFriend.image), achievementImage,
                        App.instance.avatarGrayOptions);

                achievementTitle.setText(AppConfigCache.toFormatString("cfb_achievements_text_7"));
                achievementMoneyValue.setText(String.format("%s %s", decimalFormat.format(bestFriend.money), bestFriend.curAdded));
                // Money above 0 is shown in mango; otherwise it is shown in gray2.
                achievementMoneyValue.setTextColor(
                        bestFriend.money > 0 ?
                                AchievementsAvailableFragment.this.getResources().getColor(R.color.mango) :
                                AchievementsAvailableFragment.this.getResources().getColor(R.color.gray2));

                achievementProgressLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_8"));
                achievementPaymentLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_2"));
                achievementMoneyLabel.setText(AppConfigCache.toFormatString("cfb_achievements_text_3"));

                achievementProgress.setText(bestFriend.count);
                // Round to two decimals; locales with a decimal comma are normalised before parsing
                achievementPayment.setText(String.format("%s %s",
                        decimalFormat.format(Double.valueOf(String.format(floatFormat, bestFriend.payment).replaceAll(",", "."))),
                        bestFriend.cur));
            }

            // The listener is replaced on every bind, so a recycled row acts on the item it was
            // last bound to: ShareActivity for the best-friend row, otherwise openGroupInfo with
            // the achievement.
            itemView.setOnClickListener((v) -> {
                if (bestFriend != null) {
                    Intent intent = new Intent(context, ShareActivity.class);
                    context.startActivity(intent);
                } else {
                    openGroupInfo(achievement);
                }
            });
        }
    }
}
