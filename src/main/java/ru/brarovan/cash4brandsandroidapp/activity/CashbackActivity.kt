/*
 * Shows the user's cashback screen as two tabs (cashback and money) with a notification bell,
 * filled from a ProfileViewModel. onCreate restores any saved profile, builds the tab pager and
 * picks the first tab from the "tab" extra or a deeplink. onResume rebuilds the adapter, keeps the
 * selected tab, refreshes the bell count and, once login is ensured, either fetches the profile
 * through DataProvider or reapplies the one it holds. applyProfile stores the profile, asks the
 * added tab fragments to update, hides the spinner and shows one-off dialogs for a missing email
 * or a bonus status. The profile is kept across recreation in the saved instance state bundle.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import io.reactivex.functions.Consumer

import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileCashbackFragment
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileInfoFragment
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileMoneyFragment
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.Analytics
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter
import ru.brarovan.cash4brandsandroidapp.impl.Utils
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse
import ru.brarovan.cash4brandsandroidapp.model.remote.UserBonusStatusResponse
import ru.brarovan.cash4brandsandroidapp.utils.Converter
import ru.brarovan.cash4brandsandroidapp.viewmodel.ProfileViewModel

class CashbackActivity : baseNavActivity(R.layout.activity_cashback), ProfileInfoFragment.OnInteractionListener
{
	private var pagerAdapter: TabPagerAdapter? = null
	private var profileModel: ProfileViewModel? = null

	// Starts as a no-op, so it can be called before anything assigns it.
	internal var appBarOffsetListener: (AppBarLayout, Int) -> Unit = { _, _ -> }

	// Read by onCreateOptionsMenu to draw the bell; onResume updates it and then calls
	// invalidateOptionsMenu so the menu is rebuilt with the new count.
	private var badgeCount: Int = 0
	// Starts as a no-op, so calling it is harmless until something assigns it.
	internal var refreshLoading: () -> Unit = {}

	private fun markBonusStatusSeen()
	{
		// The result is not used: success does nothing and errors are only logged.
		DataProvider.instance.setBonusStatusMessage(this).subscribe(Consumer<SuccessResponse> {}, Actions.logExceptionHandler())
	}

	private fun setNavigationTitle()
	{
		//	Get the ActionBar here to configure the way it behaves.
		val actionBar = supportActionBar
		// The !! throws if the activity's theme provides no action bar.
		actionBar!!.setTitle(AppConfigCache.toFormatString("cfb_mycashback_nav_title"))
	}

	@SuppressLint("CutPasteId")
	private fun showEmailMissingDialog()
	{
		if (App.instance.getBooleanPref("login_success_flag"))
		{
			// Both email and phone must be empty; having either one skips the dialog.
			if (TextUtils.isEmpty(profileModel!!.profile.email) && TextUtils.isEmpty(profileModel!!.profile.phone))
			{
				val inflater = LayoutInflater.from(this)
				val dialogLayout = inflater.inflate(R.layout.dialog_warn_email_missing, null, false)
				val positiveButton = dialogLayout.findViewById<Button>(R.id.buttonPositive)
				positiveButton?.text = AppConfigCache.toFormatString("cfb_login_start_later_btn")
				// The label set here replaces the one assigned just above.
				if (positiveButton != null)
				{
					positiveButton.text = AppConfigCache.toFormatString("cfb_alert_output_phone_btn")
				}
				Actions.showDialog(
					this, dialogLayout, Runnable {
						// The positive button opens profile editing focused on the "email" field.
						Actions.openProfileEditTab(this, profileModel!!.profile, "email")
					}, null, null
				)
			}
		}
		App.instance.setBooleanPref("login_success_flag", false)
	}

	// Fetches a fresh profile and passes it to applyProfile; errors are shown to the user rather
	// than just logged.
	override fun refreshProfile()
	{
		DataProvider.instance
			.getProfileViewModel(this)
			.subscribe(Consumer<ProfileViewModel> { profile -> applyProfile(profile) }, Actions.showExceptionHandler(this))
	}

	override fun onSocialAuthorized(loginCallbackManager: SocialProvider.ActivityResultHandler)
	{

	}

	// Lets fragments read the held profile, which stays null until it is restored from the bundle
	// or loaded.
	override fun getProfileViewModel(): ProfileViewModel? {
		return profileModel
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		styleNavButton(btnMyCashBack, R.drawable.ic_icon_wallet_color)
		// Content stays hidden behind the progress bar until applyProfile calls setLoading(false).
		setLoading(true)

		// A restored profile lets onResume reapply it instead of fetching it again.
		if (savedInstanceState != null && savedInstanceState.containsKey("profile_view_model"))
		{
			profileModel = savedInstanceState.getSerializable("profile_view_model") as ProfileViewModel
		}
		// Zero elevation removes the shadow between the app bar and the tabs.
		ViewCompat.setElevation(findViewById<View>(R.id.appbarLayout) as AppBarLayout, 0f)

		pagerAdapter = TabPagerAdapter(
			this, arrayOf(
				TabPagerAdapter.TabItem(
					ProfileCashbackFragment::class.java,
					AppConfigCache.toFormatString("cfb_mycashback_tab_1")
				), TabPagerAdapter.TabItem(
					ProfileMoneyFragment::class.java,
					AppConfigCache.toFormatString("cfb_mycashback_tab_2")
				)
			), findViewById(R.id.viewpager)
		)
		findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter

		findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.viewpager))
		Utils.setupTabFonts(findViewById(R.id.tabs), getString(R.string.font_default))
		// The "tab" extra defaults to 0. A deeplink containing "/my_cashback" then overrides it,
		// so "tab"=0 with that deeplink ends on index 1.
		findViewById<ViewPager>(R.id.viewpager).currentItem = intent.getIntExtra("tab", 0)

		//	A "/my_cashback" deeplink opens the second tab.

		if (deeplinkUrl?.contains("/my_cashback") == true)
		{
			findViewById<ViewPager>(R.id.viewpager).currentItem = 1
		}

		setNavigationTitle()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean
	{
		menuInflater.inflate(R.menu.notifications_menu, menu)
		val item = menu.findItem(R.id.notifications)
		item.icon = Converter.getBellIcon(this, badgeCount, R.drawable.ic_bell)
		// The item is always inflated and only hidden when the config turns the bell off.
		item.isVisible = AppConfigCache.isNotificationBellEnabled()
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		if (item.itemId == R.id.notifications)
		{
			Analytics.logUserEvent(this, "notification_profile_click")
			if (App.instance.isLoggedIn())
			{
				Actions.openNotifications(this)
			}
			else
			{
				// A logged-out user must log in first, and afterwards the profile screen opens
				// instead of notifications.
				App.instance.requireLoginThen(this, Runnable { Actions.openProfile(this) })
			}
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onResume()
	{
		super.onResume()
		// Replaces the adapter built in onCreate on every resume. applyProfile looks up tab
		// fragments in whichever adapter is current. The selected tab is kept.
		val currentItem = findViewById<ViewPager>(R.id.viewpager).currentItem
		pagerAdapter = TabPagerAdapter(
			this, arrayOf(
				TabPagerAdapter.TabItem(
					ProfileCashbackFragment::class.java,
					AppConfigCache.toFormatString("cfb_mycashback_tab_1")
				), TabPagerAdapter.TabItem(
					ProfileMoneyFragment::class.java,
					AppConfigCache.toFormatString("cfb_mycashback_tab_2")
				)
			), findViewById(R.id.viewpager)
		)
		findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
		// Passing false restores the tab captured before the adapter swap without a scroll
		// animation.
		findViewById<ViewPager>(R.id.viewpager).setCurrentItem(currentItem, false)

		findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.viewpager))
		Utils.setupTabFonts(findViewById(R.id.tabs), getString(R.string.font_default))
		badgeCount = App.instance.notificationCount
		invalidateOptionsMenu()

		// Profile work waits until login is ensured. A held profile is reapplied so the fragments
		// of the new adapter get updated too.
		App.instance.requireLoginThen(this, Runnable {
			if (profileModel == null)
			{
				refreshProfile()
			}
			else
			{
				applyProfile(profileModel!!)
			}
		})

		setNavigationTitle()
	}

	override fun onSaveInstanceState(outState: Bundle)
	{
		super.onSaveInstanceState(outState)
		// The profile is saved only when present, which matches the containsKey check in onCreate.
		if (profileModel != null)
		{
			outState.putSerializable("profile_view_model", profileModel)
		}
	}

	private fun applyProfile(profileViewModel: ProfileViewModel)
	{
		profileModel = profileViewModel
		if (profileModel != null)
		{
			// The lookup returns null for a tab whose fragment has not been created yet, and that
			// tab is skipped.
			val frgMoney = pagerAdapter!!.findTabFragment(ProfileMoneyFragment::class.java)
			val frgCashback = pagerAdapter!!.findTabFragment(ProfileCashbackFragment::class.java)
			// A tab is refreshed only when its fragment exists in the adapter and is added.
			if (frgMoney != null && frgMoney.isAdded)
			{
				frgMoney.updateAvailableBalance()
			}
			if (frgCashback != null && frgCashback.isAdded)
			{
				frgCashback.updateBalanceTexts()
			}
			setLoading(false)
			showEmailMissingDialog()
			// The bonus dialog appears only while bonus_status_message is true.
			if (profileModel?.bonusStatus!=null && profileModel?.bonusStatus!!.bonus_status_message) {
				// If the flag is set but no message is present, this throws and the dialog is not
				// shown.
				val bonusMessage: UserBonusStatusResponse.Message = profileModel?.bonusStatus?.message ?: throw NullPointerException()

				val dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_cashpremium_success, null)

				val txCashPremiumSuccess1 = dialogLayout.findViewById<TextView>(R.id.txCashPremiumSuccess1)
				txCashPremiumSuccess1.text = bonusMessage.text_1

				val txCashPremiumSuccess2 = dialogLayout.findViewById<TextView>(R.id.txCashPremiumSuccess2)
				txCashPremiumSuccess2.text = bonusMessage.text_2

				val ivCashPremiumImage = dialogLayout.findViewById<ImageView>(R.id.ivCashPremiumImage)
				ivCashPremiumImage.loadImage(App.instance.getImageUrl(bonusMessage.image))
				// The server is told the status was seen, and the local flag is cleared, so a
				// later onResume reapplying this profile does not show the dialog again.
				markBonusStatusSeen()
				profileModel?.bonusStatus?.bonus_status_message = false
				// The empty Runnable means the button only closes the dialog.
				Actions.showDialog(dialogLayout.context, dialogLayout, Runnable {}, null, null)
			}
		}
	}

	// Exactly one of the content and the progress bar is visible at any time.
	protected fun setLoading(loading: Boolean)
	{
		findViewById<CoordinatorLayout>(R.id.profile_content).visibility = if (loading) View.GONE else View.VISIBLE
		findViewById<ProgressBar>(R.id.profile_progress).visibility = if (loading) View.VISIBLE else View.GONE
	}
}
