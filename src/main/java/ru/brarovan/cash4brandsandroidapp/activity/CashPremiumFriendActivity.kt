/*
 * Shows a screen for inviting a friend to premium and shares an invite text through other apps.
 * Every start rebinds the labels from AppConfigCache and fetches the bonus status. That status
 * gives the title, the text under the button, the promo code, the image and the share text. The
 * send button reports the invite to the server and, without waiting for that reply, opens the
 * system share chooser with the stored share text.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_cash_premium_friend.*
import okhttp3.ResponseBody
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.Actions.logExceptionHandler
import ru.brarovan.cash4brandsandroidapp.impl.Actions.showExceptionAndClose
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse

class CashPremiumFriendActivity : BaseDetailsActivity(R.layout.activity_cash_premium_friend) {
    /**
     * bindBonusStatus writes this field and shareLink reads it, so it always holds share_text from
     * the most recently loaded status.
     */
    private var shareText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buttonSend.setOnClickListener { shareLink() }
    }

    override fun onStart() {
        super.onStart()
        // Labels and status are bound again on each start, not only on creation.
        bindLabels()
        loadBonusStatus()
    }

    private fun shareLink() {
        if (textViewShareLink.text != null) {
            // This request runs on its own: its response body is ignored and any error is only
            // logged, so the chooser opens whatever the outcome.
            DataProvider.instance
                .sendInvite(this, App.instance.getAuthToken())
                .subscribe(Consumer<ResponseBody> { }, logExceptionHandler())

            // ACTION_SEND with type text/plain offers shareText to any app that accepts plain
            // text, and the chooser title comes from the config cache.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareText)
                type = "text/plain"
            }
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    AppConfigCache.toFormatString("cfb_share_nav_title")
                )
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun loadBonusStatus() {
        // If the status cannot be loaded, showExceptionAndClose closes the screen.
        DataProvider.instance.getBonusStatusInfo(this)
            .subscribe(Consumer<BonusStatusInfoResponse> { response -> bindBonusStatus(response) }, showExceptionAndClose(this))
    }

    private fun bindLabels() {
        supportActionBar?.title = AppConfigCache.toFormatString("cfb_mycashback_text_24")
        ivCashPremiumTitle.text = AppConfigCache.toFormatString("cfb_cash_premium_text_1")
        cashPremiumCode.text = AppConfigCache.toFormatString("cfb_cash_premium_text_2")
        buttonSend.text = AppConfigCache.toFormatString("cfb_cash_premium_send_btn")
    }

    private fun bindBonusStatus(response: BonusStatusInfoResponse) {
        shareText = response.premium_buy.share_text
        underImage.text = response.premium_buy.title
        underButton.text = response.premium_buy.text_under_button
        // The promo code from the loaded status is what the user sees as the link to share.
        textViewShareLink.text = response.premium_buy.promocode

        ivCashPremiumImageFriend.loadImage(App.instance.getImageUrl(response.premium_buy.image))

        // The base activity's progress indicator is hidden only after a successful bind.
        showProgress(false)
    }
}
