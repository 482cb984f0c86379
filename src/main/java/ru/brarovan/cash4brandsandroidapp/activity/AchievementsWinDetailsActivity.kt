/*
 * Shows a finished achievement group that was passed in through the launching intent. onCreate
 * reads the group into a field, and onStart binds it to the icon, title, subtitle, progress text,
 * progress bar and description views. Texts come from AppConfigCache keys, and the progress
 * indicator is hidden once binding ends.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.nostra13.universalimageloader.core.ImageLoader
import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo

class AchievementsWinDetailsActivity : BaseDetailsActivity(R.layout.activity_achievements_win_details) {

    /**
     * Assigned in onCreate, which runs before onStart reads it.
     */
    private lateinit var achievementWin: AchievementGroupInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launcher must supply this extra, or the cast to a non-null type throws.
        achievementWin = intent.getSerializableExtra("achievement_win") as AchievementGroupInfo
    }

    /**
     * Binding runs on every start, so the views are refilled whenever the activity becomes visible
     * again.
     */
    override fun onStart() {
        super.onStart()

        // Bind the achievement info
        bindAchievement(achievementWin)
    }

    // UI bind methods

    private fun bindAchievement(achievementWin: AchievementGroupInfo)
    {
        this.achievementWin = achievementWin

        // Load group icon
        val url = App.instance.getImageUrl(achievementWin.group.image)
        ImageLoader.getInstance().displayImage(url, findViewById<ImageView>(R.id.ivAchWin))

        // Display finished group title
        val txAchWinTitle = findViewById<TextView>(R.id.txAchWinTitle)
        txAchWinTitle.text = achievementWin.group.title

        // Display finished group subtitle
        val txAchWinSubTitle = findViewById<TextView>(R.id.txAchWinSubTitle)
        txAchWinSubTitle.text = AppConfigCache.toFormatString("cfb_completed_achievements_text_1")

        // Format and display group progress
        val txAchWinProgress = findViewById<TextView>(R.id.txAchWinProgress)
        val progressFormat = AppConfigCache.toFormatString("cfb_current_achievements_text_1")
        // The configured format needs a placeholder that accepts an Int, because progress is
        // passed through toInt.
        txAchWinProgress.text = String.format(progressFormat, achievementWin.progress.toInt())

        // Bind the progress bar value
        val pbAchWinProgress = findViewById<ProgressBar>(R.id.pbAchWinProgress)
        pbAchWinProgress.progress = achievementWin.progress.toInt()

        // Display group finished description
        val txAchWinDescription = findViewById<TextView>(R.id.txAchWinDescription)
        txAchWinDescription.text = achievementWin.group.description_win

        // Called last, so the loading state ends only after every view is filled.
        showProgress(false)
    }
}
