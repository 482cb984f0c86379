/*
 * Base screen for activities that share a left navigation drawer, a bottom tab bar and an optional
 * search field in the toolbar. A subclass passes its content layout id to the constructor, and
 * onCreate inflates that layout into the drawer layout's ViewStub before binding every annotated
 * view. Most drawer entries do not act on click: they store their id in pendingMenuId and close
 * the drawer, and the toggle's onDrawerClosed callback then runs the matching action and clears
 * the id. onResume refreshes the profile header, the badges and the server-driven competition and
 * hot-info entries, while typed search text reaches onSearchTextChanged after a 500 ms debounce.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.MenuItemView;
import ru.brarovan.cash4brandsandroidapp.controls.ReviewPopUpView;
import ru.brarovan.cash4brandsandroidapp.controls.SoftKeyboardListenerLayout;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.Competition;
import ru.brarovan.cash4brandsandroidapp.model.remote.HotInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.LeftMenuHotItems;
import ru.brarovan.cash4brandsandroidapp.utils.LinksHandler;

public class baseNavActivity extends baseActivity {

    //region private fields
    private DrawerLayout drawerLayout;
    /**
     * Id of the menu entry whose action runs in the toggle's onDrawerClosed callback; 0 means none.
     */
    private int pendingMenuId = 0;
    /**
     * Layout that onCreate inflates into the ViewStub; 0 skips both the inflation and the
     * ButterKnife binding.
     */
    private final int stubLayoutResId;
    //endregion

    private HotInfo hotInfo;
    /**
     * Server-driven drawer entries taken from LeftMenuHotItems; they stay null until loadMenuItems
     * or the left-menu request in onActionsLoaded supplies them, and null hides the matching
     * entry.
     */
    private Competition competition;

    /**
     * The search views below are looked up only when searchEnabled is true during onCreate and
     * stay null otherwise, which is why applyLocalizedTexts checks searchEditText for null.
     */
    private LinearLayout dummyFocusLayout;
    private EditText searchEditText;
    private View toolbarSearchView;
    private SoftKeyboardListenerLayout keyboardListenerLayout;

    private NavigationView navigationView;
    @BindView(R.id.bottomView)
    LinearLayout bottomViewLayout;

    @BindView(R.id.mainLayout)
    public View mainLayout;

    @BindView(R.id.buttonGotoAchievements)
    Button buttonGotoAchievements;
    @BindView(R.id.buttonCreateAccount)
    Button buttonCreateAccount;
    @BindView(R.id.textViewProfileName)
    TextView textViewProfileName;
    @BindView(R.id.textViewProfileId)
    TextView textViewProfileId;
    @BindView(R.id.imageViewProfileNav)
    ImageView imageViewProfileNav;
    @BindView(R.id.imageViewNavProfileAchievements)
    ImageView imageViewNavProfileAchievements;
    @BindView(R.id.textViewNavAchievementsUndoneCount)
    TextView textViewAchievementsUndoneCount;
    @BindView(R.id.layoutNavAchievements)
    LinearLayout layoutNavAchievements;
    @BindView(R.id.layoutNavAchievementsUndoneCount)
    FrameLayout layoutAchievementsUndoneCount;

    @BindView(R.id.nav_cashback)
    MenuItemView navCashback;
    @BindView(R.id.nav_hot_info)
    MenuItemView navHotInfo;
    @BindView(R.id.nav_info)
    MenuItemView navInfo;
    @BindView(R.id.nav_search)
    MenuItemView navSearch;
    @BindView(R.id.nav_checks)
    MenuItemView navChecks;
    @BindView(R.id.nav_checks_group)
    LinearLayout navChecksGroup;
    @BindView(R.id.nav_cheks_about)
    MenuItemView navCheksAbout;
    @BindView(R.id.nav_help)
    MenuItemView navHelp;
    @BindView(R.id.nav_review)
    MenuItemView navReview;
    @BindView(R.id.nav_competition)
    MenuItemView navCompetition;
    @BindView(R.id.nav_hot_info_separator)
    LinearLayout navHotInfoSeparator;

    @BindView(R.id.textViewNotificationsCount)
    TextView textViewNotificationsCount;
    @BindView(R.id.layoutNotificationsCount)
    FrameLayout layoutNotificationsCount;

    @BindView(R.id.txNavBonusStatus)
    TextView txNavBonusStatus;
    @BindView(R.id.txNavBonusStatusTill)
    TextView txNavBonusStatusTill;

    /**
     * Read only in onCreate, so a subclass must make it true before super.onCreate runs, for
     * example in its constructor or a field initializer.
     */
    protected boolean searchEnabled = false;

    @BindView(R.id.btn_profile)
    Button btnProfile;

    @BindView(R.id.btn_mycashback)
    Button btnMyCashBack;

    @BindView(R.id.btn_online)
    Button btnOnline;

    @BindView(R.id.btn_share)
    Button btnShare;

    @BindView(R.id.btn_checks)
    Button btnChecks;

    @BindView(R.id.notifications)
    ConstraintLayout notifications;

    /**
     * Copies the cached menu items kept in App; when the cache is null the previous competition
     * and hotInfo values are left untouched rather than cleared.
     */
    private void loadMenuItems(){
        LeftMenuHotItems leftMenuHotItems = App.instance.getLeftMenuHotItems();
        if (leftMenuHotItems != null){
            competition = leftMenuHotItems.competition;
            hotInfo = leftMenuHotItems.hotInfo;
        }
    }

    /**
     * Shows an entry only when its object is non-null and enabled, and hides it in both other
     * cases; the hot-info separator always follows the hot-info entry's visibility.
     */
    private void updateHotMenuItems(){

        if (competition != null) {
            if (competition.enabled) {
                navCompetition.setVisibility(View.VISIBLE);
                navCompetition.getMenuText().setText(competition.title);
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(competition.icon), navCompetition.getMenuIcon());
                // textColor and textBackground must be strings Color.parseColor accepts, such as
                // "#RRGGBB"; anything else makes it throw IllegalArgumentException.
                navCompetition.getMenuText().setTextColor(Color.parseColor(competition.textColor));
                navCompetition.setBackgroundColor(Color.parseColor(competition.textBackground));
                // Logged on every call while the competition is enabled, so one onResume can log
                // it twice: once from the cached items and once after the fresh request.
                Analytics.logUserEvent(this, competition.eventForFirebase);
            } else {
                navCompetition.setVisibility(View.GONE);
            }
        } else {
            navCompetition.setVisibility(View.GONE);
        }

        if (hotInfo != null) {
            if (hotInfo.enabled) {
                navHotInfo.setVisibility(View.VISIBLE);
                navHotInfoSeparator.setVisibility(View.VISIBLE);
                navHotInfo.getMenuText().setText(hotInfo.title);
                ImageLoader.getInstance().displayImage(App.instance.getImageUrl(hotInfo.icon), navHotInfo.getMenuIcon());
                navHotInfo.getMenuText().setTextColor(Color.parseColor(hotInfo.textColor));
                navHotInfo.setBackgroundColor(Color.parseColor(hotInfo.textBackground));
            } else {
                navHotInfo.setVisibility(View.GONE);
                navHotInfoSeparator.setVisibility(View.GONE);
            }
        } else {
            navHotInfo.setVisibility(View.GONE);
            navHotInfoSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Every label comes from AppConfigCache by key, so calling this again after onCreate (as
     * onResume does) picks up changed config texts.
     */
    private void applyLocalizedTexts(){
        buttonCreateAccount.setText(AppConfigCache.toFormatString("cfb_leftmenu_login_btn"));
        buttonGotoAchievements.setText(AppConfigCache.toFormatString("cfb_leftmenu_achive_btn"));
        navCashback.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_mycashback"));
        navInfo.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_online_info"));
        navSearch.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_where_mycashback"));
        navChecks.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));
        navCheksAbout.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline_help"));
        navHelp.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_help"));
        navReview.setTitle(AppConfigCache.toFormatString("cfb_leftmenu_rate"));

        // bottom buttons
        btnProfile.setText(AppConfigCache.toFormatString("cfb_profile_tabbar"));
        btnMyCashBack.setText(AppConfigCache.toFormatString("cfb_mycashback_tabbar"));
        btnOnline.setText(AppConfigCache.toFormatString("cfb_online_tabbar"));
        btnShare.setText(AppConfigCache.toFormatString("cfb_share_tabbar"));
        btnChecks.setText(AppConfigCache.toFormatString("cfb_offline_tabbar"));

        if (searchEditText != null)
            searchEditText.setHint(AppConfigCache.toFormatString("cfb_online_search_text"));
    }

    /**
     * The bottom Checks tab and the whole offline group in the drawer are shown or hidden together
     * by the same flag.
     */
    private void updateChecksVisibility(){
        btnChecks.setVisibility(App.instance.isOfflineSectionEnabled() ? View.VISIBLE : View.GONE);
        navChecksGroup.setVisibility(App.instance.isOfflineSectionEnabled() ? View.VISIBLE : View.GONE);
    }

    private void openCompetitionLink(){
        if (competition != null)
            LinksHandler.openLink(this, buildCompetitionUrl(competition.url));
    }

    /**
     * A deep link wins over a URL; a URL is prefixed by buildCompetitionUrl; with both null
     * nothing opens.
     */
    private void openHotInfoLink(){
        if (hotInfo != null){
            if (hotInfo.deepLink != null){
                LinksHandler.openLink(this, hotInfo.deepLink);
            } else if (hotInfo.url != null) {
                LinksHandler.openLink(this, buildCompetitionUrl(hotInfo.url));
            }
        }
    }

    /**
     * Subclasses pass the layout for their own content; see stubLayoutResId.
     */
    public baseNavActivity(int stubLayoutResId){
        this.stubLayoutResId = stubLayoutResId;
    }

    @OnClick(R.id.buttonGotoAchievements)
    public void buttonGotoAchievementsClicked() {
        Analytics.logUserEvent(this, "achive_click_menu");
        // The achievements screen opens only in onDrawerClosed, after the drawer has finished
        // closing.
        this.pendingMenuId = R.id.buttonGotoAchievements;
        this.drawerLayout.closeDrawers();
    }

    @OnClick(R.id.buttonCreateAccount)
    public void buttonCreateAccountClicked() {
        this.pendingMenuId = R.id.buttonCreateAccount;
        this.drawerLayout.closeDrawers();
    }

    @OnClick(R.id.notifications)
    public void onNotificationsClick(View view) {
        Analytics.logUserEvent(this, "notification_click_menu");
        pendingMenuId = R.id.notifications;
        this.drawerLayout.closeDrawers();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Passing 0 for both animations turns off the transition animation of the activity change
        // in progress.
        overridePendingTransition(0,0);
    }

    /**
     * Debounces search input: each edit cancels the runnable still waiting, and a new one is
     * posted only for an empty text or one of two or more characters. Typing "a" then "ab" within
     * 500 ms cancels nothing useful for "a" and fires once with "ab" 500 ms after the second key;
     * typing only "a" fires nothing, and clearing the field fires with "".
     */
    TextWatcher searchTextWatcher = new TextWatcher() {

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable pendingRunnable;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            handler.removeCallbacks(pendingRunnable);
            if (TextUtils.isEmpty(editable) || editable.length() >= 2) {
                // editable.toString() is evaluated when the runnable runs, so it reads the field's
                // contents at that moment.
                pendingRunnable = () -> onSearchTextChanged(editable.toString());
                handler.postDelayed(pendingRunnable, 500);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest","baseNavActivity");
        setContentView(R.layout.activity_base_nav);

        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // setElevation exists only from API 21; setting it to 0 removes the toolbar's shadow.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        setSupportActionBar(toolbar);

        // The custom view is set twice: the second call replaces the first with a freshly inflated
        // view laid out with MATCH_PARENT width, and only that view is kept in toolbarSearchView.
        if (searchEnabled) {
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.content_toolbar_search);

            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
            LayoutInflater inflator = LayoutInflater.from(this);

            toolbarSearchView = inflator.inflate(R.layout.content_toolbar_search, null);
            getSupportActionBar().setCustomView(toolbarSearchView, layoutParams);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        this.drawerLayout = findViewById(R.id.drawer_layout);

        final View mainLayoutView = findViewById(R.id.mainLayout);

        // The toggle links the drawer to the toolbar's hamburger button and carries the deferred
        // menu actions in onDrawerClosed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                supportInvalidateOptionsMenu();

                // run the action chosen in the menu once the drawer has closed
                switch (pendingMenuId) {
                    // Any id not listed here, including 0 when the drawer is closed by a swipe or
                    // outside tap, falls through and runs nothing.
                    case R.id.imageViewProfileLayout:
                    {
                        App.instance.requireLoginThen(baseNavActivity.this, () -> Actions.openProfile(baseNavActivity.this));
                        break;
                    }
                    case R.id.buttonCreateAccount:
                    {
                        App.instance.requireLoginThen(baseNavActivity.this, () -> Actions.openProfile(baseNavActivity.this));
                        break;
                    }
                    case R.id.buttonGotoAchievements:
                    {
                        Actions.openAchievements(baseNavActivity.this);
                        break;
                    }
                    case R.id.notifications:
                    {
                        // With a token the notifications list opens directly; without one the user
                        // goes through requireLoginThen to the profile screen.
                        if(App.instance.getAuthToken() != null)
                            Actions.openNotifications(baseNavActivity.this);
                        else
                            App.instance.requireLoginThen(baseNavActivity.this, () -> Actions.openProfile(baseNavActivity.this));
                        break;
                    }
                    case R.id.nav_cheks_about:
                    {
                        Actions.openCashbackByChecksAbout(baseNavActivity.this, true);
                        break;
                    }
                    case R.id.nav_checks:
                    {
                        App.instance.requireLoginThen(baseNavActivity.this, () -> Actions.openCashbackByChecks(baseNavActivity.this, null));
                        break;
                    }
                    case R.id.nav_info:
                    {
                        Actions.openAbout(baseNavActivity.this);
                        break;
                    }
                    case R.id.nav_shops:
                    {
                        Actions.openMainWithDeeplink(baseNavActivity.this, false, null);
                        break;
                    }
                    case R.id.nav_share:
                    {
                        App.instance.requireLoginThen(baseNavActivity.this, () -> Actions.openShare(baseNavActivity.this, null, null,true));
                        break;
                    }
                    case R.id.nav_help:
                    {
                        Actions.openHelp(baseNavActivity.this, false, null);
                        break;
                    }
                    case R.id.nav_review:
                    {
                        ReviewPopUpView view = new ReviewPopUpView(baseNavActivity.this);
                        view.setActivity(baseNavActivity.this);
                        view.attachToWindow();

                        break;
                    }
                    case R.id.nav_competition:
                    {
                        openCompetitionLink();
                        break;
                    }
                    case R.id.nav_hot_info:
                    {
                        openHotInfoLink();
                        break;
                    }
                }
                // Reset so that a later onDrawerClosed callback not preceded by a menu click runs no
                // action a second time.
                pendingMenuId = 0;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Pushes the main content sideways with the drawer: with a 300 px wide drawer at
                // slideOffset 0.5 the content shifts by 150 px, and at 1.0 by the full 300 px.
                mainLayoutView.setTranslationX(slideOffset * drawerView.getWidth());
                // Keeps the drawer drawn above the translated content, and requestLayout applies
                // the new child order.
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();
            }
        };
        // setDrawerListener sets the toggle as the drawer's listener, and syncState aligns the
        // toolbar indicator with the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        // A null tint list shows the menu icons in their own colors instead of a uniform tint.
        navigationView.setItemIconTintList(null);

        ViewStub viewStub = findViewById(R.id.viewstub);
        // ButterKnife.bind runs only after inflate, so views from the subclass layout are in the
        // hierarchy and get bound along with the drawer views; the calls at the end of onCreate
        // and in onResume use those bound fields.
        if (viewStub != null && stubLayoutResId != 0) {
            viewStub.setLayoutResource(stubLayoutResId);
            viewStub.inflate();
            ButterKnife.bind(this);
        }

        if (searchEnabled) {
            dummyFocusLayout = findViewById(R.id.dummy_focus);
            keyboardListenerLayout = findViewById(R.id.softKeyBoardListenerLayout);
            searchEditText = findViewById(R.id.EditTextSearch);

            Handler handler = new Handler();
            // The watcher is attached 300 ms later on the current (main) thread's handler, so text
            // changes within that window do not reach onSearchTextChanged.
            handler.postDelayed(() -> searchEditText.addTextChangedListener(searchTextWatcher), 300);

            keyboardListenerLayout.addKeyboardListener(new SoftKeyboardListenerLayout.KeyboardListener() {
                @Override
                public void onKeyboardOpened() {

                }

                @Override
                public void onKeyboardClosed() {
                    // Moves focus away from the search field to the dummy layout once the keyboard
                    // hides.
                    dummyFocusLayout.requestFocus();
                }
            });
        }

        // Runs after binding because both methods write to bound views.
        updateChecksVisibility();
        applyLocalizedTexts();
    }

    /**
     * Hook for subclasses with search enabled; receives the debounced text, which is either empty
     * or at least two characters long.
     */
    protected void onSearchTextChanged(String text) {

    }

    @OnClick(R.id.nav_help)
    protected void onNavHelpClick() {
        pendingMenuId = R.id.nav_help;
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.nav_competition)
    protected void onNavCompetitionClick() {
        Analytics.logUserEvent(this, "competition_click");
        pendingMenuId = R.id.nav_competition;
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.nav_hot_info)
    protected void onHotInfoClick(){
        pendingMenuId = R.id.nav_hot_info;
        drawerLayout.closeDrawers();
    }

    @OnClick({R.id.btn_mycashback, R.id.btn_profile, R.id.btn_online, R.id.btn_share, R.id.btn_checks})
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_profile:
                Analytics.logUserEvent(this, "profile_menu_under");
                // The hint screen takes priority: the profile opens only when startHintIfNeeded
                // returns false, meaning no hint was started.
                if (!HintActivity.startHintIfNeeded("profile_hint", this))
                    App.instance.requireLoginThen(this, () -> Actions.openProfile(this));
                break;
            case R.id.btn_mycashback:
                Analytics.logUserEvent(this, "cashback_menu_under");
                if(!HintActivity.startHintIfNeeded("my_cashback_hint",this))
                    App.instance.requireLoginThen(this, () -> Actions.openCashback(this));
                break;
            case R.id.btn_share:
                Analytics.logUserEvent(this, "share_menu_under");
                if(!HintActivity.startHintIfNeeded("share_hint",this))
                App.instance.requireLoginThen(this, () -> Actions.openShare(this, null, null,true));
                break;
            case R.id.btn_online:
                Analytics.logUserEvent(this, "online_menu_under");
                // The online tab is the only one that opens without going through
                // requireLoginThen.
                Actions.openMainWithDeeplink(this, false, null);
                break;
            case R.id.btn_checks:
                // The analytics event is logged only in the default country, but the navigation
                // itself happens in every country.
                if(App.instance.isInDefaultCountry()) Analytics.logUserEvent(this, "offline_menu_under");
                App.instance.requireLoginThen(this, () -> Actions.openCashbackByChecks(this, null));
                break;
        }
    }

    @OnClick(R.id.nav_checks)
    protected void onNavChecksClick() {
        pendingMenuId = R.id.nav_checks;
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.nav_cheks_about)
    protected void onNavInfoByChecksClick() {
        pendingMenuId = R.id.nav_cheks_about;
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.imageViewProfileLayout)
    protected void onNavProfileClick() {
        pendingMenuId = R.id.imageViewProfileLayout;
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.nav_info)
    protected void onNavInfoClick() {
        pendingMenuId = R.id.nav_info;
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.nav_search)
    protected void onNavSearchClick() {
        // Unlike most entries, this acts at once rather than through pendingMenuId, and only when
        // isLoggedIn returns true.
        if (App.instance.isLoggedIn()) {
            Actions.openSearchOrder(this);
            drawerLayout.closeDrawers();
        }
    }

    @OnClick(R.id.nav_cashback)
    protected void onNavCashbackClick() {
        // Same immediate pattern as onNavSearchClick: acts and closes the drawer only when logged
        // in.
        if (App.instance.isLoggedIn()) {
            Actions.openCashback(this);
            drawerLayout.closeDrawers();
        }
    }

    @OnClick(R.id.nav_review)
    protected void onNavReviewClick() {
        Analytics.logUserEvent(this, "rate_us_click_menu");
        pendingMenuId = R.id.nav_review;
        drawerLayout.closeDrawers();
    }

    @Override
    protected void onResume() {
        // Cached hot items are drawn first for an immediate result, then onActionsLoaded requests
        // fresh ones and redraws when they arrive.
        super.onResume();
        loadMenuItems();
        updateHotMenuItems();
        updateChecksVisibility();
        applyLocalizedTexts();
        onActionsLoaded();
        updateNavIcons();
    }

    void updateNavIcons(){
        // Each entry shows its "on" icon when a profile is loaded and its "off" icon otherwise.
        navCashback.setIcon(App.instance.profile != null ? R.drawable.ic_mykashback_on : R.drawable.ic_my_kashback_off);
        navSearch.setIcon(App.instance.profile != null ? R.drawable.ic_missing_cashback_on : R.drawable.ic_missing_cashback_off);
    }

    @Override
    public void onActionsLoaded() {
        // navigationView is set in onCreate, so this does nothing if called before onCreate has
        // reached that point.
        if (navigationView != null) {

            // photoURL is null without a profile; a null or empty URL shows the default avatar
            // instead of loading an image.
            String photoURL = App.instance.profile == null ? null : App.instance.getImageUrl(App.instance.profile.getAvatar());

            if(imageViewProfileNav != null){
                if (!TextUtils.isEmpty(photoURL)){
                    ImageLoader.getInstance().displayImage(photoURL, imageViewProfileNav, App.instance.avatarOptions);
                }
                else{
                    imageViewProfileNav.setImageResource(R.drawable.ic_avatar);
                }
            }

            // The achievements badge is hidden up front and shown only once a fresh achievements
            // response arrives.
            layoutAchievementsUndoneCount.setVisibility(View.GONE);
            DataProvider.instance.getLeftMenuHotItems(this, App.instance.getAuthToken()).subscribe(leftMenuHotItemsResponse -> {
                // Stores the response in App so the next loadMenuItems call, on a later onResume,
                // starts from it.
                App.instance.setLeftMenuHotItems(leftMenuHotItemsResponse);
                competition = leftMenuHotItemsResponse.competition;
                hotInfo = leftMenuHotItemsResponse.hotInfo;
                updateHotMenuItems();
            }, Actions.logExceptionHandler());

            if (App.instance.profile != null) {
                buttonCreateAccount.setVisibility(View.GONE);
                textViewProfileId.setVisibility(View.VISIBLE);
                textViewProfileName.setVisibility(!TextUtils.isEmpty(App.instance.profile.getName()) ? View.VISIBLE : View.GONE);

                textViewProfileName.setText(App.instance.profile.getName());
                textViewProfileId.setText(App.instance.profile.getIDText());
                layoutNavAchievements.setVisibility(View.VISIBLE);

                DataProvider.instance.getAchievements(this).subscribe(response -> {
                    // The badge shows one more than the number of active achievements: 3 active
                    // achievements give "4", and an empty list gives "1".
                    int countActive = 1 + response.activeAchieve.size();

                    textViewAchievementsUndoneCount.setText(String.format("%d", (countActive)));
                    layoutAchievementsUndoneCount.setVisibility(View.VISIBLE);

                }, throwable -> {
                    // A failed request hides the whole achievements block, not just the badge.
                    layoutNavAchievements.setVisibility(View.GONE);

                });
                if (AppConfigCache.isNotificationBellEnabled()) {
                    notifications.setVisibility(View.VISIBLE);
                    DataProvider.instance.getNotificationsCount(this, false).subscribe(counts -> {
                        // A null count is treated as 0; 0 hides the badge, while 5 shows "5".
                        int notRead = counts.count != null ? counts.count : 0;

                        if (notRead > 0) {
                            textViewNotificationsCount.setText(String.format("%d", notRead));
                            layoutNotificationsCount.setVisibility(View.VISIBLE);
                        } else {
                            layoutNotificationsCount.setVisibility(View.GONE);
                        }

                    }, throwable -> {
                        layoutNotificationsCount.setVisibility(View.GONE);
                    });
                } else {
                    notifications.setVisibility(View.GONE);
                }

                DataProvider.instance.getUserBonusStatus(this).subscribe(userBonusStatusResponse -> {

                    // ORs the underline flag into the existing paint flags so the other flags are
                    // kept.
                    txNavBonusStatus.setPaintFlags(txNavBonusStatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txNavBonusStatus.setText(userBonusStatusResponse.getStatus().getTitle());
                    txNavBonusStatus.setVisibility(View.VISIBLE);

                    if (userBonusStatusResponse.getDate_end() != null)
                    {
                        // The config text cfb_leftmenu_before is used as a format template with
                        // the formatted end date as its argument; without an end date the line is
                        // hidden.
                        txNavBonusStatusTill.setText(String.format(AppConfigCache.toFormatString("cfb_leftmenu_before"),
                                Utils.formatDate(userBonusStatusResponse.getDate_end())));

                        txNavBonusStatusTill.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        txNavBonusStatusTill.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    txNavBonusStatus.setVisibility(View.GONE);
                    txNavBonusStatusTill.setVisibility(View.GONE);
                });

                // A new listener is set on each call, replacing the previous one, so repeated
                // calls do not stack handlers.
                txNavBonusStatus.setOnClickListener(new View.OnClickListener() {
                    @Override 
                    public void onClick(View view) {

                        Analytics.logUserEvent(baseNavActivity.this, "bonus_status_click_menu");
                        Actions.openStatus(baseNavActivity.this);
                    }
                });

            } else {
                // Without a profile only the create-account button remains in the header; the
                // name, id, achievements, bonus status and notification badge are all hidden.
                buttonCreateAccount.setVisibility(View.VISIBLE);

                textViewProfileId.setVisibility(View.GONE);
                textViewProfileName.setVisibility(View.GONE);
                layoutNavAchievements.setVisibility(View.GONE);
                txNavBonusStatus.setVisibility(View.GONE);
                txNavBonusStatusTill.setVisibility(View.GONE);
                layoutNotificationsCount.setVisibility(View.GONE);
            }
        }
    }

    private String buildCompetitionUrl(String url){
        // Plain concatenation with no separator added: base "X/" and url "a" give "X/a", so one of
        // the two parts must supply the slash.
        String baseUrl = getResources().getString(R.string.competition_url);
        return baseUrl + url;
    }

    protected void showBottomView(){
        bottomViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bottom bar, places the drawable in the top slot above the button text and sets the
     * text to the black color resource.
     */
    protected void styleNavButton(Button btnNav, int drawableId) {
        showBottomView();

        btnNav.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        btnNav.setTextColor(getApplication().getResources().getColor(R.color.black));
    }
}
