/*
 * Loads the bonus status info every time the fragment starts and fills the general tab with
 * config-driven labels, an image, a list of status rows and a formatted summary text. The load
 * callback checks that the fragment still has a view before touching widgets, because the result
 * can arrive after the view is destroyed. populateViews rebuilds the status list from scratch on
 * each response, and createStatusRow reads the list's current child count to choose the row
 * colour, so rows must be created and added one at a time in order.
 */
package ru.brarovan.cash4brandsandroidapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nostra13.universalimageloader.core.ImageLoader
import kotlinx.android.synthetic.main.fragment_bonus_status_info_general.*
import kotlinx.android.synthetic.main.row_bonus_status_info.view.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrGone
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatus
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse

class BonusStatusInfoGeneralFragment : Fragment() {

    private fun loadStatusInfo() {
        DataProvider.instance.getBonusStatusInfo(activity)
                .subscribe({ if (view != null) populateViews(it) }, Actions.showExceptionHandler(activity))
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than once at creation means every return to the started state
        // fetches again and fully repopulates the views.
        loadStatusInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bonus_status_info_general, container, false)
    }

    private fun populateViews(response: BonusStatusInfoResponse) {

        bonusTitle.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_1")
        status.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_2")
        conditions.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_3")
        upCashback.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_4")
        ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_bonus_status_info_text_5"), bonusImage)

        // A null text becomes an empty string, and tab characters are stripped before display.
        txBonusStatusInfoGeneral1.text = (response.general.text ?: "").replace("\t", "")
        // Clearing first stops repeated loads from piling up duplicate rows and restarts the
        // colour alternation at zero.
        laBonusStatusInfoAll.removeAllViews()

        // Statuses whose image is null, empty or whitespace only get no row at all.
        val statusList = response.general.all_status.filter { !it.image.isNullOrBlank() }

        for (status in statusList) {
            laBonusStatusInfoAll.addView(createStatusRow(status))
        }

        // Any exception from looking up or formatting the template hides both the summary text and
        // its heading instead of leaving partial content.
        try {
            bonusText.text = AppConfigCache.toFormatString("cfb_bonus_status_info_text_5")
            // The template receives the six ufp values as positional arguments, in order ufp_1 to
            // ufp_6.
            txBonusStatusInfoGeneral2.setHtml(String.format(AppConfigCache.toFormatString("cfb_bonus_status_info_text_15"),
                    response.general.ufp_1, response.general.ufp_2, response.general.ufp_3,
                    response.general.ufp_4, response.general.ufp_5, response.general.ufp_6))
        } catch (ex: Exception) {
            txBonusStatusInfoGeneral2.setVisibleOrGone(false)
            bonusText.setVisibleOrGone(false)
        }
    }

    private fun createStatusRow(status: BonusStatus): View {

        val inflater = LayoutInflater.from(activity)

        // The list is passed as parent only for layout params; the row is not attached here, and
        // the caller adds it.
        val row = inflater.inflate(R.layout.row_bonus_status_info, laBonusStatusInfoAll, false)

        row.txRowBonusStatusInfoTitle.text = status.title
        row.ivBonusStatus.loadImage(App.instance.getImageUrl(status.image))
        row.txRowBonusStatusInfoUfp.text = status.ufp
        row.txRowBonusStatusInfoCond.text = status.step_balance
        // The child count is read before this row is added: the first row sees 0 and gets colour
        // 1, the second sees 1 and gets colour 2, and so on.
        row.setBackgroundColor(resources.getColor(if (laBonusStatusInfoAll.childCount % 2 > 0)
            R.color.row_bonus_status_info_2
        else
            R.color.row_bonus_status_info_1))

        return row
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
