/*
 * Static helpers that the screens call to move between activities, show dialogs and run account
 * and startup requests. Navigation methods build an Intent with extras. Many of them do nothing
 * when the caller already is the target screen, and some finish the caller unless it is
 * MainActivity. The login and registration methods share one shape: store the returned token,
 * fetch the profile, clear the token if that fetch fails, and write the login prefs only once a
 * profile arrives. Config loading is a callback chain from loadAllConfigs through the hash, main
 * config and localization requests, ending in saving the hash and calling the listener. Shared
 * state lives in App.instance, DataProvider.instance and AppConfigCache, and most dialogs are
 * built by showDialog.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.listeners.ActionListener;
import ru.brarovan.cash4brandsandroidapp.listeners.IdTitleItem;
import ru.brarovan.cash4brandsandroidapp.listeners.IntListener;
import ru.brarovan.cash4brandsandroidapp.activity.AboutActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementsGreetingsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementsWinDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AddOfflineShopActivity;
import ru.brarovan.cash4brandsandroidapp.activity.BonusStatusInfoActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashPremiumActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashPremiumFriendActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackByChecksAbout;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackChecksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackRulesActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackYourChecksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CategoryShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CouponDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CurrentSuccessCheckActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CurrentUnsuccessCheckActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportFinalActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportStep2Activity;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportStep2AlterActivity;
import ru.brarovan.cash4brandsandroidapp.activity.FavoriteShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.GotoUrlActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HelpActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HelpScreenshotHowtoActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryBonusActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryClicksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPaymentActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseByChecksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.NotificationsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineDetailsHelpsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineGoodsDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PasswordChangeActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PayToActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProductsByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileEditActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PromocodesActivity;
import ru.brarovan.cash4brandsandroidapp.activity.QRScannerActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ScreenshotHowtoActivity;
import ru.brarovan.cash4brandsandroidapp.activity.SearchOfflineGoodsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.SearchOfflineShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.SearchOrderActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShareActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShopsByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.StartHintActivity;
import ru.brarovan.cash4brandsandroidapp.activity.StatusActivity;
import ru.brarovan.cash4brandsandroidapp.activity.VideoInstructionActivity;
import ru.brarovan.cash4brandsandroidapp.activity.baseNavActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.PasswordRecoveryActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.PasswordRecoveryPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropCountryStart;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.Coupon;
import ru.brarovan.cash4brandsandroidapp.model.PayInfo;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.config.Config;
import ru.brarovan.cash4brandsandroidapp.model.config.ConfigHash;
import ru.brarovan.cash4brandsandroidapp.model.config.ConfigHashType;
import ru.brarovan.cash4brandsandroidapp.model.config.Localizations;
import ru.brarovan.cash4brandsandroidapp.model.remote.CountryResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CountrySelectionResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.LeftMenuHotItems;
import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationsCount;
import ru.brarovan.cash4brandsandroidapp.model.remote.RegistrationResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ScanCheckResultResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopIdByUrlResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.SocialDataResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.StartPageHintResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.share_social.FriendsList;
import ru.brarovan.cash4brandsandroidapp.services.CFBFirebaseMessagingService;

/**
 * Has no fields and only static methods. Methods that touch shared state reach it through the
 * App.instance and DataProvider.instance singletons or the static AppConfigCache, so none of them
 * needs an Actions object.
 */
public class Actions {
    /**
     * The instanceof guard makes a call from the scanner screen itself do nothing, so a second
     * scanner is not stacked on the first. The calling screen stays open underneath the new one.
     */
    public static void openQrScanner(Activity activity) {
        if (!(activity instanceof QRScannerActivity)) {
            Intent i = new Intent(activity, QRScannerActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * There is no instanceof guard here, so every call pushes another copy of the how-to screen,
     * even when the caller is that screen. The caller is never finished.
     */
    public static void openScreenshotHowto(Activity activity) {
        Intent i = new Intent(activity, ScreenshotHowtoActivity.class);
        activity.startActivity(i);
    }

    /**
     * Does nothing when called from the search screen itself. Any other caller except MainActivity
     * is finished before the search screen starts, so Back from search skips that caller, while
     * MainActivity stays as the root to return to.
     */
    public static void openSearchOrder(Activity activity) {
        if (!(activity instanceof SearchOrderActivity)) {
            Intent i = new Intent(activity, SearchOrderActivity.class);
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * Guarded against reopening itself like openQrScanner. The caller is kept, so Back returns to
     * it.
     */
    public static void openShopsByChecks(Activity activity) {
        if (!(activity instanceof ShopsByChecks)) {
            Intent i = new Intent(activity, ShopsByChecks.class);
            activity.startActivity(i);
        }
    }

    /**
     * No guard and no finish: every call stacks a new status screen over the caller.
     */
    public static void openStatus(Activity activity) {
        Intent i = new Intent(activity, StatusActivity.class);
        activity.startActivity(i);
    }

    // Opens the help screen with the message form
    public static void openMain(Activity activity) {
        // Passes startWithReport=true and no report text, so HelpActivity gets send_msg=true and
        // no send_msg_text extra. openHelp's own guards also apply, so a call from HelpActivity
        // does nothing.
        openHelp(activity, true, null);
    }

    /**
     * Guarded against reopening itself. The caller stays open, so Back from the add-shop form
     * returns to it.
     */
    public static void openAddOfflineShop(Activity activity) {
        if (!(activity instanceof AddOfflineShopActivity)) {
            Intent i = new Intent(activity, AddOfflineShopActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * Same as showExceptionDialog with no dismiss listener. It is meant as the onError argument of
     * subscribe, as used by checkCountrySelection, openPayTo and the config chain.
     */
    public static Consumer<Throwable> showExceptionHandler(final Context context) {
        return showExceptionDialog(context, null);
    }

    /**
     * Same as showExceptionWithMessageDialog with no dismiss listener. It routes to
     * App.instance.showExceptionDialog, not to the App.instance.showException used by
     * showExceptionHandler.
     */
    public static Consumer<Throwable> showExceptionWithMessageHandler(final Context context) {
        return showExceptionWithMessageDialog(context, null);
    }

    /**
     * Sends only the id under shop_id, with no Shop object, unlike openShopDetails which sends
     * both. It starts for result with request code 8, the same code openShopDetails and
     * openLoginForResult use, so the caller's onActivityResult receives all three under one code.
     */
    public static void openShopDetailsById(Activity activity, Long shopId) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra("shop_id", shopId);
        activity.startActivityForResult(intent, 8);
    }

    /**
     * Guarded against reopening itself. The check id travels under offline_check_id, the same key
     * openCurrentUnsuccessCheck and openErrorsReport use.
     */
    public static void openCurrentSuccessCheck(Activity activity, Long offlineCheckId) {
        if (!(activity instanceof CurrentSuccessCheckActivity)) {
            Intent i = new Intent(activity, CurrentSuccessCheckActivity.class);
            i.putExtra("offline_check_id", offlineCheckId);
            activity.startActivity(i);
        }
    }

    /**
     * Follows the openSearchOrder pattern: no-op from AboutActivity, and any caller other than
     * MainActivity is finished before About starts.
     */
    public static void openAbout(Activity activity) {
        if (!(activity instanceof AboutActivity)) {
            Intent i = new Intent(activity, AboutActivity.class);
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * Takes a plain Context and adds no FLAG_ACTIVITY_NEW_TASK. The context must therefore be one
     * that can start an activity without that flag, such as an Activity. No guard, so repeated
     * calls stack screens.
     */
    public static void openHistoryPurchase(Context context) {
        Intent i = new Intent(context, HistoryPurchaseActivity.class);
        context.startActivity(i);
    }

    /**
     * Plain start with no guard and no extras. The caller stays below it.
     */
    public static void openCashPremium(Activity activity) {
        Intent i = new Intent(activity, CashPremiumActivity.class);
        activity.startActivity(i);
    }

    /**
     * Plain start with no guard and no extras, like openCashPremium.
     */
    public static void openCashPremiumFriend(Activity activity) {
        Intent i = new Intent(activity, CashPremiumFriendActivity.class);
        activity.startActivity(i);
    }

    /**
     * Same finish rule as openSearchOrder: a caller that is not MainActivity is closed, so the
     * cashback screen replaces it rather than stacking on top.
     */
    public static void openCashback(Activity activity) {
        if (!(activity instanceof CashbackActivity)) {
            Intent i = new Intent(activity, CashbackActivity.class);
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * Guarded against reopening itself. The caller is kept.
     */
    public static void openHistoryPurchaseByChecks(Activity activity) {
        if (!(activity instanceof HistoryPurchaseByChecksActivity)) {
            Intent i = new Intent(activity, HistoryPurchaseByChecksActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * Guarded against reopening itself. The caller is kept, so Back returns to the screen that
     * started the search.
     */
    public static void openSearchOfflineGoods(Activity activity) {
        if (!(activity instanceof SearchOfflineGoodsActivity)) {
            Intent i = new Intent(activity, SearchOfflineGoodsActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * Same guard as openSearchOfflineGoods, for the offline shop search.
     */
    public static void openSearchOfflineShops(Activity activity) {
        if (!(activity instanceof SearchOfflineShopsActivity)) {
            Intent i = new Intent(activity, SearchOfflineShopsActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * No guard: calling it from the rules screen opens a second copy.
     */
    public static void openCashbackRules(Activity activity) {
        Intent i = new Intent(activity, CashbackRulesActivity.class);
        activity.startActivity(i);
    }

    /**
     * Starts for result with request code 9. The caller's onActivityResult is where changes made
     * on the favorites screen come back.
     */
    public static void openFavoriteShops(Activity activity) {
        Intent i = new Intent(activity, FavoriteShopsActivity.class);
        activity.startActivityForResult(i, 9);
    }

    /**
     * No guard and no extras. The caller stays open.
     */
    public static void openHelpScreenshotHowto(Activity activity) {
        Intent i = new Intent(activity, HelpScreenshotHowtoActivity.class);
        activity.startActivity(i);
    }

    /**
     * No guard and no extras. The caller stays open.
     */
    public static void openHistoryBonus(Activity activity) {
        Intent i = new Intent(activity, HistoryBonusActivity.class);
        activity.startActivity(i);
    }

    /**
     * Sends is_login=false and uses request code 8, the same code as the shop detail screens. A
     * caller that uses both must tell the results apart by something other than the code.
     */
    public static void openLoginForResult(Activity activity) {
        Intent i = new Intent(activity, LoginActivity.class);
        i.putExtra("is_login", false);
        activity.startActivityForResult(i, 8);
    }

    /**
     * No guard, so opening notifications from the notifications screen stacks another copy.
     */
    public static void openNotifications(Activity activity) {
        Intent i = new Intent(activity, NotificationsActivity.class);
        activity.startActivity(i);
    }

    /**
     * No guard and no extras. The caller is kept.
     */
    public static void openPasswordChange(Activity activity) {
        Intent i = new Intent(activity, PasswordChangeActivity.class);
        activity.startActivity(i);
    }

    /**
     * Uses request code 96, the same code as openPasswordRecoveryPhone. The caller handles the
     * email and the phone recovery results under one code.
     */
    public static void openPasswordRecovery(Activity activity) {
        Intent i = new Intent(activity, PasswordRecoveryActivity.class);
        activity.startActivityForResult(i, 96);
    }

    /**
     * Shares request code 96 with openPasswordRecovery.
     */
    public static void openPasswordRecoveryPhone(Activity activity) {
        Intent i = new Intent(activity, PasswordRecoveryPhoneActivity.class);
        activity.startActivityForResult(i, 96);
    }

    /**
     * Guarded against reopening itself. The caller is kept.
     */
    public static void openProductsByChecks(Activity activity) {
        if (!(activity instanceof ProductsByChecks)) {
            Intent i = new Intent(activity, ProductsByChecks.class);
            activity.startActivity(i);
        }
    }

    /**
     * Same finish rule as openAbout: no-op from ProfileActivity, and any caller except
     * MainActivity is finished first.
     */
    public static void openProfile(Activity activity) {
        if (!(activity instanceof ProfileActivity)) {
            Intent i = new Intent(activity, ProfileActivity.class);
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * No guard and no extras. The caller stays open.
     */
    public static void openPromocodes(Activity activity) {
        Intent i = new Intent(activity, PromocodesActivity.class);
        activity.startActivity(i);
    }

    /**
     * Returns a new Consumer that captures context and closeListener. Each error it receives is
     * logged under the tag Actions and passed to App.instance.showException with both values.
     * closeListener may be null, as showExceptionHandler passes.
     */
    public static Consumer<Throwable> showExceptionDialog(Context context, DialogInterface.OnDismissListener closeListener) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.d("Actions", "> ShowException");
                App.instance.showException(context, e, closeListener);
            }
        };
    }

    /**
     * Built the same way as showExceptionDialog, but each error goes to
     * App.instance.showExceptionDialog, a different App method from showException.
     */
    public static Consumer<Throwable> showExceptionWithMessageDialog(Context context, DialogInterface.OnDismissListener closeListener) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.d("Actions", "> ShowExceptionWithMessage");
                App.instance.showExceptionDialog(context, e, closeListener);
            }
        };
    }

    /**
     * Takes a Context and adds no FLAG_ACTIVITY_NEW_TASK, the same precondition as
     * openHistoryPurchase.
     */
    public static void openHistoryClicks(Context context) {
        Intent i = new Intent(context, HistoryClicksActivity.class);
        context.startActivity(i);
    }

    /**
     * No guard and no extras. The caller stays open.
     */
    public static void openAchievementsGreetings(Activity activity) {
        Intent i = new Intent(activity, AchievementsGreetingsActivity.class);
        activity.startActivity(i);
    }

    /**
     * Shows nothing to the user: the error is only logged and its stack trace printed.
     * refreshItems, openShopByLink and runAfterLogin use it, so their failures stay silent.
     */
    public static Consumer<Throwable> logExceptionHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.d("Actions", "> Exception.Nothing");
                e.printStackTrace();
            }
        };
    }

    /**
     * The coupon goes under the key coupon. putExtra compiles here only because Coupon is
     * Parcelable or Serializable, so the screen receives it in that form.
     */
    public static void openCouponDetails(Context context, Coupon coupon) {
        Intent i = new Intent(context, CouponDetailsActivity.class);
        i.putExtra("coupon", coupon);
        context.startActivity(i);
    }

    /**
     * No guard and no extras. The caller is kept.
     */
    public static void openBonusStatusInfo(Activity activity) {
        Intent i = new Intent(activity, BonusStatusInfoActivity.class);
        activity.startActivity(i);
    }

    /**
     * The returned Consumer tolerates a null error and a null activity. With a null activity it
     * only prints the trace. With a live activity it shows the error and finishes the activity
     * when the dialog is dismissed.
     */
    public static Consumer<Throwable> showExceptionAndClose(final Activity currentActivity) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Log.d("Actions", "> ShowExceptionAndClose");

                // e may be null here, and printing it without this check would throw inside the
                // error handler itself.
                if (e != null) e.printStackTrace();

                // A finishing activity gets no dialog, because there would be no screen left to
                // show it on.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    App.instance.showException(currentActivity, e, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();
                            // For an App.AbortException the activity is already finished below,
                            // right after the dialog is requested, so this check stops a second
                            // finish when the dialog later closes.
                            if (!currentActivity.isFinishing()) {
                                currentActivity.finish();
                            }
                        }
                    });
                }

                // An abort closes the screen at once, without waiting for the user to dismiss the
                // dialog. Any other error waits for the dismiss listener above.
                if (e instanceof App.AbortException && currentActivity != null) {
                    if (!currentActivity.isFinishing()) {
                        currentActivity.finish();
                    }
                }
            }
        };
    }

    /**
     * The URL goes under video_url and is not checked here, so a null value reaches the screen as
     * is.
     */
    public static void openVideoInstruction(Activity activity, String videoUrl) {
        Intent i = new Intent(activity, VideoInstructionActivity.class);
        i.putExtra("video_url", videoUrl);
        activity.startActivity(i);
    }

    /**
     * No guard and no extras. The caller stays open.
     */
    public static void openAchievements(Activity activity) {
        Intent i = new Intent(activity, AchievementsActivity.class);
        activity.startActivity(i);
    }

    /**
     * Takes a Context and adds no FLAG_ACTIVITY_NEW_TASK, like openHistoryPurchase.
     */
    public static void openHistoryPayment(Context context) {
        Intent i = new Intent(context, HistoryPaymentActivity.class);
        context.startActivity(i);
    }

    /**
     * Sends both the Shop object and its id. shop.getId() makes a null shop fail here, before any
     * screen starts. Request code 8 is shared with openShopDetailsById and openLoginForResult.
     */
    public static void openShopDetails(Activity activity, Shop shop) {
        Intent intent = new Intent(activity, ShopDetailsActivity.class);
        intent.putExtra("shop", shop);
        intent.putExtra("shop_id", shop.getId());
        activity.startActivityForResult(intent, 8);
    }

    /**
     * Returns true once startActivity returns without error, and false only when no installed app
     * can handle ACTION_VIEW for the URI. Other exceptions are not caught and reach the caller.
     */
    public static boolean openUrlInBrowser(Context context, String url, boolean forceNewTask) {
        Log.d("Actions", "Try to open URL: " + url);

        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The new-task flag lets a non-activity context, such as the application context,
            // start the browser.
            if (forceNewTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(i);

            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Guarded against reopening itself. It sends only the check id, while
     * openCurrentUnsuccessCheckWithInfo also sends a StartInfo.
     */
    public static void openCurrentUnsuccessCheck(Activity activity, Long offlineCheckId) {
        if (!(activity instanceof CurrentUnsuccessCheckActivity)) {
            Intent i = new Intent(activity, CurrentUnsuccessCheckActivity.class);
            i.putExtra("offline_check_id", offlineCheckId);
            activity.startActivity(i);
        }
    }

    /**
     * The id goes under category_id. The method takes a Context and adds no
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openCategoryShops(Context context, Long id) {
        Intent i = new Intent(context, CategoryShopsActivity.class);
        i.putExtra("category_id", id);
        context.startActivity(i);
    }

    /**
     * No-op from CashbackByChecks itself. Otherwise a caller other than MainActivity is finished,
     * the deeplink is attached when present, the analytics event is logged, and the screen starts.
     * The event is logged only when the screen really opens.
     */
    public static void openCashbackByChecks(Activity activity, String deeplinkUrl) {
        if (!(activity instanceof CashbackByChecks)) {
            Intent i = new Intent(activity, CashbackByChecks.class);
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }

            // TextUtils.isEmpty is true for both null and "", so neither value adds an
            // internal_deeplink extra. openMainWithDeeplink uses the same key.
            if (!TextUtils.isEmpty(deeplinkUrl)) {
                i.putExtra("internal_deeplink", deeplinkUrl);
            }

            Analytics.logUserEvent(activity, "offline_main_see");

            activity.startActivity(i);
        }
    }

    /**
     * Builds a lazy two-step chain seeded with one Null item. No request is made until the result
     * is subscribed, because both DataProvider calls sit inside flatMap. The chain emits
     * Null.NULL_OBJECT only as a done signal. The loaded data lands in App.instance.payInfo and
     * App.instance.socialData.
     */
    public static Observable<Null> loadConfigs(final Context context) {
        Observable<Null> result = Observable.just(Null.NULL_OBJECT);

        // Step 1 stores the pay info in App.instance before emitting. An error here ends the
        // chain, so the social data request never starts.
        result = result.flatMap(new Function<Null, ObservableSource<? extends Null>>() {
            @Override
            public ObservableSource<? extends Null> apply(Null nothing) throws Exception {
                return DataProvider.instance.getPayInfo(context).map(new Function<PayInfo, Null>() {
                    @Override
                    public Null apply(PayInfo payInfo) throws Exception {
                        App.instance.payInfo = payInfo;
                        return Null.NULL_OBJECT;
                    }
                });
            }
        });

        // Step 2 runs only after step 1 has emitted, so the two requests are sequential, not
        // parallel.
        result = result.flatMap(new Function<Null, ObservableSource<? extends Null>>() {
            @Override
            public ObservableSource<? extends Null> apply(Null nothing) throws Exception {
                return DataProvider.instance.getSocialData(context).map(new Function<SocialDataResponse, Null>() {
                    @Override
                    public Null apply(SocialDataResponse socialDataResponse) throws Exception {
                        App.instance.socialData = socialDataResponse;
                        return Null.NULL_OBJECT;
                    }
                });
            }
        });

        return result;
    }

    /**
     * Same as openUrlOrDeeplinkWithSource with a null source.
     */
    public static void openUrlOrDeeplink(final Context context, final String url, final boolean desktop) {
        openUrlOrDeeplinkWithSource(context, url, desktop, null);
    }

    /**
     * A null url is ignored. URLs starting with "brarovan" go straight to a VIEW intent, and a
     * missing handler shows a toast. Every other URL goes through Utils.openLinkWithChooser with
     * source. desktop adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openUrlOrDeeplinkWithSource(final Context context, final String url, final boolean desktop, final String source) {
        if (url == null) return;

        if (url.startsWith("brarovan")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (desktop) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // The toast uses the application context, so it does not depend on the activity
                // that made the call staying alive.
                Toast.makeText(context.getApplicationContext(), AppConfigCache.toFormatString("cfb_go_to_shop_not_found_text"), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Utils.openLinkWithChooser(url, source, context, desktop);
        }
    }

    /**
     * Does nothing when the caller is a CashbackYourChecksActivity and otherwise opens
     * CashbackChecksActivity. setFlags replaces all flags with FLAG_ACTIVITY_CLEAR_TOP: if that
     * screen is already in the task, the screens above it are closed and it comes to the front.
     */
    public static void openCashbackChecks(Activity activity, boolean newActivityNeeded) {
        if (!(activity instanceof CashbackYourChecksActivity)) {
            Intent i = new Intent(activity, CashbackChecksActivity.class);
            if (newActivityNeeded) {
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            activity.startActivity(i);
        }
    }

    /**
     * Clearing the request cache and resetting isActive happen at call time, not on subscribe.
     * After a successful registration the token is stored, the push token is sent, the profile is
     * fetched, and the prefs and profile are written only when it arrives. A failed profile fetch
     * clears the token again.
     */
    public static Observable<Profile> registerByPhone(final Context context, final String phone, final String password,
                                                      final String first_name, final String last_name) {
        DataProvider.instance.clearRequestCache();
        App.instance.isActive = false;
        return App.instance.getRemote().registrationPhone(phone, null, App.instance.getGoogleAdId(context),
                App.instance.safetyNetToken, password, first_name, last_name)
                .compose(DataProvider.handleError(context))
                .flatMap(new Function<RegistrationResponse, ObservableSource<Profile>>() {
                    // Each RegistrationResponse is turned into a profile request, so the returned
                    // Observable emits a Profile, not the raw response.
                    @Override
                    public ObservableSource<Profile> apply(final RegistrationResponse response) throws Exception {
                        // The token is stored before getProfile is built, so it is already in
                        // place when the profile is requested.
                        App.instance.setAuthToken(response.token_app);
                        CFBFirebaseMessagingService.sendTokenToServer(context);
                        return DataProvider.instance.getProfile(null)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        App.instance.setAuthToken(null);
                                    }
                                }).doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(Profile profile) throws Exception {
                                        // These prefs are written only after a profile arrives.
                                        // response.newuser and response.msg come from the
                                        // registration response captured as final above.
                                        App.instance.setBooleanPref("login_success_flag", true);
                                        App.instance.setBooleanPref("newuser", response.newuser);
                                        App.instance.setStringPref("code", response.msg);
                                        App.instance.setBooleanPref("login_social", false);
                                        App.instance.setProfile(profile);
                                        // Logged as a sign-up with method phone_password. The
                                        // email flow uses email_password.
                                        Analytics.logSignUp(context, "phone_password");
                                    }
                                });
                    }
                }).compose(Utils.<Profile>lifecycleTransformer(context));
    }

    /**
     * The dialog is opened from onLoadingComplete. If the image fails to load or the load is
     * cancelled, no dialog appears. When it does appear the picture is already in place. The
     * positive button only dismisses, because no actions are passed.
     */
    public static void showCashPremiumWelcome(final Activity activity) {
        final View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_cashpremium_welcome, null);
        ImageView image = dialogLayout.findViewById(R.id.ivCashPremiumWelcomeImage);
        ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_bonus_statuses_next_btn"));

        ImageLoader.getInstance().displayImage(
                AppConfigCache.translate("cfb_bonus_statuses_preview_image"), image,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {}

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {}

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        showDialog(activity, dialogLayout, null, null, null);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {}
                });
    }

    /**
     * Sends the shop's id, the Shop object and the target URL. shop.getId() means a null shop
     * throws here. The method takes a Context and adds no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openGotoUrlForShop(Context context, Shop shop, String url) {
        Intent i = new Intent(context, GotoUrlActivity.class);
        i.putExtra("shop_id", shop.getId());
        i.putExtra("shop", shop);
        i.putExtra("user_url", url);
        context.startActivity(i);
    }

    /**
     * Both analytics calls run before the screen starts, on every call, because there is no
     * instanceof guard. The id goes under offline_shop_id.
     */
    public static void openOfflineShopDetails(Activity activity, Long shopId) {
        Analytics.logShopOfflineSee(activity);
        Analytics.logUserEvent(activity, "shop_offline_see");

        Intent i = new Intent(activity, OfflineShopDetailsActivity.class);
        i.putExtra("offline_shop_id", shopId);
        activity.startActivity(i);
    }

    /**
     * Unlike openGotoUrlForShop, it sends no shop_id or user_url, only coupon_id and the Shop, and
     * never dereferences shop.
     */
    public static void openGotoUrlForCoupon(Context context, Long couponId, Shop shop) {
        Intent i = new Intent(context, GotoUrlActivity.class);
        i.putExtra("coupon_id", couponId);
        i.putExtra("shop", shop);
        context.startActivity(i);
    }

    /**
     * Fire-and-forget. The Disposable from subscribe is dropped, hence the CheckResult
     * suppression. The result replaces App.instance's left-menu hot items, and a failure is only
     * logged, so the old items stay.
     */
    @SuppressLint("CheckResult")
    public static void refreshItems(Context context) {
        DataProvider.instance.getLeftMenuHotItems(context, App.instance.getAuthToken())
                .subscribe(new Consumer<LeftMenuHotItems>() {
                    @Override
                    public void accept(LeftMenuHotItems leftMenuHotItems) throws Exception {
                        App.instance.setLeftMenuHotItems(leftMenuHotItems);
                    }
                }, Actions.logExceptionHandler());
    }

    /**
     * Package-private, so only classes in this package can start this step. indexFrom goes under
     * offline_error_step_index, the same key openErrorsReportStep2 uses.
     */
    static void openErrorsReportStep2AlterWithIndex(Activity activity, int indexFrom) {
        Intent i = new Intent(activity, ErrorsReportStep2AlterActivity.class);
        i.putExtra("offline_error_step_index", indexFrom);
        activity.startActivity(i);
    }

    /**
     * Gives the app a startup Observable that always emits exactly one Null and never errors. Only
     * the first call builds the network step; later calls get a bare Observable.just. Pay info is
     * filled in synchronously from the cache before any request, so callers can use it at once.
     */
    public static Observable<Null> checkCountrySelectionDefault(final Context c) {
        if (App.instance.payInfo == null) {
            // The cached object is cast to PayInfo, so the payinfo cache entry must hold a PayInfo
            // or be absent. A null result leaves App.instance.payInfo as null.
            PayInfo pi = (PayInfo) AppStore.instance.loadCache("payinfo");
            if (pi != null) {
                Log.d("Actions", "Fast-loaded cached pay info");
                App.instance.payInfo = pi;
            }
        }

        Observable<Null> result = Observable.just(Null.NULL_OBJECT);

        // Only on the first call
        if (!App.instance.isReady) {
            // The flag flips at call time, not on subscribe. Only the first returned Observable
            // carries the startup request, even if it is never subscribed.
            App.instance.isReady = true;
            if (App.instance.isLoggedIn()) {
                result = result.flatMap(new Function<Null, ObservableSource<? extends Null>>() {
                    @Override
                    public ObservableSource<? extends Null> apply(Null makeNull) throws Exception {
                        // A failed profile load logs the user out locally, by clearing the token
                        // and the login flag, and onErrorReturnItem then turns the error into a
                        // normal Null item.
                        return DataProvider.instance.getProfile(c).doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                App.instance.setAuthToken(null);
                                App.instance.setBooleanPref("login_success_flag", false);
                            }
                        }).doOnNext(new Consumer<Profile>() {
                            @Override
                            public void accept(Profile data) throws Exception {
                                // On success the profile is stored before the Null item goes
                                // downstream, so subscribers see it already set.
                                App.instance.setProfile(data);
                            }
                        }).map(new Function<Profile, Null>() {
                            @Override
                            public Null apply(Profile profile) throws Exception {
                                return Null.NULL_OBJECT;
                            }
                        }).onErrorReturnItem(Null.NULL_OBJECT);
                    }
                });
            } else {
                result = result.flatMap(new Function<Null, ObservableSource<? extends Null>>() {
                    @Override
                    public ObservableSource<? extends Null> apply(Null makeNull) throws Exception {
                        // For a logged-out user the country comes from the server instead. As with
                        // the profile branch, errors are swallowed by onErrorReturnItem.
                        return DataProvider.instance.getCountry(c).doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // A failed lookup sets the user country to 0. The value is passed
                                // as is; its meaning is decided by App.
                                App.instance.setUserCountry(0);
                            }
                        }).doOnNext(new Consumer<CountryResponse>() {
                            @Override
                            public void accept(CountryResponse data) throws Exception {
                                // getCountryId() is narrowed with intValue(), so a value beyond
                                // the int range would wrap.
                                App.instance.setUserCountry(data.getCountryId().intValue());
                            }
                        }).map(new Function<CountryResponse, Null>() {
                            @Override
                            public Null apply(CountryResponse countryResponse) throws Exception {
                                return Null.NULL_OBJECT;
                            }
                        }).onErrorReturnItem(Null.NULL_OBJECT);
                    }
                });
            }
        }

        return result;
    }

    /**
     * Coupons where isNoCode() is true are ignored without any toast. Otherwise coupon.code goes
     * to the clipboard as plain text, labelled with a config string, and a toast built from the
     * application context confirms the copy.
     */
    public static void copyCouponCode(Context context, Coupon coupon) {
        if (!coupon.isNoCode()) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(AppConfigCache.toFormatString("cfb_stock_text_1"), coupon.code);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context.getApplicationContext(), AppConfigCache.toFormatString("cfb_alert_promocode_copy"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same shape as registerByPhone: the cache reset and isActive=false happen at call time, the
     * token is stored before the profile request and cleared if it fails, and the prefs are
     * written on success. Here the remote call is the email registration with an optional
     * referral, and the analytics method is email_password.
     */
    public static Observable<Profile> registerByEmail(final Context context, final String login, final String password, final String referral, final String name) {
        DataProvider.instance.clearRequestCache();
        App.instance.isActive = false;
        return App.instance.getRemote().registration(login, password, name, null,
                App.instance.getGoogleAdId(context), App.instance.safetyNetToken, referral)
                .compose(DataProvider.handleError(context))
                .flatMap(new Function<RegistrationResponse, ObservableSource<Profile>>() {
                    @Override
                    public ObservableSource<Profile> apply(final RegistrationResponse response) throws Exception {
                        // Stored before the profile request so that the request runs with the new
                        // token.
                        App.instance.setAuthToken(response.token_app);
                        CFBFirebaseMessagingService.sendTokenToServer(context);
                        return DataProvider.instance.getProfile(null)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Removes the just-stored token when no profile can be
                                        // loaded.
                                        App.instance.setAuthToken(null);
                                    }
                                }).doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(Profile profile) throws Exception {
                                        App.instance.setBooleanPref("login_success_flag", true);
                                        App.instance.setBooleanPref("newuser", response.newuser);
                                        App.instance.setStringPref("code", response.msg);
                                        App.instance.setBooleanPref("login_social", false);
                                        App.instance.setProfile(profile);
                                        // Counted as a sign-up, not a login, with method
                                        // email_password.
                                        Analytics.logSignUp(context, "email_password");
                                    }
                                });
                    }
                }).compose(Utils.<Profile>lifecycleTransformer(context));
    }

    /**
     * Unlike showCashPremiumWelcome, the dialog is shown at once and the sample image fills in
     * whenever it loads. closeListener is passed on to showDialog and fires when the dialog
     * closes.
     */
    public static void showScreenshotSample(Context context, DialogInterface.OnDismissListener closeListener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_screenshot_sample, null, false);
        ImageView pictureImage = dialogLayout.findViewById(R.id.screenshot);
        ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_make_screenshot_ok_btn"));
        ImageLoader.getInstance().displayImage(AppConfigCache.translate("cfb_preview_screenshot_image"), pictureImage);
        showDialog(context, dialogLayout, null, null, closeListener);
    }

    /**
     * Guarded against reopening itself. With byDeeplink the screen gets a flag and pageId, and
     * startPageHint is ignored. Otherwise only the hint content is sent. pageId is an Integer and
     * may be null. Any caller other than MainActivity is finished.
     */
    public static void openStartHint(Activity activity, StartPageHintResponse startPageHint, boolean byDeeplink, Integer pageId) {
        if (!(activity instanceof StartHintActivity)) {
            Intent i = new Intent(activity, StartHintActivity.class);

            if (byDeeplink) {
                i.putExtra("start_hint_by_deeplink", true);
                i.putExtra("start_hint_page_id", pageId);
            } else {
                i.putExtra("start_hint_content", startPageHint);
            }

            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * The caller is finished only when newActivityNeeded is true and it is not MainActivity. With
     * false the caller stays under the about screen. No intent flags are set.
     */
    public static void openCashbackByChecksAbout(Activity activity, boolean newActivityNeeded) {
        if (!(activity instanceof CashbackByChecksAbout)) {
            Intent i = new Intent(activity, CashbackByChecksAbout.class);

            if (newActivityNeeded && !(activity instanceof MainActivity)) {
                activity.finish();
            }
            activity.startActivity(i);
        }
    }

    /**
     * Consumes App.instance.label. It is cleared before use, so one label is handled at most once.
     * Labels starting with "brarovan" are dropped here without a request.
     */
    public static void openShopByLink(final Activity activity) {
        String label = App.instance.label;
        App.instance.label = null;
        if (label != null && !label.startsWith("brarovan")) {
            // The request is fire-and-forget, and failures are only logged.
            DataProvider.instance.getShopIdByUrl(activity, label)
                    .subscribe(new Consumer<ShopIdByUrlResponse>() {
                        @Override
                        public void accept(ShopIdByUrlResponse result) throws Exception {
                            Log.i("Actions", "r.shop_id" + result.shop_id.toString());
                            // A shop_id of 0 opens nothing. Any other id opens the shop screen for
                            // result through openShopDetailsById.
                            if (result.shop_id != 0)
                                openShopDetailsById(activity, result.shop_id);
                        }
                    }, Actions.logExceptionHandler());
        }
    }

    /**
     * A purely local logout: it makes no server call. The token, login flags, profile and request
     * cache are cleared, isActive is reset and the notification count is reset, all at call time.
     * The returned Observable just emits one Null, so callers can chain the logout into an Rx
     * flow.
     */
    public static Observable<Null> logout(Activity activity) {
        Analytics.logLogout(activity);
        App.instance.setAuthToken(null);
        App.instance.setBooleanPref("login_success_flag", false);
        App.instance.setBooleanPref("newuser", false);
        App.instance.setBooleanPref("achievements_shown", false);
        App.instance.setProfile(null);
        DataProvider.instance.clearRequestCache();
        App.instance.isActive = false;
        App.instance.resetNotificationCount();

        return Observable.just(Null.NULL_OBJECT);
    }

    /**
     * Same pattern as openOfflineShopDetails: two analytics calls, then the screen with the id
     * under offline_goods_id, with no guard.
     */
    public static void openOfflineGoodsDetails(Activity activity, Long goodsId) {
        Analytics.logProductOfflineSee(activity);
        Analytics.logUserEvent(activity, "product_offline_see");

        Intent i = new Intent(activity, OfflineGoodsDetailsActivity.class);
        i.putExtra("offline_goods_id", goodsId);
        activity.startActivity(i);
    }

    /**
     * Asks the server whether to show the country picker. If data.show is false, the listener runs
     * at once. If it is true, the listener runs after the user confirms a country or presses Back
     * in the dialog. If the request fails, an exception dialog is shown and the listener is never
     * called.
     */
    public static void checkCountrySelection(final Context context, final ActionListener listener) {
        DataProvider.instance.getCountrySelectionInStart(context).subscribe(new Consumer<CountrySelectionResponse>() {
            @Override
            public void accept(CountrySelectionResponse data) throws Exception {
                if (data.show) {
                    // The Runnable passed as okAction and the listener passed for the Back key
                    // both end in listener.onAction().
                    showCountrySelectionDialog(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAction();
                        }
                    }, context, data, listener);
                } else {
                    listener.onAction();
                }
            }
        }, Actions.showExceptionHandler(context));
    }

    /**
     * The item's id and title travel under offline_obj_id and offline_obj_title. A null item
     * throws here.
     */
    public static void openOfflineDetailsHelps(Activity activity, IdTitleItem item) {
        Intent i = new Intent(activity, OfflineDetailsHelpsActivity.class);
        i.putExtra("offline_obj_id", item.getId());
        i.putExtra("offline_obj_title", item.getTitle());
        activity.startActivity(i);
    }

    /**
     * Same as openCurrentUnsuccessCheck, plus the StartInfo under the key dlg_che.
     */
    public static void openCurrentUnsuccessCheckWithInfo(Activity activity, Long offlineCheckId, StartInfo startInfo) {
        if (!(activity instanceof CurrentUnsuccessCheckActivity)) {
            Intent i = new Intent(activity, CurrentUnsuccessCheckActivity.class);
            i.putExtra("offline_check_id", offlineCheckId);
            i.putExtra("dlg_che", startInfo);
            activity.startActivity(i);
        }
    }

    /**
     * Guarded against reopening itself. The check id is optional and is left out when null.
     * newActivityNeeded sets only FLAG_ACTIVITY_CLEAR_TOP, so an existing report screen in the
     * task is brought forward with the screens above it closed.
     */
    public static void openErrorsReport(Activity activity, Long offlineCheckId, boolean newActivityNeeded) {
        if (!(activity instanceof ErrorsReportActivity)) {
            Intent i = new Intent(activity, ErrorsReportActivity.class);
            if (offlineCheckId != null) {
                i.putExtra("offline_check_id", offlineCheckId);
            }

            if (newActivityNeeded) {
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            activity.startActivity(i);
        }
    }

    /**
     * No guard. The achievement group goes under achievement_win.
     */
    public static void openAchievementWinDetails(Activity activity, AchievementGroupInfo achievementWin) {
        Intent i = new Intent(activity, AchievementsWinDetailsActivity.class);
        i.putExtra("achievement_win", achievementWin);
        activity.startActivity(i);
    }

    /**
     * Package-private sibling of openErrorsReportStep2AlterWithIndex, using the same
     * offline_error_step_index key.
     */
    static void openErrorsReportStep2(Activity activity, int indexFrom) {
        Intent i = new Intent(activity, ErrorsReportStep2Activity.class);
        i.putExtra("offline_error_step_index", indexFrom);
        activity.startActivity(i);
    }

    /**
     * Guarded against reopening itself. It sends no extras.
     */
    static void openErrorsReportFinal(Activity activity) {
        if (!(activity instanceof ErrorsReportFinalActivity)) {
            Intent i = new Intent(activity, ErrorsReportFinalActivity.class);
            activity.startActivity(i);
        }
    }

    /**
     * Public entry to the config chain: loadHashes, then loadConfigIfHashChanged, then
     * loadLocalizationsIfChanged, then applyHashAndContinue. The listener runs only at the end. If
     * any request fails, an exception dialog is shown and the listener is never called.
     */
    public static void loadAllConfigs(final Context context, final ActionListener listener) {
        loadHashes(context, listener);
    }

    /**
     * Does nothing when the context already is MainActivity. newActivityNeeded sets
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity comes forward and the screens above it
     * close. A non-empty deeplink goes under internal_deeplink.
     */
    public static void openMainWithDeeplink(Context context, boolean newActivityNeeded, String deeplink) {
        if (!(context instanceof MainActivity)) {
            Intent i = new Intent(context, MainActivity.class);
            if (newActivityNeeded) {
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            if (!TextUtils.isEmpty(deeplink)) {
                i.putExtra("internal_deeplink", deeplink);
            }
            context.startActivity(i);
        }
    }

    /**
     * Step 2 of the config chain. The main config is downloaded and saved only when the
     * configuration hash differs from the cached one. Either way the chain moves on to
     * localizations with the same hash. A failed download stops the chain with an exception
     * dialog.
     */
    @SuppressLint("CheckResult")
    private static void loadConfigIfHashChanged(final Context context, final ConfigHash hash, final ActionListener listener) {
        if (AppConfigCache.isHashChanged(hash, ConfigHashType.CONFIGURATION_HASH_TYPE)) {
            DataProvider.instance.getMainAppConfig(context, App.instance.getAuthToken()).subscribe(new Consumer<Config>() {
                @Override
                public void accept(Config mainAppConfig) throws Exception {
                    AppConfigCache.saveConfig(mainAppConfig);
                    loadLocalizationsIfChanged(context, hash, listener);
                }
            }, showExceptionHandler(context));
        } else {
            loadLocalizationsIfChanged(context, hash, listener);
        }
    }

    /**
     * Same as openProfileEditTab with no tab, so no tab_mode extra is sent.
     */
    public static void openProfileEdit(Activity activity, Profile data) {
        openProfileEditTab(activity, data, null);
    }

    /**
     * Only a non-empty tabMode adds the tab_mode extra. The screen starts for result with request
     * code 57.
     */
    public static void openProfileEditTab(Activity activity, Profile data, String tabMode) {
        Intent i = new Intent(activity, ProfileEditActivity.class);
        if (!TextUtils.isEmpty(tabMode)) {
            i.putExtra("tab_mode", tabMode);
        }
        activity.startActivityForResult(i, 57);
    }


    /**
     * Same token, profile and prefs sequence as the registration methods. It calls the
     * authorization endpoint with email, password and code, and logs a login, not a sign-up, with
     * method email_password.
     */
    public static Observable<Profile> loginByEmail(final Context context, final String email, final String password, final String code) {
        DataProvider.instance.clearRequestCache();
        App.instance.isActive = false;
        return App.instance.getRemote().authorization(email, password, App.instance.safetyNetToken,
                code, null, App.instance.getGoogleAdId(context)).compose(DataProvider.handleError(context))
                .flatMap(new Function<RegistrationResponse, ObservableSource<Profile>>() {
                    @Override
                    public ObservableSource<Profile> apply(final RegistrationResponse response) throws Exception {
                        App.instance.setAuthToken(response.token_app);
                        CFBFirebaseMessagingService.sendTokenToServer(context);
                        return DataProvider.instance.getProfile(null)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        App.instance.setAuthToken(null);
                                    }
                                }).doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(Profile profile) throws Exception {
                                        App.instance.setBooleanPref("login_success_flag", true);
                                        App.instance.setBooleanPref("newuser", response.newuser);
                                        App.instance.setStringPref("code", response.msg);
                                        App.instance.setBooleanPref("login_social", false);
                                        App.instance.setProfile(profile);
                                        // Counted as a login with method email_password.
                                        // loginByPhone uses phone_password.
                                        Analytics.logLogin(context, "email_password");
                                    }
                                });
                    }
                }).compose(Utils.<Profile>lifecycleTransformer(context));
    }

    /**
     * Same sequence as loginByEmail, with a caller-supplied push token and code passed to the
     * authorization call, and phone_password as the analytics method.
     */
    public static Observable<Profile> loginByPhone(final Context context, final String phone, final String password,
                                                   final String pushtoken, final String code) {
        DataProvider.instance.clearRequestCache();
        App.instance.isActive = false;
        return App.instance.getRemote().authorization(
                App.instance.safetyNetToken, phone, password, pushtoken, code,
                null, App.instance.getGoogleAdId(context))
                .compose(DataProvider.handleError(context))
                .flatMap(new Function<RegistrationResponse, ObservableSource<Profile>>() {
                    @Override
                    public ObservableSource<Profile> apply(final RegistrationResponse response) throws Exception {
                        App.instance.setAuthToken(response.token_app);
                        CFBFirebaseMessagingService.sendTokenToServer(context);
                        return DataProvider.instance.getProfile(null)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        App.instance.setAuthToken(null);
                                    }
                                }).doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(Profile profile) throws Exception {
                                        App.instance.setBooleanPref("login_success_flag", true);
                                        App.instance.setBooleanPref("newuser", response.newuser);
                                        App.instance.setStringPref("code", response.msg);
                                        App.instance.setBooleanPref("login_social", false);
                                        App.instance.setProfile(profile);
                                        Analytics.logLogin(context, "phone_password");
                                    }
                                });
                    }
                }).compose(Utils.<Profile>lifecycleTransformer(context));
    }


    /**
     * Follows the same token, profile and rollback shape as the other flows. It differs from them
     * in that it does not compose DataProvider.handleError, does not call
     * CFBFirebaseMessagingService.sendTokenToServer and does not store the code pref. It sets
     * login_social to true. type is both the request's provider and the analytics method.
     */
    public static Observable<Profile> registerSocial(final Context context, final String type, final String socialId, final String token, final String pushtoken, final String first_name, final String last_name) {
        DataProvider.instance.clearRequestCache();
        App.instance.isActive = false;
        return App.instance.getRemote().RegistrationSocial(type, socialId, token, pushtoken, first_name, last_name,
                null, App.instance.getGoogleAdId(context))
                .flatMap(new Function<RegistrationResponse, ObservableSource<Profile>>() {
                    @Override
                    public ObservableSource<Profile> apply(final RegistrationResponse response) throws Exception {
                        App.instance.setAuthToken(response.token_app);
                        return DataProvider.instance.getProfile(null)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        App.instance.setAuthToken(null);
                                    }
                                }).doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(Profile profile) throws Exception {
                                        App.instance.setBooleanPref("login_success_flag", true);
                                        App.instance.setBooleanPref("newuser", response.newuser);
                                        App.instance.setBooleanPref("login_social", true);
                                        App.instance.setProfile(profile);
                                        // The server's newuser flag decides the event. A first
                                        // social sign-in is logged as a sign-up, and a returning
                                        // user as a login.
                                        if (response.newuser) {
                                            Analytics.logSignUp(context, type);
                                        } else {
                                            Analytics.logLogin(context, type);
                                        }
                                    }
                                });
                    }
                }).compose(Utils.<Profile>lifecycleTransformer(context));
    }

    /**
     * The provider is created by reflection through its no-argument constructor inside a Callable
     * that is handed to Utils.callIfConnected. If construction throws InstantiationException or
     * IllegalAccessException, the trace is printed and the Callable returns null instead of a
     * result handler.
     */
    public static <T extends SocialProvider> SocialProvider.ActivityResultHandler loginWithSocialProvider(final Activity activity, final Class<T> providerClass, final SocialProvider.AuthListener listener) {
        return Utils.callIfConnected(activity, new Callable<SocialProvider.ActivityResultHandler>() {
            @Override
            public SocialProvider.ActivityResultHandler call() throws Exception {
                try {
                    return providerClass.newInstance().login(activity, listener);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Loads the pay systems and picks the one matching type. If none matches, the RuntimeException
     * thrown inside onNext is passed by RxJava to the onError consumer, so the user sees the
     * exception dialog instead of a crash. A match opens PayToActivity for result with request
     * code 88.
     */
    public static void openPayTo(final Activity activity, final PaySystem.Type type, final Profile profile) {
        DataProvider.instance.getPaySystems(activity)
                .subscribe(new Consumer<List<PaySystem>>() {
                    @Override
                    public void accept(List<PaySystem> paySystems) throws Exception {
                        PaySystem paySystem = PaySystem.findPaySystem(paySystems, type);
                        if (paySystem == null) {
                            throw new RuntimeException("payment system not found");
                        } else {
                            Intent i = new Intent(activity, PayToActivity.class);
                            i.putExtra("type", type);
                            i.putExtra("pay_system", paySystem);
                            i.putExtra("profile", profile);
                            activity.startActivityForResult(i, 88);
                        }
                    }
                }, Actions.showExceptionHandler(activity));

    }

    /**
     * Same as openPayTo, plus the with_data_save flag. It uses the same request code, 88.
     */
    public static void openPayToWithDataSave(final Activity activity, final PaySystem.Type type, final Profile profile, final boolean dataSave) {
        DataProvider.instance.getPaySystems(activity)
                .subscribe(new Consumer<List<PaySystem>>() {
                    @Override
                    public void accept(List<PaySystem> paySystems) throws Exception {
                        PaySystem paySystem = PaySystem.findPaySystem(paySystems, type);
                        if (paySystem == null) {
                            throw new RuntimeException("payment system not found");
                        } else {
                            Intent i = new Intent(activity, PayToActivity.class);
                            i.putExtra("type", type);
                            i.putExtra("pay_system", paySystem);
                            i.putExtra("profile", profile);
                            i.putExtra("with_data_save", dataSave);
                            activity.startActivityForResult(i, 88);
                        }
                    }
                }, Actions.showExceptionHandler(activity));

    }

    /**
     * Guarded against reopening itself. The shop and transaction ids are each optional and left
     * out when null. The caller is finished only when newActivityNeeded is true and it is not
     * MainActivity.
     */
    public static void openShare(Activity activity, Long shop_id, Long trans_id, boolean newActivityNeeded) {
        if (!(activity instanceof ShareActivity)) {
            Intent i = new Intent(activity, ShareActivity.class);
            if (shop_id != null) {
                i.putExtra("share_shop_id", shop_id);
            }

            if (trans_id != null) {
                i.putExtra("share_trans_id", trans_id);
            }

            if (newActivityNeeded && !(activity instanceof MainActivity)) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    public static void showSuccessMessage(Context c, String message, DialogInterface.OnDismissListener closeListener) {
        LayoutInflater inflater = LayoutInflater.from(c);
        View dialogLayout = inflater.inflate(R.layout.dialog_success_msgbox, null);
        // The view is cast to ClickableTextView, so the layout's bannerMessage must be one, or a
        // ClassCastException is thrown. The message is set as plain text, not HTML.
        TextView bannerMessage = (ClickableTextView) dialogLayout.findViewById(R.id.bannerMessage);
        ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
        bannerMessage.setText(message);
        showDialog(c, dialogLayout, null, null, closeListener);
    }


    /**
     * Inflates with a null root and attachToRoot false, so the layout gets no parent and can be
     * handed to the dialog builder.
     */
    public static void showDialogFromLayout(Context context, int layout, Runnable okAction, Runnable cancelAction, DialogInterface.OnDismissListener closeListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(layout, null, false);
        showDialog(context, dialogLayout, okAction, cancelAction, closeListener);
    }

    /**
     * Shared dialog builder. A null context, or an Activity that is destroyed or finishing, shows
     * nothing, and closeListener then never fires. Each button with the id buttonPositive or
     * buttonNegative that the layout contains dismisses the dialog and then runs its action, if it
     * has one. Layouts without those ids simply get no click handlers.
     */
    public static void showDialog(Context context, View dialogLayout, final Runnable okAction, final Runnable cancelAction, DialogInterface.OnDismissListener closeListener) {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Only Activity contexts are checked. Other contexts pass straight on to the
                // builder.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setView(dialogLayout);
            final AlertDialog dialog = dialogBuilder.create();

            if (dialogLayout.findViewById(R.id.buttonPositive) != null) {
                dialogLayout.findViewById(R.id.buttonPositive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (okAction != null) {
                            okAction.run();
                        }
                    }
                });
            }

            if (dialogLayout.findViewById(R.id.buttonNegative) != null) {
                dialogLayout.findViewById(R.id.buttonNegative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (cancelAction != null) {
                            cancelAction.run();
                        }
                    }
                });
            }

            // The dismiss listener covers every way the dialog closes, so it also fires after the
            // button handlers above call dismiss().
            if (closeListener != null) {
                dialog.setOnDismissListener(closeListener);
            }

            // show() can still throw BadTokenException if the window token became invalid after
            // the checks at the top. The exception is swallowed, so the call ends with no dialog.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                // Ignored: the activity window is no longer valid
            }
        }
    }

    /**
     * The send_msg flag is always sent and the report text only when non-null. The caller is
     * finished only when it is a baseNavActivity other than MainActivity, so other caller types
     * stay open under Help. A call from HelpActivity does nothing.
     */
    public static void openHelp(Activity activity, boolean startWithReport, String reportBody) {
        if (!(activity instanceof HelpActivity)) {
            Intent i = new Intent(activity, HelpActivity.class);
            i.putExtra("send_msg", startWithReport);
            if (reportBody != null) {
                i.putExtra("send_msg_text", reportBody);
            }

            if (!(activity instanceof MainActivity) && activity instanceof baseNavActivity) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * num may be any Number and is stored as a long through longValue(). For example, 12.9 becomes
     * 12. A null num throws before anything starts. It uses the same finish and guard rules as
     * openHelp.
     */
    public static void openHelpArticle(Activity activity, String title, Number num) {
        if (!(activity instanceof HelpActivity)) {
            Intent i = new Intent(activity, HelpActivity.class);
            i.putExtra("load_article", true);
            i.putExtra("load_article_num", num.longValue());
            i.putExtra("load_article_title", title);

            if (!(activity instanceof MainActivity) && activity instanceof baseNavActivity) {
                activity.finish();
            }

            activity.startActivity(i);
        }
    }

    /**
     * Starts for result with request code 99 and sends the achievement group under achievement.
     */
    public static void openAchievementDetails(Activity activity, AchievementGroupInfo achievement) {
        Intent i = new Intent(activity, AchievementDetailsActivity.class);
        i.putExtra("achievement", achievement);
        activity.startActivityForResult(i, 99);
    }

    /**
     * One flag picks both the layout and the button text: the success layout with the verification
     * button text, or the error layout with the more button text. The message is rendered as HTML.
     * The dialog is shown first, and the image URL from App.instance.getImageUrl then loads into
     * it asynchronously.
     */
    public static void showScanResultDialog(Activity activity, ScanCheckResultResponse scanResult,
                                            DialogInterface.OnDismissListener closeListener) {
        int viewId = scanResult.isScanSuccess() ? R.layout.dialog_qr_send_result_success : R.layout.dialog_qr_send_result_error;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogLayout = inflater.inflate(viewId, null);
        if (!scanResult.isScanSuccess()) {
            ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_scan_check_banner_more_btn"));
        } else {
            ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_verification_check_banner_btn"));
        }

        ImageView dialogImageView = dialogLayout.findViewById(R.id.dialogImageView);
        ClickableTextView dialogTextView = dialogLayout.findViewById(R.id.dialogTextView);

        dialogTextView.setHtml(scanResult.resultMessage);
        showDialog(activity, dialogLayout, null, null, closeListener);
        ImageLoader.getInstance().displayImage(
                App.instance.getImageUrl(scanResult.resultImage),
                dialogImageView);
    }

    /**
     * Sets the text on the layout's title view and shows the dialog with no actions. Its positive
     * button, if present, only dismisses.
     */
    public static void showChecksOnReviewDialog(Activity activity, String text) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogLayout = inflater.inflate(R.layout.dialog_count_checks_on_review, null);

        TextView dialogTitleView = dialogLayout.findViewById(R.id.dialogTitleView);
        dialogTitleView.setText(text);
        showDialog(activity, dialogLayout, null, null, null);
    }

    /**
     * Refreshes the notification count. It returns with no request when the user is logged out,
     * when App.instance.isTimeoutExpired() is false, or when the notification bell is disabled in
     * the config. On success App.instance stores the count first and the optional listener then
     * receives it. A failure shows the exception dialog.
     */
    public static void refreshChecksCount(Activity activity, final IntListener listener) {
        if (!App.instance.isLoggedIn()) return;
        if (!App.instance.isTimeoutExpired()) return;

        if (AppConfigCache.isNotificationBellEnabled()) {
            DataProvider.instance.getNotificationsCount(activity, false).subscribe(new Consumer<NotificationsCount>() {
                @Override
                public void accept(NotificationsCount notificationsCount) throws Exception {
                    App.instance.setNotificationCount(notificationsCount.count);
                    if (listener != null) {
                        listener.onValue(notificationsCount.count);
                    }
                }
            }, Actions.showExceptionHandler(activity));
        }
    }

    /**
     * Does nothing for a logged-out user, and withFriends is then never called. Otherwise it
     * requests the vkontakte friends list with the fixed value 1 and no language. Success passes
     * the list to withFriends; failure passes null, so the consumer must handle null.
     */
    @SuppressLint("CheckResult")
    public static void loadFriends(final Context context, final Consumer<FriendsList> withFriends) {
        if (App.instance.isLoggedIn()) {
            DataProvider.instance.getFriendsSocialList(context,
                            App.instance.getAuthToken(),
                            1,
                            "vkontakte",
                            null)
                    .subscribe(new Consumer<FriendsList>() {
                        @Override
                        public void accept(FriendsList friendsList) throws Exception {
                            withFriends.accept(friendsList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            withFriends.accept(null);
                        }
                    });
        }
    }

    /**
     * Sends the same friends request as loadFriends, but with the caller's language. The response
     * is not used; only a failure reaches the user, through the exception dialog. Nothing happens
     * when logged out.
     */
    @SuppressLint("CheckResult")
    public static void postToVkontakte(final Context context, String language) {
        if (App.instance.isLoggedIn()) {
            DataProvider.instance.getFriendsSocialList(context, App.instance.getAuthToken(), 1, "vkontakte", language)
                    .subscribe(new Consumer<FriendsList>() {
                        @Override
                        public void accept(FriendsList friendsList) throws Exception {

                        }
                    }, showExceptionHandler(context));
        }
    }

    /**
     * Builds its own AlertDialog instead of using showDialog, so the destroyed-or-finishing checks
     * do not apply. csr.countries must have at least one entry, because the first one is
     * preselected with get(0). The button text is set twice, and csr.textButton, set last, is the
     * one shown.
     */
    private static void showCountrySelectionDialog(final Runnable okAction, final Context context, final CountrySelectionResponse csr, final ActionListener listener) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_selection_country, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogLayout);
        final AlertDialog dialog = dialogBuilder.create();

        ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(AppConfigCache.toFormatString("cfb_alert_output_money_confirm"));

        ((TextView) dialogLayout.findViewById(R.id.bannerMessage)).setText((csr.text));

        ((ListDropCountryStart) dialogLayout.findViewById(R.id.textinputedittext_profile_edit_personal_country)).setData(csr.countries);

        ((ListDropCountryStart) dialogLayout.findViewById(R.id.textinputedittext_profile_edit_personal_country)).setCountryId(csr.countries.get(0).id);
        ((Button) dialogLayout.findViewById(R.id.buttonPositive)).setText(csr.textButton);

        if (dialogLayout.findViewById(R.id.buttonPositive) != null) {
            dialogLayout.findViewById(R.id.buttonPositive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The id of the country selected in the dropdown when OK is pressed is saved
                    // before okAction runs.
                    App.instance.saveChosenCountry(((ListDropCountryStart) dialogLayout.findViewById(R.id.textinputedittext_profile_edit_personal_country)).getCountryCode().id);
                    if (okAction != null) {
                        okAction.run();
                    }
                }
            });
        }

        // No cancel handler is set. Back is handled here, and returning false lets the dialog
        // still process the key and close.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey sees both the press and the release of Back. Acting only on ACTION_UP
                // calls the listener once per press.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onAction();
                }
                return false;
            }
        });

        dialog.show();
    }

    /**
     * Step 1 of the config chain. It fetches the server's hash set and hands it on. A failure
     * shows an exception dialog and ends the chain, so the listener is not called.
     */
    @SuppressLint("CheckResult")
    private static void loadHashes(final Context context, final ActionListener listener) {
        DataProvider.instance.getMainAppConfigHash(context, App.instance.getAuthToken())
                .subscribe(new Consumer<ConfigHash>() {
                    @Override
                    public void accept(ConfigHash configHash) throws Exception {
                        loadConfigIfHashChanged(context, configHash, listener);
                    }
                }, showExceptionHandler(context));
    }

    /**
     * Step 3 of the config chain. Localizations are downloaded and saved only when their hash
     * changed. A failure stops the chain before the hash is saved.
     */
    @SuppressLint("CheckResult")
    private static void loadLocalizationsIfChanged(final Context context, final ConfigHash hash, final ActionListener listener) {
        if (AppConfigCache.isHashChanged(hash, ConfigHashType.LOCALIZATION_HASH_TYPE)) {
            DataProvider.instance.getLocalizations(context, App.instance.getAuthToken())
                    .subscribe(new Consumer<Localizations>() {
                        @Override
                        public void accept(Localizations localizations) throws Exception {
                            AppConfigCache.saveLocalizations(localizations);
                            applyHashAndContinue(hash, listener);
                        }
                    }, showExceptionHandler(context));
        } else {
            applyHashAndContinue(hash, listener);
        }
    }

    /**
     * The hash is saved last, only after every needed download has been saved. If a download
     * fails, the chain stops earlier and the stored hash keeps its old value.
     */
    private static void applyHashAndContinue(final ConfigHash hash, final ActionListener listener) {
        AppConfigCache.saveHash(hash);
        listener.onAction();
    }

    public static void runOnMainThread(Context context, Runnable action) {
        // post always queues the action on the main looper, so it runs later even when the caller
        // is already on the main thread.
        new Handler(context.getMainLooper()).post(action);
    }

    /**
     * Runs the action once the stored session is restored (checkCountrySelectionDefault), so a
     * logged-in user's profile is loaded first.
     */
    @SuppressLint("CheckResult")
    public static void runAfterLogin(Context context, Runnable action) {
        // The action runs once checkCountrySelectionDefault emits its single Null. That Observable
        // swallows its own errors, so logExceptionHandler would only see errors thrown by the
        // action itself.
        checkCountrySelectionDefault(context).subscribe(result -> action.run(), logExceptionHandler());
    }
}
