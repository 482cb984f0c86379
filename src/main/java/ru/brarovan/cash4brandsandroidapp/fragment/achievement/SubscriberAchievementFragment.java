/*
 * Drives an achievement screen with up to four subscribe rows, each backed by a task looked up
 * under a fixed key in the group's task map. onCreateView binds every annotated view, and
 * onDestroyView releases them, so all view work must happen between those two calls.
 * refreshContent always ends in updateViews, even when there is no group info. The four button
 * handlers open the stored task's group URL, but only while its row is shown.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;

/**
 * Shows four subscribe steps, one row per network. refreshContent copies the task data into
 * fields, and updateViews then pushes those fields onto the bound views.
 */
public class SubscriberAchievementFragment extends baseAchievementFragment {

    /**
     * Each row has the same six views: icon, count text, text layout, done mark, action button and
     * the button's shadow. Of these, updateViews changes only the count, done mark, button and
     * shadow.
     */
    @BindView(R.id.achSubscriberStepVKImageView)
    ImageView achSubscriberStepVKImageView;
    @BindView(R.id.achSubscriberStepVKCountTextView)
    TextView achSubscriberStepVKCountTextView;
    @BindView(R.id.achSubscriberStepVKTextLayout)
    LinearLayout achSubscriberStepVKTextLayout;
    @BindView(R.id.achSubscriberStepVKDoneImageView)
    ImageView achSubscriberStepVKDoneImageView;
    @BindView(R.id.buttonAchievementStepVK)
    Button buttonAchievementStepVK;
    @BindView(R.id.achievementStepVKBtnShadowImageView)
    ImageView achievementStepVKBtnShadowImageView;

    @BindView(R.id.achSubscriberStepFBImageView)
    ImageView achSubscriberStepFBImageView;
    @BindView(R.id.achSubscriberStepFBCountTextView)
    TextView achSubscriberStepFBCountTextView;
    @BindView(R.id.achSubscriberStepFBTextLayout)
    LinearLayout achSubscriberStepFBTextLayout;
    @BindView(R.id.achSubscriberStepFBDoneImageView)
    ImageView achSubscriberStepFBDoneImageView;
    @BindView(R.id.buttonAchievementStepFB)
    Button buttonAchievementStepFB;
    @BindView(R.id.achievementStepFBBtnShadowImageView)
    ImageView achievementStepFBBtnShadowImageView;

    @BindView(R.id.achSubscriberStepOKImageView)
    ImageView achSubscriberStepOKImageView;
    @BindView(R.id.achSubscriberStepOKCountTextView)
    TextView achSubscriberStepOKCountTextView;
    @BindView(R.id.achSubscriberStepOKTextLayout)
    LinearLayout achSubscriberStepOKTextLayout;
    @BindView(R.id.achSubscriberStepOKDoneImageView)
    ImageView achSubscriberStepOKDoneImageView;
    @BindView(R.id.buttonAchievementStepOK)
    Button buttonAchievementStepOK;
    @BindView(R.id.achievementStepOKBtnShadowImageView)
    ImageView achievementStepOKBtnShadowImageView;

    @BindView(R.id.achSubscriberStepGPImageView)
    ImageView achSubscriberStepGPImageView;
    @BindView(R.id.achSubscriberStepGPCountTextView)
    TextView achSubscriberStepGPCountTextView;
    @BindView(R.id.achSubscriberStepGPTextLayout)
    LinearLayout achSubscriberStepGPTextLayout;
    @BindView(R.id.achSubscriberStepGPDoneImageView)
    ImageView achSubscriberStepGPDoneImageView;
    @BindView(R.id.buttonAchievementStepGP)
    Button buttonAchievementStepGP;
    @BindView(R.id.achievementStepGPBtnShadowImageView)
    ImageView achievementStepGPBtnShadowImageView;

    /**
     * Content holds the steps and Done holds the finish text; updateViews shows exactly one of
     * them, chosen by achievementDone.
     */
    @BindView(R.id.achievementLayoutContent)
    LinearLayout achievementLayoutContent;
    @BindView(R.id.achievementLayoutDone)
    TextView achievementLayoutDone;
    /**
     * Row containers. Hiding one removes its whole row, and updateViews then skips that row's
     * inner views.
     */
    @BindView(R.id.achSubscriberVK)
    LinearLayout achSubscriberVK;
    @BindView(R.id.achSubscriberFB)
    LinearLayout achSubscriberFB;
    @BindView(R.id.achSubscriberOK)
    LinearLayout achSubscriberOK;
    @BindView(R.id.achSubscriberGP)
    LinearLayout achSubscriberGP;

    @BindView(R.id.achievementDescriptionTextView)
    TextView achievementDescriptionTextView;
    @BindView(R.id.achievementLayoutComment)
    TextView achievementLayoutComment;

    /**
     * Set in onCreateView and used in onDestroyView. A second unbind on the same binding throws
     * IllegalStateException.
     */
    private Unbinder viewUnbinder;

    /**
     * Row titles, filled from config strings by setTitleTexts on every refreshContent.
     */
    @BindView(R.id.FBTitle)
    TextView fbTitle;
    @BindView(R.id.vkTitle)
    TextView vkTitle;
    @BindView(R.id.GoogleTitle)
    TextView googleTitle;
    @BindView(R.id.OKTitle)
    TextView okTitle;



    /**
     * Null until refreshContent finds the matching key. If that key later disappears, the old task
     * stays here, which is why the click handlers also check the visible flag.
     */
    private AchievementGroupInfo.Task vkTask;
    private AchievementGroupInfo.Task facebookTask;
    private AchievementGroupInfo.Task okTask;
    private AchievementGroupInfo.Task googleTask;

    /**
     * Copied from groupInfo.isDone() on each refresh that has group info.
     */
    private boolean achievementDone;

    /**
     * Each flag starts true and turns false when its key is missing or the task is hidden. Without
     * group info the flags keep their last value, so a first refresh with no data shows all four
     * rows.
     */
    private boolean vkVisible = true;
    private boolean facebookVisible = true;
    private boolean okVisible = true;
    private boolean googleVisible = true;

    /**
     * Win flags decide, per row, whether the button or the done mark is shown. They change only
     * when the task key is present.
     */
    private boolean vkWin = false;
    private boolean facebookWin = true;
    private boolean okWin = false;
    private boolean googleWin = false;

    /**
     * Fed to the subscriber plural. Like the win flags, a count keeps its last value when its key
     * is absent.
     */
    private int vkUserCount = 0;
    private int facebookUserCount = 0;
    private int okUserCount = 0;
    private int googleUserCount = 0;



    /**
     * Shared by all four click handlers; url is the task's group_url as stored.
     */
    private void openGroupUrl(String url) {
        Actions.openUrlOrDeeplink(getActivity(), url, false);
    }

    /**
     * count is passed twice: once to pick the plural form for the current locale and once as the
     * format argument. So counts of 1 and 5 can pick different forms, while each still shows its
     * own number.
     */
    private String getSubscriberCountText(int count) {
        return getResources().getQuantityString(R.plurals.subscriber_count, count, count);
    }

    @Override
    public void onDestroyView() {
        // super runs first, then unbind, which nulls every bound field and removes the four click
        // listeners.
        super.onDestroyView();
        viewUnbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_achievement_subscriber, container, false);

        // All bound fields stay null until this runs and become null again after unbind.
        // refreshContent and updateViews must only run between the two.
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Titles and button labels are set before the data check, so they refresh even when there
        // is no group info. This requires the views to be bound.
        setTitleTexts();
        // Without a listener or group info the whole block is skipped, yet updateViews below still
        // runs with the fields as they were.
        if (listener != null && listener.getGroupInfo() != null) {
            AchievementGroupInfo groupInfo = listener.getGroupInfo();

            if (listener != null && listener.getGroupInfo() != null) {
                achievementDescriptionTextView.setText(listener.getGroupInfo().group.description);
            }

            // All four keys follow the same rule. If the key is present, the row is visible unless
            // hide is set, and the win flag and count are copied. If the key is absent, only the
            // visible flag is cleared, so the task, win flag and count stay from the last refresh.
            // Example: hide false, is_win true, user_count 12 gives a shown row with the done
            // mark, no button and the count text for 12.
            if (groupInfo.tasks.containsKey("steep_subscriber_vkontakte")) {
                vkTask = groupInfo.tasks.get("steep_subscriber_vkontakte");
                vkVisible = !vkTask.hide;
                vkWin = vkTask.is_win;
                vkUserCount = vkTask.user_count;
            } else {
                vkVisible = false;
            }

            if (groupInfo.tasks.containsKey("steep_subscriber_facebook")) {
                facebookTask = groupInfo.tasks.get("steep_subscriber_facebook");
                facebookVisible = !facebookTask.hide;
                facebookWin = facebookTask.is_win;
                facebookUserCount = facebookTask.user_count;
            } else {
                facebookVisible = false;
            }

            if (groupInfo.tasks.containsKey("steep_subscriber_odnoklassniki")) {
                okTask = groupInfo.tasks.get("steep_subscriber_odnoklassniki");
                okVisible = !okTask.hide;
                okWin = okTask.is_win;
                okUserCount = okTask.user_count;
            } else {
                okVisible = false;
            }

            if (groupInfo.tasks.containsKey("steep_subscriber_google")) {
                googleTask = groupInfo.tasks.get("steep_subscriber_google");
                googleVisible = !googleTask.hide;
                googleWin = googleTask.is_win;
                googleUserCount = googleTask.user_count;
            } else {
                googleVisible = false;
            }

            // When done, updateViews replaces the whole step list with the done text.
            achievementDone = groupInfo.isDone();

            // The done text is replaced only when description_win is non-empty; otherwise the view
            // keeps what it showed before.
            if (listener != null && listener.getGroupInfo() != null && !TextUtils.isEmpty(listener.getGroupInfo().group.description_win)) {
                achievementLayoutDone.setText(listener.getGroupInfo().group.description_win);
            }

            // The comment follows the same rule: a null or empty comment leaves the earlier text
            // in place.
            if (!TextUtils.isEmpty(groupInfo.group.comment)) {
                achievementLayoutComment.setText(groupInfo.group.comment);
            }
        }
        // Runs even when the block above was skipped, so the views always match the current field
        // values.
        updateViews();
    }

    /**
     * All four handlers use the same guard: the row must be visible and its task known. Both
     * checks matter, because a removed key leaves a stale task behind with the flag false, and a
     * hidden task is still stored.
     */
    @OnClick(R.id.buttonAchievementStepFB)
    public void onButtonAchievementStepFBClicked() {
        if (facebookVisible && facebookTask != null) {
            openGroupUrl(facebookTask.group_url);
        }
    }

    @OnClick(R.id.buttonAchievementStepGP)
    public void onButtonAchievementStepGPClicked() {
        if (googleVisible && googleTask != null) {
            openGroupUrl(googleTask.group_url);
        }
    }

    @OnClick(R.id.buttonAchievementStepOK)
    public void onButtonAchievementStepOKClicked() {
        if (okVisible && okTask != null) {
            openGroupUrl(okTask.group_url);
        }
    }

    @OnClick(R.id.buttonAchievementStepVK)
    public void onButtonAchievementStepVKClicked() {
        if (vkVisible && vkTask != null) {
            openGroupUrl(vkTask.group_url);
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // The container is set first. The inner views are updated only for a visible row, so a
        // hidden row keeps whatever state it had before.
        achSubscriberVK.setVisibility(vkVisible ? View.VISIBLE : View.GONE);
        if (vkVisible) {
            // Button and done mark are opposites. With vkWin true the button is GONE and the done
            // mark is VISIBLE; with it false, the reverse.
            buttonAchievementStepVK.setVisibility(vkWin ? View.GONE : View.VISIBLE);
            achSubscriberStepVKDoneImageView.setVisibility(vkWin ? View.VISIBLE : View.GONE);

            // The shadow copies the button's visibility, so it must come after the button line
            // above. Placed earlier, it would lag one update behind.
            achievementStepVKBtnShadowImageView.setVisibility(buttonAchievementStepVK.getVisibility());

            achSubscriberStepVKCountTextView.setText(getSubscriberCountText(vkUserCount));
        }

        // The remaining three rows repeat the same steps with their own flags, counts and views.
        achSubscriberFB.setVisibility(facebookVisible ? View.VISIBLE : View.GONE);

        if (facebookVisible) {
            buttonAchievementStepFB.setVisibility(facebookWin ? View.GONE : View.VISIBLE);
            achSubscriberStepFBDoneImageView.setVisibility(facebookWin ? View.VISIBLE : View.GONE);

            achievementStepFBBtnShadowImageView.setVisibility(buttonAchievementStepFB.getVisibility());

            achSubscriberStepFBCountTextView.setText(getSubscriberCountText(facebookUserCount));
        }

        achSubscriberOK.setVisibility(okVisible ? View.VISIBLE : View.GONE);

        if (okVisible) {
            buttonAchievementStepOK.setVisibility(okWin ? View.GONE : View.VISIBLE);
            achSubscriberStepOKDoneImageView.setVisibility(okWin ? View.VISIBLE : View.GONE);

            achievementStepOKBtnShadowImageView.setVisibility(buttonAchievementStepOK.getVisibility());

            achSubscriberStepOKCountTextView.setText(getSubscriberCountText(okUserCount));
        }

        achSubscriberGP.setVisibility(googleVisible ? View.VISIBLE : View.GONE);

        if (googleVisible) {
            buttonAchievementStepGP.setVisibility(googleWin ? View.GONE : View.VISIBLE);
            achSubscriberStepGPDoneImageView.setVisibility(googleWin ? View.VISIBLE : View.GONE);

            achievementStepGPBtnShadowImageView.setVisibility(buttonAchievementStepGP.getVisibility());

            achSubscriberStepGPCountTextView.setText(getSubscriberCountText(googleUserCount));
        }

        // Set as a pair, so exactly one of the done text and the step list is VISIBLE.
        achievementLayoutDone.setVisibility(achievementDone ? View.VISIBLE : View.GONE);
        achievementLayoutContent.setVisibility(achievementDone ? View.GONE : View.VISIBLE);
    }


    /**
     * Package-private; called at the start of refreshContent and needs the views bound. All four
     * buttons share one config key for their label, while each title reads its own key.
     */
    void setTitleTexts(){
        buttonAchievementStepVK.setText(AppConfigCache.toFormatString("cfb_achievements_text_14"));
        buttonAchievementStepFB.setText(AppConfigCache.toFormatString("cfb_achievements_text_14"));
        buttonAchievementStepOK.setText(AppConfigCache.toFormatString("cfb_achievements_text_14"));
        buttonAchievementStepGP.setText(AppConfigCache.toFormatString("cfb_achievements_text_14"));

        fbTitle.setText(AppConfigCache.toFormatString("cfb_achievements_text_16"));
        vkTitle.setText(AppConfigCache.toFormatString("cfb_achievements_text_17"));
        googleTitle.setText(AppConfigCache.toFormatString("cfb_achievements_text_19"));
        okTitle.setText(AppConfigCache.toFormatString("cfb_achievements_text_18"));



    }

}
