// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout activity_cash_premium (the plugin is K1-only and cannot run with the Kotlin compiler
// used here). Only the views that CashPremiumActivity uses; each is looked up by its id.
package kotlinx.android.synthetic.main.activity_cash_premium

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView

/**
 * Each getter calls findViewById on every read and throws NullPointerException when the id is
 * absent, while the plugin caches found views per activity and yields null for a missing one.
 */
val Activity.btnCashPremiumActivate: Button get() = findViewById<Button>(R.id.btnCashPremiumActivate)!!
val Activity.btnCashPremiumBuy: Button get() = findViewById<Button>(R.id.btnCashPremiumBuy)!!
val Activity.edPromocode: EditText get() = findViewById<EditText>(R.id.edPromocode)!!
val Activity.ivCashPremiumImage: ImageView get() = findViewById<ImageView>(R.id.ivCashPremiumImage)!!
val Activity.laBtnCashPremiumBuy: View get() = findViewById<View>(R.id.laBtnCashPremiumBuy)!!
val Activity.laCashPremiumPromocode: View get() = findViewById<View>(R.id.laCashPremiumPromocode)!!
val Activity.pbCashPremiumActivate: ProgressBar get() = findViewById<ProgressBar>(R.id.pbCashPremiumActivate)!!
val Activity.pbCashPremiumBuy: ProgressBar get() = findViewById<ProgressBar>(R.id.pbCashPremiumBuy)!!
val Activity.tilPromocode: TextInputLayout get() = findViewById<TextInputLayout>(R.id.tilPromocode)!!
val Activity.txCashPremiumLabel1: TextView get() = findViewById<TextView>(R.id.txCashPremiumLabel1)!!
val Activity.txCashPremiumLabel2: ClickableTextView get() = findViewById<ClickableTextView>(R.id.txCashPremiumLabel2)!!
val Activity.txCashPremiumLabel3: TextView get() = findViewById<TextView>(R.id.txCashPremiumLabel3)!!
val Activity.txCashPremiumLabel4: TextView get() = findViewById<TextView>(R.id.txCashPremiumLabel4)!!
