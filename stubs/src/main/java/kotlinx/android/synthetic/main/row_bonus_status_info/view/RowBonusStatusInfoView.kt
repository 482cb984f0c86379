// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout row_bonus_status_info (the plugin is K1-only and cannot run with the Kotlin compiler used here).
// Only the views that BonusStatusInfoGeneralFragment (rows) uses; each is looked up by its id.
package kotlinx.android.synthetic.main.row_bonus_status_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.brarovan.cash4brandsandroidapp.R

/**
 * A missing id throws here instead of giving null as the plugin does.
 */
val View.ivBonusStatus: ImageView get() = findViewById<ImageView>(R.id.ivBonusStatus)!!
val View.txRowBonusStatusInfoCond: TextView get() = findViewById<TextView>(R.id.txRowBonusStatusInfoCond)!!
val View.txRowBonusStatusInfoTitle: TextView get() = findViewById<TextView>(R.id.txRowBonusStatusInfoTitle)!!
val View.txRowBonusStatusInfoUfp: TextView get() = findViewById<TextView>(R.id.txRowBonusStatusInfoUfp)!!
