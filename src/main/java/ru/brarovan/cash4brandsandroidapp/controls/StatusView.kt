/*
 * Displays one step of the bonus status ladder as a compound view built from the row_bonus_status
 * layout. Assigning bonusStatus fills the title, percent, price and image. Assigning prevStatus
 * loads the previous step's image and shows the left connector line. The top and bottom connector
 * flags read and write the visibility of their line views directly.
 */
package ru.brarovan.cash4brandsandroidapp.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.row_bonus_status.view.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.isVisible
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrGone
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatus

class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // attachToRoot is true, so the row's views become children of this FrameLayout and the
        // synthetic accessors below can find them.
        LayoutInflater.from(context).inflate(R.layout.row_bonus_status, this, true)
        // prevStatus is still null here, so the left line starts hidden until a previous status is
        // assigned.
        bindPrevStatus()
    }

    /**
     * Assigning null keeps whatever was bound before, because bindStatus only acts on a non-null
     * value.
     */
    var bonusStatus: BonusStatus? = null
        set(value) {
            field = value
            bindStatus()
        }

    var prevStatus: BonusStatus? = null
        set(value) {
            field = value
            bindPrevStatus()
        }

    private fun bindStatus() {
        bonusStatus?.let {
            status ->
            run {
                txStatusTitle.text = status.title
                txStatusPercent.text = status.ufp
                txStatusPrice.text = status.step_balance
                // INVISIBLE rather than GONE keeps the price's space, so rows with and without a
                // price stay aligned.
                txStatusPrice.visibility = if (status.step_balance.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
                ivStatusImage.loadImage(App.instance.getImageUrl(status.image))
            }
        }
    }

    private fun bindPrevStatus() {
        if(prevStatus != null) {
            ivStatusCurrentImage.loadImage(App.instance.getImageUrl(prevStatus!!.image))
            laBonusStatusLineLeft.setVisibleOrGone(true)
        } else {
            laBonusStatusLineLeft.setVisibleOrGone(false)
        }
    }

    /**
     * No backing field; the value is always the current visibility of the top line view.
     */
    var lineTopIsVisible: Boolean
        get() = laBonusStatusLineTop.isVisible()
        set(value) = laBonusStatusLineTop.setVisibleOrGone(value)

    var lineBottomIsVisible: Boolean
        get() = laBonusStatusLineBottom.isVisible()
        set(value) = laBonusStatusLineBottom.setVisibleOrGone(value)
}
