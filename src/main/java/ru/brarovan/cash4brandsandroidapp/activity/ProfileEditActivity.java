/*
 * Hosts a three-tab profile editor (personal data, phone, email) and keeps the one Profile that it
 * exposes through the listener methods saveProfile and getProfile. The profile comes from the
 * saved instance state, or is fetched by loadProfile when onResume finds none. saveProfile stores
 * it, tells each attached tab to redraw and hides the progress indicator. Results returned with
 * request codes 89 and 712 fetch the profile again, reset the matching tab's input and show either
 * a "msg" text or a success dialog. onCreate must build pagerAdapter before onResume or
 * onActivityResult run, since both find tabs through it.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileEditEmailFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileEditPersonalFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileEditPhoneFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class ProfileEditActivity extends BaseDetailsActivity implements ProfileEditPersonalFragment.OnInteractionListener {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Built in onCreate. Every tab lookup in this class goes through it, so it must not be used
     * before onCreate has run.
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * Null until loaded or restored. When non-null it is written to the saved state under
     * "profile", so a recreated activity can skip the fetch.
     */
    private Profile profile;

    public ProfileEditActivity() {
        super(R.layout.activity_profile_edit);
    }

    @Override
    public void saveProfile(Profile profile) {
        this.profile = profile;

        if (this.profile != null) {
            // findTabFragment may return null for a tab that does not exist yet, so each tab is
            // refreshed only when it exists and passes its own isAdded() check.
            ProfileEditPersonalFragment personalTab = pagerAdapter.findTabFragment(ProfileEditPersonalFragment.class);
            ProfileEditPhoneFragment phoneTab = pagerAdapter.findTabFragment(ProfileEditPhoneFragment.class);
            ProfileEditEmailFragment emailTab = pagerAdapter.findTabFragment(ProfileEditEmailFragment.class);

            if (personalTab != null && personalTab.isAdded()) {
                personalTab.populateFields();
            }
            if (phoneTab != null && phoneTab.isAdded()) {
                phoneTab.populateFields();
            }
            if (emailTab != null && emailTab.isAdded()) {
                emailTab.updateEmailViews();
            }

            // Progress is hidden only once a non-null profile has arrived.
            showProgress(false);
        }
    }

    public void loadProfile() {
        // The fetch is asynchronous. A result reaches saveProfile, while errors go to the handler
        // from Actions.showExceptionAndClose and never to saveProfile.
        DataProvider.instance.getProfileViewModel(this).subscribe(viewModel -> {
                    saveProfile(viewModel.profile);
                }
                , Actions.showExceptionAndClose(this)
        );
    }

    @Override
    public Profile getProfile() {
        return profile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each handled branch overwrites this before reading it. It picks the "added" dialog over
        // the "changed" one.
        boolean isAdded = true;

        // Phone add/change result
        if (requestCode == 89 && resultCode == Activity.RESULT_OK) {
            // The new profile arrives later through saveProfile, which refreshes every attached
            // tab. The phone input is reset right away.
            loadProfile();

            ProfileEditPhoneFragment phoneTab = pagerAdapter.findTabFragment(ProfileEditPhoneFragment.class);
            if (phoneTab != null && phoneTab.isAdded()) {
                phoneTab.resetPhoneInput();
            }

            // A null Intent or a missing "is_add" extra counts as a change. For example, data ==
            // null shows dialog_success_phone_changed.
            isAdded = data != null && data.getBooleanExtra("is_add", false);

            // A "msg" extra takes priority over the stock success dialogs.
            if (data != null && data.hasExtra("msg")) {
                App.instance.showMessageBox(this, null, data.getStringExtra("msg"), null);
            } else {
                // Both layouts are inflated and both OK buttons localized, but only the one chosen
                // by isAdded is shown.
                View addedDialog = LayoutInflater.from(this).inflate(R.layout.dialog_success_phone_added, null);
                Button buttonAdded = addedDialog.findViewById(R.id.buttonPositive);
                buttonAdded.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));

                View editedDialog = LayoutInflater.from(this).inflate(R.layout.dialog_success_phone_changed, null);
                Button buttonEdited = editedDialog.findViewById(R.id.buttonPositive);
                buttonEdited.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));

                Actions.showDialog(
                        this,
                        isAdded ? addedDialog : editedDialog,
                        null,
                        null,
                        null
                );
            }
        }

        // Email add/change result
        if (requestCode == 712 && resultCode == Activity.RESULT_OK) {
            loadProfile();

            ProfileEditEmailFragment emailTab = pagerAdapter.findTabFragment(ProfileEditEmailFragment.class);
            if (emailTab != null && emailTab.isAdded()) {
                emailTab.clearEmailInput();
            }

            // As in the phone branch, a missing extra or a null Intent selects the "changed"
            // dialog.
            isAdded = data != null && data.getBooleanExtra("is_add", false);

            if (data != null && data.hasExtra("msg")) {
                App.instance.showMessageBox(this, null, data.getStringExtra("msg"), null);
            } else {
                // Unlike the phone branch, these dialogs are shown straight from their layout ids,
                // and no button text is set here.
                Actions.showDialogFromLayout(
                        this,
                        isAdded ? R.layout.dialog_success_email_added : R.layout.dialog_success_email_changed,
                        null,
                        null,
                        null
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "ProfileEditActivity");

        setToolbarLineVisible(false);

        // A restored profile makes onResume call saveProfile with it instead of fetching again.
        if (savedInstanceState != null && savedInstanceState.containsKey("profile")) {
            profile = (Profile) savedInstanceState.getSerializable("profile");
        }

        // The tab order fixes the positions used in onResume: 0 is personal, 1 is phone, 2 is
        // email.
        pagerAdapter = new TabPagerAdapter(this, new TabPagerAdapter.TabItem[]{
                new TabPagerAdapter.TabItem(
                        ProfileEditPersonalFragment.class,
                        AppConfigCache.toFormatString("cfb_edit_profile_tab_1")
                ),
                new TabPagerAdapter.TabItem(
                        ProfileEditPhoneFragment.class,
                        AppConfigCache.toFormatString("cfb_edit_profile_tab_2")
                ),
                new TabPagerAdapter.TabItem(
                        ProfileEditEmailFragment.class,
                        AppConfigCache.toFormatString("cfb_edit_profile_tab_3")
                )
        }, this.viewpager);

        viewpager.setAdapter(this.pagerAdapter);
        // The adapter is set first so that setupWithViewPager can take the tab titles from it.
        tabs.setupWithViewPager(viewpager);
        Utils.setupTabFonts(tabs, getString(R.string.font_default));

        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_edit_profile_nav_title"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so a cached profile still repopulates tabs that were attached
        // since the last save.
        if (profile == null) {
            loadProfile();
        } else {
            saveProfile(profile);
        }
        // "tab_mode" picks the starting tab. Any value other than "phone" or "email" keeps the
        // current tab. Because this runs on each resume, the chosen tab is selected again after
        // every return.
        if (getIntent().hasExtra("tab_mode")) {
            if (getIntent().getStringExtra("tab_mode").contentEquals("phone")) {
                viewpager.setCurrentItem(1);
            }
            if (getIntent().getStringExtra("tab_mode").contentEquals("email")) {
                viewpager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a non-null profile is saved, which matches the containsKey check in onCreate.
        if (profile != null) {
            outState.putSerializable("profile", profile);
        }
    }
}
