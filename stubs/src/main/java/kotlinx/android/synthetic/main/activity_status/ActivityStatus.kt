// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout activity_status (the plugin is K1-only and cannot run with the Kotlin compiler used
// here). Only the views that StatusActivity uses; each is looked up by its id.
package kotlinx.android.synthetic.main.activity_status

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import ru.brarovan.cash4brandsandroidapp.R

/**
 * Lookups are not cached here, and a missing view throws at the non-null return, while the plugin
 * caches views and gives null.
 */
val Activity.bonusStatusInfo: TextView get() = findViewById(R.id.bonusStatusInfo)
val Activity.btnBonusStatusCashPremiumActivate: Button get() = findViewById(R.id.btnBonusStatusCashPremiumActivate)
val Activity.laBonusStatusNext: View get() = findViewById(R.id.laBonusStatusNext)
val Activity.txBonusStatusCashPremiumTill: TextView get() = findViewById(R.id.txBonusStatusCashPremiumTill)
val Activity.txBonusStatusLabel: TextView get() = findViewById(R.id.txBonusStatusLabel)
val Activity.txBonusStatusNext: TextView get() = findViewById(R.id.txBonusStatusNext)
val Activity.txBonusStatusTitle: TextView get() = findViewById(R.id.txBonusStatusTitle)
val Activity.txBonusStatusUfp: TextView get() = findViewById(R.id.txBonusStatusUfp)
val Activity.yourStatus: TextView get() = findViewById(R.id.yourStatus)
