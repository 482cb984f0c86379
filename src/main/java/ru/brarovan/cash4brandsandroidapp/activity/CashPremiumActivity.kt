/*
 * Shows a premium offer screen and lets the user either buy premium or activate it with a promo
 * code. Each time the screen starts, it fetches the bonus status and fills in the image, title,
 * price text and promo-code section. Buy and activate each swap their control for a progress bar
 * while the request runs. Either success opens a dialog showing the returned text, end date and
 * image. A failed status load closes the screen, while buy and activate errors are only shown.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_cash_premium.*
import kotlinx.android.synthetic.main.dialog_cashpremium_success.view.*
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.setVisibleOrGone
import ru.brarovan.cash4brandsandroidapp.impl.Actions.showDialog
import ru.brarovan.cash4brandsandroidapp.impl.Actions.showExceptionAndClose
import ru.brarovan.cash4brandsandroidapp.impl.Actions.showExceptionHandler
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse
import ru.brarovan.cash4brandsandroidapp.model.remote.BuyPremiumStatusResponse

class CashPremiumActivity : BaseDetailsActivity(R.layout.activity_cash_premium) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both progress bars start hidden so the buttons show first; doFinally calls the same
        // setters after each request.
        setBuyLoading(false)
        setActivateLoading(false)

        btnCashPremiumBuy.setOnClickListener { buyPremium() }
        btnCashPremiumActivate.setOnClickListener { activatePromocode() }

        bindLabels()
    }

    override fun onStart() {
        super.onStart()

        // Loading here instead of onCreate refetches the status every time the screen comes back
        // to the foreground.
        loadBonusStatus()
    }

    private fun loadBonusStatus() {
        // A failed load goes to showExceptionAndClose, which closes the screen instead of leaving
        // it half filled.
        DataProvider.instance.getBonusStatusInfo(this)
            .subscribe(Consumer<BonusStatusInfoResponse> { response -> bindBonusStatus(response) }, showExceptionAndClose(this))
    }

    private fun bindBonusStatus(response: BonusStatusInfoResponse) {
        // The promo-code block is shown only when promo_code.hide is false.
        laCashPremiumPromocode.setVisibleOrGone(!response.promo_code.hide)
        txCashPremiumLabel1.text = response.premium_buy.title
        // The config string serves as a format pattern with price_text as its single argument, and
        // the formatted result goes to setHtml.
        txCashPremiumLabel2.setHtml(String.format(AppConfigCache.toFormatString("cfb_mycashback_text_26"), response.premium_buy.price_text))

        ivCashPremiumImage.loadImage(App.instance.getImageUrl(response.premium.image))

        // The progress indicator from BaseDetailsActivity is hidden only here, after a successful
        // bind.
        showProgress(false)
    }

    private fun activatePromocode() {
        // Empty or whitespace-only input sets the layout error and returns before any request is
        // made; valid input clears the error.
        if (edPromocode.text.isNullOrBlank()) {
            tilPromocode.error = AppConfigCache.toFormatString("cfb_search_order_help_1")
            return
        }
        tilPromocode.error = null

        setActivateLoading(true)

        // The block passed to doFinally puts the activate button back in place of its progress bar.
        DataProvider.instance.activatePromocodeWithPremium(this, edPromocode.text.toString())
            .doFinally { setActivateLoading(false) }
            .subscribe(Consumer<BuyPremiumStatusResponse> { response -> showSuccessDialog(response.data) }, showExceptionHandler(this))
    }

    private fun buyPremium() {
        setBuyLoading(true)

        // doFinally runs after both success and error, so the buy controls come back in either
        // case.
        DataProvider.instance.getBuyPremiumStatus(this)
            .doFinally { setBuyLoading(false) }
            .subscribe(Consumer<BuyPremiumStatusResponse> { response -> showSuccessDialog(response.data) }, showExceptionHandler(this))
    }

    /**
     * Because data may be null, the text views can get null text and getImageUrl can receive a
     * null image.
     */
    private fun showSuccessDialog(data: BuyPremiumStatusResponse.Data?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cashpremium_success, null)

        dialogView.txCashPremiumSuccess1.text = data?.text
        dialogView.txCashPremiumSuccess2.text = data?.date_end_text
        dialogView.ivCashPremiumImage.loadImage(App.instance.getImageUrl(data?.image))

        // The first callback reports RESULT_OK to the calling activity and closes this screen; the
        // second callback does nothing.
        showDialog(this, dialogView, Runnable {
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }, Runnable { }, null)
    }

    fun bindLabels() {
        txCashPremiumLabel4.text = AppConfigCache.toFormatString("cfb_mycashback_text_29")
        txCashPremiumLabel4.text = AppConfigCache.toFormatString("cfb_mycashback_text_28")
        txCashPremiumLabel3.text = AppConfigCache.toFormatString("cfb_mycashback_text_27")

        supportActionBar?.title = AppConfigCache.toFormatString("cfb_mycashback_text_24")
        btnCashPremiumActivate.text = AppConfigCache.toFormatString("cfb_mycashback_text_23")
        btnCashPremiumBuy.text = AppConfigCache.toFormatString("cfb_mycashback_text_23")
        edPromocode.hint = AppConfigCache.toFormatString("cfb_stock_text_1")
    }

    /**
     * The progress bar and the container around the buy button are toggled in opposite directions,
     * so exactly one of them is visible.
     */
    fun setBuyLoading(loading: Boolean) {
        pbCashPremiumBuy.setVisibleOrGone(loading)
        laBtnCashPremiumBuy.setVisibleOrGone(!loading)
    }

    /**
     * Unlike the buy case, this toggles the activate button itself rather than a container.
     */
    fun setActivateLoading(loading: Boolean) {
        pbCashPremiumActivate.setVisibleOrGone(loading)
        btnCashPremiumActivate.setVisibleOrGone(!loading)
    }
}
