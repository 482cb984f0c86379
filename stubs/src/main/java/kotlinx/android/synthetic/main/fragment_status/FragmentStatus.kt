// Stand-in for the accessors that the kotlin-android-extensions compiler plugin generates for
// layout fragment_status (the plugin is K1-only and cannot run with the Kotlin compiler used here).
// Only the views that StatusFragment uses; each is looked up by its id.
package kotlinx.android.synthetic.main.fragment_status

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.brarovan.cash4brandsandroidapp.R

/**
 * A read throws where the plugin returns null, and never caches.
 */
val Fragment.laBonusStatusList: ViewGroup get() = requireView().findViewById<ViewGroup>(R.id.laBonusStatusList)!!
val Fragment.txLabelAllStatuses: TextView get() = requireView().findViewById<TextView>(R.id.txLabelAllStatuses)!!
