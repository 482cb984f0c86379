/*
 * Draws the user's upcoming bonus statuses as a vertical chain of StatusView rows, collapsing the
 * middle ones behind a single expander row. The host must implement OnFragmentInteractionListener
 * and must call setStatus after the view exists, because setStatus writes into the fragment's
 * layout. statusViews mirrors the rows added to the layout, and setExpanded uses that list to show
 * or hide every row except the first and last.
 */
package ru.brarovan.cash4brandsandroidapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_status.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.controls.StatusView
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrGone
import ru.brarovan.cash4brandsandroidapp.model.remote.UserBonusStatusResponse

class StatusFragment : Fragment() {

    private var userStatus: UserBonusStatusResponse? = null
    /**
     * The view is inflated once per onCreateView and reused; it joins the layout only when more
     * than two statuses are shown.
     */
    private lateinit var expanderView: View
    private var statusViews = ArrayList<StatusView>()

    private fun updateAllStatusesLabel() {
        // The synthetic lookup is null when the fragment has no view, so the label is simply
        // skipped.
        if (txLabelAllStatuses != null) {
            txLabelAllStatuses.text = AppConfigCache.toFormatString("cfb_bonus_status_text_5")
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        expanderView = inflater.inflate(R.layout.row_status_expander, container, false)
        expanderView.setOnClickListener({
            setExpanded(true)
        })

        return inflater.inflate(R.layout.fragment_status, container, false)
    }

    fun setExpanded(expanded: Boolean) {
        expanderView.setVisibleOrGone(!expanded)

        // This range skips the first and last rows: with 4 views it toggles indices 1 and 2, and
        // with 2 or fewer views it is empty.
        for (i in 1..statusViews.size - 2) {
            statusViews[i].setVisibleOrGone(expanded)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the marker interface fails at once with a RuntimeException.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    fun setStatus(status: UserBonusStatusResponse) {
        userStatus = status
        laBonusStatusList.removeAllViews()
        statusViews.clear()

        // Ids are treated as ranks: with current id 2 and ids 1 to 4, only 3 and 4 are shown.
        var statusesToShow = status.all_status.filter { it.id > status.status.id }

        var showCurrent = false

        // When no status ranks higher, only the current one is shown, and showCurrent suppresses
        // the previous-status link.
        if (statusesToShow.count() == 0) {
            statusesToShow = status.all_status.filter { it.id == status.status.id }
            showCurrent = true
        }

        for ((i, row) in statusesToShow.withIndex()) {

            // The double-bang throws if the fragment has no activity.
            val statusView = StatusView(activity!!)
            statusView.bonusStatus = row
            statusView.lineTopIsVisible = i > 0
            // The last row never draws a bottom line, and a single row draws neither line.
            statusView.lineBottomIsVisible = i < statusesToShow.count() - 1 && statusesToShow.count() > 1

            val price = statusView.findViewById<TextView>(R.id.txStatusPrice)
            // The price is hidden only when exactly one status is shown and it is premium.
            price?.setVisibleOrGone(statusesToShow.count() != 1 || !row.ispremium)

            if (i == 0 && !showCurrent) {
                statusView.prevStatus = userStatus!!.status
            }

            statusViews.add(statusView)

            laBonusStatusList.addView(statusView)

            // The expander goes right after the first row, so the collapsed chain reads first row,
            // expander, last row.
            if (i == 0 && statusesToShow.count() > 2) {
                laBonusStatusList.addView(expanderView)
            }
        }
        // The list always starts collapsed after being rebuilt.
        setExpanded(false)

        updateAllStatusesLabel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnFragmentInteractionListener

}
