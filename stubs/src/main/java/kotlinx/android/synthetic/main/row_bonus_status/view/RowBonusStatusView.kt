// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout row_bonus_status (the plugin is K1-only and cannot run with the Kotlin compiler used
// here). Only the views that StatusView uses; each is looked up by its id.
package kotlinx.android.synthetic.main.row_bonus_status.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.brarovan.cash4brandsandroidapp.R

/**
 * An id absent from the receiver throws NullPointerException, where the plugin's View accessors
 * return null.
 */
val View.txStatusTitle: TextView get() = findViewById<TextView>(R.id.txStatusTitle)!!
val View.txStatusPercent: TextView get() = findViewById<TextView>(R.id.txStatusPercent)!!
val View.txStatusPrice: TextView get() = findViewById<TextView>(R.id.txStatusPrice)!!
val View.ivStatusImage: ImageView get() = findViewById<ImageView>(R.id.ivStatusImage)!!
val View.ivStatusCurrentImage: ImageView get() = findViewById<ImageView>(R.id.ivStatusCurrentImage)!!
val View.laBonusStatusLineLeft: View get() = findViewById<View>(R.id.laBonusStatusLineLeft)!!
val View.laBonusStatusLineTop: View get() = findViewById<View>(R.id.laBonusStatusLineTop)!!
val View.laBonusStatusLineBottom: View get() = findViewById<View>(R.id.laBonusStatusLineBottom)!!
