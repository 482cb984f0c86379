/*
 * Shows the premium-for-a-friend tab: when the view is created it wires the two buttons, starts a
 * bonus status info load and binds the config labels at once. When the response arrives, the
 * premium_buy title is written and the labels are bound again. Unlike the premium tab, loading
 * happens once per view creation, not on every start.
 */
package ru.brarovan.cash4brandsandroidapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_bonus_status_info_premium_friend.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.Analytics
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse

class BonusStatusInfoPremiumFriendFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bonus_status_info_premium_friend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBonusStatusPremiumSupport.setOnClickListener { Actions.openMain(activity) }
        btnBonusStatusPremiumConnect.setOnClickListener {
            // The analytics event is logged before navigating, so every tap is recorded.
            Analytics.logUserEvent(context, "bonus_status_premium_friend_click")
            Actions.openCashPremiumFriend(activity)
        }

        // The load starts first, but bindLabels runs right away, so the labels show without
        // waiting for the network.
        loadStatusInfo()
        bindLabels()
    }

    private fun loadStatusInfo() {
        DataProvider.instance.getBonusStatusInfo(activity)
                .subscribe({ if (view != null) populateTitle(it) }, Actions.showExceptionHandler(activity))
    }

    private fun bindLabels() {
        title.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_5")
        txBonusStatusInfoPremium1.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_6")
        btnBonusStatusPremiumConnect.text = AppConfigCache.toFormatString("cfb_bonus_status_info_now_btn")

        txBonusStatusInfoPremium5.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_7")
        txBonusStatusInfoPremium6.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_8")
        // This tab has one more label, text_9, that the premium tab does not set.
        txBonusStatusInfoPremium7.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_9")
        btnBonusStatusPremiumSupport.text = AppConfigCache.toFormatString("cfb_bonus_status_info_write_btn")
    }

    private fun populateTitle(response: BonusStatusInfoResponse) {
        // The title comes from premium_buy, not from the premium block that the other premium tab
        // reads.
        txBonusStatusInfoPremium3.text = response.premium_buy.title
        // Rebinding after the title repeats the same config lookups already done in onViewCreated.
        bindLabels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
