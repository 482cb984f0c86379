/*
 * Shows the premium tab: each start fetches the bonus status info, writes the premium price text
 * and then sets the static labels from the config cache. The labels are bound only inside the
 * success path, so after a failed load they keep whatever the layout defines. The button listeners
 * are set once per view in onViewCreated and do not depend on the loaded data.
 */
package ru.brarovan.cash4brandsandroidapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_bonus_status_info_premium.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse

class BonusStatusInfoPremiumFragment : Fragment() {

    private fun loadStatusInfo() {
        DataProvider.instance.getBonusStatusInfo(activity)
                .subscribe({ if (view != null) populatePrice(it) }, Actions.showExceptionHandler(activity))
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, the price and labels are rewritten on each return to
        // the fragment.
        loadStatusInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bonus_status_info_premium, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The support button leads to the main screen, and the connect button leads to the premium
        // purchase flow.
        btnBonusStatusPremiumSupport.setOnClickListener { Actions.openMain(activity) }
        btnBonusStatusPremiumConnect.setOnClickListener { Actions.openCashPremium(activity) }
    }

    private fun populatePrice(response: BonusStatusInfoResponse) {
        txBonusStatusInfoPremium4.text = response.premium.price_text
        // Labels are set after the price, so they appear together only once a response has
        // arrived.
        bindLabels()
    }

    private fun bindLabels() {
        // This title reuses the same config key as the general tab's bonus heading.
        title.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_5")
        txBonusStatusInfoPremium1.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_6")
        btnBonusStatusPremiumConnect.text = AppConfigCache.toFormatString("cfb_bonus_status_info_now_btn")

        txBonusStatusInfoPremium5.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_7")
        txBonusStatusInfoPremium6.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_8")
        btnBonusStatusPremiumSupport.text = AppConfigCache.toFormatString("cfb_bonus_status_info_write_btn")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
