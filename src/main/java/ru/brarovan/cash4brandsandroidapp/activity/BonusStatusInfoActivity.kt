package ru.brarovan.cash4brandsandroidapp.activity

import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.fragment.BonusStatusInfoGeneralFragment
import ru.brarovan.cash4brandsandroidapp.fragment.BonusStatusInfoPremiumFragment
import ru.brarovan.cash4brandsandroidapp.fragment.BonusStatusInfoPremiumFriendFragment
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.Analytics
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter.TabItem
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse

/**
 * Shows bonus status info as one or two tabs, depending on the server response.
 */
class BonusStatusInfoActivity : BaseDetailsActivity(R.layout.activity_bonus_status_info) {

    private var tabsAdapter: TabPagerAdapter? = null

    /**
     * The info is requested again on every start, so the tabs and the adapter are rebuilt each
     * time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()

        // Setup ActionBar title
        supportActionBar!!.title = AppConfigCache.toFormatString("cfb_bonus_status_info_nav_title")

        // Load bonus status info via data provider
        DataProvider.instance.getBonusStatusInfo(this)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BonusStatusInfoResponse> {
                    override fun accept(response: BonusStatusInfoResponse) {

                        // The general tab always comes first; a second tab is added only when
                        // response.premium.hide is false.
                        val tabs: Array<TabItem>

                        // When the premium tab is not hidden, display two tabs
                        if (!response.premium.hide)
                        {
                            // Setup tab 1 title
                            val title1 = AppConfigCache.toFormatString("cfb_bonus_status_info_tab_1")
                            val tab1 = TabItem(BonusStatusInfoGeneralFragment::class.java, title1)

                            // Both branches use the same tab 2 title; premium_from_friend only
                            // picks which fragment class fills that tab.
                            var tab2: TabItem

                            // When user is Premium from friend
                            if (response.premium_from_friend)
                            {
                                // Setup tab 2 title
                                val title2 = AppConfigCache.toFormatString("cfb_bonus_status_info_tab_2")
                                tab2 = TabItem(BonusStatusInfoPremiumFriendFragment::class.java, title2)
                            }
                            else
                            {
                                // Setup tab 2 title
                                val title2 = AppConfigCache.toFormatString("cfb_bonus_status_info_tab_2")
                                tab2 = TabItem(BonusStatusInfoPremiumFragment::class.java, title2)
                            }

                            // Now combine the two tab items into one array
                            tabs = arrayOf(tab1, tab2)
                        }
                        // Otherwise display only the general tab
                        else
                        {
                            // Setup tab 1 title
                            val title1 = AppConfigCache.toFormatString("cfb_bonus_status_info_tab_1")
                            val tab1 = TabItem(BonusStatusInfoGeneralFragment::class.java, title1)

                            // Combine the one tab into array
                            tabs = arrayOf(tab1)
                        }

                        // Create tabs adapter for viewpager, keeping the selected tab
                        val currentItem = findViewById<ViewPager>(R.id.viewpager).currentItem
                        tabsAdapter = TabPagerAdapter(this@BonusStatusInfoActivity,
                                tabs,
                                findViewById<ViewPager>(R.id.viewpager))
                        findViewById<ViewPager>(R.id.viewpager).setCurrentItem(currentItem, false)

                        // Link the tab layout with the view pager
                        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
                        findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                            // The event is logged only when tab.getPosition() returns 1; the other two
                            // callbacks do nothing.
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                if (tab.position == 1)
                                    Analytics.logUserEvent(this@BonusStatusInfoActivity, "bonus_status_about_see")
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {
                            }

                            override fun onTabReselected(tab: TabLayout.Tab) {
                            }

                        })

                        // This is reached only when a response arrives. A failure goes to
                        // the error consumer below, which hides the progress and then passes the
                        // error to Actions.showExceptionAndClose().
                        showProgress(false)
                    }
                }, Consumer<Throwable> { e ->
                    showProgress(false)
                    Actions.showExceptionAndClose(this@BonusStatusInfoActivity).accept(e)
                })
    }

}
