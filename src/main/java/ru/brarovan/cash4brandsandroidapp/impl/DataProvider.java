/*
 * Wraps calls to the app's Remote API in RxJava Observables and adds the same steps around them.
 * Each subscription first checks the network, and I/O failures open a no-connection dialog and are
 * retried a second later. Some requests also go through AppStore persistence, in-memory request
 * reuse and the Utils lifecycle transformers. Composite methods chain or zip several of these
 * Observables: the profile screen model is built from five requests, and shop pages have their
 * shops flagged against the favourites list. Shared state is the static errorDialog, the
 * requestCache that cacheRequest fills and clearRequestCache empties, the per-section help cache,
 * and the achievements list, which getCompletedAchievements updates in place. The constructor must
 * run before any request method, since it sets instance and takes remote from the App.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.model.Achievement;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.Category;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.City;
import ru.brarovan.cash4brandsandroidapp.model.Country;
import ru.brarovan.cash4brandsandroidapp.model.CountryCode;
import ru.brarovan.cash4brandsandroidapp.model.Coupon;
import ru.brarovan.cash4brandsandroidapp.model.HelpArticle;
import ru.brarovan.cash4brandsandroidapp.model.HelpSection;
import ru.brarovan.cash4brandsandroidapp.model.OfflineShopInfoDetails;
import ru.brarovan.cash4brandsandroidapp.model.OrderPayResponse;
import ru.brarovan.cash4brandsandroidapp.model.PayInfo;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;
import ru.brarovan.cash4brandsandroidapp.model.PayToResponse;
import ru.brarovan.cash4brandsandroidapp.model.ProductInfoDetails;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.ProfileBalance;
import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.ShopsTitleSearchResponse;
import ru.brarovan.cash4brandsandroidapp.model.UnverifiedCheckResponse;
import ru.brarovan.cash4brandsandroidapp.model.VerifiedCheckResponse;
import ru.brarovan.cash4brandsandroidapp.model.config.Config;
import ru.brarovan.cash4brandsandroidapp.model.config.ConfigHash;
import ru.brarovan.cash4brandsandroidapp.model.config.Localizations;
import ru.brarovan.cash4brandsandroidapp.model.remote.AchievementBestFriendResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AchievementsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopContactResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForOnlineResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForPopularShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BuyPremiumStatusResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CatalogShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CheckErrorResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ChecksResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CountryResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CountrySelectionResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CouponsForShopResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CouponsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.EmailResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.FavShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.GoodsByChecksResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.HistoryBonusResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.HistoryPurchaseByChecksResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.HistoryPurchaseResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.LeftMenuHotItems;
import ru.brarovan.cash4brandsandroidapp.model.remote.LostCashbackResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ManyAccountUser;
import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationsCount;
import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationsList;
import ru.brarovan.cash4brandsandroidapp.model.remote.NotificationsRemove;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineBarcodeResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineCategoryProducts;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineCategoryShops;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProdRegulationsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProductsAndShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProductsByCategory;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineShopsByCategory;
import ru.brarovan.cash4brandsandroidapp.model.remote.OnlineRegulations;
import ru.brarovan.cash4brandsandroidapp.model.remote.OrderPaymentResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PayOld;
import ru.brarovan.cash4brandsandroidapp.model.remote.PhoneResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PrivacyResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PromocodeActivationResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PromocodesResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.RegistrationResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ScanCheckResultResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.SendCheckErrorResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShareTextResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopIdByUrlResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.SocialDataResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.StartPageHintResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.UserBonusStatusResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.UserClicksResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.VideoInstruction;
import ru.brarovan.cash4brandsandroidapp.model.remote.currency.CurrencyData;
import ru.brarovan.cash4brandsandroidapp.model.remote.push.PushResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.share_social.FriendsList;
import ru.brarovan.cash4brandsandroidapp.model.remote.user_review.Review;
import ru.brarovan.cash4brandsandroidapp.model.remote.user_review.ShowReviewResponse;
import ru.brarovan.cash4brandsandroidapp.remote.Remote;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ProfileViewModel;

/**
 * A Context is used only by handleError's dialog and retry and by the Utils transformers. Calls
 * made from inside other chains pass null, so their errors go straight to the outer chain, which
 * then retries as a whole.
 */
public class DataProvider {

    /**
     * Points at the most recently constructed provider; constructing a second one replaces it.
     */
    public static DataProvider instance;

    /**
     * Built once in the constructor. getLocalAchievements emits this same list, and
     * getCompletedAchievements calls update on its elements, so the changes are visible to every
     * holder of the list.
     */
    public List<Achievement> achievements;

    private final Remote remote;

    /**
     * Map from key to Observable, used by cacheRequest. Values are stored raw and cast back to the
     * caller's type, so each key must always be used with one element type. clearRequestCache
     * empties it as a whole.
     */
    private HashMap<String, Observable> requestCache;

    /**
     * AchievementGroupInfo.createList runs before the achievement list is built. Remote is read
     * from the App once here, and every request method below uses that reference.
     */
    public DataProvider(App app) {
        AchievementGroupInfo.createList();
        achievements = Achievement.createTestList();
        instance = this;
        remote = app.getRemote();
        requestCache = new HashMap<>();
    }

    /**
     * Prepends a network check that runs on every subscription, including every resubscription
     * made by handleError's retry. When online it emits one placeholder, which flatMap replaces
     * with a subscription to the wrapped Observable, and it closes the shared dialog. When offline
     * it fails with IOException("offline"), and the wrapped request is never subscribed. Example
     * with the check followed by handleError and the device offline: the check fails, the dialog
     * shows, a second later the chain resubscribes and the check runs again, and on the first
     * online pass the dialog closes and the request starts.
     */
    public static <T> ObservableTransformer<T, T> applyOfflineCheck(final Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(@NonNull final Observable<T> observable) {
                return Observable.create(
                        new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                                if (Utils.isNetworkAvailable(context)) {
                                    emitter.onNext(Null.NULL_OBJECT);
                                    emitter.onComplete();
                                    // The user cannot cancel the dialog, so this dismissal is what
                                    // closes it after a reconnect. It runs only when a request
                                    // passes the check while online.
                                    if (errorDialog != null) {
                                        errorDialog.dismiss();
                                        errorDialog = null;
                                    }
                                } else {

                                    emitter.onError(new IOException("offline"));
                                }
                            }
                        }
                ).flatMap(new Function<Object, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull Object o) throws Exception {
                        // The upstream is subscribed only after the check has emitted, so no
                        // request goes out from this chain while offline.
                        return observable;
                    }
                });
            }
        };
    }

    // On a network error shows the no-connection dialog and retries the request after a second
    public static <T> ObservableTransformer<T, T> handleError(final Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(@NonNull Observable<T> observable) {
                // retryWhen resubscribes the whole upstream each time the notifier emits,
                // including any applyOfflineCheck and the request itself. If the notifier errors,
                // the chain ends with that error. There is no retry limit: while errors keep being
                // I/O errors and the context is an Activity, the cycle repeats every second.
                return observable.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(@NonNull final Throwable throwable) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<Object>() {
                                    @Override
                                    public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Exception {
                                        // A retry needs a non-null Activity context and an error
                                        // that Utils.isIoException accepts. Calls with a null
                                        // context, as used inside composite chains, and any other
                                        // error pass straight on to the subscriber.
                                        if (context != null && Utils.isIoException(throwable) && context instanceof Activity) {
                                            Log.e("DataProvider", "error = " + throwable.getMessage());
                                            FirebaseCrashlytics.getInstance().recordException(throwable);  // log error
                                            showNetworkErrorDialog((Activity) context, throwable);
                                            // The delayed onNext runs on the main thread one
                                            // second later and triggers the resubscription; the
                                            // dialog stays up in the meantime.
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    emitter.onNext(Null.NULL_OBJECT);
                                                }
                                            }, 1000);
                                        } else {
                                            Log.e("OLOLO", throwable.getMessage());
                                            // An error from the notifier makes retryWhen end the
                                            // chain with that same error.
                                            emitter.onError(throwable);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * The balance request passes through AppStore's cacheTransformer under profile_balance before
     * the offline check. handleError then retries network errors when the caller gave an Activity.
     */
    public Observable<ProfileBalance> getProfileBalance(Context context) {
        return remote.ProfileBalance()
                .compose(AppStore.instance.<ProfileBalance>cacheTransformer("profile_balance"))
                .compose(DataProvider.<ProfileBalance>applyOfflineCheck(context))
                .compose(DataProvider.<ProfileBalance>handleError(context))
                .compose(Utils.<ProfileBalance>lifecycleTransformer(context));
    }

    /**
     * Zips the profile, balance, completed achievements, user bonus status and full achievements
     * response into one model. zip emits once every source has emitted and fails as soon as any
     * source fails. The inner calls get a null context, so none shows the dialog or retries alone;
     * the outer handleError retries by resubscribing all five. The completed achievements and
     * bonus status go through cacheRequest, so a retry can reuse them while the other three are
     * requested again.
     */
    public Observable<ProfileViewModel> getProfileViewModel(Context context) {
        return Observable.zip(
                getProfile(null),
                getProfileBalance(null),
                getCompletedAchievements(null),
                getUserBonusStatus(null),
                getAchievements(null),
                new Function5<Profile, ProfileBalance, List<Achievement>, UserBonusStatusResponse, AchievementsResponse, ProfileViewModel>() {
                    @Override
                    public ProfileViewModel apply(@NonNull Profile profile,
                                                  @NonNull ProfileBalance balance,
                                                  @NonNull List<Achievement> completed,
                                                  @NonNull UserBonusStatusResponse bonusStatus,
                                                  @NonNull AchievementsResponse achievements) throws Exception {
                        // Integer.valueOf throws on a null or non-numeric country_id. The
                        // exception is swallowed and profileCountryId keeps its previous value: "7" sets 7,
                        // while "ru" leaves it unchanged.
                        try {
                            App.instance.profileCountryId = Integer.valueOf(profile.country_id);
                        } catch (Exception e) {

                        }
                        ProfileViewModel model = new ProfileViewModel();
                        model.profile = profile;
                        model.balance = balance;
                        model.bonusStatus = bonusStatus;
                        // The next achievements are derived from the completed list, whose
                        // elements getCompletedAchievements has already updated in place.
                        model.achievementsNext = Achievement.getNextFor(completed);
                        model.achievements = achievements;
                        return model;
                    }
                })
                .compose(DataProvider.<ProfileViewModel>applyOfflineCheck(context))
                .compose(DataProvider.<ProfileViewModel>handleError(context))
                .compose(Utils.<ProfileViewModel>lifecycleTransformer(context));
    }

    /**
     * Promocode list with only the offline check and retry. Nothing here caches the result, and no
     * lifecycle transformer is applied.
     */
    public Observable<PromocodesResponse> getPromocodes(Context context) {
        return remote.Promocodes()
                .compose(DataProvider.<PromocodesResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PromocodesResponse>handleError(context));
    }

    /**
     * Review text with only the offline check and retry; no lifecycle transformer is applied.
     */
    public Observable<Review> getReviewText(Context context) {
        return remote.GetReviewText()
                .compose(DataProvider.<Review>applyOfflineCheck(context))
                .compose(DataProvider.<Review>handleError(context));
    }

    /**
     * Full shop catalog. After the network check, the response goes through AppStore's
     * saveTransformer for Shop and its cacheTransformer under shops_all, then the retry and
     * Utils.applyNetworkAndLifecycle. The offline check sits inside the AppStore transformers, so
     * they wrap a chain that fails at subscription while offline.
     */
    public Observable<CatalogShopsResponse> getCatalogShops(Context context) {
        return remote.CatalogShops()
                .compose(DataProvider.<CatalogShopsResponse>applyOfflineCheck(context))
                .compose(AppStore.instance.saveTransformer(Shop.class))
                .compose(AppStore.instance.<CatalogShopsResponse>cacheTransformer("shops_all"))
                .compose(DataProvider.<CatalogShopsResponse>handleError(context))
                .compose(Utils.<CatalogShopsResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Country request with only the offline check and retry.
     */
    public Observable<CountryResponse> getCountry(Context context) {
        return remote.GetCountry()
                .compose(DataProvider.<CountryResponse>applyOfflineCheck(context))
                .compose(DataProvider.<CountryResponse>handleError(context));
    }

    /**
     * Video instruction request with only the offline check and retry.
     */
    public Observable<VideoInstruction> getVideoInstruction(Context context) {
        return remote.GetVideoInstruction()
                .compose(DataProvider.<VideoInstruction>applyOfflineCheck(context))
                .compose(DataProvider.<VideoInstruction>handleError(context));
    }

    /**
     * A page of shops, optionally for one category, with favourites flagged. The key keeps
     * AppStore cache entries apart by page and category: page 2 with category 5 gives
     * shops_2_category_5, and page 2 with no category gives shops_2. After saving and caching,
     * each page triggers a favourites request with a null context, and the page's shops are
     * flagged in place. No applyOfflineCheck wraps this chain, so an offline failure comes from
     * the request itself; handleError still retries it.
     */
    public Observable<ShopsResponse> getShops(final Context context, Integer page, final Long category_id) {
        Log.d("DataProvider", String.format("getShops, page = %d", page));

        String cacheKey = String.format("shops_%d", page);
        if (category_id != null) {
            cacheKey = cacheKey + String.format("_category_%d", category_id);
        }
        return remote.Shops(page, category_id)
                .compose(AppStore.instance.<ShopsResponse>saveTransformer(Shop.class))
                .compose(AppStore.instance.<ShopsResponse>cacheTransformer(cacheKey))
                .flatMap(new Function<ShopsResponse, ObservableSource<ShopsResponse>>() {
                    @Override
                    public ObservableSource<ShopsResponse> apply(@NonNull final ShopsResponse response) throws Exception {
                        return getFavoriteShops(null)
                                .map(new Function<List<Shop>, ShopsResponse>() {
                                    @Override
                                    public ShopsResponse apply(@NonNull List<Shop> shops) throws Exception {
                                        mergeShopLists(response.shops, shops);
                                        return response;
                                    }
                                });
                    }
                })
                .compose(DataProvider.<ShopsResponse>handleError(context))
                .compose(Utils.<ShopsResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Paged purchase history by checks; the page number is passed to Remote unchanged.
     */
    public Observable<HistoryPurchaseByChecksResponse> getHistoryPurchaseByChecks(Context context, Integer page) {
        return remote.HistoryPurchaseByChecks(page)
                .compose(DataProvider.<HistoryPurchaseByChecksResponse>applyOfflineCheck(context))
                .compose(DataProvider.<HistoryPurchaseByChecksResponse>handleError(context));
    }

    /**
     * Paged checks list with only the offline check and retry.
     */
    public Observable<ChecksResponse> getChecks(Context context, Integer page) {
        return remote.GetChecks(page)
                .compose(DataProvider.<ChecksResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ChecksResponse>handleError(context));
    }

    /**
     * Error details for one check by its id.
     */
    public Observable<CheckErrorResponse> getErrorCheck(Context context, Long off_id) {
        return remote.GetErrorCheck(off_id)
                .compose(DataProvider.<CheckErrorResponse>applyOfflineCheck(context))
                .compose(DataProvider.<CheckErrorResponse>handleError(context));
    }

    /**
     * Resolves a URL to a shop id. The lifecycle transformer is the last step.
     */
    public Observable<ShopIdByUrlResponse> getShopIdByUrl(Context context, String url) {
        return remote.ShopIdByUrl(url)
                .compose(DataProvider.<ShopIdByUrlResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ShopIdByUrlResponse>handleError(context))
                .compose(Utils.<ShopIdByUrlResponse>lifecycleTransformer(context));
    }

    /**
     * Regulations for one offline product.
     */
    public Observable<OfflineProdRegulationsResponse> getOfflineProductRegulations(Context context, Long prodId) {
        return remote.OfflineProductRegulations(prodId)
                .compose(DataProvider.<OfflineProdRegulationsResponse>applyOfflineCheck(context))
                .compose(DataProvider.<OfflineProdRegulationsResponse>handleError(context));
    }

    /**
     * Details of one offline product by id.
     */
    public Observable<ProductInfoDetails> getProductInfoDetails(Context context, Long id) {
        return remote.OfflineProductDetails(id)
                .compose(DataProvider.<ProductInfoDetails>applyOfflineCheck(context))
                .compose(DataProvider.<ProductInfoDetails>handleError(context));
    }

    /**
     * Details of one offline shop by id.
     */
    public Observable<OfflineShopInfoDetails> getOfflineShopInfoDetails(Context context, Long id) {
        return remote.OfflineShopDetails(id)
                .compose(DataProvider.<OfflineShopInfoDetails>applyOfflineCheck(context))
                .compose(DataProvider.<OfflineShopInfoDetails>handleError(context));
    }

    /**
     * Loads a shop, flags it if it is a favourite, copies the extra response fields onto the Shop,
     * saves it and caches it under shop_<id>. The offline check wraps only the request, but
     * handleError's retry reruns both the request and the favourites call. A response without a
     * shop ends in a RuntimeException, which handleError retries only if Utils.isIoException
     * accepts it.
     */
    public Observable<Shop> getShop(Context context, final Long shop_id) {
        return remote.Shop(shop_id)
                .compose(DataProvider.<ShopResponse>applyOfflineCheck(context))
                .flatMap(new Function<ShopResponse, ObservableSource<ShopResponse>>() {
                    @Override
                    public ObservableSource<ShopResponse> apply(@NonNull final ShopResponse shopResponse) throws Exception {
                        return getFavoriteShops(null)
                                .map(new Function<List<Shop>, ShopResponse>() {
                                    @Override
                                    public ShopResponse apply(@NonNull List<Shop> shops) throws Exception {
                                        // Wraps the single shop in a one-element list so
                                        // mergeShopLists can flag it.
                                        mergeShopLists(Arrays.asList(shopResponse.shop), shops);
                                        return shopResponse;
                                    }
                                });
                    }
                })
                .map(new Function<ShopResponse, Shop>() {
                    @Override
                    public Shop apply(@NonNull ShopResponse result) throws Exception {
                        // The fields are copied before saveModel, so the stored shop carries the
                        // response's extra fields as well.
                        if (result.shop != null) {
                            result.shop.setUfp(result.ufp);
                            result.shop.dialog_gotourl = result.message_form.showing;
                            result.shop.dialog_text    = result.message_form.text;
                            result.shop.ufp_short      = result.ufp_short;
                            result.shop.ufp_value      = result.ufp_value;
                            result.shop.ufp_prefix     = result.ufp_prefix;
                            result.shop.url_shared     = result.url_shared;
                            result.shop.ufp_bonus      = result.ufp_bonus;
                            result.shop.video          = result.video;
                            result.shop.cashback_text  = result.cashback_text;
                            AppStore.instance.saveModel(result.shop, Shop.class);

                            return result.shop;
                        } else {
                            throw new RuntimeException("shop = null");
                        }
                    }
                })
                .compose(AppStore.instance.<Shop>cacheTransformer(String.format("shop_%d",shop_id)))
                .compose(DataProvider.<Shop>handleError(context))
                .compose(Utils.<Shop>applyNetworkAndLifecycle(context));
    }

    /**
     * Pay info is saved to AppStore as PayInfo and cached under payinfo. The offline check runs
     * before both steps.
     */
    public Observable<PayInfo> getPayInfo(Context context) {
        return remote.PayInfo()
                .compose(DataProvider.<PayInfo>applyOfflineCheck(context))
                .compose(AppStore.instance.<PayInfo>saveTransformer(PayInfo.class))
                .compose(AppStore.instance.<PayInfo>cacheTransformer("payinfo"))
                .compose(DataProvider.<PayInfo>handleError(context))
                .compose(Utils.<PayInfo>lifecycleTransformer(context));
    }

    /**
     * Old payouts, returned as a map from string key to list and passed through unchanged.
     */
    public Observable<Map<String, List<PayOld>>> getPayOld(Context context) {
        return remote.PayOld()
                .compose(DataProvider.<Map<String, List<PayOld>>>applyOfflineCheck(context))
                .compose(DataProvider.<Map<String, List<PayOld>>>handleError(context))
                .compose(Utils.<Map<String, List<PayOld>>>lifecycleTransformer(context));
    }

    /**
     * cacheRequest is the innermost step, so a repeated call can reuse the first result without a
     * new request. The network check still wraps it and runs on every subscription, so an offline
     * device gets the IOException even when the result is kept.
     */
    public Observable<List<PaySystem>> getPaySystems(Context context) {
        return remote.PaySystems()
                .compose(this.<List<PaySystem>>cacheRequest("pay_systems"))
                .compose(AppStore.instance.<List<PaySystem>>cacheTransformer("pay_systems"))
                .compose(DataProvider.<List<PaySystem>>applyOfflineCheck(context))
                .compose(DataProvider.<List<PaySystem>>handleError(context))
                .compose(Utils.<List<PaySystem>>lifecycleTransformer(context));
    }

    /**
     * Once the server answers, the whole request cache is dropped. Pay systems, bonus status,
     * banners, completed achievements and the other cacheRequest results are then fetched again on
     * their next call. A retry after an I/O error sends the request again.
     */
    public Observable<SuccessResponse> setBonusStatusMessage(Context context) {
        return remote.SetBonusStatusMessage()
                .doOnNext(new Consumer<SuccessResponse>() {
                    @Override
                    public void accept(@NonNull SuccessResponse successResponse) throws Exception {
                        clearRequestCache();
                    }
                })
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Copies the matching titles into a new list and sorts them in natural String order, which is
     * case-sensitive. Example: b, A, a become A, a, b, because uppercase letters sort before
     * lowercase.
     */
    public Observable<List<String>> searchTitleShops(Context context, String term) {
        return remote.searchTitleShops(term)
                .map(new Function<ShopsTitleSearchResponse, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull ShopsTitleSearchResponse shopsTitleSearchResponse) throws Exception {
                        ArrayList<String> ret = new ArrayList<>();
                        for (String s : shopsTitleSearchResponse.success) {
                            ret.add(s);
                        }
                        Collections.sort(ret);
                        return ret;
                    }
                })
                .compose(DataProvider.<List<String>>applyOfflineCheck(context))
                .compose(DataProvider.<List<String>>handleError(context));
    }

    /**
     * The QR text is sent as is. A retry after an I/O error sends it again.
     */
    public Observable<ScanCheckResultResponse> scanProductsCheck(Context context, String qr) {
        return remote.ScanProductsCheck(qr)
                .compose(DataProvider.<ScanCheckResultResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ScanCheckResultResponse>handleError(context));
    }

    /**
     * Sends the new shop's contact info text with only the offline check and retry.
     */
    public Observable<AddNewShopContactResponse> sendNewShopContacts(Context context, String info) {
        return remote.SendNewShopContacts(info)
                .compose(DataProvider.<AddNewShopContactResponse>applyOfflineCheck(context))
                .compose(DataProvider.<AddNewShopContactResponse>handleError(context));
    }

    /**
     * Request for the add-a-shop info, with only the offline check and retry.
     */
    public Observable<AddNewShopResponse> addNewShopInfo(Context context) {
        return remote.AddNewShopInfo()
                .compose(DataProvider.<AddNewShopResponse>applyOfflineCheck(context))
                .compose(DataProvider.<AddNewShopResponse>handleError(context));
    }

    /**
     * Categories are saved to AppStore as Category and cached under categories after the network
     * check.
     */
    public Observable<List<Category>> getCategories(Context context) {
        return remote.Category()
                .compose(DataProvider.<List<Category>>applyOfflineCheck(context))
                .compose(AppStore.instance.<List<Category>>saveTransformer(Category.class))
                .compose(AppStore.instance.<List<Category>>cacheTransformer("categories"))
                .compose(DataProvider.<List<Category>>handleError(context))
                .compose(Utils.<List<Category>>applyNetworkAndLifecycle(context));
    }

    /**
     * Country list. Unlike the country codes, it is not kept by cacheRequest.
     */
    public Observable<List<Country>> getCountries(Context context) {
        return remote.Countries()
                .compose(DataProvider.<List<Country>>applyOfflineCheck(context))
                .compose(DataProvider.<List<Country>>handleError(context))
                .compose(Utils.<List<Country>>lifecycleTransformer(context));
    }

    /**
     * Country codes are kept by cacheRequest under countrycodes until clearRequestCache runs.
     */
    public Observable<List<CountryCode>> getCountryCodes(Context context) {
        return remote.CountryCodes()
                .compose(this.<List<CountryCode>>cacheRequest("countrycodes"))
                .compose(DataProvider.<List<CountryCode>>applyOfflineCheck(context))
                .compose(DataProvider.<List<CountryCode>>handleError(context))
                .compose(Utils.<List<CountryCode>>lifecycleTransformer(context));
    }

    /**
     * The currency list is kept by cacheRequest under currencyList until clearRequestCache runs.
     */
    public Observable<List<CurrencyData>> getCurrencyList(Context context) {
        return remote.CurrencyList()
                .compose(this.<List<CurrencyData>>cacheRequest("currencyList"))
                .compose(DataProvider.<List<CurrencyData>>applyOfflineCheck(context))
                .compose(DataProvider.<List<CurrencyData>>handleError(context))
                .compose(Utils.<List<CurrencyData>>lifecycleTransformer(context));
    }

    /**
     * A response without fav_shops gives an empty list, and every returned shop is flagged
     * isFavorite. The AppStore cache sits directly on the request, before both maps. getShops,
     * getShop and searchShops call this with a null context to flag their own results, so its
     * failures reach their chains.
     */
    public Observable<List<Shop>> getFavoriteShops(final Context context) {
        return remote.FavoriteShops()
                .compose(AppStore.instance.<FavShopsResponse>cacheTransformer("fav_shops"))
                .map(new Function<FavShopsResponse, List<Shop>>() {
                    @Override
                    public List<Shop> apply(@NonNull FavShopsResponse favShopsResponse) throws Exception {

                        return (favShopsResponse.fav_shops == null ? new ArrayList<Shop>() : favShopsResponse.fav_shops);
                    }
                })
                .map(new Function<List<Shop>, List<Shop>>() {
                    @Override
                    public List<Shop> apply(@NonNull List<Shop> shops) throws Exception {
                        for (Shop shop : shops) {
                            shop.isFavorite = true;
                        }
                        return shops;
                    }
                })
                .compose(DataProvider.<List<Shop>>applyOfflineCheck(context))
                .compose(DataProvider.<List<Shop>>handleError(context))
                .compose(Utils.<List<Shop>>applyNetworkAndLifecycle(context));
    }

    /**
     * The type arguments of both transformers are inferred from the Remote call.
     */
    public Observable<OfflineProductsAndShopsResponse> getProductsAndShops(Context context) {
        return remote.ProductsAndShops()
                .compose(applyOfflineCheck(context))
                .compose(handleError(context));
    }

    /**
     * onDeserialized runs before saving and caching, so the stored and cached profile is the
     * processed one. The offline check runs first.
     */
    public Observable<Profile> getProfile(Context context) {
        return remote.Profile()
                .compose(DataProvider.<Profile>applyOfflineCheck(context))
                .doOnNext(new Consumer<Profile>() {
                    @Override
                    public void accept(@NonNull Profile profile) throws Exception {
                        profile.onDeserialized();
                    }
                })
                .compose(AppStore.instance.<Profile>saveTransformer(Profile.class))
                .compose(AppStore.instance.<Profile>cacheTransformer("profile"))
                .compose(DataProvider.<Profile>handleError(context))
                .compose(Utils.<Profile>lifecycleTransformer(context));
    }

    /**
     * Products by checks for the given year and month.
     */
    public Observable<GoodsByChecksResponse> getProductsByChecks(Context context, Integer year, Long month) {
        return remote.ProductsByChecks(year, month)
                .compose(DataProvider.<GoodsByChecksResponse>applyOfflineCheck(context))
                .compose(DataProvider.<GoodsByChecksResponse>handleError(context));
    }

    /**
     * One check by id with only the offline check and retry.
     */
    public Observable<Check> getCheck(Context context, Long id) {
        return remote.GetCheck(id)
                .compose(DataProvider.<Check>applyOfflineCheck(context))
                .compose(DataProvider.<Check>handleError(context));
    }

    /**
     * The mobile id is read from App.instance when this method is called, not when the Observable
     * is subscribed.
     */
    public Observable<List<ManyAccountUser>> getManyAccountUsers(Context context, String network) {
        return remote.ManyAccountUsers(network, App.instance.getMobileId())
                .compose(DataProvider.<List<ManyAccountUser>>applyOfflineCheck(context))
                .compose(DataProvider.<List<ManyAccountUser>>handleError(context))
                .compose(Utils.<List<ManyAccountUser>>lifecycleTransformer(context));
    }

    /**
     * Privacy text; it uses the same PrivacyResponse type as getRules.
     */
    public Observable<PrivacyResponse> getPrivacy(Context context) {
        return remote.GetPrivacy()
                .compose(DataProvider.<PrivacyResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PrivacyResponse>handleError(context))
                .compose(Utils.<PrivacyResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Activates a promocode. Unlike activatePromocodeWithPremium, it leaves the request cache as
     * it is.
     */
    public Observable<PromocodeActivationResponse> activatePromocode(Context context, String promoCode) {
        return remote.activatePromocode(promoCode)
                .compose(DataProvider.<PromocodeActivationResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PromocodeActivationResponse>handleError(context));
    }

    /**
     * Country selection shown at start, with only the offline check and retry.
     */
    public Observable<CountrySelectionResponse> getCountrySelectionInStart(Context context) {

        return remote.GetCountrySelectionInStart()
                .compose(DataProvider.<CountrySelectionResponse>applyOfflineCheck(context))
                .compose(DataProvider.<CountrySelectionResponse>handleError(context));

    }

    /**
     * The offline check is applied before saving and caching and again after them, so it runs
     * twice on each subscription. The response is saved as SocialDataResponse and cached under
     * social_data.
     */
    public Observable<SocialDataResponse> getSocialData(Context context) {
        return remote.SocialData()
                .compose(DataProvider.<SocialDataResponse>applyOfflineCheck(context))
                .compose(AppStore.instance.<SocialDataResponse>saveTransformer(SocialDataResponse.class))
                .compose(AppStore.instance.<SocialDataResponse>cacheTransformer("social_data"))
                .compose(DataProvider.<SocialDataResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SocialDataResponse>handleError(context))
                .compose(Utils.<SocialDataResponse>lifecycleTransformer(context));
    }

    /**
     * User bonus status is kept by cacheRequest under user_bonus_status. getProfileViewModel reads
     * it through this cache.
     */
    public Observable<UserBonusStatusResponse> getUserBonusStatus(Context context) {
        return remote.UserBonusStatus()
                .compose(this.<UserBonusStatusResponse>cacheRequest("user_bonus_status"))
                .compose(DataProvider.<UserBonusStatusResponse>applyOfflineCheck(context))
                .compose(DataProvider.<UserBonusStatusResponse>handleError(context))
                .compose(Utils.<UserBonusStatusResponse>lifecycleTransformer(context));
    }

    /**
     * Best-friend achievement data with only the offline check and retry.
     */
    public Observable<AchievementBestFriendResponse> getBestFriend(Context context) {
        return remote.bestFriend()
                .compose(DataProvider.<AchievementBestFriendResponse>applyOfflineCheck(context))
                .compose(DataProvider.<AchievementBestFriendResponse>handleError(context));
    }

    /**
     * Sends error info about a check as one string.
     */
    public Observable<SendCheckErrorResponse> sendErrorCheckInfo(Context context, String data) {
        return remote.SendErrorCheckInfo(data)
                .compose(DataProvider.<SendCheckErrorResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SendCheckErrorResponse>handleError(context));
    }

    /**
     * New products by checks for the given year and month.
     */
    public Observable<GoodsByChecksResponse> getNewProductsByChecks(Context context, Integer year, Long month) {
        return remote.NewProductsByChecks(year, month)
                .compose(DataProvider.<GoodsByChecksResponse>applyOfflineCheck(context))
                .compose(DataProvider.<GoodsByChecksResponse>handleError(context));
    }

    /**
     * Paged user clicks with the lifecycle transformer applied last.
     */
    public Observable<UserClicksResponse> getUserClicks(Context context, int page) {
        return remote.UserClicks(page)
                .compose(DataProvider.<UserClicksResponse>applyOfflineCheck(context))
                .compose(DataProvider.<UserClicksResponse>handleError(context))
                .compose(Utils.<UserClicksResponse>lifecycleTransformer(context));
    }

    /**
     * When the status arrives, the request cache is cleared, so cached bonus and status data are
     * loaded anew next time.
     */
    public Observable<BuyPremiumStatusResponse> getBuyPremiumStatus(Context context) {
        return remote.BuyPremiumStatus()
                .doOnNext(new Consumer<BuyPremiumStatusResponse>() {
                    @Override
                    public void accept(@NonNull BuyPremiumStatusResponse buyPremiumStatusResponse) throws Exception {
                        clearRequestCache();
                    }
                })
                .compose(DataProvider.<BuyPremiumStatusResponse>applyOfflineCheck(context))
                .compose(DataProvider.<BuyPremiumStatusResponse>handleError(context))
                .compose(Utils.<BuyPremiumStatusResponse>lifecycleTransformer(context));
    }

    /**
     * Config hash for the given token, with only the offline check and retry.
     */
    public Observable<ConfigHash> getMainAppConfigHash(Context context, String token) {
        return remote.getMainAppConfigHash(token)
                .compose(DataProvider.<ConfigHash>applyOfflineCheck(context))
                .compose(DataProvider.<ConfigHash>handleError(context));
    }

    /**
     * Reports a push click by push id alone; the three-argument overload also sends the app token.
     */
    public Observable<PushResponse> sendPushClick(Context context, String push_id) {
        return remote.SendPushClick(push_id)
                .compose(DataProvider.<PushResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PushResponse>handleError(context));
    }

    /**
     * No handleError is applied, so errors, including the offline IOException, reach the
     * subscriber directly, with no dialog and no retry.
     */
    public Observable<UnverifiedCheckResponse> getUnverifiedChecks(Context context, Integer page) {
        return remote.UnverifiedChecks(page)
                .compose(DataProvider.<UnverifiedCheckResponse>applyOfflineCheck(context));
    }

    /**
     * The type arguments of both transformers are inferred from the Remote call.
     */
    public Observable<List<OfflineCategoryShops>> getOfflineCategoryShops(Context context, String token) {
        return remote.offlineCategoryShops(token)
                .compose(applyOfflineCheck(context))
                .compose(handleError(context));
    }

    /**
     * Starts password recovery by email.
     */
    public Observable<SuccessResponse> forgotPass(Context context, String email) {
        return remote.ForgotPass(email)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Rules text; it uses the same PrivacyResponse type as getPrivacy.
     */
    public Observable<PrivacyResponse> getRules(Context context) {
        return remote.GetRules()
                .compose(DataProvider.<PrivacyResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PrivacyResponse>handleError(context))
                .compose(Utils.<PrivacyResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Hot items for the left menu, requested with a token.
     */
    public Observable<LeftMenuHotItems> getLeftMenuHotItems(Context context,String token) {
        return remote.GetLeftMenuHotItems(token)
                .compose(DataProvider.<LeftMenuHotItems>applyOfflineCheck(context))
                .compose(DataProvider.<LeftMenuHotItems>handleError(context));
    }

    /**
     * Full config for the given token. getMainAppConfigHash fetches only its hash.
     */
    public Observable<Config> getMainAppConfig(Context context, String token) {
        return remote.getMainAppConfig(token)
                .compose(DataProvider.<Config>applyOfflineCheck(context))
                .compose(DataProvider.<Config>handleError(context));
    }

    /**
     * Offline product categories for the given token.
     */
    public Observable<List<OfflineCategoryProducts>> getOfflineCategoryProducts(Context context, String token) {
        return remote.offlineCategoryProducts(token)
                .compose(DataProvider.<List<OfflineCategoryProducts>>applyOfflineCheck(context))
                .compose(DataProvider.<List<OfflineCategoryProducts>>handleError(context));
    }

    /**
     * The raw ResponseBody is returned unparsed.
     */
    public Observable<ResponseBody> sendInvite(Context context, String token) {
        return remote.SendInvite(token)
                .compose(DataProvider.<ResponseBody>applyOfflineCheck(context))
                .compose(DataProvider.<ResponseBody>handleError(context));
    }

    /**
     * Start page hint for the given page id and AppsFlyer id.
     */
    public Observable<StartPageHintResponse> getStartPageHint(Context context,
                                                              Integer pageId,
                                                              String appsflyerId) {
        return remote.ShowStartHintPage(pageId, appsflyerId)
                .compose(DataProvider.<StartPageHintResponse>applyOfflineCheck(context))
                .compose(DataProvider.<StartPageHintResponse>handleError(context));
    }

    /**
     * Bonus status info is kept by cacheRequest under bonus_status_info.
     */
    public Observable<BonusStatusInfoResponse> getBonusStatusInfo(Context context) {
        return remote.BonusStatusInfo()
                .compose(this.<BonusStatusInfoResponse>cacheRequest("bonus_status_info"))
                .compose(DataProvider.<BonusStatusInfoResponse>applyOfflineCheck(context))
                .compose(DataProvider.<BonusStatusInfoResponse>handleError(context))
                .compose(Utils.<BonusStatusInfoResponse>lifecycleTransformer(context));
    }

    /**
     * After a successful unbind, the profile is reloaded and assigned to App.instance.profile
     * directly, and the unbind response is emitted in place of the profile. The offline check and
     * retry wrap the whole chain, so a retried chain sends the unbind request again.
     */
    public Observable<SuccessResponse> unbindSocial(Context context, String socialName) {
        return remote.UnbindSocial(socialName)
                .flatMap(new Function<SuccessResponse, ObservableSource<SuccessResponse>>() {
                    @Override
                    public ObservableSource<SuccessResponse> apply(@NonNull final SuccessResponse response) throws Exception {
                        return getProfile(null)
                                .doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(@NonNull Profile profile) throws Exception {
                                        App.instance.profile = profile;
                                    }
                                })
                                .map(new Function<Profile, SuccessResponse>() {
                                    @Override
                                    public SuccessResponse apply(@NonNull Profile profile) throws Exception {
                                        return response;
                                    }
                                });
                    }
                })
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * The type arguments of the offline check and retry are inferred; the lifecycle transformer is
     * explicit.
     */
    public Observable<List<OnlineRegulations>> getOnlineRegulations(Context context) {
        return remote.OnlineRegulations()
                .compose(applyOfflineCheck(context))
                .compose(handleError(context))
                .compose(Utils.<List<OnlineRegulations>>lifecycleTransformer(context));
    }

    /**
     * Changes the phone number, with a lifecycle transformer applied last.
     */
    public Observable<SuccessResponse> changePhone(Context context, String newPhone) {
        return remote.ChangePhone(newPhone)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * No lifecycle transformer is applied. getProfileViewModel zips this call with a null context.
     */
    public Observable<AchievementsResponse> getAchievements(Context context) {
        return remote.Achieves()
                .compose(DataProvider.<AchievementsResponse>applyOfflineCheck(context))
                .compose(DataProvider.<AchievementsResponse>handleError(context));
    }

    /**
     * Barcode for an offline item by id.
     */
    public Observable<OfflineBarcodeResponse> getOfflineBarcode(Context context, Long id) {
        return remote.GetOfflineBarcode(id)
                .compose(DataProvider.<OfflineBarcodeResponse>applyOfflineCheck(context))
                .compose(DataProvider.<OfflineBarcodeResponse>handleError(context));
    }

    /**
     * The popular-shops banner is kept by cacheRequest under banner_for_popular_shops.
     */
    public Observable<BannerForPopularShopsResponse> getBannerForPopularShops(Context context) {
        return remote.BannerForPopularShops()
                .compose(this.<BannerForPopularShopsResponse>cacheRequest("banner_for_popular_shops"))
                .compose(DataProvider.<BannerForPopularShopsResponse>applyOfflineCheck(context))
                .compose(DataProvider.<BannerForPopularShopsResponse>handleError(context))
                .compose(Utils.<BannerForPopularShopsResponse>lifecycleTransformer(context));
    }

    /**
     * Localized strings for the given token.
     */
    public Observable<Localizations> getLocalizations(Context context, String token) {
        return remote.getLocalizations(token)
                .compose(DataProvider.<Localizations>applyOfflineCheck(context))
                .compose(DataProvider.<Localizations>handleError(context));
    }

    /**
     * No handleError is applied, so failures, including the offline IOException, go straight to
     * the subscriber.
     */
    public Observable<VerifiedCheckResponse> getVerifiedChecks(Context context, Integer page) {
        return remote.VerifiedChecks(page)
                .compose(DataProvider.<VerifiedCheckResponse>applyOfflineCheck(context));
    }

    /**
     * The endpoint is chosen when the method is called: a null or empty old_email uses the add
     * request, any other value the change request. The result is the success text up to its first
     * "|". For example, "sent|42" gives "sent", text without "|" is kept whole, and a null success
     * gives "".
     */
    public Observable<String> sendEmailCode(Context context, String old_email, String new_email) {
        return (TextUtils.isEmpty(old_email) ? remote.AddEmailSendSms(new_email) : remote.ChangeEmailSendSms(new_email))
                .map(new Function<EmailResponse, String>() {
                    @Override
                    public String apply(@NonNull EmailResponse emailResponse) throws Exception {
                        String result;

                        if (emailResponse.success != null) {
                            if (emailResponse.success.contains("|")) {
                                result = emailResponse.success.substring(0, emailResponse.success.indexOf("|"));
                            } else {
                                result = emailResponse.success;
                            }
                        } else {
                            result = "";
                        }
                        return result;
                    }
                })
                .compose(DataProvider.<String>applyOfflineCheck(context))
                .compose(DataProvider.<String>handleError(context))
                .compose(Utils.<String>lifecycleTransformer(context));

    }

    /**
     * Asks whether to show the rating prompt for the given advertising id and token.
     */
    public Observable<ShowReviewResponse> showRating(Context context,
                                                     String googleAdId,
                                                     String token) {
        return remote.ShowRating(googleAdId, token)
                .compose(DataProvider.<ShowReviewResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ShowReviewResponse>handleError(context));
    }

    /**
     * Loads a page of coupons, stores its coupons in AppStore and caches the page under
     * coupons_<page>. It then fetches the shop of each coupon that has a shop_id but lacks an
     * embedded shop or that shop's small image. Those shop responses are only saved, and the page
     * is emitted after all of them have arrived. If any shop request fails, zip fails the page,
     * and handleError may retry the whole chain.
     */
    public Observable<CouponsResponse> getCoupons(final Context context, final int page) {
        return remote.Coupons(page)
                .map(new Function<CouponsResponse, CouponsResponse>() {
                    @Override
                    public CouponsResponse apply(@NonNull CouponsResponse response) throws Exception {
                        // The whole coupon list is stored here, and each coupon is stored again
                        // one by one in the flatMap below.
                        AppStore.instance.putAll(response.coupons, Coupon.class);
                        return response;
                    }
                })
                .compose(AppStore.instance.<CouponsResponse>cacheTransformer(String.format("coupons_%d", page)))
                .flatMap(new Function<CouponsResponse, ObservableSource<CouponsResponse>>() {
                    @Override
                    public ObservableSource<CouponsResponse> apply(@NonNull final CouponsResponse response) throws Exception {
                        List<Observable<?>> shops = new ArrayList<>();
                        if (response.coupons != null) {
                            for (Coupon coupon : response.coupons) {
                                AppStore.instance.putModel(coupon, Coupon.class);
                                // A shop is fetched when the coupon has a shop_id and either no
                                // shop or a shop without image_small. Example: coupon A has a shop
                                // with an image, B has shop_id 7 and no shop, C has no shop_id;
                                // only shop 7 is fetched.
                                if (!((coupon.getShop() != null && coupon.getShop().getImage_small() != null) || coupon.getShop_id() == null )) {
                                    shops.add(remote.Shop(coupon.getShop_id())
                                            .compose(AppStore.instance.<ShopResponse>saveTransformer(Shop.class))
                                            .map(new Function<ShopResponse, Object>() {
                                                @Override
                                                public Object apply(@NonNull ShopResponse shopResponse) throws Exception {
                                                    return Null.NULL_OBJECT;
                                                }
                                            }));
                                }
                            }
                        }
                        if (shops.size() > 0) {
                            // zip emits once, after every shop request has emitted, and returns
                            // the page unchanged.
                            return Observable.zip(shops, new Function<Object[], CouponsResponse>() {
                                @Override
                                public CouponsResponse apply(@NonNull Object[] objects) throws Exception {
                                    return response;
                                }
                            });
                        } else {
                            return Observable.just(response);
                        }
                    }
                })
                .compose(DataProvider.<CouponsResponse>applyOfflineCheck(context))
                .compose(DataProvider.<CouponsResponse>handleError(context))
                .compose(Utils.<CouponsResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Push click with the app token; the two-argument overload omits it.
     */
    public Observable<PushResponse> sendPushClick(Context context, String push_id, String tokenApp) {
        return remote.SendPushClick(push_id, tokenApp)
                .compose(DataProvider.<PushResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PushResponse>handleError(context));
    }

    /**
     * A single coupon. Unlike the coupons page, it is not stored in AppStore.
     */
    public Observable<Coupon> getCoupon(Context context, Long id) {
        return remote.Coupon(id)
                .compose(DataProvider.<Coupon>applyOfflineCheck(context))
                .compose(DataProvider.<Coupon>handleError(context))
                .compose(Utils.<Coupon>lifecycleTransformer(context));
    }

    /**
     * Saves a share to a friend on the given network; the raw ResponseBody is returned.
     */
    public Observable<ResponseBody> sendShareFriendSave(Context context, String token, String network, String friendId) {
        return remote.SendShareFriendSave(token, network, friendId)
                .compose(DataProvider.<ResponseBody>applyOfflineCheck(context))
                .compose(DataProvider.<ResponseBody>handleError(context));
    }

    /**
     * The online banners are kept by cacheRequest under banner_for_online; its type argument is
     * inferred.
     */
    public Observable<List<BannerForOnlineResponse>> getBannerForOnline(Context context) {
        return remote.BannerForOnline()
                .compose(cacheRequest("banner_for_online"))
                .compose(DataProvider.<List<BannerForOnlineResponse>>applyOfflineCheck(context))
                .compose(DataProvider.<List<BannerForOnlineResponse>>handleError(context))
                .compose(Utils.<List<BannerForOnlineResponse>>lifecycleTransformer(context));
    }

    /**
     * Sends the rating value together with the advertising id and token.
     */
    public Observable<ResponseBody> sendReview(Context context, String googleAdId, String token, String rating) {
        return remote.SendReview(googleAdId, token, rating)
                .compose(DataProvider.<ResponseBody>applyOfflineCheck(context))
                .compose(DataProvider.<ResponseBody>handleError(context));
    }

    /**
     * Cities of one country that match the query, which is passed as is.
     */
    public Observable<List<City>> getCities(Context context, Long countryId, String query) {
        return remote.Cities(countryId, query)
                .compose(DataProvider.<List<City>>applyOfflineCheck(context))
                .compose(DataProvider.<List<City>>handleError(context))
                .compose(Utils.<List<City>>lifecycleTransformer(context));
    }

    /**
     * After the add succeeds, the shop is loaded again through getShop with a null context. That
     * call flags the shop against the fresh favourites list, saves it and caches it. A retry after
     * an I/O error sends the add request again.
     */
    public Observable<Shop> addShopToFavorites(Context context, final Long shopId) {
        return remote.ShopAddFavorite(shopId)
                .flatMap(new Function<SuccessResponse, ObservableSource<Shop>>() {
                    @Override
                    public ObservableSource<Shop> apply(@NonNull SuccessResponse response) throws Exception {
                        return getShop(null, shopId);
                    }
                })
                .compose(DataProvider.<Shop>applyOfflineCheck(context))
                .compose(DataProvider.<Shop>handleError(context))
                .compose(Utils.<Shop>applyNetworkAndLifecycle(context));
    }

    /**
     * Paged purchase history with the lifecycle transformer applied last.
     */
    public Observable<HistoryPurchaseResponse> getHistoryPurchase(Context context, int page) {
        return remote.HistoryPurchase(page)
                .compose(DataProvider.<HistoryPurchaseResponse>applyOfflineCheck(context))
                .compose(DataProvider.<HistoryPurchaseResponse>handleError(context))
                .compose(Utils.<HistoryPurchaseResponse>lifecycleTransformer(context));
    }

    /**
     * Uses the ForgotPass overload that takes the jwt, phone code and phone instead of an email.
     */
    public Observable<SuccessResponse> resetPassword(Context context, String jwt, String codePhone, String phone) {
        return remote.ForgotPass(jwt, codePhone, phone)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * The endpoint is chosen when the method is called: a null or empty old_phone uses the add
     * request, any other value the change request. The result is the phone from the response, or
     * "" when it is null.
     */
    public Observable<String> sendPhoneCode(Context context,
                                            String old_phone,
                                            String new_phone,
                                            String country_code) {
        return (TextUtils.isEmpty(old_phone) ? remote.AddPhoneSendSMS(new_phone, country_code) : remote.ChangePhoneSendSMS(new_phone, country_code))
                .map(new Function<PhoneResponse, String>() {
                    @Override
                    public String apply(@NonNull PhoneResponse phoneResponse) throws Exception {
                        return (phoneResponse.phone != null ? phoneResponse.phone : "");
                    }
                })
                .compose(DataProvider.<String>applyOfflineCheck(context))
                .compose(DataProvider.<String>handleError(context))
                .compose(Utils.<String>lifecycleTransformer(context));
    }

    /**
     * Shared by all requests. showNetworkErrorDialog sets it, and clears it when its Activity is
     * gone or it is not showing; applyOfflineCheck clears it once online.
     */
    private static AlertDialog errorDialog;

    /**
     * Shows the shared no-connection dialog at the bottom of the Activity. At most one exists at a
     * time: while errorDialog is set and showing on a live Activity, further calls inflate the
     * layout and show nothing. The user cannot cancel it, and applyOfflineCheck dismisses it once
     * the network is back.
     */
    public static void showNetworkErrorDialog(final Activity context, Throwable throwable) {
        // The work is posted to the main thread, so callers on any thread may use this method; it
        // returns before the dialog is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogLayout = inflater.inflate(R.layout.retry_network_operation, null, false);

                // A profile with country_id "1" gets the Russian message and any other profile the
                // English one. Without a profile the device language decides, with "ru" giving the
                // Russian message.
                if (App.instance.getProfile() != null) {
                    if (App.instance.getProfile().country_id.equals("1")) {
                        TextView tv = dialogLayout.findViewById(R.id.textView);
                        tv.setText("Упс. Пропало подключение к интернету");
                    } else {
                        TextView tv = dialogLayout.findViewById(R.id.textView);
                        tv.setText("no connection");
                    }
                } else {
                    if (Locale.getDefault().getLanguage().equals("ru")) {
                        TextView tv = dialogLayout.findViewById(R.id.textView);
                        tv.setText("Упс. Пропало подключение к интернету");
                    } else {
                        TextView tv = dialogLayout.findViewById(R.id.textView);
                        tv.setText("no connection");
                    }
                }

                // A stored dialog whose owner is missing, finishing or destroyed, or that is no
                // longer showing, is discarded so a new one can be made for this Activity.
                if (errorDialog != null) {
                    Activity owner = errorDialog.getOwnerActivity();
                    if (owner == null || owner.isFinishing() || owner.isDestroyed() || !errorDialog.isShowing()) {
                        try {
                            // dismiss can throw IllegalArgumentException when the dialog's window
                            // is no longer attached; the reference is dropped either way.
                            errorDialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                        errorDialog = null;
                    }
                }

                // A new dialog is made only for a live Activity and only when no usable dialog is
                // left.
                if (context != null && !context.isFinishing() && !context.isDestroyed() && errorDialog == null) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CustomDialog);
                    alert.setView(dialogLayout);
                    errorDialog = alert.create();
                    // The owner recorded here is what the staleness check above reads on later
                    // calls.
                    errorDialog.setOwnerActivity(context);
                    WindowManager.LayoutParams wmlp = errorDialog.getWindow().getAttributes();
                    wmlp.gravity = Gravity.BOTTOM;
                    // With BOTTOM gravity, y moves the dialog 100 pixels up from the bottom edge.
                    wmlp.y = 100;

                    errorDialog.setCanceledOnTouchOutside(false);
                    errorDialog.setCancelable(false);
                    errorDialog.getWindow().setAttributes(wmlp);
                    // Full width, with the height of the content.
                    errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    try {
                        errorDialog.show();
                        // The size is applied again once the window exists after show().
                        errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    } catch (WindowManager.BadTokenException ignored) {
                        // BadTokenException means the Activity's window cannot host the dialog;
                        // clearing the reference lets a later call try again.
                        errorDialog = null;
                    }
                }
            }
        });
    }

    /**
     * Changes the password by email, checking the current password. A retry after an I/O error
     * sends the request again.
     */
    public Observable<SuccessResponse> changePassword(Context context, String email, String password, String newPassword, String jwt) {
        return remote.ChangePassword(email, password, newPassword, jwt)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Coupons of one shop, cached per shop and page: shop 12 on page 3 gives the key
     * shop_coupons_12_3. The offline check runs before the AppStore cache.
     */
    public Observable<CouponsForShopResponse> getShopCoupons(Context context, final Long shop_id, int page) {
        return remote.CouponsForShop(shop_id, page)
                .compose(DataProvider.<CouponsForShopResponse>applyOfflineCheck(context))
                .compose(AppStore.instance.<CouponsForShopResponse>cacheTransformer(String.format("shop_coupons_%d_%d", shop_id, page)))
                .compose(DataProvider.<CouponsForShopResponse>handleError(context))
                .compose(Utils.<CouponsForShopResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Changes the email with the offline check, retry and lifecycle transformer.
     */
    public Observable<SuccessResponse> changeEmail(Context context, String email) {
        return remote.ChangeEmail(email)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Changes the password with the SMS code sent to the phone.
     */
    public Observable<SuccessResponse> changePasswordByPhone(Context context, String newPassword, String codePhone, String phone, String smsCode, String jwt) {
        return remote.ChangePasswordByPhone(newPassword, codePhone, phone, smsCode, jwt)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }


    /**
     * Works like getShops for search results: the favourites are loaded with a null context and
     * the found shops are flagged in place. Here the offline check wraps the whole chain, and
     * there is no AppStore cache.
     */
    public Observable<ShopsResponse> searchShops(Context context, String term, int page) {
        return remote.ShopsSearch(page, term)
                .flatMap(new Function<ShopsResponse, ObservableSource<ShopsResponse>>() {
                    @Override
                    public ObservableSource<ShopsResponse> apply(@NonNull final ShopsResponse response) throws Exception {
                        return getFavoriteShops(null)
                                .map(new Function<List<Shop>, ShopsResponse>() {
                                    @Override
                                    public ShopsResponse apply(@NonNull List<Shop> shops) throws Exception {
                                        mergeShopLists(response.shops, shops);
                                        return response;
                                    }
                                });
                    }
                })
                .compose(DataProvider.<ShopsResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ShopsResponse>handleError(context))
                .compose(Utils.<ShopsResponse>applyNetworkAndLifecycle(context));
    }

    /**
     * Removes one notification by id.
     */
    public Observable<NotificationsRemove> removeNotification(Context context, Long id) {
        return remote.NotificationsRemove(id)
                .compose(DataProvider.<NotificationsRemove>applyOfflineCheck(context))
                .compose(DataProvider.<NotificationsRemove>handleError(context))
                .compose(Utils.<NotificationsRemove>lifecycleTransformer(context));
    }


    /**
     * The Context is passed to Remote as well. A retry after an I/O error sends the payment
     * request again.
     */
    public Observable<PayToResponse> setOrderPayment(final Context context, String id_vendor, String sum) {
        return remote.OrderPaymentSetOp(context, id_vendor, sum)
                .compose(DataProvider.<PayToResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PayToResponse>handleError(context))
                .compose(Utils.<PayToResponse>lifecycleTransformer(context));
    }

    /**
     * Confirms the order payment with the phone code.
     */
    public Observable<PayToResponse> confirmOrderPaymentPhone(Context context, String codephone, String phone) {
        return remote.OrderPaymentConfirmPhoneCode(codephone, phone)
                .compose(DataProvider.<PayToResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PayToResponse>handleError(context))
                .compose(Utils.<PayToResponse>lifecycleTransformer(context));
    }

    /**
     * safetyNetToken is read from App.instance when this method is called. No lifecycle
     * transformer is applied.
     */
    public Observable<RegistrationResponse> registerWithSmsCode(Context context,
                                                                String password,
                                                                String promocode,
                                                                String codePhone,
                                                                String phone,
                                                                String playerId) {
        return remote.smsCode(password, promocode, App.instance.safetyNetToken, codePhone, phone, playerId)
                .compose(DataProvider.<RegistrationResponse>applyOfflineCheck(context))
                .compose(DataProvider.<RegistrationResponse>handleError(context));
    }

    /**
     * Requests the group info of every local achievement, updates each achievement from its info,
     * and emits those whose info reports done, in list order. An empty local list gives an empty
     * result without any request. The zipped requests use a null context, so one failure fails the
     * whole result with no dialog or retry here. cacheRequest keeps the result under
     * achievements_completed until the cache is cleared.
     */
    public Observable<List<Achievement>> getCompletedAchievements(Context context) {
        return
                getLocalAchievements(null)
                        .flatMap(new Function<List<Achievement>, ObservableSource<List<Achievement>>>() {
                            @Override
                            public ObservableSource<List<Achievement>> apply(@NonNull List<Achievement> list) throws Exception {
                                if (list.size() == 0) {
                                    return Observable.just((List<Achievement>) new ArrayList<Achievement>());
                                }
                                List<Observable<NullableValue<Achievement>>> results = new ArrayList<>();
                                // The loop runs over the field, which is the same list that
                                // getLocalAchievements emitted.
                                for (final Achievement a : achievements) {
                                    results.add(getAchieveGroupInfo(null, a.getAlias()).map(new Function<AchievementGroupInfo, NullableValue<Achievement>>() {
                                        @Override
                                        public NullableValue<Achievement> apply(@NonNull AchievementGroupInfo info) throws Exception {
                                            a.update(info);

                                            // NullableValue carries the not-done case because
                                            // RxJava 2 does not allow null items.
                                            return new NullableValue<Achievement>(info.isDone() ? a : null);
                                        }
                                    }));
                                }
                                return Observable.zip(results, new Function<Object[], List<Achievement>>() {
                                    @Override
                                    public List<Achievement> apply(@NonNull Object[] objects) throws Exception {

                                        List<Achievement> completed = new ArrayList<>();

                                        for (Object o : objects) {
                                            // The cast is unchecked. Each element comes from the
                                            // results list built above, in the same order.
                                            NullableValue<Achievement> val = (NullableValue<Achievement>) o;
                                            if (!val.empty) {
                                                completed.add(val.value);
                                            }
                                        }

                                        return completed;
                                    }
                                });
                            }
                        })
                        .compose(this.<List<Achievement>>cacheRequest("achievements_completed"))
                        .compose(Utils.<List<Achievement>>lifecycleTransformer(context));
    }

    /**
     * Sends the change, then loads the profile again and stores it with App.instance.setProfile.
     * The emitted profile is the reloaded one, not the argument. A retry after an I/O error sends
     * the change again.
     */
    public Observable<Profile> updateProfile(Context context, final Profile profile) {
        return
                remote.ChangeProfile(profile)
                        .flatMap(new Function<Null, ObservableSource<Profile>>() {
                            @Override
                            public ObservableSource<Profile> apply(@NonNull Null aNull) throws Exception {
                                return getProfile(null);
                            }
                        })
                        .doOnNext(new Consumer<Profile>() {
                            @Override
                            public void accept(@NonNull Profile profile) throws Exception {
                                App.instance.setProfile(profile);
                            }
                        })
                        .compose(DataProvider.<Profile>applyOfflineCheck(context))
                        .compose(DataProvider.<Profile>handleError(context))
                        .compose(Utils.<Profile>lifecycleTransformer(context));
    }

    /**
     * After activation the request cache is cleared, so status and bonus data are loaded anew.
     */
    public Observable<BuyPremiumStatusResponse> activatePromocodeWithPremium(Context context, String login) {
        return remote.ActivatePromocode(login)
                .doOnNext(new Consumer<BuyPremiumStatusResponse>() {
                    @Override
                    public void accept(@NonNull BuyPremiumStatusResponse buyPremiumStatusResponse) throws Exception {
                        clearRequestCache();
                    }
                })
                .compose(DataProvider.<BuyPremiumStatusResponse>applyOfflineCheck(context))
                .compose(DataProvider.<BuyPremiumStatusResponse>handleError(context))
                .compose(Utils.<BuyPremiumStatusResponse>lifecycleTransformer(context));
    }

    /**
     * The type arguments of both transformers are inferred. Page, category and query are passed as
     * given.
     */
    public Observable<OfflineShopsByCategory> getOfflineShopsByCategory(Context context,
                                                                        String token,
                                                                        Integer page,
                                                                        String category,
                                                                        String query) {
        return remote.offlineShopsByCategory(token, page, category, query)
                .compose(applyOfflineCheck(context))
                .compose(handleError(context));
    }

    /**
     * Paged list of order payments.
     */
    public Observable<OrderPaymentResponse> getOrderPayment(Context context, Integer page) {
        return remote.OrderPayment(page)
                .compose(DataProvider.<OrderPaymentResponse>applyOfflineCheck(context))
                .compose(DataProvider.<OrderPaymentResponse>handleError(context))
                .compose(Utils.<OrderPaymentResponse>lifecycleTransformer(context));
    }

    /**
     * Paged bonus history with the lifecycle transformer applied last.
     */
    public Observable<HistoryBonusResponse> getHistoryBonus(Context context, int page) {
        return remote.HistoryBonus(page)
                .compose(DataProvider.<HistoryBonusResponse>applyOfflineCheck(context))
                .compose(DataProvider.<HistoryBonusResponse>handleError(context))
                .compose(Utils.<HistoryBonusResponse>lifecycleTransformer(context));
    }

    /**
     * Changes the password from the profile screen using the current password.
     */
    public Observable<SuccessResponse> changePasswordInProfile(Context context, String current, String newpass) {
        return remote.ChangePasswordInProfil(current, newpass)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Pays an order for a vendor with a code and sum. A retry after an I/O error sends the payment
     * again.
     */
    public Observable<PayToResponse> payOrder(Context context, Long id_vendor, String code, String summ) {
        return remote.OrderPaymentPay(id_vendor, code, summ)
                .compose(DataProvider.<PayToResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PayToResponse>handleError(context))
                .compose(Utils.<PayToResponse>lifecycleTransformer(context));
    }

    /**
     * Pays an order by op id and phone code. A retry after an I/O error sends it again.
     */
    public Observable<PayToResponse> payOrder(Context context, Long op, String codephone) {
        return remote.OrderPaymentPay(op, codephone)
                .compose(DataProvider.<PayToResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PayToResponse>handleError(context))
                .compose(Utils.<PayToResponse>lifecycleTransformer(context));
    }

    /**
     * Checks the state of the order payment with the given op id.
     */
    public Observable<OrderPayResponse> getCheckOrderPayment(Context context, Long op) {
        return remote.CheckOrderPaymentPay(op)
                .compose(DataProvider.<OrderPayResponse>applyOfflineCheck(context))
                .compose(DataProvider.<OrderPayResponse>handleError(context))
                .compose(Utils.<OrderPayResponse>lifecycleTransformer(context));
    }

    /**
     * All four paging and filter values are passed to Remote unchanged.
     */
    public Observable<NotificationsList> getNotifications(Context context,
                                                          Integer page,
                                                          Integer countNew,
                                                          Integer isBlockViewed,
                                                          String listNew) {
        return remote.Notifications(page, countNew, isBlockViewed, listNew)
                .compose(DataProvider.<NotificationsList>applyOfflineCheck(context))
                .compose(DataProvider.<NotificationsList>handleError(context))
                .compose(Utils.<NotificationsList>lifecycleTransformer(context));
    }

    /**
     * Unread notification count; the isOffline flag is passed through.
     */
    public Observable<NotificationsCount> getNotificationsCount(Context context, Boolean isOffline) {
        return remote.NotificationsCount(isOffline)
                .compose(DataProvider.<NotificationsCount>applyOfflineCheck(context))
                .compose(DataProvider.<NotificationsCount>handleError(context))
                .compose(Utils.<NotificationsCount>lifecycleTransformer(context));
    }

    /**
     * After binding, the profile is reloaded and stored with App.instance.setProfile, and the bind
     * response is emitted in place of the profile. A retried chain sends the bind request again.
     */
    public Observable<SuccessResponse> bindSocial(Context context,
                                                  String network,
                                                  String newEmail,
                                                  String tokenSocial,
                                                  String oauthTokenSecret) {
        return remote.BindSocial(network, newEmail, tokenSocial, oauthTokenSecret)
                .flatMap(new Function<SuccessResponse, ObservableSource<SuccessResponse>>() {
                    @Override
                    public ObservableSource<SuccessResponse> apply(@NonNull final SuccessResponse response) throws Exception {
                        return getProfile(null)
                                .doOnNext(new Consumer<Profile>() {
                                    @Override
                                    public void accept(@NonNull Profile profile) throws Exception {
                                        App.instance.setProfile(profile);
                                    }
                                })
                                .map(new Function<Profile, SuccessResponse>() {
                                    @Override
                                    public SuccessResponse apply(@NonNull Profile profile) throws Exception {
                                        return response;
                                    }
                                });
                    }
                })
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Binds a social account to the given account and returns a RegistrationResponse.
     */
    public Observable<RegistrationResponse> bindSocialMyUser(Context context,
                                                             String account,
                                                             String network,
                                                             String newEmail,
                                                             String tokenSocial,
                                                             String oauthTokenSecret) {
        return remote.BindSocialMyUser(account, network, newEmail, tokenSocial, oauthTokenSecret)
                .compose(DataProvider.<RegistrationResponse>applyOfflineCheck(context))
                .compose(DataProvider.<RegistrationResponse>handleError(context))
                .compose(Utils.<RegistrationResponse>lifecycleTransformer(context));

    }

    /**
     * Sends a lost-cashback claim with the image and order data as given.
     */
    public Observable<LostCashbackResponse> getLostCashback(Context context,
                                                            Bitmap image,
                                                            String shopName,
                                                            Date orderDate,
                                                            String currency,
                                                            String amount,
                                                            String orderNumber,
                                                            String comment) {
        return remote.LostCashback(image, shopName, orderDate, currency, amount, orderNumber, comment)
                .compose(DataProvider.<LostCashbackResponse>applyOfflineCheck(context))
                .compose(DataProvider.<LostCashbackResponse>handleError(context))
                .compose(Utils.<LostCashbackResponse>lifecycleTransformer(context));
    }

    /**
     * cacheRequest is the innermost step, then the AppStore cache under help_section, the offline
     * check and the retry for this Activity.
     */
    public Observable<List<HelpSection>> getHelpSections(Activity context) {

        return remote.HelpSection()
                .compose(cacheRequest("help_section"))
                .compose(AppStore.instance.<List<HelpSection>>cacheTransformer("help_section"))
                .compose(applyOfflineCheck(context))
                .compose(handleError(context))
                .compose(Utils.<List<HelpSection>>applyNetworkAndLifecycle(context));
    }

    /**
     * Holds request chains per section for the life of the provider; clearRequestCache does not
     * empty it. Each stored chain keeps the offline check and error handling built with the
     * Activity of the first call for that section.
     */
    private HashMap<Long, Observable<List<HelpArticle>>> helpArticleCache = new HashMap<>();

    /**
     * The first call for a section builds and stores a chain, and later calls reuse it. Its
     * cacheRequest key, help_by_section_<id>, lets a repeated call reuse the result until the
     * request cache is cleared. The outer steps add an AppStore cache under help_article<id>, a
     * second offline check and error handling for the current Activity. Section 12 uses the keys
     * help_by_section_12 and help_article12. sectionId must not be null, since its toString builds
     * the key.
     */
    public Observable<List<HelpArticle>> getHelpArticles(Activity context, Long sectionId) {
        Observable<List<HelpArticle>> src = null;

        if (helpArticleCache.containsKey(sectionId)) {
            src = helpArticleCache.get(sectionId);
        } else {
            src = remote.HelpBySection(sectionId)
                    .compose(applyOfflineCheck(context))
                    .compose(handleError(context))
                    .compose(cacheRequest("help_by_section_" + sectionId.toString()));

            helpArticleCache.put(sectionId, src);
        }

        return src.compose(AppStore.instance.<List<HelpArticle>>cacheTransformer("help_article" + sectionId))
                .compose(applyOfflineCheck(context))
                .compose(handleError(context))
                .compose(Utils.<List<HelpArticle>>applyNetworkAndLifecycle(context));
    }

    /**
     * Same request keyed by a string section id, with no caching at any level.
     */
    public Observable<List<HelpArticle>> getHelpArticlesBySection(Activity context, String sectionId) {
        return remote.HelpBySection(sectionId)
                .compose(applyOfflineCheck(context))
                .compose(handleError(context))
                .compose(Utils.<List<HelpArticle>>applyNetworkAndLifecycle(context));
    }

    public Observable<SuccessResponse> sendContactMessage(Context context, String email, String message, Bitmap checkBytes) {
        return remote.ContactMessage(email, message, checkBytes)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    public Observable<SuccessResponse> sendContactMessage(Context context, String email, String message, String theme) {
        return remote.ContactMessage(email, message, theme)
                .compose(DataProvider.<SuccessResponse>applyOfflineCheck(context))
                .compose(DataProvider.<SuccessResponse>handleError(context))
                .compose(Utils.<SuccessResponse>lifecycleTransformer(context));
    }

    /**
     * Emits the shared achievements list itself; the context is not used.
     */
    public Observable<List<Achievement>> getLocalAchievements(Context context) {
        return Observable.just(achievements);
    }

    /**
     * Group info for one achievement alias. getCompletedAchievements calls it with a null context.
     */
    public Observable<AchievementGroupInfo> getAchieveGroupInfo(Context context, String alias) {
        return remote.AchieveGroupInfo(alias)
                .compose(DataProvider.<AchievementGroupInfo>applyOfflineCheck(context))
                .compose(DataProvider.<AchievementGroupInfo>handleError(context))
                .compose(Utils.<AchievementGroupInfo>lifecycleTransformer(context));
    }

    /**
     * Here the lifecycle transformer is applied first, inside the offline check and retry.
     */
    public Observable<ShareTextResponse> getShareTextInfo(Context context, Long shopId, Long dealId) {
        return remote.ShareTextInfo(shopId, dealId)
                .compose(Utils.<ShareTextResponse>lifecycleTransformer(context))
                .compose(DataProvider.<ShareTextResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ShareTextResponse>handleError(context));
    }

    /**
     * Same order of steps as the two-id overload, with the isLink flag passed on.
     */
    public Observable<ShareTextResponse> getShareTextInfo(Context context, Long shopId, Long dealId, Boolean isLink) {
        return remote.ShareTextInfo(shopId, dealId, isLink)
                .compose(Utils.<ShareTextResponse>lifecycleTransformer(context))
                .compose(DataProvider.<ShareTextResponse>applyOfflineCheck(context))
                .compose(DataProvider.<ShareTextResponse>handleError(context));
    }

    /**
     * Registers the push player with timezone and app token.
     */
    public Observable<PushResponse> sendPlayerPush(Context context, String playerId, Integer timezone, String tokenApp) {
        return remote.SendPlayerPushInit(playerId, timezone, tokenApp)
                .compose(DataProvider.<PushResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PushResponse>handleError(context));
    }

    /**
     * Registers the push player without the app token.
     */
    public Observable<PushResponse> sendPlayerPush(Context context, String playerId, Integer timezone) {
        return remote.SendPlayerPushInit(playerId, timezone)
                .compose(DataProvider.<PushResponse>applyOfflineCheck(context))
                .compose(DataProvider.<PushResponse>handleError(context));
    }

    /**
     * A page of social friends for the given network and tokens.
     */
    public Observable<FriendsList> getFriendsSocialList(Context context, String token, Integer page, String network, String tokenSocial) {
        return remote.friendsSocialList(token, page, network, tokenSocial)
                .compose(DataProvider.<FriendsList>applyOfflineCheck(context))
                .compose(DataProvider.<FriendsList>handleError(context));
    }

    /**
     * Products of one check filtered by category and query, one page at a time.
     */
    public Observable<OfflineProductsByCategory> getOfflineProductsByCategory(Context context,
                                                                              String token,
                                                                              Long checkId,
                                                                              String category,
                                                                              String query,
                                                                              Integer page) {
        return remote.offlineProductsByCategory(token, checkId, category, query, page)
                .compose(DataProvider.<OfflineProductsByCategory>applyOfflineCheck(context))
                .compose(DataProvider.<OfflineProductsByCategory>handleError(context));
    }

    // Stores the request under the key once it emits; the entry is dropped again on error
    public <T> ObservableTransformer<T,T> cacheRequest(final String key) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(final @NonNull Observable<T> observable) {
                // defer looks up the key at each subscription, not when the chain is built. A
                // chain built once, as in getHelpArticles, therefore sees entries added or removed
                // later.
                return Observable.defer(new Callable<Observable<T>>() {
                    @Override
                    public Observable<T> call() throws Exception {
                        Observable<T> ret;
                        // On a hit, the stored Observable is returned and the source is not
                        // subscribed here.
                        if (requestCache.containsKey(key)) {
                            ret = (Observable<T>) requestCache.get(key);
                        } else {
                            // On a miss, a cache()d copy of the source is prepared. cache()
                            // subscribes to the source on its first subscriber and replays items
                            // and the terminal event to later ones. Its doOnError removes the key
                            // if that run fails.
                            final Observable<T> cached = observable
                                    .doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(@NonNull Throwable throwable) throws Exception {
                                            requestCache.remove(key);
                                        }
                                    })
                                    .cache();

                            // This subscriber runs the source directly. Each item it emits stores
                            // the cached copy under the key, so the first later hit starts
                            // cache()'s own run and subscribers after that get its replay. If this
                            // run fails before any item, no entry is left.
                            ret = observable.doOnNext(new Consumer<T>() {
                                @Override
                                public void accept(@NonNull T t) throws Exception {
                                    requestCache.put(key, cached);
                                }
                            });
                        }
                        return ret;
                    }
                });
            }
        };
    }

    /**
     * Drops every cacheRequest entry at once; the next subscription for each key runs its source
     * again.
     */
    public void clearRequestCache() {
        requestCache.clear();
    }

    /**
     * Flags each shop of the page list (source) that is in the favourites list (target).
     */
    private void mergeShopLists(List<Shop> source, List<Shop> target) {
        // A null page list is left alone. The favourites list comes from getFavoriteShops, which
        // maps a missing list to an empty one.
        if (source == null) {
            return;
        }
        for (Shop shop : source) {
            for (Shop favorite : target) {
                // Each shop is compared with every favourite, so 20 shops and 5 favourites make
                // 100 comparisons. A favourite with a null id matches nothing, and flags are only
                // ever set to true here, never cleared.
                if (favorite.getId() != null && favorite.getId().equals(shop.getId())) {
                    shop.isFavorite = true;
                }
            }
        }
    }
}
