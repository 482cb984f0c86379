/*
 * Wraps three Retrofit service interfaces behind one facade. IRemote uses the api_url base,
 * IUserRemote uses the api_user_url base, and IExternalRemote uses a fixed localhost base. All
 * three share one OkHttp configuration that adds country, OS and app-version headers to outgoing
 * requests. Each public method fills in the arguments its caller does not supply, such as the auth
 * token from App.instance, the startup country code, the device IP or the mobile id. It then pipes
 * the Retrofit observable through networkOperation, which handles threading, turns server error
 * bodies into errors using a table parsed from resources in the constructor, and logs failures to
 * Logcat and Crashlytics.
 */
package ru.brarovan.cash4brandsandroidapp.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import okhttp3.logging.HttpLoggingInterceptor;
import ru.brarovan.cash4brandsandroidapp.impl.Null;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.AchievementWinGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.Banner;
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
import ru.brarovan.cash4brandsandroidapp.model.ShopsTitleSearchResponse;
import ru.brarovan.cash4brandsandroidapp.model.UnverifiedCheckResponse;
import ru.brarovan.cash4brandsandroidapp.model.VerifiedCheckResponse;
import ru.brarovan.cash4brandsandroidapp.model.config.Config;
import ru.brarovan.cash4brandsandroidapp.model.config.ConfigHash;
import ru.brarovan.cash4brandsandroidapp.model.config.Localizations;
import ru.brarovan.cash4brandsandroidapp.model.errorResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AchievementBestFriendResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AchievementsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopContactResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AvatarResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForOnlineResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForPopularShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BonusStatusInfoResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.BuyPremiumStatusResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CatalogShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.CheckErrorResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ChecksResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.Competition;
import ru.brarovan.cash4brandsandroidapp.model.remote.CountryPickerFullResponse;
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
import ru.brarovan.cash4brandsandroidapp.model.remote.LinkForFriendResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.LinkResponse;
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
import ru.brarovan.cash4brandsandroidapp.model.remote.RedirectUrlResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.RegAndPremiumInfoResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.RegistrationResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ScanCheckResultResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.SendCheckErrorResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShareTextResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopIdByUrlResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopsByChecksResponse;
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

public class Remote {
    private static String TAG = "Remote";
    /**
     * Built once in the constructor from the api_url Retrofit. Most wrapper methods call it, and
     * getService hands it out without the networkOperation treatment.
     */
    private IRemote service;
    /**
     * Built on the api_user_url base. It serves sign-in, registration, social binding, password
     * reset, privacy and rules texts, and the start-up country selection.
     */
    private IUserRemote userservice;
    /**
     * Only ExternalRedirectUrl goes through this interface.
     */
    private IExternalRemote externalService;
    /**
     * Read once at construction, so Category, Coupons, FavoriteShops and Shops keep sending the
     * startup value even if it changes later. The c4b-country-user header, by contrast, is re-read
     * from App.instance on every request.
     */
    private String mCountryCode;
    private final App app;

    /**
     * Raw resource entries, kept after parsing. From then on only error_code_replacements is
     * consulted.
     */
    private String[] network_error_msg_replace_array;
    /**
     * The outer key is either a method name passed to networkOperation(String) or "*" for every
     * method. The inner map goes from a server error message to the text thrown in its place. For
     * example, "ChangePhone;some_error;Other text" yields {"ChangePhone" -> {"some_error" ->
     * "Other text"}}.
     */
    private HashMap<String, HashMap<String, String>> error_code_replacements;

    /**
     * True by default. It is read each time networkOperation builds a transformer, not when a
     * request is subscribed.
     */
    private boolean mUseNetworkThreads = true;

    /**
     * Reads resources, parses the replacement table and builds the HTTP stack eagerly, but sends
     * nothing. The App passed in must already provide resources, Gson and version info, because
     * every one of them is used here.
     */
    public Remote(final App app) {
        Log.d(TAG, "> ctor");
        this.app = app;
        // Snapshot of the country code. See the field comment for why it does not follow later
        // changes.
        this.mCountryCode = Utils.getCountryCode(this.app);

        // String arrays come from resources, so changing the replacement rules means editing that
        // array, not this class.
        network_error_msg_replace_array = app.getResources().getStringArray(R.array.network_error_msg_replace_array);
        error_code_replacements = new HashMap<>();

        // each entry is "method;error;replacement"
        if (network_error_msg_replace_array != null && network_error_msg_replace_array.length > 0) {
            for (int i = 0; i < network_error_msg_replace_array.length; i++) {
                // String.split drops trailing empty strings. So "a;b;" gives two parts and
                // "a;b;c;d" gives four, and both entries are silently skipped. A replacement text
                // therefore cannot contain a semicolon or be empty.
                final String[] parts = network_error_msg_replace_array[i].split(";");
                if (parts.length == 3) {
                    // The inner map is created the first time a method key appears. A later entry
                    // with the same method and error overwrites the earlier replacement, so the
                    // last one in the array wins.
                    if (!error_code_replacements.containsKey(parts[0])) {
                        error_code_replacements.put(parts[0], new HashMap<String, String>());
                    }
                    error_code_replacements.get(parts[0]).put(parts[1], parts[2]);
                }
            }
        }

        //Set up OkHttpClient with HttpLoggingInterceptor
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and bodies. It is only attached when
        // app.isSupported() is true, further down.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // the built spec is not applied to the client
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_3});
        specBuilder.allEnabledCipherSuites();
        specBuilder.build();

        // Both timeouts are taken in seconds from integer resources. The read timeout bounds the
        // wait between reads of a response, not the total call time.
        OkHttpClient.Builder my_ok_http_client = new OkHttpClient.Builder()
                .connectTimeout(app.getResources().getInteger(R.integer.TIMEOUT_CONNECT), TimeUnit.SECONDS)
                .readTimeout(app.getResources().getInteger(R.integer.TIMEOUT_READ), TimeUnit.SECONDS);

        // This interceptor is added before the logging interceptor, so the logged request already
        // carries these headers.
        my_ok_http_client.addInterceptor(chain -> {
            Request request = chain.request();

            // Headers are only added when the URL string is non-empty. Otherwise the request goes
            // out unchanged.
            if (!request.url().toString().isEmpty()) {
                String sep;
                String url = request.url().toString();
                if (!url.contains("?")) {
                    sep = "?";
                } else {
                    sep = "&";
                }

                // App.instance is read on every request, so a country chosen after startup is sent
                // at once. A null id becomes an empty value because OkHttp rejects null header
                // values. The version name and version code are also read per request.
                request = request.newBuilder().addHeader("c4b-country-user", App.instance.getChosenCountryId() != null ? App.instance.getChosenCountryId() : "")
                        .addHeader("c4b-app-os", "android")
                        .addHeader("c4b-app-version", app.getVersionName())
                        .addHeader("c4b-app-version-code", app.getVersionCode().toString())
                        .build();
            }

            // Passes the possibly rebuilt request on down the chain. Returning without calling
            // proceed would stop the request from being sent.
            return chain.proceed(request);
        });

        // Body logging is attached only when app.isSupported() returns true. Other builds get the
        // header interceptor alone.
        if (app.isSupported()) {
            my_ok_http_client.addInterceptor(logging);
        }

        // RxJava2CallAdapterFactory.create() produces synchronous observables that run the HTTP
        // call on the subscribing thread. That is why networkOperation adds
        // subscribeOn(Schedulers.io()). Sharing app.getGson() keeps JSON handling the same across
        // all three services.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(app.getString(R.string.api_url))
                .addConverterFactory(GsonConverterFactory.create(app.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(my_ok_http_client.build())
                .build();

        // The same client settings and converters as the main Retrofit, pointed at the user API
        // base URL.
        final Retrofit userRetrofit = new Retrofit.Builder()
                .baseUrl(app.getString(R.string.api_user_url))
                .addConverterFactory(GsonConverterFactory.create(app.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(my_ok_http_client.build())
                .build();

        // Retrofit insists on a base URL. Requests from IExternalRemote resolve against this one
        // unless the interface method supplies an absolute URL.
        final Retrofit externalRetrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create(app.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(my_ok_http_client.build())
                .build();

        // Retrofit turns each interface into a proxy here. Every wrapper method below delegates to
        // one of these three proxies.
        service = retrofit.create(IRemote.class);
        userservice = userRetrofit.create(IUserRemote.class);
        externalService = externalRetrofit.create(IExternalRemote.class);
    }

    /**
     * The group id comes before the token. Argument order follows each IRemote method's own
     * signature, not a shared convention, so check the interface before reordering.
     */
    public Observable<AchievementGroupInfo> AchieveGroupInfo(String group_id) {
        return service.AchieveGroupInfo(group_id, getToken())
                .compose(this.<AchievementGroupInfo>networkOperation());
    }

    public Observable<List<AchievementWinGroupInfo>> AchievementWinGroupInfo() {
        return service.AchievementWinGroupInfo(getToken())
                .compose(this.<List<AchievementWinGroupInfo>>networkOperation());
    }

    /**
     * Token-only request. Threading, error mapping and logging all come from networkOperation.
     */
    public Observable<AchievementsResponse> Achieves() {
        Log.d(TAG, "> Achieves");
        return service.Achieves(getToken())
                .compose(this.<AchievementsResponse>networkOperation());
    }

    /**
     * Differs only in letter case from activatePromocode further down. This one hits
     * IRemote.ActivatePromocode and yields a BuyPremiumStatusResponse, while the other yields a
     * PromocodeActivationResponse.
     */
    public Observable<BuyPremiumStatusResponse> ActivatePromocode(final String code) {
        return service.ActivatePromocode(getToken(), code)
                .compose(this.<BuyPremiumStatusResponse>networkOperation());
    }

    /**
     * Thrown by networkOperation for server error bodies that have no replacement text. The
     * original body rides along so a subscriber can inspect it. It is unchecked, so it travels
     * through RxJava's onError without any throws clauses.
     */
    public static class ApiException extends RuntimeException {
        private Object mResponse;

        /**
         * The message is the body's getErrorMessage() value at the single place in this class that
         * creates one.
         */
        public ApiException(final Object response, final String message) {
            super(message);
            mResponse = response;
        }

        /**
         * Returns the stored body only when it is an errorResponse, and null otherwise. The
         * instanceof test is already false for a null body.
         */
        public errorResponse getErrorResponse() {
            if (mResponse != null && mResponse instanceof errorResponse) {
                return (errorResponse)mResponse;
            } else {
                return null;
            }
        }

    }

    /**
     * Without a method name, only the "*" replacements can rewrite an error message.
     */
    public <T> ObservableTransformer<T, T> networkOperation() {
        return networkOperation(null);
    }

    /**
     * Builds a new transformer on each call. The error rules use the method_info key, which must
     * equal the first field of a resource entry exactly, case included. For example,
     * "AddPhoneSendSMS" is the key even though the interface method is AddPhoneSendSms.
     */
    public <T> ObservableTransformer<T, T> networkOperation(final String method_info) {
        if (mUseNetworkThreads) {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(final Observable<T> observable) {
                    // Order matters. doOnNext sits above subscribeOn, so the error check runs on
                    // the IO thread while the call executes. observeOn then moves results to the
                    // main thread, and doOnError sits last so it also sees errors thrown by the
                    // check.
                    return observable
                            .doOnNext(new Consumer<T>() {
                                @Override
                                public void accept(final T t) throws Exception {
                                    // Only errorResponse bodies with a non-empty error field count
                                    // as failures. Other types, and errorResponse bodies whose
                                    // error is null or empty, pass through as normal results. The
                                    // replacement lookup uses getErrorMessage(), not the error
                                    // field itself.
                                    if (t instanceof errorResponse && !TextUtils.isEmpty(((errorResponse)t).error)) {
                                        String message = ((errorResponse) t).getErrorMessage();

                                        // The method-specific table is checked first and the
                                        // wildcard second. For example, with method_info
                                        // "ChangePhone" and message M: if the ChangePhone map
                                        // holds M, its text is thrown. Otherwise, if the "*" map
                                        // holds M, that text is thrown. Otherwise an ApiException
                                        // carrying M is thrown.
                                        if (method_info != null) {
                                            if (error_code_replacements.containsKey(method_info)) {
                                                HashMap<String, String> for_replacements = error_code_replacements.get(method_info);

                                                if (for_replacements.containsKey(message)) {
                                                    // A plain RuntimeException with the replacement text
                                                    // as its message. The response body is not attached,
                                                    // so subscribers cannot call getErrorResponse on
                                                    // replaced errors.
                                                    throw new RuntimeException(for_replacements.get(message));
                                                }
                                            }
                                        }

                                        // The wildcard table applies to every call, including
                                        // those made without a method name.
                                        if (error_code_replacements.containsKey("*") &&
                                            error_code_replacements.get("*").containsKey(message)) {
                                            throw new RuntimeException(error_code_replacements.get("*").get(message));
                                        }


                                        // No replacement matched, so the body travels with the
                                        // exception and callers can still read its fields through
                                        // getErrorResponse.
                                        throw new ApiException(t, message);
                                    }
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(final Throwable throwable) throws Exception {
                                    // This runs on the main thread after observeOn. It sees HTTP,
                                    // I/O and parsing failures as well as the exceptions thrown
                                    // above. It only observes: the error still reaches the
                                    // subscriber's onError.
                                    throwable.printStackTrace();

                                    Log.e(TAG, "Remote error", throwable);

                                    // Each failure is recorded as a non-fatal in Crashlytics, so
                                    // Firebase must be initialized before any request fails.
                                    FirebaseCrashlytics.getInstance().recordException(throwable);
                                }
                            });
                }
            };
        } else {
            // pass the observable through unchanged
            return observable -> observable;
        }
    }

    /**
     * Passes its own name so resource entries keyed "AddEmailSendSms" can rewrite this call's
     * error messages.
     */
    public Observable<EmailResponse> AddEmailSendSms(final String email) {
        return service.AddEmailSendSms(getToken(), email)
                .compose(this.<EmailResponse>networkOperation("AddEmailSendSms"));
    }

    public Observable<AddNewShopResponse> AddNewShopInfo() {
        Log.d(TAG, "> AddNewShopInfo");
        return service.AddNewShopInfo(getToken())
                .compose(this.<AddNewShopResponse>networkOperation());
    }

    /**
     * The interface takes the country code before the phone, the reverse of this method's
     * parameter order.
     */
    public Observable<PhoneResponse> AddPhoneSendSMS(final String phone, final String country_code) {
        return service.AddPhoneSendSms(getToken(), country_code, phone)
                .compose(this.<PhoneResponse>networkOperation("AddPhoneSendSMS"));
    }

    /**
     * The body is a JSON list, so the errorResponse check in networkOperation never fires for it.
     */
    public Observable<List<BannerForOnlineResponse>> BannerForOnline() {
        return service.BannerForOnline(getToken())
                .compose(this.<List<BannerForOnlineResponse>>networkOperation());
    }

    public Observable<BannerForPopularShopsResponse> BannerForPopularShops() {
        return service.BannerForPopularShops(getToken())
                .compose(this.<BannerForPopularShopsResponse>networkOperation());
    }

    /**
     * Binds a social account to the signed-in user through the main service, authenticated by the
     * app token.
     */
    public Observable<SuccessResponse> BindSocial(
            final String network,
            final String newEmail,
            final String tokenSocial,
            final String oauthTokenSecret) {
        Log.d(TAG, "> BindSocial");
        return service.BindSocial(
                getToken(),
                network,
                newEmail,
                tokenSocial,
                oauthTokenSecret)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Unlike BindSocial, this goes to the user service without the app token. It sends an account
     * identifier, the device IP and the mobile id, and it answers with a RegistrationResponse.
     */
    public Observable<RegistrationResponse> BindSocialMyUser(
            final String account,
            final String network,
            final String newEmail,
            final String tokenSocial,
            final String oauthTokenSecret) {
        Log.d(TAG, "> BindSocialMyUser");
        return userservice.BindSocialMyUser(
                account,
                network,
                newEmail,
                tokenSocial,
                Utils.getIpAddress(true),
                App.instance.getMobileId(),
                oauthTokenSecret)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    public Observable<BonusStatusInfoResponse> BonusStatusInfo() {
        return service.BonusStatusInfo(getToken())
                .compose(this.<BonusStatusInfoResponse>networkOperation());
    }

    public Observable<BuyPremiumStatusResponse> BuyPremiumStatus() {
        return service.BuyPremiumStatus(getToken())
                .compose(this.<BuyPremiumStatusResponse>networkOperation());
    }

    /**
     * Sends no token or country code, so every caller gets the same catalogue response.
     */
    public Observable<CatalogShopsResponse> CatalogShops() {
        Log.d(TAG, "> CatalogShops");
        return service.CatalogShops()
                .compose(this.<CatalogShopsResponse>networkOperation());
    }

    /**
     * Sends the token together with the country code captured at construction.
     */
    public Observable<List<Category>> Category() {
        Log.d(TAG, "> Category");
        return service.Category(getToken(), mCountryCode)
                .compose(this.<List<Category>>networkOperation());
    }

    /**
     * Error messages can be rewritten by entries keyed "ChangeEmail" in the replacement array.
     */
    public Observable<SuccessResponse> ChangeEmail(final String email) {
        Log.d(TAG, "> ChangeEmail");
        return service.ChangeEmail(getToken(), email)
                .compose(this.<SuccessResponse>networkOperation("ChangeEmail"));
    }

    /**
     * Keyed "ChangeEmailSendSms" for error replacements.
     */
    public Observable<EmailResponse> ChangeEmailSendSms(final String email) {
        return service.ChangeEmailSendSms(getToken(), email)
                .compose(this.<EmailResponse>networkOperation("ChangeEmailSendSms"));
    }

    /**
     * The first interface slot, which ChangePasswordWithToken fills with the token, is null here.
     * The email goes fourth, after both passwords, and jwt goes last.
     */
    public Observable<SuccessResponse> ChangePassword(
            final String email,
            final String password,
            final String newPassword,
            final String jwt) {
        Log.d(TAG, "> ChangePassword");
        return userservice.ChangePassword(
                null,
                password,
                newPassword,
                email,
                jwt)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Phone-based reset. The SMS code and jwt are forwarded as given, with no app token.
     */
    public Observable<SuccessResponse> ChangePasswordByPhone(
            final String newPassword,
            final String codePhone,
            final String phone,
            final String smsCode,
            final String jwt) {
        Log.d(TAG, "> ChangePasswordByPhone");
        return userservice.ChangePasswordByPhone(
                newPassword,
                codePhone,
                phone,
                smsCode,
                jwt)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * The token is the last argument here, unlike most main-service calls.
     */
    public Observable<SuccessResponse> ChangePasswordInProfil(final String password, final String newPassword) {
        Log.d(TAG, "> ChangePasswordInProfil");
        return service.ChangePasswordInProfil(password,newPassword,getToken())
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Calls the same IUserRemote.ChangePassword as ChangePassword, but puts the token in the first
     * slot and leaves the old password null. The code argument lands in the last slot, which
     * ChangePassword uses for jwt.
     */
    public Observable<SuccessResponse> ChangePasswordWithToken(final String newpassword, final String email, final String code) {
        Log.d(TAG, "> ChangePassword");
        return userservice.ChangePassword(
                getToken(),
                null,
                newpassword,
                email,
                code)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Keyed "ChangePhone" for error replacements.
     */
    public Observable<SuccessResponse> ChangePhone(final String new_phone) {
        Log.d(TAG, "> ChangePhone");
        return service.ChangePhone(getToken(), new_phone)
                .compose(this.<SuccessResponse>networkOperation("ChangePhone"));
    }

    /**
     * Keyed "ChangePhoneSendSMS". As in AddPhoneSendSMS, the country code is placed before the
     * phone.
     */
    public Observable<PhoneResponse> ChangePhoneSendSMS(final String phone, final String country_code) {
        return service.ChangePhoneSendSms(getToken(), country_code, phone)
                .compose(this.<PhoneResponse>networkOperation("ChangePhoneSendSMS"));
    }

    /**
     * The profile must be non-null, since its getters run at call time to fill the form values.
     * The response is replaced by Null.NULL_OBJECT because RxJava 2 cannot emit null. Subscribers
     * therefore only learn that the call succeeded.
     */
    public Observable<Null> ChangeProfile(final Profile profile) {
        return service.ChangeProfile(
                getToken(),
                profile.getParamFirstName(),
                profile.getParamLastName(),
                profile.getParamBirthdate(),
                profile.getParamCountryID(),
                profile.getParamCityID(),
                profile.getParamGender())
                .compose(networkOperation())
                .map(response -> Null.NULL_OBJECT);
    }

    /**
     * Queries the payment status of one order by id, with the token first.
     */
    public Observable<OrderPayResponse> CheckOrderPaymentPay(final Long id) {
        Log.d(TAG, "> CheckOrderPaymentPay");
        return service.CheckOrderPaymentPay(getToken(), id)
                .compose(this.<OrderPayResponse>networkOperation());
    }

    /**
     * No token is sent. A null query is forwarded unchanged to the interface.
     */
    public Observable<List<City>> Cities(final Long countryId, final String query) {
        return service.Cities(
                countryId,
                query)
                .compose(this.<List<City>>networkOperation());
    }

    /**
     * The bitmap is compressed at JPEG quality 75 synchronously on the calling thread, before the
     * Observable exists. That work is not moved to the IO scheduler. With no image, part_file
     * stays null.
     */
    public Observable<SuccessResponse> ContactMessage(String email, String message, Bitmap image) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        MultipartBody.Part part_file = null;

       if (image != null) {
            image.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            byte[] imageInByte = stream.toByteArray();

            part_file = MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(MediaType.parse("image/png"), imageInByte));
        }

        // Email and message are sent as separate text form parts alongside the optional file part.
        final MultipartBody.Part emailPart = MultipartBody.Part.createFormData("email", email);
        final MultipartBody.Part messagePart = MultipartBody.Part.createFormData("message", message);


        return service.ContactMessage(
                emailPart,
                messagePart,
                part_file)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Non-multipart overload that sends a theme instead of an image, through a different
     * IRemote.ContactMessage signature.
     */
    public Observable<SuccessResponse> ContactMessage(String email, String message, String theme) {
        return service.ContactMessage(email, message, theme)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * The server groups countries by letter. This flattens the groups into one list before the
     * usual network treatment.
     */
    public Observable<List<Country>> Countries() {
        Log.d(TAG, "> Countries");
        return service.CountryPickerFull()
                .map(response -> {
                    ArrayList<Country> res_countries = new ArrayList<Country>();

                    // Example: groups [A: {X, Y}, B: null] give [X, Y], because a group with a
                    // null list is skipped. A null all_countrys would throw inside map and reach
                    // the subscriber as an error.
                    for (CountryPickerFullResponse.Item item : response.all_countrys) {
                        if (item.countrys_one_letter != null) {
                            for (Country country : item.countrys_one_letter) {
                                res_countries.add(country);
                            }
                        }
                    }

                    // The map sits upstream of compose, so it runs on the IO thread and the
                    // errorResponse check sees the flattened list.
                    return res_countries;
                })
                .compose(this.<List<Country>>networkOperation());
    }

    public Observable<List<CountryCode>> CountryCodes() {
        Log.d(TAG, "> CountryCodes");
        return service.CountryCodes()
                .compose(this.<List<CountryCode>>networkOperation());
    }

    /**
     * couponId must be non-null. Its toString() for the log runs at call time and would throw
     * before any request is built.
     */
    public Observable<Coupon> Coupon(final Long couponId) {
        Log.d(TAG, "> Coupon, id = " + couponId.toString());
        return service.Coupon(couponId, getToken())
                .map(coupon -> {
                    // A body without an id becomes an error with this message, which doOnError
                    // logs and records like any other failure.
                    if (coupon.id == null) {
                        throw new RuntimeException("Coupon not found");
                    }
                    return coupon;
                })
                .compose(this.<Coupon>networkOperation());
    }

    /**
     * Paged request that also sends the startup country code.
     */
    public Observable<CouponsResponse> Coupons(final Integer page) {
        Log.d(TAG, "> Coupons");
        return service.Coupons(getToken(), page, mCountryCode)
                .compose(this.<CouponsResponse>networkOperation());
    }

    /**
     * The shop id comes first and the token last.
     */
    public Observable<CouponsForShopResponse> CouponsForShop(final Long shopId, final int page) {
        Log.d(TAG, "> CouponsForShop");
        return service.CouponsForShop(shopId, page, getToken())
                .compose(this.<CouponsForShopResponse>networkOperation());
    }

    /**
     * No token is sent, so the currency list is the same for every user.
     */
    public Observable<List<CurrencyData>> CurrencyList() {
        Log.d(TAG, "> currencyList");
        return service.CurrencyList()
                .compose(this.<List<CurrencyData>>networkOperation());
    }

    public Observable<VideoInstruction> GetVideoInstruction() {
        return service.GetVideoInstruction()
                .compose(this.<VideoInstruction>networkOperation());
    }

    /**
     * The only call on the external service. The URL is forwarded to
     * IExternalRemote.getRedirectUrl as given.
     */
    public Observable<RedirectUrlResponse> ExternalRedirectUrl(String url) {
        return externalService.getRedirectUrl(url)
                .compose(this.<RedirectUrlResponse>networkOperation());
    }

    /**
     * Sends the startup country code along with the token.
     */
    public Observable<FavShopsResponse> FavoriteShops() {
        Log.d(TAG, "> FavoriteShops");
        return service.FavoriteShops(getToken(), mCountryCode)
                .compose(this.<FavShopsResponse>networkOperation());
    }

    /**
     * Email-style reset by login. The overload below resets by phone with a jwt instead.
     */
    public Observable<SuccessResponse> ForgotPass(final String login) {
        Log.d(TAG, "> ForgotPass");
        return userservice.ForgotPass(login)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Phone-based reset. The jwt, dialling code and phone are forwarded in that order.
     */
    public Observable<SuccessResponse> ForgotPass(final String jwt, final String codePhone, final String phone) {
        Log.d(TAG, "> ForgotPass");
        return userservice.ForgotPass(jwt, codePhone, phone)
                .compose(this.<SuccessResponse>networkOperation());
    }

    public Observable<Check> GetCheck(final Long checkId) {
        Log.d(TAG, "> GetCheck");
        return service.GetCheck(getToken(), checkId)
                .compose(this.<Check>networkOperation());
    }

    public Observable<ChecksResponse> GetChecks(final Integer page) {
        Log.d(TAG, "> GetChecks");
        return service.GetChecks(getToken(), page)
                .compose(this.<ChecksResponse>networkOperation());
    }

    public Observable<Competition> GetCompetition() {
        return service.GetCompetition()
                .compose(this.<Competition>networkOperation());
    }

    public Observable<CountryResponse> GetCountry() {
        Log.d(TAG, "> GetCountry");
        return service.GetCountry(getToken())
                .compose(this.<CountryResponse>networkOperation());
    }

    public Observable<CheckErrorResponse> GetErrorCheck(final Long checkId) {
        Log.d(TAG, "> GetErrorCheck");
        return service.GetErrorCheck(getToken(),checkId)
                .compose(this.<CheckErrorResponse>networkOperation());
    }

    /**
     * Takes the token from the caller instead of getToken(), so a caller can query with a token
     * other than the stored one.
     */
    public Observable<LeftMenuHotItems> GetLeftMenuHotItems(String token) {
        return service.GetLeftMenuHotItems(token)
                .compose(this.<LeftMenuHotItems>networkOperation());
    }

    public Observable<OfflineBarcodeResponse> GetOfflineBarcode(final Long productId) {
        Log.d(TAG, "> GetOfflineBarcode");
        return service.GetOfflineBarcode(getToken(), productId)
                .compose(this.<OfflineBarcodeResponse>networkOperation());
    }

    public Observable<PrivacyResponse> GetPrivacy() {
        Log.d(TAG, "> Privacy");
        return userservice.GetPrivacy()
                .compose(this.<PrivacyResponse>networkOperation());
    }

    public Observable<Review> GetReviewText() {
        return service.GetReviewText(getToken())
                .compose(this.<Review>networkOperation());
    }

    public Observable<PrivacyResponse> GetRules() {
        Log.d(TAG, "> Rules");
        return userservice.GetRules()
                .compose(this.<PrivacyResponse>networkOperation());
    }

    /**
     * Locale.getDefault().getLanguage() is read at call time. It yields a lowercase language code
     * such as "en".
     */
    public Observable<CountrySelectionResponse> GetCountrySelectionInStart() {
        return userservice.GetCountrySelectionInStart(Locale.getDefault().getLanguage())
                .compose(this.<CountrySelectionResponse>networkOperation());
    }

    /**
     * The coupon id comes first and the token last. The response is a LinkResponse.
     */
    public Observable<LinkResponse> GotoCoupon(final Long couponId) {
        Log.d(TAG, "> GotoCoupon");
        return service.GotoCoupon(couponId, getToken())
                .compose(this.<LinkResponse>networkOperation());
    }

    /**
     * clicksource is forwarded between the shop id and the token.
     */
    public Observable<LinkResponse> GotoShop(final Long shopId, final String clicksource) {
        Log.d(TAG, "> GotoShop");
        return service.GotoShop(shopId, clicksource, getToken())
                .compose(this.<LinkResponse>networkOperation());
    }

    /**
     * The Long overload lists the articles of one section. The String overload below runs a text
     * search through HelpSearch instead.
     */
    public Observable<List<HelpArticle>> HelpBySection(final Long page) {
        return service.HelpBySection(getToken(), page)
                .compose(this.<List<HelpArticle>>networkOperation());
    }

    /**
     * Overload resolution by argument type picks this search, so passing a null literal to
     * HelpBySection is ambiguous at compile time.
     */
    public Observable<List<HelpArticle>> HelpBySection(final String query)
    {
        return service.HelpSearch(getToken(), query)
                .compose(this.<List<HelpArticle>>networkOperation());
    }

    public Observable<List<HelpSection>> HelpSection()
    {
        return service.HelpSection(getToken())
                .compose(this.<List<HelpSection>>networkOperation());
    }

    public Observable<HistoryBonusResponse> HistoryBonus(final Integer page) {
        Log.d(TAG, "> HistoryBonus");
        return service.HistoryBonus(getToken(), page)
                .compose(this.<HistoryBonusResponse>networkOperation());
    }

    public Observable<HistoryPurchaseResponse> HistoryPurchase(final Integer page) {
        Log.d(TAG, "> HistoryPurchase");
        return service.HistoryPurchase(getToken(), page)
                .compose(this.<HistoryPurchaseResponse>networkOperation());
    }

    /**
     * Backed by IRemote.OfflinePurchaesHistory, whose name differs from this wrapper's.
     */
    public Observable<HistoryPurchaseByChecksResponse> HistoryPurchaseByChecks(final Integer page) {
        Log.d(TAG, "> HistoryPurchaseByChecks");
        return service.OfflinePurchaesHistory(getToken(), page)
                .compose(this.<HistoryPurchaseByChecksResponse>networkOperation());
    }

    public Observable<LinkForFriendResponse> LinkForFriend() {
        return service.LinkForFriend(getToken())
                .compose(this.<LinkForFriendResponse>networkOperation());
    }

    /**
     * The image is optional. When present, it is compressed at JPEG quality 50 on the calling
     * thread before the request exists.
     */
    public Observable<LostCashbackResponse> LostCashback(
            final Bitmap image,
            final String shopName,
            final java.util.Date orderDate,
            final String currency,
            final String amount,
            final String orderNumber,
            final String comment) {
        MultipartBody.Part chek_file = null;

        if (image != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            image.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            byte[] imageInByte = stream.toByteArray();

            chek_file = MultipartBody.Part.createFormData("img", "image.jpg", RequestBody.create(MediaType.parse("image/png"), imageInByte));
        }

        // The token travels inside the multipart body as token_app, read when this method is
        // called.
        final MultipartBody.Part part_token = MultipartBody.Part.createFormData("token_app", getToken());
        final MultipartBody.Part part_shop_name = MultipartBody.Part.createFormData("shop", shopName);
        // The date is turned into text by Utils.formatDate before being sent as the order_date
        // field.
        final MultipartBody.Part part_order_data = MultipartBody.Part.createFormData("order_date", Utils.formatDate(orderDate));
        final MultipartBody.Part part_valute_name = MultipartBody.Part.createFormData("currency", currency);
        final MultipartBody.Part part_amount = MultipartBody.Part.createFormData("order_sum", amount);
        final MultipartBody.Part part_order_number = MultipartBody.Part.createFormData("order_number", orderNumber);
        final MultipartBody.Part part_opisanie_problemi = MultipartBody.Part.createFormData("comment", comment);

        return service.LostCashback(
                chek_file,
                part_token,
                part_shop_name,
                part_order_data,
                part_valute_name,
                part_amount,
                part_order_number,
                part_opisanie_problemi)
                .compose(this.<LostCashbackResponse>networkOperation());
    }

    /**
     * The network name and App.instance.getMobileId() are what reach the user service.
     */
    public Observable<List<ManyAccountUser>> ManyAccountUsers(final String network, final String mobileId) {
        Log.d(TAG, "> ManyAccountUsers");
        return userservice.ManyAccountUsers(network, App.instance.getMobileId())
                .map(response -> {
                    // Returns an empty list instead of null when the body or its user_list is
                    // missing, because RxJava 2's map may not return null. Subscribers therefore
                    // always get a list.
                    if (response == null || response.user_list == null) {
                        return new ArrayList<ManyAccountUser>();
                    } else {
                        return response.user_list;
                    }
                })
                .compose(this.<List<ManyAccountUser>>networkOperation());
    }

    public Observable<GoodsByChecksResponse> NewProductsByChecks(final Integer page, final Long shop_id) {
        Log.d(TAG, "> NewProductsByChecks");
        return service.NewProductsByChecks(getToken(), page, shop_id)
                .compose(this.<GoodsByChecksResponse>networkOperation());
    }

    /**
     * Forwards paging and read-state parameters unchanged. The list and count calls below share
     * the same token handling.
     */
    public Observable<NotificationsList> Notifications(final Integer page, final Integer countNew, final Integer isBlockViewed, final String listNew) {
        Log.d(TAG, "> Notifications");
        return service.Notifications(getToken(), page, countNew, isBlockViewed, listNew)
                .compose(this.<NotificationsList>networkOperation());
    }

    /**
     * isOffline is forwarded as a Boolean, so null stays null in the request.
     */
    public Observable<NotificationsCount> NotificationsCount(final Boolean isOffline) {
        Log.d(TAG, "> NotificationsCount");
        return service.NotificationsCount(getToken(), isOffline)
                .compose(this.<NotificationsCount>networkOperation());
    }

    public Observable<NotificationsRemove> NotificationsRemove(final Long id) {
        Log.d(TAG, "> NotificationsRemove");
        return service.NotificationsRemove(getToken(), id)
                .compose(this.<NotificationsRemove>networkOperation());
    }

    public Observable<ProductInfoDetails> OfflineProductDetails(final Long productId) {
        Log.d(TAG, "> OfflineProductDetails");
        return service.OfflineProductDetails(getToken(), productId)
                .compose(this.<ProductInfoDetails>networkOperation());
    }

    public Observable<OfflineProdRegulationsResponse> OfflineProductRegulations(final Long id) {
        Log.d(TAG, "> OfflineProductRegulations");
        return service.OfflineProductRegulations(getToken(), id)
                .compose(this.<OfflineProdRegulationsResponse>networkOperation());
    }

    public Observable<OfflineShopInfoDetails> OfflineShopDetails(final Long shopId) {
        Log.d(TAG, "> OfflineShopDetails");
        return service.OfflineShopDetails(getToken(), shopId)
                .compose(this.<OfflineShopInfoDetails>networkOperation());
    }

    public Observable<List<OnlineRegulations>> OnlineRegulations() {
        Log.d(TAG, "> OnlineRegulations");
        return service.OnlineRegulations(getToken())
                .compose(this.<List<OnlineRegulations>>networkOperation());
    }

    public Observable<OrderPaymentResponse> OrderPayment(Integer page) {
        Log.d(TAG, "> OrderPayment");
        return service.OrderPayment(getToken(), page)
                .compose(this.<OrderPaymentResponse>networkOperation());
    }

    /**
     * A single IRemote.OrderPaymentPay endpoint serves all four payment steps. The second argument
     * selects the step, and each wrapper fills only the slots its step uses, leaving the rest
     * null. This one sends the SMS code and phone in slots six and seven.
     */
    public Observable<PayToResponse> OrderPaymentConfirmPhoneCode(final String smscode, final String phone) {
        Log.d(TAG, "> OrderPaymentConfirmPhoneCode");
        return service.OrderPaymentPay(
                getToken(),
                "setpayok",
                null,
                null,
                null,
                smscode,
                phone,
                null,
                null)
                .doOnNext(new Consumer<PayToResponse>() {
                    @Override
                    public void accept(PayToResponse response) throws Exception {
                        // This check runs before compose, so on the IO thread. A non-null response
                        // error fails the stream with that text as a plain RuntimeException, ahead
                        // of the errorResponse check and its replacement table.
                        String responseError = response.getResponseError();
                        if (responseError != null) {
                            throw new RuntimeException(responseError);
                        }
                    }
                })
                .compose(this.<PayToResponse>networkOperation());
    }

    /**
     * Fills the order id, payment system id and second phone, leaving the SMS and order-number
     * slots null.
     */
    public Observable<PayToResponse> OrderPaymentPay(final Long order_id, final String psid, final String second_phone) {
        Log.d(TAG, "> OrderPaymentPay");
        return service.OrderPaymentPay(
                getToken(),
                "setpay",
                order_id,
                psid,
                second_phone,
                null,
                null,
                null,
                null)
                .doOnNext(new Consumer<PayToResponse>() {
                    @Override
                    public void accept(final PayToResponse response) throws Exception {
                        String responseError = response.getResponseError();
                        if (responseError != null) {
                            throw new RuntimeException(responseError);
                        }
                    }
                })
                .compose(this.<PayToResponse>networkOperation());
    }

    /**
     * Uses the four-argument interface overload, which has no trailing slots, for payments that
     * need no second phone.
     */
    public Observable<PayToResponse> OrderPaymentPay(final Long order_id, final String psid) {
        Log.d(TAG, "> OrderPaymentPay");
        return service.OrderPaymentPay(
                getToken(),
                "setpay",
                order_id,
                psid)
                .doOnNext(new Consumer<PayToResponse>() {
                    @Override
                    public void accept(final PayToResponse response) throws Exception {
                        String responseError = response.getResponseError();
                        if (responseError != null) {
                            throw new RuntimeException(responseError);
                        }
                    }
                })
                .compose(this.<PayToResponse>networkOperation());
    }

    /**
     * Fills only the last two slots, the order number and the user phone. The Context argument is
     * not passed to the request.
     */
    public Observable<PayToResponse> OrderPaymentSetOp(final Context activity, final String order_number,
                                                       final String user_phone) {
        Log.d(TAG, "> OrderPaymentSetOp");
        return service.OrderPaymentPay(
                getToken(),
                "settelop",
                null,
                null,
                null,
                null,
                null,
                order_number,
                user_phone)
                .doOnNext(new Consumer<PayToResponse>() {
                    @Override
                    public void accept(final PayToResponse response) throws Exception {
                        String error = response.getResponseError();
                        if (error != null) {
                            throw new RuntimeException(error);
                        }
                    }
                })
                .compose(this.<PayToResponse>networkOperation());
    }

    public Observable<PayInfo> PayInfo() {
        Log.d(TAG, "> PayInfo");
        return service.PayInfo()
                .compose(this.<PayInfo>networkOperation());
    }

    /**
     * The body is a map from string keys to lists. It never matches errorResponse, so server
     * errors arrive only as HTTP or parsing failures.
     */
    public Observable<Map<String, List<PayOld>>> PayOld() {
        Log.d(TAG, "> PayOld");
        return service.PayOld(getToken())
                .compose(this.<Map<String, List<PayOld>>>networkOperation());
    }

    /**
     * Token-only request. The list body is likewise never checked as an errorResponse.
     */
    public Observable<List<PaySystem>> PaySystems() {
        Log.d(TAG, "> PaySystems");
        return service.PaySystems(getToken())
                .compose(this.<List<PaySystem>>networkOperation());
    }

    /**
     * The bitmap must be non-null, because compress runs at call time on the calling thread. PNG
     * is lossless, so the quality value of 100 does not change the output.
     */
    public Observable<AvatarResponse> PostAvatar(final Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        final MultipartBody.Part part_token = MultipartBody.Part.createFormData("token_app", getToken());
        final MultipartBody.Part part_file = MultipartBody.Part.createFormData("file", "image.png", RequestBody.create(MediaType.parse("image/png"), imageInByte));

        return service.PostAvatar(part_token,part_file)
                .compose(this.<AvatarResponse>networkOperation());
    }

    /**
     * Compressed at JPEG quality 75 and labelled image/jpeg. As with the avatar, the bitmap must
     * be non-null.
     */
    public Observable<SuccessResponse> PostScreenshotComment(final Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        byte[] imageInByte = stream.toByteArray();

        final MultipartBody.Part part_token = MultipartBody.Part.createFormData("token_app", getToken());
        final MultipartBody.Part part_file = MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), imageInByte));

        return service.PostScreenshotComment(part_token,part_file)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Token-only request for offline products and shops, with the standard treatment.
     */
    public Observable<OfflineProductsAndShopsResponse> ProductsAndShops() {
        Log.d(TAG, "> ProductsAndShops");
        return service.ProductsAndShops(getToken())
                .compose(this.<OfflineProductsAndShopsResponse>networkOperation());
    }

    public Observable<GoodsByChecksResponse> ProductsByChecks(final Integer page, final Long shop_id) {
        Log.d(TAG, "> ProductsByChecks");
        return service.ProductsByChecks(getToken(), page, shop_id)
                .compose(this.<GoodsByChecksResponse>networkOperation());
    }

    /**
     * Backed by IRemote.UserProfile. The balance call below uses UserBalance.
     */
    public Observable<Profile> Profile() {
        return service.UserProfile(getToken())
                .compose(this.<Profile>networkOperation());
    }

    public Observable<ProfileBalance> ProfileBalance() {
        return service.UserBalance(getToken())
                .compose(this.<ProfileBalance>networkOperation());
    }

    public Observable<PromocodesResponse> Promocodes() {
        Log.d(TAG, "> Promocodes");
        return service.Promocodes(getToken())
                .compose(this.<PromocodesResponse>networkOperation());
    }

    public Observable<RegAndPremiumInfoResponse> RegAndPremiumInfo() {
        return service.RegAndPremiumInfo()
                .compose(this.<RegAndPremiumInfoResponse>networkOperation());
    }

    /**
     * The device IP and mobile id are read at call time. The code parameter, declared fifth, is
     * passed last to the interface.
     */
    public Observable<RegistrationResponse> RegistrationSocial(
            final String network,
            final String newEmail,
            final String tokenSocial,
            final String oauthTokenSecret,
            final String code,
            final String referrer,
            final String appsflyerId,
            final String googleAdId) {
        Log.d(TAG, "> RegistrationSocial");
        return userservice.RegistrationSocial(
                        network,
                        newEmail,
                        tokenSocial,
                        Utils.getIpAddress(true),
                        App.instance.getMobileId(),
                        oauthTokenSecret,
                        referrer,
                        appsflyerId,
                        googleAdId,
                        code)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    /**
     * The decoded scan text is forwarded as given, after the token.
     */
    public Observable<ScanCheckResultResponse> ScanProductsCheck(final String decode) {
        Log.d(TAG, "> ScanProductsCheck");
        return service.ScanProductsCheck(getToken(), decode)
                .compose(this.<ScanCheckResultResponse>networkOperation());
    }

    /**
     * Sends free text describing a problem with a check.
     */
    public Observable<SendCheckErrorResponse> SendErrorCheckInfo(final String message) {
        Log.d(TAG, "> SendErrorCheckInfo");
        return service.SendErrorCheckInfo(getToken(), message)
                .compose(this.<SendCheckErrorResponse>networkOperation());
    }

    /**
     * Returns the raw body. The caller owns it and must read or close it to release the
     * connection.
     */
    public Observable<ResponseBody> SendInvite(final String token) {
        return service.SendInvite(token)
                .compose(this.<ResponseBody>networkOperation());
    }

    /**
     * Sends no token, only the contact text.
     */
    public Observable<AddNewShopContactResponse> SendNewShopContacts(final String contacts) {
        Log.d(TAG, "> SendNewShopContacts");
        return service.SendContactInfoForAddNewShop(contacts)
                .compose(this.<AddNewShopContactResponse>networkOperation());
    }

    /**
     * Overload that adds the app token as the last argument. The two-argument version below omits
     * it.
     */
    public Observable<PushResponse> SendPlayerPushInit(final String playerId,final Integer timezone,final String tokenApp) {
        Log.d(TAG, "> SendPlayerPushInit");
        return service.SendPlayerPushInit(
                playerId,
                timezone,tokenApp)
                .compose(this.<PushResponse>networkOperation());
    }

    public Observable<PushResponse> SendPlayerPushInit(final String playerId, final Integer timezone) {
        Log.d(TAG, "> SendPlayerPushInit");
        return service.SendPlayerPushInit(playerId, timezone)
                .compose(this.<PushResponse>networkOperation());
    }

    /**
     * Overload with the app token. The one-argument version below sends only the push id.
     */
    public Observable<PushResponse> SendPushClick(final String pushId, final String tokenApp) {
        Log.d(TAG, "> SendPushClick");
        return service.SendPushClick(pushId, tokenApp)
                .compose(this.<PushResponse>networkOperation());
    }

    public Observable<PushResponse> SendPushClick(final String pushId) {
        Log.d(TAG, "> SendPushClick");
        return service.SendPushClick(
                pushId)
                .compose(this.<PushResponse>networkOperation());
    }

    /**
     * The token is supplied by the caller. The raw ResponseBody must be closed by the subscriber.
     */
    public Observable<ResponseBody> SendReview(final String googleAdId, final String token, final String rating) {
        return service.SendReview(googleAdId, token, rating)
                .compose(this.<ResponseBody>networkOperation());
    }

    /**
     * The token is supplied by the caller. The raw ResponseBody result must be consumed or closed.
     */
    public Observable<ResponseBody> SendShareFriendSave(final String token,final String network,final String friendId) {
        Log.d(TAG, "> SendShareFriendSave");
        return service.SendShareFriendSave(token, network, friendId)
                .compose(this.<ResponseBody>networkOperation());
    }

    /**
     * Token-only request. Its result is a SuccessResponse.
     */
    public Observable<SuccessResponse> SetBonusStatusMessage() {
        return service.SetBonusStatusMessage(getToken())
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Without the flag this calls ShareTextInfoFriend. The three-argument overload below calls
     * ShareTextInfo with the flag appended.
     */
    public Observable<ShareTextResponse> ShareTextInfo(final Long id, final Long provider_id) {
        Log.d(TAG, "> ShareTextInfo");
        return service.ShareTextInfoFriend(
                getToken(),
                id,
                provider_id)
                .compose(this.<ShareTextResponse>networkOperation());
    }

    public Observable<ShareTextResponse> ShareTextInfo(final Long id, final Long provider_id, final Boolean flag) {
        Log.d(TAG, "> ShareTextInfo");
        return service.ShareTextInfo(
                getToken(),
                id,
                provider_id,
                flag)
                .compose(this.<ShareTextResponse>networkOperation());
    }

    /**
     * The shop id comes first and the token last, like ShopAddFavorite below.
     */
    public Observable<ShopResponse> Shop(final Long shopId) {
        Log.d(TAG, "> Shop");
        return service.Shop(shopId, getToken())
                .compose(this.<ShopResponse>networkOperation());
    }

    public Observable<SuccessResponse> ShopAddFavorite(final Long shopId) {
        Log.d(TAG, "> ShopAddFavorite");
        return service.ShopAddFavorite(shopId, getToken())
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * No token is sent. The domain string is forwarded as given.
     */
    public Observable<ShopIdByUrlResponse> ShopIdByUrl(final String shopdomen) {
        return service.ShopIdByUrl(shopdomen)
                .compose(this.<ShopIdByUrlResponse>networkOperation());
    }

    /**
     * String.format prints null arguments as "null", so logging never throws here. The request
     * also carries the startup country code.
     */
    public Observable<ShopsResponse> Shops(final Integer page, final Long category_id) {
        Log.d(TAG, String.format("> Shops (page = %d, category = %d)", page, category_id));
        return service.Shops(getToken(), page, category_id, mCountryCode)
                .compose(this.<ShopsResponse>networkOperation());
    }

    public Observable<List<Banner>> ShopsBanner() {
        return service.ShopsBanner()
                .compose(this.<List<Banner>>networkOperation());
    }

    public Observable<ShopsByChecksResponse> ShopsByChecks(final Integer page) {
        Log.d(TAG, "> ShopsByChecks");
        return service.ShopsByChecks(getToken(), page)
                .compose(this.<ShopsByChecksResponse>networkOperation());
    }

    /**
     * The interface expects the search text first, then the page, then the token.
     */
    public Observable<ShopsResponse> ShopsSearch(final Integer page, final String find) {
        Log.d(TAG, "> ShopsSearch");
        return service.ShopsSearch(
                         find,
                         page,
                         getToken())
                .compose(this.<ShopsResponse>networkOperation());
    }

    /**
     * The ad id and token are both supplied by the caller, as in SendReview.
     */
    public Observable<ShowReviewResponse> ShowRating(final String googleAdId, final String token) {
        return service.ShowRating(googleAdId, token)
                .compose(this.<ShowReviewResponse>networkOperation());
    }

    /**
     * The interface order is token, appsflyerId, pageId, which differs from this method's
     * parameter order.
     */
    public Observable<StartPageHintResponse> ShowStartHintPage(final Integer pageId, final String appsflyerId) {
        Log.d(TAG, "> ShowStartHintPage");
        return service.ShowStartHintPage(
                     getToken(),
                     appsflyerId,
                     pageId)
                .compose(this.<StartPageHintResponse>networkOperation());
    }

    /**
     * Always passes null as the interface's only argument.
     */
    public Observable<SocialDataResponse> SocialData() {
        return service.SocialData(null)
                .compose(this.<SocialDataResponse>networkOperation());
    }

    public Observable<SuccessResponse> UnbindSocial(final String social_type) {
        Log.d(TAG, "> UnbindSocial");
        return service.UnbindSocial(getToken(), social_type)
                .compose(this.<SuccessResponse>networkOperation());
    }

    /**
     * Paged list of checks, with the same token handling as VerifiedChecks.
     */
    public Observable<UnverifiedCheckResponse> UnverifiedChecks(final Integer page) {
        Log.d(TAG, "> UnVerifiedChecks");
        return service.UnverifiedChecks(getToken(), page)
                .compose(this.<UnverifiedCheckResponse>networkOperation());
    }

    public Observable<UserBonusStatusResponse> UserBonusStatus() {
        return service.UserBonusStatus(getToken())
                .compose(this.<UserBonusStatusResponse>networkOperation());
    }

    public Observable<UserClicksResponse> UserClicks(final Integer page) {
        Log.d(TAG, "> UserClicks");
        return service.UserClicks(getToken(), page)
                .compose(this.<UserClicksResponse>networkOperation());
    }

    public Observable<VerifiedCheckResponse> VerifiedChecks(final Integer page) {
        Log.d(TAG, "> VerifiedChecks");
        return service.VerifiedChecks(getToken(), page)
                .compose(this.<VerifiedCheckResponse>networkOperation());
    }

    /**
     * Lowercase counterpart of ActivatePromocode, backed by a different interface method and
     * response type.
     */
    public Observable<PromocodeActivationResponse> activatePromocode(String promocode) {
        Log.d(TAG, "> activatePromocodes");
        return service.activatePromocode(getToken(), promocode)
                .compose(this.<PromocodeActivationResponse>networkOperation());
    }

    public Observable<AchievementBestFriendResponse> bestFriend() {
        Log.d(TAG, "> BestFriend");
        return service.bestFriend(getToken())
                .compose(this.<AchievementBestFriendResponse>networkOperation());
    }

    /**
     * The two authorization overloads call different IUserRemote.Authorization signatures, with
     * the IP and mobile id in different positions. Keep each one paired with its own interface
     * method when changing parameters. This one sends the email, not the phone.
     */
    public Observable<RegistrationResponse> authorization
            (final String email,
             final String password,
             final String jwt,
             final String referrer,
             final String appsflyerId,
             final String googleAdId) {
        return userservice.Authorization(
                        email,
                        password,
                        Utils.getIpAddress(true),
                        App.instance.getMobileId(),
                        jwt,
                        referrer,
                        appsflyerId,
                        googleAdId)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    /**
     * This seven-argument overload sends codePhone and phone instead of the email, and passes the
     * IP and mobile id first.
     */
    public Observable<RegistrationResponse> authorization
            (final String jwt,
             final String codePhone,
             final String phone,
             final String password,
             final String referrer,
             final String appsflyerId,
             final String googleAdId) {
        return userservice.Authorization(
                        Utils.getIpAddress(true),
                        App.instance.getMobileId(),
                        jwt,
                        codePhone,
                        phone,
                        password,
                        referrer,
                        appsflyerId,
                        googleAdId)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    /**
     * The token is supplied by the caller rather than read from App.instance.
     */
    public Observable<FriendsList> friendsSocialList(final String token, final Integer page, final String network, final String tokenSocial) {
        Log.d(TAG, "> FriendsSocialList");
        return service.friendsSocialList(token, page, network, tokenSocial)
                .compose(this.<FriendsList>networkOperation());
    }

    /**
     * The device IP and mobile id are inserted after the password. The jwt and code parameters go
     * last.
     */
    public Observable<RegistrationResponse> registration(
            final String email,
            final String password,
            final String referrer,
            final String appsflyerId,
            final String googleAdId,
            final String jwt,
            final String code) {
        return userservice.Registration(
                email,
                password,
                Utils.getIpAddress(true),
                App.instance.getMobileId(),
                referrer,
                appsflyerId,
                googleAdId,
                jwt,
                code)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    /**
     * The device IP and mobile id lead the argument list, followed by the tracking ids and then
     * the phone data.
     */
    public Observable<RegistrationResponse> registrationPhone(
            final String referrer,
            final String appsflyerId,
            final String googleAdId,
            final String jwt,
            final String codePhone,
            final String phone,
            final String smsCode) {
        return userservice.RegistrationPhone(
                Utils.getIpAddress(true),
                App.instance.getMobileId(),
                referrer, appsflyerId, googleAdId,
                jwt, codePhone, phone, smsCode)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    /**
     * playerId is declared last but sent first to IUserRemote.SmsCode.
     */
    public Observable<RegistrationResponse> smsCode(
            final String password,
            final String promocode,
            final String jwt,
            final String codePhone,
            final String phone,
            final String playerId) {
        return userservice.SmsCode(playerId, password, promocode, jwt, codePhone, phone)
                .compose(this.<RegistrationResponse>networkOperation());
    }

    /**
     * The token comes from the caller, as with the other offline category and config calls below.
     */
    public Observable<List<OfflineCategoryProducts>> offlineCategoryProducts(final String token) {
        Log.d(TAG, "> OfflineCategoryProducts");
        return service.offlineCategoryProducts(token)
                .compose(this.<List<OfflineCategoryProducts>>networkOperation());
    }

    public Observable<List<OfflineCategoryShops>> offlineCategoryShops(final String token) {
        Log.d(TAG, "> OfflineCategoryShops");
        return service.offlineCategoryShops(token)
                .compose(this.<List<OfflineCategoryShops>>networkOperation());
    }

    /**
     * Arguments are forwarded in declaration order: token, check id, category, query, page.
     */
    public Observable<OfflineProductsByCategory> offlineProductsByCategory(final String token,
                                                                          final Long checkId,
                                                                          final String category,
                                                                          final String query,
                                                                          final Integer page) {
        Log.d(TAG, "> OfflineProductsByCategory");
        return service.offlineProductsByCategory(token, checkId,category,query,page)
                .compose(this.<OfflineProductsByCategory>networkOperation());
    }

    public Observable<OfflineShopsByCategory> offlineShopsByCategory(final String token, final Integer page, final String category, final String query) {
        Log.d(TAG, "> OfflineProductsByCategory");
        // query is passed before category
        return service.offlineShopsByCategory(token, page, query, category)
                .compose(this.<OfflineShopsByCategory>networkOperation());
    }

    /**
     * The token is supplied by the caller, so this can run before App.instance holds an auth
     * token.
     */
    public Observable<Localizations> getLocalizations(final String token) {
        Log.d(TAG, "> Localizations");
        return service.getLocalizations(token)
                .compose(this.<Localizations>networkOperation());
    }

    public Observable<Config> getMainAppConfig(final String token) {
        Log.d(TAG, "> Main App Config");
        return service.getMainAppConfig(token)
                .compose(this.<Config>networkOperation());
    }

    /**
     * Fetches only the config hash, with the token supplied by the caller.
     */
    public Observable<ConfigHash> getMainAppConfigHash(final String token) {
        Log.d(TAG, "> Main Config Hash");
        return service.getMainAppConfigHash(token)
                .compose(this.<ConfigHash>networkOperation());
    }

    /**
     * Calls made directly on this proxy skip networkOperation. They get no IO scheduling, no
     * error-body mapping and no Crashlytics logging.
     */
    public IRemote getService() {
        return service;
    }

    /**
     * Read on each call. Each wrapper captures the token when it is invoked, so resubscribing to
     * an older Observable reuses the token from that moment.
     */
    public String getToken() {
        return App.instance.getAuthToken();
    }

    /**
     * Title search without a token.
     */
    public Observable<ShopsTitleSearchResponse> searchTitleShops( String query_str) {
        Log.d(TAG, "> searchTitleShops");
        return service.searchTitleShops(query_str)
                .compose(this.<ShopsTitleSearchResponse>networkOperation());
    }


    /**
     * Affects only transformers built after the call. When false, observables run on the
     * subscribing thread, errorResponse bodies arrive as normal items, and nothing is logged to
     * Crashlytics.
     */
    public void setUseNetworkThreads(boolean use) {
        mUseNetworkThreads = use;
    }

}
