/*
 * Shows one achievement group: its image, title, progress bar and text, a help subtitle, and a
 * group-specific fragment placed in a holder. The achievement comes from the "achievement" intent
 * extra or the saved state. When the screen is opened by a deeplink, it is found instead by
 * matching the URL's last path segment against the active achievements. close(), the
 * AchievementListener callback, reloads the group by alias and renders it through showAchievement.
 * The other two callbacks, getGroupInfo and shareAchievement, expose the current group and store a
 * sharing callback. The stored callback receives the next onActivityResult once.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.baseAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;

public class AchievementDetailsActivity extends BaseDetailsActivity implements ru.brarovan.cash4brandsandroidapp.fragment.achievement.baseAchievementFragment.AchievementListener {
    /**
     * Last path segment of the deeplink, used to pick the matching active achievement.
     */
    private String alias;
    /**
     * One-shot handler; it is cleared after the first activity result, whatever the request code.
     */
    private SocialProvider.ActivityResultHandler socialCallback;

    @BindView(R.id.achivementDetailsImageView)
    ImageView achivementDetailsImageView;

    @BindView(R.id.achivementDetailsTitleTextView)
    TextView achivementDetailsTitleTextView;

    @BindView(R.id.achivementDetailsProgressTextView)
    TextView achivementDetailsProgressTextView;

    @BindView(R.id.achivementDetailsProgressProgressBar)
    ProgressBar achivementDetailsProgressProgressBar;

    @BindView(R.id.achivementDetailsFragmentViewHolder)
    FrameLayout achivementDetailsFragmentViewHolder;

    @BindView(R.id.achivementDetailsSubTitleTextView)
    TextView achivementDetailsSubTitleTextView;

    private AchievementGroupInfo achievement;
    private baseAchievementFragment fragment;



    public AchievementDetailsActivity() {
        super(R.layout.activity_achievement_details);
    }



    /**
     * Takes the achievement fragment the system restored into the holder, or adds the one the
     * achievement supplies, if any.
     */
    private void showFragment(AchievementGroupInfo achievement) {
        // After recreation the fragment manager has already restored the old fragment into the
        // holder; reusing it avoids adding a second copy on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.achivementDetailsFragmentViewHolder);
        if (restored instanceof baseAchievementFragment) {
            fragment = (baseAchievementFragment) restored;
        } else {
            fragment = achievement.createFragment();
            // createFragment may return null; then nothing is added, and later refreshContent
            // calls are skipped.
            if (fragment != null) getSupportFragmentManager().beginTransaction().add(R.id.achivementDetailsFragmentViewHolder, fragment).commit();
        }
    }

    private void showAchievement(AchievementGroupInfo achievement) {
        this.achievement = achievement;
        // A null result clears the stored achievement and returns before showProgress(false), so
        // the view and the progress state stay as they were.
        if(this.achievement == null) return;

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(this.achievement.group.image), achivementDetailsImageView);

        achivementDetailsTitleTextView.setText(this.achievement.getTitle());
        achivementDetailsTitleTextView.setText(this.achievement.group.title);

        // The int cast drops any fraction, and the same truncated value feeds both the bar and the
        // formatted text.
        achivementDetailsProgressProgressBar.setProgress((int) this.achievement.progress);
        achivementDetailsProgressTextView.setText(String.format(AppConfigCache.toFormatString("cfb_current_achievements_text_1"),(int) this.achievement.progress));

        // The help subtitle shows only when description_help is non-empty and the achievement is
        // not done.
        if(this.achievement != null) achivementDetailsSubTitleTextView.setVisibility(
                !TextUtils.isEmpty(this.achievement.group.description_help) &&  !this.achievement.isDone()
                        ? View.VISIBLE : View.GONE);
        if(this.achievement != null) achivementDetailsSubTitleTextView.setText(this.achievement.group.description_help);

        // Lets the fragment redraw from the fresh data, which it can read through getGroupInfo.
        if (this.fragment != null) this.fragment.refreshContent();
        showProgress(false);
    }

    /**
     * Does nothing when no achievement is known. Otherwise it refetches the group by alias and
     * re-renders it, and on failure Actions.showExceptionAndClose handles the error.
     */
    @Override
    public void close() {
        // перезагружаем достижение по алиасу группы
        if (achievement != null)
            DataProvider.instance.getAchieveGroupInfo(this, achievement.group.alias).subscribe((AchievementGroupInfo groupInfo) -> showAchievement(groupInfo), Actions.showExceptionAndClose(this));
    }

    @Override
    public void shareAchievement(SocialProvider.ActivityResultHandler callback) {
        // Only stores the handler; onActivityResult calls it.
        socialCallback = callback;
    }

    @Override
    public AchievementGroupInfo getGroupInfo() {
        return achievement;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the handler at most once; the field is reset right after.
        if (socialCallback != null) {
            socialCallback.onActivityResult(this, requestCode, resultCode, data);
        }
        socialCallback = null;

        // запрос 8 отменён - закрываем экран
        if (requestCode == 8 && resultCode != Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "AchievementDetailsActivity");

        if (getIntent().hasExtra("achievement"))
            achievement = (AchievementGroupInfo) getIntent().getSerializableExtra("achievement");
        // Read after the intent extra, so a saved copy replaces the one the screen was started
        // with.
        if(savedInstanceState != null && savedInstanceState.containsKey("achievement"))
            achievement = (AchievementGroupInfo)savedInstanceState.getSerializable("achievement");

        // Without an achievement yet, as on a fresh deeplink open, the fragment is set up later by
        // the deeplink lookup.
        if(achievement != null){
            showFragment(achievement);
        }

        // когда открываем приложение с помощью диплинка из гет ачивментс получаем достижение по алиасу
        if(deeplinkUrl!=null){
            // Keeps the text after the last slash, so ".../groups/abc" gives "abc"; with no slash,
            // lastIndexOf is -1 and the whole string is kept.
            alias = deeplinkUrl.substring(deeplinkUrl.lastIndexOf("/") + 1);

            // Bound to this screen, so a reply after it is destroyed is dropped.
            DataProvider.instance.getAchievements(getApplication())
                    .compose(bindToLifecycle())
                    .doFinally(() -> showProgress(false))
                    .subscribe(response -> {

                        // The first alias match wins. With no match, achievement keeps its earlier
                        // value, possibly null, and close() below then does nothing.
                        for(int i = 0 ; i < response.activeAchieve.size(); i++){
                            if(response.activeAchieve.get(i).getGroup().alias.equals(alias)){
                                achievement = response.activeAchieve.get(i);
                                showFragment(achievement);
                                break;
                            }
                        }
                        // Runs whether or not a match was found, so a matched achievement is
                        // reloaded and rendered.
                        close();
                    }, Actions.showExceptionHandler(getApplication()));
        }


        // The request cache is also cleared in onStop.
        DataProvider.instance.clearRequestCache();
        setNavTitle();

    }
    private void setNavTitle(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_current_achievements_nav_title"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        App.instance.requireLoginThen(this, ()->{

            // The flag is set before the alias check, so the greeting is tried only once ever: if
            // this first time the group is not "account_defender", it never appears.
            if(!App.instance.getBooleanPref("achievements_shown")){
                App.instance.setBooleanPref("achievements_shown", true);
                if( achievement!= null
                    && achievement.group.alias.contentEquals("account_defender"))
                    startActivity(new Intent(this, AchievementsGreetingsActivity.class));
            }

            // On a deeplink open, the onCreate subscription already calls close(); otherwise the
            // group is reloaded on every resume.
            if(deeplinkUrl==null) close();

        });
        setNavTitle();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the achievement after recreation without depending on the intent.
        if(achievement != null) outState.putSerializable("achievement", achievement);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropped on stop so cached replies are not reused when the screen returns.
        DataProvider.instance.clearRequestCache();
    }
}
