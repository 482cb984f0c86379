// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout fragment_bonus_status_info_premium (the plugin is K1-only and cannot run with the Kotlin compiler used here).
// Only the views that BonusStatusInfoPremiumFragment uses; each is looked up by its id.
package kotlinx.android.synthetic.main.fragment_bonus_status_info_premium

import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.brarovan.cash4brandsandroidapp.R

/**
 * A read throws when the fragment has no view or the id is missing, where the plugin returns null,
 * and nothing is cached.
 */
val Fragment.btnBonusStatusPremiumConnect: TextView get() = requireView().findViewById<TextView>(R.id.btnBonusStatusPremiumConnect)!!
val Fragment.btnBonusStatusPremiumSupport: TextView get() = requireView().findViewById<TextView>(R.id.btnBonusStatusPremiumSupport)!!
val Fragment.title: TextView get() = requireView().findViewById<TextView>(R.id.title)!!
val Fragment.txBonusStatusInfoPremium1: TextView get() = requireView().findViewById<TextView>(R.id.txBonusStatusInfoPremium1)!!
val Fragment.txBonusStatusInfoPremium4: TextView get() = requireView().findViewById<TextView>(R.id.txBonusStatusInfoPremium4)!!
val Fragment.txBonusStatusInfoPremium5: TextView get() = requireView().findViewById<TextView>(R.id.txBonusStatusInfoPremium5)!!
val Fragment.txBonusStatusInfoPremium6: TextView get() = requireView().findViewById<TextView>(R.id.txBonusStatusInfoPremium6)!!
