/*
 * Shows a three-step achievement screen for the phone, e-mail and profile tasks. refreshContent
 * reads the group info from the listener, turns each task into a done flag and fills in the texts,
 * then updateViews redraws the buttons, icons and shadows from those flags. The flags are fields
 * shared by both methods, so updateViews always shows whatever refreshContent last stored. Each
 * step button loads the profile through DataProvider and opens the profile edit screen at a
 * section, but step 2 may show an alert instead.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;

/**
 * Uses listener, refreshContent and updateViews from baseAchievementFragment, and overrides the
 * last two to add the step logic.
 */
public class ProtectionAchievementFragment extends baseAchievementFragment {

    /**
     * Each step has a parallel set of views: a button, a number or done icon, a button shadow and
     * a description text. Step 1 is the phone task, step 2 the e-mail task and step 3 the profile
     * task.
     */
    @BindView(R.id.buttonAchievementStep1)
    Button buttonAchievementStep1;
    @BindView(R.id.buttonAchievementStep2)
    Button buttonAchievementStep2;
    @BindView(R.id.buttonAchievementStep3)
    Button buttonAchievementStep3;
    /**
     * updateViews shows either achievementLayoutContent or achievementLayoutDone, never both,
     * depending on allDone.
     */
    @BindView(R.id.achievementLayoutContent)
    View achievementLayoutContent;
    @BindView(R.id.achievementLayoutDone)
    TextView achievementLayoutDone;
    @BindView(R.id.achievementLayoutComment)
    TextView achievementLayoutComment;
    @BindView(R.id.achievementDescriptionTextView)
    TextView achievementDescriptionTextView;

    @BindView(R.id.achievementStep1IconImageView)
    ImageView achievementStep1IconImageView;
    @BindView(R.id.achievementStep2IconImageView)
    ImageView achievementStep2IconImageView;
    @BindView(R.id.achievementStep3IconImageView)
    ImageView achievementStep3IconImageView;

    @BindView(R.id.achievementStep1BtnShadowImageView)
    ImageView achievementStep1BtnShadowImageView;
    @BindView(R.id.achievementStep2BtnShadowImageView)
    ImageView achievementStep2BtnShadowImageView;
    @BindView(R.id.achievementStep3BtnShadowImageView)
    ImageView achievementStep3BtnShadowImageView;

    @BindView(R.id.achievementStep1Description)
    TextView achievementStep1Description;
    @BindView(R.id.achievementStep2Description)
    TextView achievementStep2Description;
    @BindView(R.id.achievementStep3Description)
    TextView achievementStep3Description;

    /**
     * phoneWon drives the step 1 views and also counts as step 1's done flag. emailWon is used
     * only to decide the step 2 click behaviour, while step2Done drives the step 2 views.
     */
    private boolean phoneWon = false;
    private boolean emailWon = false;
    /**
     * Because step2Done starts true, step 2 shows as done before any group info arrives, while
     * steps 1 and 3 still show their buttons.
     */
    private boolean step2Done = true;
    private boolean step3Done = false;
    /**
     * allDone is copied from info.isDone() and does not depend on the three step flags.
     */
    private boolean allDone = false;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so refreshContent and updateViews must not run
        // between here and the next onCreateView.
        unbinder.unbind();
    }

    public ProtectionAchievementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_achievement_protection, container, false);
        // Binding has to follow inflation because ButterKnife looks up the ids inside v.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // Without a listener or group info the step flags keep their previous values, and
        // updateViews below still redraws with them.
        if (listener != null && listener.getGroupInfo() != null) {
            AchievementGroupInfo info = listener.getGroupInfo();

            // getting necessary info
            String taskNames[] = new String[] { "account_defender_phone", "account_defender_email", "account_defender_profile" };

            if (listener != null && listener.getGroupInfo() != null) {
                achievementDescriptionTextView.setText(listener.getGroupInfo().group.description);
            }

            // A task missing from info.tasks counts as done. For example, if there is no
            // account_defender_phone entry, phoneWon becomes true, button 1 is hidden, and the
            // step 1 description keeps its earlier text.
            AchievementGroupInfo.Task taskPhone = info.tasks.get(taskNames[0]);
            if (taskPhone != null) {
                phoneWon = taskPhone.is_win;

                achievementStep1Description.setText(taskPhone.description);
            } else {
                phoneWon = true;
            }

            AchievementGroupInfo.Task taskEmail = info.tasks.get(taskNames[1]);
            // When the e-mail task is present, both flags take is_win. When it is missing, only
            // step2Done becomes true and emailWon keeps its old value, which the step 2 click
            // still reads.
            if (taskEmail != null) {
                emailWon = taskEmail.is_win;
                step2Done = emailWon;

                achievementStep2Description.setText(taskEmail.description);
            } else {
                step2Done = true;
            }

            AchievementGroupInfo.Task taskProfile = info.tasks.get(taskNames[2]);
            if (taskProfile != null) {
                step3Done = taskProfile.is_win;

                achievementStep3Description.setText(taskProfile.description);
            } else {
                step3Done = true;
            }

            allDone = info.isDone();
            // Null or empty texts are skipped, so these views keep the text they had before.
            if (!TextUtils.isEmpty(info.group.description_win)) {
                achievementLayoutDone.setText(info.group.description_win);
            }
            if (!TextUtils.isEmpty(info.group.comment)) {
                achievementLayoutComment.setText(info.group.comment);
            }
        }

        // Runs in both branches, so the screen is redrawn even when no group info was available.
        updateViews();
    }

    /**
     * The profile loads asynchronously, then the edit screen opens at the phone section. Any load
     * error goes to the shared exception handler.
     */
    @OnClick(R.id.buttonAchievementStep1)
    public void onButtonAchievementStep1Clicked() {
        // open profile edit screen for the phone
        DataProvider.instance.getProfile(getActivity())
                .subscribe(p -> Actions.openProfileEditTab(getActivity(), p, "phone"), Actions.showExceptionHandler(getActivity()));
    }

    /**
     * The alert needs a cached profile that has an e-mail while the e-mail task is not won. If
     * there is no cached profile, it has no e-mail, or the task is already won, the profile is
     * loaded and the edit screen opens at the e-mail section.
     */
    @OnClick(R.id.buttonAchievementStep2)
    public void onButtonAchievementStep2Clicked() {
        // e-mail already set but task not won: show an alert, else open profile edit screen for the e-mail
        if ((App.instance.getProfile() != null && App.instance.getProfile().hasEmail()) && !emailWon) {
            Actions.showSuccessMessage(getActivity(), AppConfigCache.toFormatString("cfb_alert_achievements_email"), null);
        } else {
            DataProvider.instance.getProfile(getActivity())
                    .subscribe(p -> Actions.openProfileEditTab(getActivity(), p, "email"), Actions.showExceptionHandler(getActivity()));
        }
    }

    /**
     * Passes an empty section string, so no section is named for the profile step.
     */
    @OnClick(R.id.buttonAchievementStep3)
    public void onButtonAchievementStep3Clicked() {
        // open profile edit screen without a preselected section
        DataProvider.instance.getProfile(getActivity())
                .subscribe(p -> Actions.openProfileEditTab(getActivity(), p, ""), Actions.showExceptionHandler(getActivity()));
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // A step's button is hidden once its flag is true. For example, phoneWon true sets button
        // 1 to GONE, and the shadow copies that below.
        buttonAchievementStep1.setVisibility(phoneWon ? View.GONE : View.VISIBLE);
        buttonAchievementStep2.setVisibility(step2Done ? View.GONE : View.VISIBLE);
        buttonAchievementStep3.setVisibility(step3Done ? View.GONE : View.VISIBLE);

        // localization
        buttonAchievementStep1.setText(AppConfigCache.toFormatString("cfb_current_achievements_snap_btn"));
        buttonAchievementStep2.setText(AppConfigCache.toFormatString("cfb_current_achievements_snap_btn"));
        buttonAchievementStep3.setText(AppConfigCache.toFormatString("cfb_current_achievements_fill_btn"));

        // Done steps show the done icon in place of their step number.
        achievementStep1IconImageView.setImageResource(phoneWon ? R.drawable.ic_a_done : R.drawable.ic_num_1);
        achievementStep2IconImageView.setImageResource(step2Done ? R.drawable.ic_a_done : R.drawable.ic_num_2);
        achievementStep3IconImageView.setImageResource(step3Done ? R.drawable.ic_a_done : R.drawable.ic_num_3);

        achievementLayoutDone.setVisibility(allDone ? View.VISIBLE : View.GONE);
        achievementLayoutContent.setVisibility(allDone ? View.GONE : View.VISIBLE);

        // Shadows copy the buttons' visibility, so these lines must stay after the button
        // setVisibility calls above.
        achievementStep1BtnShadowImageView.setVisibility(buttonAchievementStep1.getVisibility());
        achievementStep2BtnShadowImageView.setVisibility(buttonAchievementStep2.getVisibility());
        achievementStep3BtnShadowImageView.setVisibility(buttonAchievementStep3.getVisibility());
    }

}
