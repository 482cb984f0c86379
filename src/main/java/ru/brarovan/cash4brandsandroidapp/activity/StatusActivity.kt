/*
 * Shows the user's bonus status screen: each start reloads the profile and fills labels from the
 * profile's bonus status, using format strings taken from AppConfigCache. The same status is also
 * handed to the embedded StatusFragment. The fragment reference is bound in onCreate, which runs
 * before onStart, where loading begins. A one-time welcome is guarded by a stored boolean
 * preference. The premium button asks for bonus status info and opens one of two premium screens
 * depending on the response.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_status.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.fragment.StatusFragment
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.Analytics
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.Utils
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.isVisible
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrGone
import ru.brarovan.cash4brandsandroidapp.viewmodel.ProfileViewModel

class StatusActivity : BaseDetailsActivity(R.layout.activity_status), StatusFragment.OnFragmentInteractionListener {

    /**
     * Set in onCreate and read in showProfile, which only runs after a profile load started in
     * onStart.
     */
    private lateinit var fragment: StatusFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the statusFragment container in the layout holds a fragment of
        // another type.
        fragment = supportFragmentManager.findFragmentById(R.id.statusFragment) as StatusFragment

        findViewById<LinearLayout>(R.id.link_status_about).setOnClickListener { Actions.openBonusStatusInfo(this) }
        findViewById<Button>(R.id.btnBonusStatusCashPremiumActivate).setOnClickListener { Analytics.logUserEvent(this, "bonus_status_premium_click"); activatePremium() }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar!!.title = AppConfigCache.toFormatString("cfb_bonus_status_nav_title")
        Analytics.logUserEvent(this, "bonus_status_see")
    }

    override fun onStart() {
        super.onStart()
        // Loading on every start, not only on create, refreshes the status when the user comes
        // back to this screen.
        loadProfile()

        // The flag is written right after the welcome is shown, so the welcome appears only on the
        // first start where the preference is false.
        if (!App.instance.getBooleanPref("STATUS_WELCOME_SHOWN")) {
            Actions.showCashPremiumWelcome(this)
            App.instance.setBooleanPref("STATUS_WELCOME_SHOWN", true)
        }
    }

    @SuppressLint("CheckResult")
    fun activatePremium() {
        // Results are moved to the main thread before a screen is opened; errors go to the logging
        // handler and are not shown to the user.
        DataProvider.instance.getBonusStatusInfo(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            if (response.premium_from_friend) {
                                Actions.openCashPremiumFriend(this)
                            } else {
                                Actions.openCashPremium(this)
                            }
                        },
                        Actions.logExceptionHandler()
                )
    }

    private fun showProfile(model: ProfileViewModel) {
        val status = model.bonusStatus
        txBonusStatusLabel.text = status.title_pay
        txBonusStatusTitle.text = status.status.title
        // A null or blank ufp hides the line; otherwise the configured format string receives ufp
        // as its single argument.
        if (status.status.ufp.isNullOrBlank()) {
            txBonusStatusUfp.setVisibleOrGone(false)
        } else {
            txBonusStatusUfp.text = String.format(AppConfigCache.toFormatString("cfb_bonus_status_text_3"), status.status.ufp)
            txBonusStatusUfp.setVisibleOrGone(true)
        }
        txBonusStatusNext.text = status.title_bonus_next_pay
        // Visibility is decided from the text just assigned, so a null or blank
        // title_bonus_next_pay hides the whole next-level row.
        laBonusStatusNext.setVisibleOrGone(!txBonusStatusNext.text.isNullOrBlank())
        btnBonusStatusCashPremiumActivate.setVisibleOrGone(!status.status.ispremium)
        yourStatus.text = AppConfigCache.toFormatString("cfb_bonus_status_text_2")
        btnBonusStatusCashPremiumActivate.text = AppConfigCache.toFormatString("cfb_bonus_status_activate_btn")
        bonusStatusInfo.text = AppConfigCache.toFormatString("cfb_bonus_status_info_btn")
        // Shown only for premium users with a known end date; the check below reads that
        // visibility back, so formatDate is reached only when date_end is not null.
        txBonusStatusCashPremiumTill.setVisibleOrGone(status.status.ispremium && status.date_end != null)
        if (txBonusStatusCashPremiumTill.isVisible()) {
            txBonusStatusCashPremiumTill.text = String.format(AppConfigCache.toFormatString("cfb_profile_text_2"), Utils.formatDate(status.date_end))
        }
        // This second request can only hide the activate button, never show it again, so it
        // narrows what the ispremium check above allowed.
        DataProvider.instance.getBonusStatusInfo(this)
                .subscribe( // hide the premium button when the server asks for it
                        { response -> if (response.premium.hide) btnBonusStatusCashPremiumActivate.setVisibleOrGone(false) },
                        Actions.showExceptionHandler(this)
                )
        fragment.setStatus(model.bonusStatus)
    }

    private fun loadProfile() {
        // Progress is hidden in doOnNext on the first emission, before showProfile fills the
        // views.
        showProgress(true)
        DataProvider
                .instance
                .getProfileViewModel(this)
                .doOnNext { showProgress(false) }
                .subscribe(::showProfile, Actions.showExceptionHandler(this))
    }

}
