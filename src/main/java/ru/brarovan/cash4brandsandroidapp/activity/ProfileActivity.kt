/*
 * Profile screen showing the user's name, id, avatar, bonus status, last promo code, achievement
 * counter and a notification badge. Each resume rebuilds the pager and refreshes the badge. Once
 * login is confirmed, it either rebinds a cached ProfileViewModel or fetches one, and bindProfile
 * fills every view from it. Changing the avatar runs as a chain: tap, camera permission check, a
 * chooser offering gallery and camera, onActivityResult, compression in a coroutine, and
 * uploadAvatarFile. The chain shares photoUri, tempImagePath and imagePath between its steps. The
 * bound model is saved in instance state so a recreated activity can skip the fetch.
 */
package ru.brarovan.cash4brandsandroidapp.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.appbar.AppBarLayout
import com.nostra13.universalimageloader.core.ImageLoader

import io.reactivex.functions.Consumer

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.brarovan.cash4brandsandroidapp.R
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileInfoFragment
import ru.brarovan.cash4brandsandroidapp.impl.Actions
import ru.brarovan.cash4brandsandroidapp.impl.Analytics
import ru.brarovan.cash4brandsandroidapp.impl.App
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter
import ru.brarovan.cash4brandsandroidapp.impl.Utils
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache
import ru.brarovan.cash4brandsandroidapp.impl.loadImage
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider
import ru.brarovan.cash4brandsandroidapp.listeners.IntListener
import ru.brarovan.cash4brandsandroidapp.model.remote.AvatarResponse
import ru.brarovan.cash4brandsandroidapp.utils.Converter
import ru.brarovan.cash4brandsandroidapp.utils.compressImageFile
import ru.brarovan.cash4brandsandroidapp.viewmodel.ProfileViewModel

class ProfileActivity : baseNavActivity(R.layout.activity_profile), ProfileInfoFragment.OnInteractionListener {
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    private val cameraRequestCode = 100
    /**
     * Request code for the image chooser, matched in onActivityResult; it has the same value as
     * cameraRequestCode, but each is checked in a different callback.
     */
    private val pickImageRequestCode = 100
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Last bound profile data; null until bindProfile runs or onCreate restores it from saved
     * state.
     */
    private var profileViewModel: ProfileViewModel? = null
    /**
     * Number drawn as a badge on the bell icon whenever the options menu is rebuilt.
     */
    private var unreadCount = 0
    /**
     * Path of the image to upload, written during handleImageRequest; an empty value means there
     * is nothing to upload.
     */
    private var imagePath = ""

    /**
     * Starts as the content URI of the camera temp file; handleImageRequest replaces it with the
     * picked image's URI and finally with a file URI of the image to upload.
     */
    private var photoUri: Uri? = null
    /**
     * Set by onSocialAuthorized; every activity result is forwarded to it before this screen
     * handles the result.
     */
    private var socialHandler: SocialProvider.ActivityResultHandler? = null
    /**
     * Absolute path of the camera temp file, recorded when the chooser intent is built.
     */
    private var tempImagePath = ""

    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    @BindView(R.id.textViewAchievementsUndoneCountProfile)
    var textViewAchievementsUndoneCountProfile: TextView? = null
    @JvmField
    @BindView(R.id.layoutAchievementsUndoneCountProfile)
    var layoutAchievementsUndoneCountProfile: FrameLayout? = null
    @JvmField
    @BindView(R.id.txProfileStatusLabel)
    var txProfileStatusLabel: TextView? = null

    init {
        // app bar offset callback, created but never attached
        val appBarOffsetListener = AppBarOffsetListener
    }

    /**
     * The result comes back to onActivityResult under pickImageRequestCode.
     */
    private fun openImagePicker() {
        val pickIntent = createPickIntent()
        startActivityForResult(pickIntent, pickImageRequestCode)
    }

    private fun refreshItems() {
        Actions.refreshItems(this)
    }

    /**
     * Builds one chooser listing every app that can pick from the gallery or capture a photo, each
     * as an intent bound to its own package; returns null when no app handles either.
     */
    private fun createPickIntent(): Intent? {
        var pickIntent: Intent? = null
        val intentList = ArrayList<Intent>()
        val pickGalleryIntent = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        val takeCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Building the URI also recreates the temp file and records its path, so a camera result
        // without data can later be read from tempImagePath.
        takeCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createTempImageUri())
        takeCameraIntent.putExtra("return-data", true)
        // Grants the receiving app read access to the FileProvider URI.
        takeCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        addResolvedIntents(this, intentList, pickGalleryIntent)
        addResolvedIntents(this, intentList, takeCameraIntent)

        if (intentList.size > 0) {
            // The last resolved intent becomes the chooser's main target and the rest go in as
            // initial intents; with two gallery apps and one camera app, the camera intent is the
            // main target and both gallery intents are extra entries.
            pickIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1), "Please select or capture image")
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        }
        return pickIntent
    }

    /**
     * Opens the picker at once if the camera permission is already held; otherwise
     * checkPermissions asks for it, and onRequestPermissionsResult opens the picker after a grant.
     */
    private fun pickImageWithPermission() {
        if (checkPermissions(cameraPermissions, true, cameraRequestCode)) {
            openImagePicker()
        }
    }

    private fun markBonusStatusSeen() {
        // Reports the bonus status message as seen; the success response is ignored and errors go
        // to Actions.logExceptionHandler.
        DataProvider.instance.setBonusStatusMessage(this).subscribe(SuccessCallback, Actions.logExceptionHandler())
    }

    /**
     * Creates an empty Image_Tmp.jpg under the app's external DCIM files directory, deleting any
     * earlier one first so each capture starts from an empty file. Stores both its FileProvider
     * URI and its absolute path.
     */
    private fun createTempImageUri(): Uri {
        val tempImageRoot = File(getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        tempImageRoot.mkdirs()
        val tempImageFile = File(tempImageRoot, "Image_Tmp.jpg")
        if (tempImageFile.exists()) {
            tempImageFile.delete()
        }
        tempImageFile.createNewFile()
        // The authority must match a FileProvider declared by the app, or getUriForFile throws.
        photoUri = FileProvider.getUriForFile(this, "ru.brarovan.cash4brandsandroidapp.provider", tempImageFile)
        tempImagePath = tempImageFile.absolutePath
        return photoUri!!
    }

    /**
     * Called from both onCreate and onResume, so these config texts are applied again each time
     * the screen returns to the foreground.
     */
    private fun applyLocalizedTexts() {
        supportActionBar!!.title = AppConfigCache.toFormatString("cfb_profile_nav_title")
        txProfileStatusLabel?.text = AppConfigCache.toFormatString("cfb_profile_text_1")

        val btnPromoCodes = findViewById<TextView>(R.id.txPromoCodes)
        btnPromoCodes.text = AppConfigCache.toFormatString("cfb_profile_promo_btn")
    }

    @SuppressLint("CutPasteId")
    private fun showEmailMissingDialog() {
        // The flag is cleared after the check whether or not the dialog appears, so the warning
        // can show at most once per successful login.
        val isLoginSuccess = App.instance.getBooleanPref("login_success_flag")
        // Warns only when the profile has neither an email nor a phone.
        if (isLoginSuccess && TextUtils.isEmpty(profileViewModel!!.profile.email) && TextUtils.isEmpty(profileViewModel!!.profile.phone)) {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_warn_email_missing, null, false)

            val positiveBtn = view.findViewById<Button>(R.id.buttonPositive)
            val negativeBtn = view.findViewById<Button>(R.id.buttonPositive)
            negativeBtn?.text = AppConfigCache.toFormatString("cfb_login_start_later_btn")
            positiveBtn?.text = AppConfigCache.toFormatString("cfb_alert_output_phone_btn")
            // The positive action opens the profile edit screen with "email" as its target.
            Actions.showDialog(this, view, Runnable { Actions.openProfileEditTab(this, profileViewModel!!.profile, "email") },
                    null, null)

        }
        App.instance.setBooleanPref("login_success_flag", false)
    }

    /**
     * Reloads the items and the profile view model; on success bindProfile refills the screen, and
     * errors go to Actions.showExceptionHandler.
     */
    override fun refreshProfile() {
        refreshItems()
        DataProvider.instance.getProfileViewModel(this).subscribe(Consumer<ProfileViewModel>(this::bindProfile), Actions.showExceptionHandler(this))
    }

    /**
     * Lets the hosted ProfileInfoFragment read the currently bound data; null before the first
     * bind.
     */
    override fun getProfileViewModel(): ProfileViewModel? {
        return profileViewModel
    }

    /**
     * Every result goes to the social login handler first; a successful chooser result then starts
     * the avatar pipeline.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialHandler?.onActivityResult(this, requestCode, resultCode, data)

        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            handleImageRequest(data)
        }

        if (requestCode == 8 && resultCode != Activity.RESULT_OK) {
            finish()
        }

    }

    /**
     * The spinner stays up until bindProfile hides it. A model restored here lets onResume rebind
     * without a network fetch.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleNavButton(btnProfile, R.drawable.ic_icon_profil_color)
        showProgress(true)

        if (savedInstanceState != null && savedInstanceState.containsKey("profile_view_model")) {
            this.profileViewModel = savedInstanceState.getSerializable("profile_view_model") as ProfileViewModel
        }

        val appBarLayout = findViewById<AppBarLayout>(R.id.appbarLayout)
        ViewCompat.setElevation(appBarLayout, 0f)
        // Single-tab pager hosting ProfileInfoFragment; onResume builds a new adapter again.
        pagerAdapter = TabPagerAdapter(this, arrayOf(TabPagerAdapter.TabItem(ProfileInfoFragment::class.java, "")), findViewById(R.id.viewpager))
        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        val path = deeplinkUrl
        if (path != null) {
            // A deep link path containing /my_cashback selects pager index 1.
            if (path.contains("/my_cashback")) {
                findViewById<ViewPager>(R.id.viewpager).currentItem = 1
            }
        }


        applyLocalizedTexts()
    }

    /**
     * setUnreadCount invalidates the menu, so this runs again and redraws the badge with the new
     * count; the bell is hidden when config disables it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notifications_menu, menu)

        val bellMenu = menu.findItem(R.id.notifications)
        bellMenu.icon = Converter.badgeIcon(this, unreadCount, R.drawable.ic_bell)
        bellMenu.isVisible = AppConfigCache.isNotificationBellEnabled()
        return true
    }

    @OnClick(R.id.imageViewProfileAchievements)
    fun onImageViewProfileAchievementsClicked() {
        Analytics.logUserEvent(this, "achive_profile_click")
        Actions.openAchievements(this)
    }

    @OnClick(R.id.imageViewProfileLayout)
    fun onImageViewProfileLayoutClick(view: View) {
        pickImageWithPermission()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.notifications) {
            Analytics.logUserEvent(this, "notification_profile_click")
            // A logged-out user is sent through login first, and afterwards lands on the profile
            // screen rather than on notifications.
            if (App.instance.isLoggedIn()) {
                Actions.openNotifications(this)
            } else {
                App.instance.requireLoginThen(this, Runnable { Actions.openProfile(this) })
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // region Permissions handler

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera permission request is handled here; after a denial a config text is
        // toasted and the picker stays closed.
        if (requestCode == cameraRequestCode) {
            if (allPermissionsGranted(grantResults)) {
                openImagePicker()
            } else {
                Toast.makeText(this, AppConfigCache.toFormatString("cfb_app_other_text_7"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // endregion Permissions handler

    public override fun onResume() {
        super.onResume()
        // Seeds the badge from notificationCount; the asynchronous refresh below can overwrite it.
        setUnreadCount(App.instance.notificationCount)
        applyLocalizedTexts()

        // The adapter built in onCreate is replaced on every resume, and bindProfile finds
        // ProfileInfoFragment through whichever adapter is current.
        pagerAdapter = TabPagerAdapter(this, arrayOf(TabPagerAdapter.TabItem(ProfileInfoFragment::class.java, "")), findViewById(R.id.viewpager))
        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        val path = deeplinkUrl
        if (path != null) {
            if (path.contains("/my_cashback")) {
                findViewById<ViewPager>(R.id.viewpager).currentItem = 1
            }
        }

        // Fetches the unread count asynchronously; when the value arrives the badge is updated,
        // replacing the seed value.
        Actions.refreshChecksCount(this, object : IntListener {
            override fun onValue(unreadCount: Int) {
                updateUnreadCount(this@ProfileActivity, unreadCount)
            }
        })

        // Gated by requireLoginThen: a model already held is rebound directly, otherwise the
        // profile is fetched.
        App.instance.requireLoginThen(this, Runnable {
            if (getViewModel(this) == null) {
                refreshProfile()
            } else {
                bindProfile(getViewModel(this@ProfileActivity)!!)
            }
        })
    }

    /**
     * Nothing is stored before the first bind, and then onCreate falls back to a fetch.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (profileViewModel != null) {
            outState.putSerializable("profile_view_model", profileViewModel!!)
        }
    }

    /**
     * Static-style accessors over an activity's private state; the coroutine in handleImageRequest
     * uses them to read and write the image path.
     */
    companion object {

        fun getViewModel(activity: ProfileActivity): ProfileViewModel? {
            return activity.profileViewModel
        }

        /**
         * Goes through bindProfile, so setting a model also redraws the profile views and may open
         * dialogs.
         */
        fun setViewModel(activity: ProfileActivity, profileViewModel: ProfileViewModel) {
            activity.bindProfile(profileViewModel)
        }

        fun getImagePath(activity: ProfileActivity): String {
            return activity.imagePath
        }

        fun getTempImagePath(activity: ProfileActivity): String {
            return activity.tempImagePath
        }

        fun uploadAvatar(activity: ProfileActivity, filePath: String) {
            activity.uploadAvatarFile(filePath)
        }

        fun setImagePath(activity: ProfileActivity, tempImagePath: String) {
            activity.imagePath = tempImagePath
        }

        fun updateUnreadCount(profileActivity: ProfileActivity, unreadCount: Int) {
            profileActivity.setUnreadCount(unreadCount)
        }
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu redraw the badge from this count.
     */
    private fun setUnreadCount(count: Int) {
        this.unreadCount = count
        invalidateOptionsMenu()
    }

    /**
     * Runs on the main dispatcher, and failures go to CoroutineErrorHandler. Missing intent data
     * is treated as a camera capture into the temp file; otherwise the returned URI is the picked
     * image.
     */
    private fun handleImageRequest(data: Intent?) {
        // CoroutineExceptionHandler here is that interface's companion Key, so the element
        // registers under the standard exception-handler key.
        val handler = CoroutineErrorHandler(CoroutineExceptionHandler, this@ProfileActivity)

        GlobalScope.launch(Dispatchers.Main.plus(handler)) {
            if (data?.data == null) {
                // camera
                setImagePath(this@ProfileActivity, getTempImagePath(this@ProfileActivity))
                // In this branch the return value of compressImageFile is not used, so imagePath
                // stays the temp file path.
                this@ProfileActivity.compressImageFile(getImagePath(this@ProfileActivity), uri = getPhotoUri()!!)
            } else {
                setPhotoUri(data.data)
                setImagePath(this@ProfileActivity, photoUri?.path!!)
                // In the gallery branch the path returned by compressImageFile becomes the image
                // path.
                setImagePath(this@ProfileActivity, this@ProfileActivity.compressImageFile(getImagePath(this@ProfileActivity), false, getPhotoUri()!!))
            }

            // Whichever branch ran, photoUri ends as a file URI of the final path; an empty path
            // skips the upload.
            setPhotoUri(Uri.fromFile(File(getImagePath(this@ProfileActivity))))
            if (getImagePath(this@ProfileActivity).isNotEmpty()) {
                uploadAvatar(this@ProfileActivity, getImagePath(this@ProfileActivity))
            }
        }
    }

    fun getPhotoUri(): Uri? {
        return photoUri
    }

    fun setPhotoUri(photoUri: Uri?) {
        this.photoUri = photoUri
    }

    /**
     * true hides the content and shows the spinner; false does the reverse.
     */
    protected fun showProgress(show: Boolean) {
        val viewProfileContent = findViewById<CoordinatorLayout>(R.id.profile_content)
        viewProfileContent.visibility = if (show) View.GONE else View.VISIBLE

        val profileProgressBar = findViewById<ProgressBar>(R.id.profile_progress)
        profileProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Adds one copy of the intent per activity that can handle it, each pinned to that activity's
     * package so the chooser lists them separately; returns the list it was given.
     */
    private fun addResolvedIntents(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        val resolveInfos = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo: ResolveInfo in resolveInfos) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list.add(targetedIntent)
        }
        return list
    }

    /**
     * Returns true when every permission is held, stopping at the first missing one; below Android
     * M it always returns true. If one is missing and requestIfMissing is set, it asks for the
     * missing ones; a request code of -1 throws instead.
     */
    fun checkPermissions(permissions: Array<String>, requestIfMissing: Boolean, requestCode: Int): Boolean {
        var granted: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = true
            for (permission in permissions) {
                granted = androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    break
                }
            }
        } else {
            granted = true
        }
        if (!granted && requestIfMissing) {
            if (requestCode == -1) {
                throw RuntimeException("Send request code in third parameter")
            }
            requestMissingPermissions(permissions, requestCode)
        }
        return granted
    }

    /**
     * Asks only for permissions currently denied; below Android M nothing is requested.
     */
    fun requestMissingPermissions(permissions: Array<String>, requestCode: Int) {
        val missingPermissions = ArrayList<String>()
        for (permission in permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                missingPermissions.add(permission)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(missingPermissions.toTypedArray(), requestCode)
        }
    }

    /**
     * True only if each result is granted; an empty array yields true.
     */
    fun allPermissionsGranted(grantResults: IntArray): Boolean {
        var granted = true
        for (result in grantResults) {
            granted = result == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                break
            }
        }
        return granted
    }

    /**
     * Stores the model and fills the profile views from it. Then it hides the spinner, may show
     * the missing-contact warning, and may show the bonus-status celebration.
     */
    private fun bindProfile(profileViewModel: ProfileViewModel) {
        this.profileViewModel = profileViewModel
        if (this.profileViewModel != null) {
            val textViewName = findViewById<TextView>(R.id.textViewName)
            // Utils.firstNonEmpty picks between the profile name and a config fallback text.
            textViewName.text = Utils.firstNonEmpty(this.profileViewModel!!.profile.name, AppConfigCache.toFormatString("cfb_profile_text_13"))

            val textViewId = findViewById<TextView>(R.id.textViewId)
            textViewId.text = this.profileViewModel!!.profile.idText

            // The fragment may not be attached yet on the first bind, so it is refreshed only when
            // it is added.
            val fragment = pagerAdapter!!.findTabFragment(ProfileInfoFragment::class.java)
            if (fragment != null && fragment.isAdded) {
                fragment.updateProfileViews()
            }

            val imageViewProfile = findViewById<ImageView>(R.id.imageViewProfile)
            // Clears the previous image before the new URL loads; with no avatar URL the default
            // drawable is shown.
            imageViewProfile.setImageResource(0)
            val avatarUrl = App.instance.getImageUrl(this.profileViewModel!!.profile.avatar)
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.getInstance().displayImage(avatarUrl, imageViewProfile, App.instance.avatarGrayOptions)
            } else {
                imageViewProfile.setImageResource(R.drawable.ic_avatar)
            }


            val txProfileYourStatus = findViewById<TextView>(R.id.txProfileYourStatus)
            txProfileYourStatus.text = this.profileViewModel?.bonusStatus?.status?.title

            // The status end date is formatted as day.month.year into the cfb_profile_text_2
            // pattern; without an end date the line is blank.
            if (this.profileViewModel!!.bonusStatus.date_end != null) {
                val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                val formattedDate = simpleDateFormat.format(this.profileViewModel!!.bonusStatus.date_end)

                val txProfileYourStatusTill = findViewById<TextView>(R.id.txProfileYourStatusTill)
                txProfileYourStatusTill.text = String.format(AppConfigCache.toFormatString("cfb_profile_text_2"), formattedDate)
            } else {
                val txProfileYourStatusTill = findViewById<TextView>(R.id.txProfileYourStatusTill)
                txProfileYourStatusTill.text = ""
            }

            // The promo rows are shown only when the profile has a promo, and the promo text is
            // rendered from HTML.
            if(this.profileViewModel!!.profile.promo != null) {
                val txProfileLastPromoCode = findViewById<TextView>(R.id.txLastPromoCode)
                txProfileLastPromoCode.visibility = View.VISIBLE
                val txProfileLastPromoCodeTill = findViewById<TextView>(R.id.txLastPromoCodeTill)
                txProfileLastPromoCodeTill.visibility = View.VISIBLE

                val promo = findViewById<TextView>(R.id.txLastPromoCode)
                promo.text = Html.fromHtml(this.profileViewModel!!.profile.promo!!.textpromo)

                // The promo end time includes hours and minutes, unlike the status date; without
                // an end date a fixed no-expiry label is shown.
                if(this.profileViewModel!!.profile.promo!!.date_end != null) {
                    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
                    val lastActiveTill = findViewById<TextView>(R.id.txLastPromoCodeTill)
                    lastActiveTill.text = String.format(AppConfigCache.toFormatString("cfb_profile_text_2"), simpleDateFormat.format(this.profileViewModel!!.profile.promo!!.date_end))
                } else {
                    val lastActiveTill = findViewById<TextView>(R.id.txLastPromoCodeTill)
                    lastActiveTill.text = "Бессрочный"
                }

            } else {
                val txProfileLastPromoCode = findViewById<TextView>(R.id.txLastPromoCode)
                txProfileLastPromoCode.visibility = View.GONE
                val txProfileLastPromoCodeTill = findViewById<TextView>(R.id.txLastPromoCodeTill)
                txProfileLastPromoCodeTill.visibility = View.GONE
            }

            // OR-ing adds the underline while keeping any existing paint flags.
            findViewById<TextView>(R.id.txProfileYourStatus).paintFlags = findViewById<TextView>(R.id.txProfileYourStatus).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            findViewById<TextView>(R.id.txPromoCodes).paintFlags = findViewById<TextView>(R.id.txPromoCodes).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            findViewById<TextView>(R.id.txProfileYourStatus).setOnClickListener {
                Analytics.logUserEvent(this, "bonus_status_click_profile")
                Actions.openStatus(this)
            }
            findViewById<TextView>(R.id.txPromoCodes).setOnClickListener {
                Actions.openPromocodes(this)
            }

            if (this.profileViewModel!!.achievementsNext != null) {
                ImageLoader.getInstance().displayImage(this.profileViewModel!!.achievementsNext.image_off_url, findViewById<ImageView>(R.id.imageViewProfileAchievementNext))
            }

            // The counter shows the number of active achievements plus one; for example, 4 active
            // gives "5".
            val totalAchievementsCount = this.profileViewModel!!.achievements.activeAchieve.size + 1
            textViewAchievementsUndoneCountProfile!!.text = String.format("%d", totalAchievementsCount)

            showProgress(false)
            // Called after every bind, but the login flag limits the warning to once per login.
            showEmailMissingDialog()

            // check if user bonus status achieved and show celebration
            if (this.profileViewModel != null && this.profileViewModel?.bonusStatus?.bonus_status_message == true) {
                val view = LayoutInflater.from(this).inflate(R.layout.dialog_cashpremium_success, null)

                val message = this.profileViewModel?.bonusStatus?.message!!
                val title = view.findViewById<TextView>(R.id.txTitle)
                title.text = AppConfigCache.toFormatString("cfb_alert_congratulations_title")

                val bodyText1 = view.findViewById<TextView>(R.id.txCashPremiumSuccess1)
                bodyText1.text = message.text_1

                val bodyText2 = view.findViewById<TextView>(R.id.txCashPremiumSuccess2)
                bodyText2.text = message.text_2

                val imageView = view.findViewById<ImageView>(R.id.ivCashPremiumImage)
                imageView.loadImage(App.instance.getImageUrl(message.image))

                markBonusStatusSeen()
                this.profileViewModel?.bonusStatus?.bonus_status_message = false

                Actions.showDialog(view.context, view, EmptyRunnable, null, null)
            }
        }
    }

    /**
     * Decodes the file at reduced scale, corrects its rotation, shrinks it to a thumbnail and
     * posts it. On success the new path is stored on App.instance.profile and the profile is
     * fetched again. Only an IOException raised inside the try is caught and printed; upload
     * errors go to Actions.showExceptionHandler.
     */
    private fun uploadAvatarFile(filePath: String) {
        try {
            val originalBitmap = Utils.decodeScaledBitmap(filePath)

            val bitmap: Bitmap = Utils.scaleToThumbnail(Utils.correctOrientation(originalBitmap, Uri.parse(filePath)))

            App.instance.remote.PostAvatar(bitmap).subscribe(Consumer<AvatarResponse> { response ->
                App.instance.profile.avatar = response.img_path
                if (!TextUtils.isEmpty(response.img_path)) {
                    val avatarUrl = App.instance.getImageUrl(response.img_path)
                    // The new avatar may reuse the same URL, so both image-loader caches drop it
                    // to make the next display fetch the fresh image.
                    com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(avatarUrl, ImageLoader.getInstance().diskCache)
                    com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(avatarUrl, ImageLoader.getInstance().memoryCache)
                }
                refreshProfile()
                onActionsLoaded()
            }, Actions.showExceptionHandler(this))
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Keeps the handler so later activity results reach it.
     */
    override fun onSocialAuthorized(loginCallbackManager: SocialProvider.ActivityResultHandler) {
        socialHandler = loginCallbackManager
    }
}
