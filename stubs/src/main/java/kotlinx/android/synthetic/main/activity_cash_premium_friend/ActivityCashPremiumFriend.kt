// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout activity_cash_premium_friend (the plugin is K1-only and cannot run with the Kotlin
// compiler used here). Only the views that CashPremiumFriendActivity uses; each is looked up by
// its id.
package kotlinx.android.synthetic.main.activity_cash_premium_friend

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.brarovan.cash4brandsandroidapp.R

/**
 * A view is looked up on every read and throws when absent, while the plugin caches views and
 * yields null.
 */
val Activity.buttonSend: Button get() = findViewById<Button>(R.id.buttonSend)!!
val Activity.cashPremiumCode: TextView get() = findViewById<TextView>(R.id.cashPremiumCode)!!
val Activity.ivCashPremiumImageFriend: ImageView get() = findViewById<ImageView>(R.id.ivCashPremiumImageFriend)!!
val Activity.ivCashPremiumTitle: TextView get() = findViewById<TextView>(R.id.ivCashPremiumTitle)!!
val Activity.textViewShareLink: TextView get() = findViewById<TextView>(R.id.textViewShareLink)!!
val Activity.underButton: TextView get() = findViewById<TextView>(R.id.underButton)!!
val Activity.underImage: TextView get() = findViewById<TextView>(R.id.underImage)!!
