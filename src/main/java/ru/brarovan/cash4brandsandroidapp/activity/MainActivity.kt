/*
 * Runs the main screen: the base navigation activity supplies the layout and search, and this
 * class builds a tab pager, routes internal deeplinks, keeps a notification badge in the options
 * menu, loads the country and may prompt for a review. The pager is built lazily on the first
 * onResume from the main-tabs config section, so onCreate can only queue tab changes through
 * selectTab's post. The shops fragment reference arrives through the first tab's initialize
 * callback and is then used by search and favorites updates. badgeCount is written by
 * setBadgeCount and read back when invalidateOptionsMenu makes Android rebuild the menu.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vk.sdk.util.VKUtil
import io.reactivex.functions.Consumer
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.controls.ReviewWelcomeView
import ru.brarovan.cash4brandsandroidapp.fragment.CategoriesFragment
import ru.brarovan.cash4brandsandroidapp.fragment.CouponsFragment
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsAllFragment
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsFragment
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.Analytics
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter
import ru.brarovan.cash4brandsandroidapp.impl.Utils
import ru.brarovan.cash4brandsandroidapp.listeners.IntListener
import ru.brarovan.cash4brandsandroidapp.model.Shop
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType
import ru.brarovan.cash4brandsandroidapp.model.remote.CountryResponse
import ru.brarovan.cash4brandsandroidapp.model.remote.StartPageHintResponse
import ru.brarovan.cash4brandsandroidapp.model.remote.user_review.ShowReviewResponse
import ru.brarovan.cash4brandsandroidapp.utils.Converter

/**
 * Passes the main layout id to the base class, which also owns deeplinkUrl, btnOnline and the
 * search callbacks used here.
 */
class MainActivity : baseNavActivity(R.layout.activity_main) {

    /**
     * Stays null until the first onResume; once set, later resumes skip tab building, so the tab
     * config is read once per activity instance.
     */
    private var tabPagerAdapter: TabPagerAdapter? = null
    /**
     * Filled only when the pager adapter calls the shops tab's initialize callback; until then the
     * safe calls on it do nothing.
     */
    private var shopsFragment: ShopsFragment? = null

    /**
     * Number drawn on the bell icon; it is written only through setBadgeCount so the menu is
     * rebuilt each time.
     */
    private var badgeCount = 0
    // login state remembered in onCreate to detect a change later
    private var wasLoggedIn = false

    /**
     * Runs at construction, so the flag is already true when the base class's onCreate runs.
     */
    init {
        searchEnabled = true
    }

    /**
     * A stateless singleton, so every loadCountry call reuses the same consumer.
     */
    private object CountryCodeListener: Consumer<CountryResponse> {
        override fun accept(result: CountryResponse) {
            // Throws if the response has no country ID. The error then goes to the handler passed
            // in loadCountry.
            App.instance.setCountry(result.countryId!!)
        }
    }

    /**
     * Reads the "internal_deeplink" extra; a null or empty value leaves the base class's
     * deeplinkUrl as it was.
     */
    private fun readInternalDeeplink() {
        val deeplinkUrl = intent.getStringExtra("internal_deeplink")
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            this.deeplinkUrl = deeplinkUrl
        }
    }

    /**
     * The Disposable from subscribe is not kept, which is what this lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun showReviewIfNeeded() {

        // Sends the Google advertising ID and auth token; the view is attached only when the
        // response says show, and errors are only logged.
        DataProvider.instance.showRating(this, App.instance.getGoogleAdId(this), App.instance.authToken).subscribe(object : Consumer<ShowReviewResponse> {
            override fun accept(result: ShowReviewResponse) {
                if (result.show) {
                    val view = ReviewWelcomeView(this@MainActivity)
                    view.setActivity(this@MainActivity)
                    view.attachToWindow()
                }
            }
        }, Actions.logExceptionHandler())
    }

    /**
     * invalidateOptionsMenu makes Android call onCreateOptionsMenu again, which redraws the badge
     * from the new count.
     */
    private fun setBadgeCount(count: Int) {
        badgeCount = count
        invalidateOptionsMenu()
    }

    /**
     * Unlike the review and hint requests, a failure here goes to a handler that shows the error
     * to the user.
     */
    fun loadCountry() {
        DataProvider.instance.getCountry(this).subscribe(CountryCodeListener, Actions.showExceptionHandler(this))
    }

    /**
     * Returns early on first run (before "about_shown" is set) or while a check is already
     * running.
     */
    fun showStartHintIfNeeded() {
        if (!App.instance.getBooleanPref("about_shown")) {
            return
        }

        if (App.instance.isChecking) return

        DataProvider.instance.getStartPageHint(this, null, null).subscribe(object : Consumer<StartPageHintResponse> {
            override fun accept(result: StartPageHintResponse) {
                if (result.isShow) {
                    // Setting the checking flag before opening the hint makes later calls return
                    // early, so two hints are not opened at once.
                    App.instance.setChecking(true)

                    Actions.openStartHint(this@MainActivity, result, false, null)
                }
            }
        }, Actions.logExceptionHandler())
    }

    //region LIFE CYCLE

    override fun onSearchTextChanged(searchString: String) {
        // Tab 0 is always the shops tab, so the results are brought into view; if the fragment is
        // not set yet only the tab changes.
        super.onSearchTextChanged(searchString)
        val viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        viewPager.currentItem = 0
        shopsFragment?.search(searchString)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 8 and 9 carry the updated shop list; the cast is unchecked, and a
        // value of another type throws ClassCastException.
        if (requestCode == 9 || requestCode == 8) {
            if (data != null) {
                if (data.hasExtra("shops_updated")) {
                    if (shopsFragment != null) {
                        shopsFragment!!.updateFavorites(data.getSerializableExtra("shops_updated") as List<Shop>)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it is in place when the base class sets
        // up its views.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        styleNavButton(btnOnline, R.drawable.ic_icon_online_color)

        // Logs each VK certificate fingerprint at debug level; a null result logs nothing.
        val fingerprints = VKUtil.getCertificateFingerprint(this, packageName)
        if (fingerprints != null) {
            for (i in fingerprints.indices) {
                Log.d(TAG, String.format("VK certificate fingerprint %d: %s", i, fingerprints[i]))
            }
        }

        // Login state is captured before checkCountrySelectionDefault so the check below can tell
        // whether restoring changed it.
        wasLoggedIn = App.instance.isLoggedIn

        // The flag is stored before WelcomeActivity starts, so the welcome screen appears only
        // once even if the user leaves it early; the country check runs only on later launches.
        if (!App.instance.getBooleanPref("about_shown")) {
            App.instance.setBooleanPref("about_shown", true)
            startActivity(Intent(this, WelcomeActivity::class.java))
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            Actions.checkCountrySelectionDefault(this)
            // Compares the login state captured before checkCountrySelectionDefault with the state
            // after it; a change asks the shops fragment for a full reload.
            if (wasLoggedIn != App.instance.isLoggedIn) {
                shopsFragment?.loadShops(true, { wasLoggedIn = App.instance.isLoggedIn }, true)
            }
        }

        val tabLayout = findViewById<View>(R.id.tablayout) as TabLayout
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Index 2 counts tabs as built in onResume: Shops, Coupons, all shops, Categories.
                // When the coupon tab is hidden, the later tabs move down one place.
                if (tab.position == 2) {
                    Analytics.logUserEvent(this@MainActivity, "coupons_all_see")
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        readInternalDeeplink()

        // handle shortcuts
        if (deeplinkUrl != null) {
            App.isDebugMode = true

            // Branches are tried in order and the first substring match wins, e.g. ".../shops/3"
            // opens tab 2, while ".../shop/42" skips "/shops" and reaches the "shop/" branch,
            // opening shop 42.
            if (deeplinkUrl.contains("/popular")) {
                selectTab(0)
            } else if (deeplinkUrl.contains("/shops")) {
                selectTab(2)
            } else if (deeplinkUrl.contains("/coupons")) {
                selectTab(1)
            } else if (deeplinkUrl.contains("/categories")) {
                selectTab(3)
            } else if (deeplinkUrl.contains("/category/")) {
                // "/categories" is tested first, so only URLs with the singular "/category/" reach
                // this branch.
                selectTab(3)
                // The ID is the text after the last slash, e.g. ".../category/15" gives 15. A
                // trailing slash or a non-numeric tail opens no category.
                val categoryId = deeplinkUrl.substring(deeplinkUrl.lastIndexOf("/") + 1).let {
                    it.toLongOrNull()
                }
                if (categoryId != null) Actions.openCategoryShops(this, categoryId)
            } else if (deeplinkUrl.contains("start_page")) {
                // The ID is parsed as a Long and narrowed with toInt, e.g. ".../start_page/7"
                // opens hint 7; a non-numeric tail opens nothing.
                val id = deeplinkUrl.substring(deeplinkUrl.lastIndexOf("/") + 1).let {
                    it.toLongOrNull()
                }
                if (id != null) Actions.openStartHint(this, null, true, id.toInt())
            } else if (deeplinkUrl.contains("shop/")) {
                val id = deeplinkUrl.substring(deeplinkUrl.lastIndexOf("/") + 1).let {
                    it.toLongOrNull()
                }
                if (id != null) Actions.openShopDetailsById(this, id)
            } else if (deeplinkUrl.contains("share")) {
                // open share form with login required
                App.instance.requireLoginThen(this) {
                    Actions.openShare(this, null, null, true)
                }
            } else if (deeplinkUrl.contains("promocodes")) {
                // Promocodes, like share, open only after login succeeds.
                App.instance.requireLoginThen(this) {
                    Actions.openPromocodes(this)
                }
            }
        }

        Analytics.logInstallOnce(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.main_menu, menu)

        // The icon is rebuilt from badgeCount on every menu creation; config decides whether the
        // bell is shown at all.
        menu.findItem(R.id.notifications).let {
            it.setIcon(Converter.badgeDrawable(this, badgeCount, R.drawable.ic_bell))
            it.isVisible = AppConfigCache.isNotificationBellEnabled()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Favorites need a login; returning true marks the item as handled so the base class does
        // not see it.
        if (item.itemId == R.id.nav_fav) {
            App.instance.requireLoginThen(this) {
                Actions.openFavoriteShops(this)
            }
            return true
        }
        if (item.itemId == R.id.notifications) {
            // A guest tapping the bell is sent to login and then to the profile, not to the
            // notifications list.
            if (App.instance.isLoggedIn) Actions.openNotifications(this)
            else App.instance.requireLoginThen(this) {
                Actions.openProfile(this)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        if (tabPagerAdapter == null) {

            val section = AppConfigCache.getSection(SectionType.MAINTOPTABS_SECTION)

            // The shops tab is always first; the coupons, all-shops and categories tabs are
            // appended in that order when their config flags allow.
            var tabs = arrayOf(
                TabPagerAdapter.TabItem(
                    ShopsFragment::class.java, AppConfigCache.toFormatString(
                        "cfb_online_tab_1"
                    ), object : TabPagerAdapter.TabItem.TabFragmentCallback {
                    override fun initialize(fragment: Fragment?) {
                        shopsFragment = fragment as ShopsFragment
                    }
                })
            )
            // With a null section only the shops tab is built, because the all-shops and
            // categories checks below are then false without throwing.
            if (section != null) {
                try {
                    if (section.controls.getcfbCouponTab().showing) {

                        tabs = append(tabs, TabPagerAdapter.TabItem(
                            CouponsFragment::class.java,
                            AppConfigCache.toFormatString(
                                "cfb_online_tab_3"
                            ), object : TabPagerAdapter.TabItem.TabFragmentCallback {
                                override fun initialize(fragment: Fragment?) {
                                    configureCouponsTooltip(fragment as CouponsFragment)
                                }
                            }
                        ))
                    }
                } catch (e: Exception) {
                    tabs = append(tabs, TabPagerAdapter.TabItem(
                        CouponsFragment::class.java,
                        AppConfigCache.toFormatString(
                            "cfb_online_tab_3"
                        ), object : TabPagerAdapter.TabItem.TabFragmentCallback {
                            override fun initialize(fragment: Fragment?) {
                                configureCouponsTooltip(fragment as CouponsFragment)
                            }
                        }
                    ))
                }
            }

            try {
                if (section != null && section.controls.shopsAllTab.showing) {
                    tabs = append(tabs, TabPagerAdapter.TabItem(
                        ShopsAllFragment::class.java, AppConfigCache.toFormatString(
                            "cfb_online_tab_2"
                        )
                    ))
                }
            } catch (e: Exception) {
                tabs = append(tabs, TabPagerAdapter.TabItem(
                    ShopsAllFragment::class.java, AppConfigCache.toFormatString(
                        "cfb_online_tab_2"
                    )
                ))
            }

            try {
                if (section != null && section.controls.categoryTab.showing) {
                    tabs = append(tabs, TabPagerAdapter.TabItem(
                        CategoriesFragment::class.java, AppConfigCache.toFormatString(
                            "cfb_online_tab_4"
                        )
                    ))
                }
            } catch (e: Exception) {
                tabs = append(tabs, TabPagerAdapter.TabItem(
                    CategoriesFragment::class.java, AppConfigCache.toFormatString(
                        "cfb_online_tab_4"
                    )
                ))
            }

            tabPagerAdapter = TabPagerAdapter(
                this,
                tabs,
                findViewById<View>(R.id.viewpager) as ViewPager
            )

            val tabLayout = findViewById<View>(R.id.tablayout) as TabLayout
            // Old tabs are cleared first; the true flag makes TabLayout rebuild its tabs whenever
            // the pager's adapter changes.
            tabLayout.removeAllTabs()
            tabLayout.setupWithViewPager(findViewById<View>(R.id.viewpager) as ViewPager, true)
            Utils.setupTabFonts(
                tabLayout,
                getString(R.string.font_default)
            )
        }

        // The cached count is shown at once, and the listener replaces it when the refreshed value
        // arrives.
        setBadgeCount(App.instance.notificationCount)
        Actions.refreshChecksCount(this, object: IntListener{
            override fun onValue(value: Int) {
                setBadgeCount(value)
            }
        })
        // Runs on every resume, so the country is fetched again each time the screen returns.
        loadCountry()

        // The Handler uses the main looper, and each resume schedules its own check 10 000 ms
        // later.
        Handler().postDelayed({ showReviewIfNeeded() }, 10 * 1000L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears everything the super call saved, including fragment and view state, so a
        // recreated activity gets a bundle with no saved entries.
        outState.clear()
    }

    //endregion

    //region HELPERS

    fun append(arr: Array<TabPagerAdapter.TabItem>, element: TabPagerAdapter.TabItem): Array<TabPagerAdapter.TabItem> {
        // plus returns a new array one element longer; the input is not changed, and the new
        // element goes at the end.
        return arr.plus(element)
    }

    // The pager gets its adapter in onResume, and a tab chosen before that would be ignored.
    private fun selectTab(position: Int) {
        val viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        // The post defers the change to a later message on the view's queue.
        viewPager.post { viewPager.currentItem = position }
    }

    private fun configureCouponsTooltip(couponsFragment: CouponsFragment) {
        // The tooltip shows until the user closes it once; the stored flag keeps it hidden after
        // that.
        couponsFragment.setTooltip1Visible(
            !App.instance.getBooleanPref("coupons_tooltip_is_closed")
        )

        couponsFragment.setCloseListener( object:  CouponsFragment.TooltipCloseListener {
            override fun onClose() {
                App.instance.setBooleanPref("coupons_tooltip_is_closed", true)
            }
        })
    }

    //endregion

    companion object {
        /**
         * Tag for the VK fingerprint debug logs in onCreate.
         */
        private const val TAG = "MainActivity"
    }
}
