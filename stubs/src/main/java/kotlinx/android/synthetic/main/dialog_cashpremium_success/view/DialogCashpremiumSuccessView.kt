// Stand-in for the View accessors that the kotlin-android-extensions compiler plugin generates for
// layout dialog_cashpremium_success (the plugin is K1-only and cannot run with the Kotlin compiler
// used here). Only the views that CashPremiumActivity uses; each is looked up in the receiver.
package kotlinx.android.synthetic.main.dialog_cashpremium_success.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.brarovan.cash4brandsandroidapp.R

/**
 * A missing view throws here, while the plugin's View accessors give null.
 */
val View.ivCashPremiumImage: ImageView get() = findViewById<ImageView>(R.id.ivCashPremiumImage)!!
val View.txCashPremiumSuccess1: TextView get() = findViewById<TextView>(R.id.txCashPremiumSuccess1)!!
val View.txCashPremiumSuccess2: TextView get() = findViewById<TextView>(R.id.txCashPremiumSuccess2)!!
