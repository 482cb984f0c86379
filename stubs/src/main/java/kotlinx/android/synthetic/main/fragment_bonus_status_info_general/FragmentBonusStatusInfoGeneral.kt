// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout fragment_bonus_status_info_general (the plugin is K1-only and cannot run with the Kotlin compiler used here).
// Only the views that BonusStatusInfoGeneralFragment uses; each is looked up by its id.
package kotlinx.android.synthetic.main.fragment_bonus_status_info_general

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView

/**
 * requireView throws when the fragment has no view, and a missing id throws too, while the plugin
 * returns null in both cases and caches views.
 */
val Fragment.bonusImage: ImageView get() = requireView().findViewById<ImageView>(R.id.bonusImage)!!
val Fragment.bonusText: TextView get() = requireView().findViewById<TextView>(R.id.bonusText)!!
val Fragment.bonusTitle: TextView get() = requireView().findViewById<TextView>(R.id.bonusTitle)!!
val Fragment.conditions: TextView get() = requireView().findViewById<TextView>(R.id.conditions)!!
val Fragment.laBonusStatusInfoAll: ViewGroup get() = requireView().findViewById<ViewGroup>(R.id.laBonusStatusInfoAll)!!
val Fragment.status: TextView get() = requireView().findViewById<TextView>(R.id.status)!!
val Fragment.txBonusStatusInfoGeneral1: TextView get() = requireView().findViewById<TextView>(R.id.txBonusStatusInfoGeneral1)!!
val Fragment.txBonusStatusInfoGeneral2: ClickableTextView get() = requireView().findViewById<ClickableTextView>(R.id.txBonusStatusInfoGeneral2)!!
val Fragment.upCashback: TextView get() = requireView().findViewById<TextView>(R.id.upCashback)!!
