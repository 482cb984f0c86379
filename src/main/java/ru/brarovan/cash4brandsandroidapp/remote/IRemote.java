/*
 * Declares the app's HTTP API as a Retrofit service interface, and Retrofit builds the
 * implementation at runtime from the annotations. Each method maps to one relative endpoint path.
 * Most calls are POSTs with form-encoded bodies carrying token_app, some are GETs with query
 * parameters, and a few upload prebuilt multipart parts. Every method returns an RxJava
 * Observable, so a request is issued when subscribed to, and the body is turned into the declared
 * type by the converter configured on the Retrofit instance. Several paths are reached by two
 * overloads that send different field sets.
 */
package ru.brarovan.cash4brandsandroidapp.remote;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.AchievementWinGroupInfo;
import ru.brarovan.cash4brandsandroidapp.model.Banner;
import ru.brarovan.cash4brandsandroidapp.model.Category;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.City;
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
import ru.brarovan.cash4brandsandroidapp.model.remote.PromocodeActivationResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PromocodesResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.RegAndPremiumInfoResponse;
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

/**
 * Paths have no leading slash, so Retrofit appends them to the path of the base URL given when the
 * instance is built. Java overloading lets two methods share a name and path, while Retrofit
 * treats each one as its own request definition.
 */
public interface IRemote {

    @FormUrlEncoded
    @POST("user_profile/")
    Observable<Profile> UserProfile(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("shops_banner_for_online/")
    Observable<List<BannerForOnlineResponse>> BannerForOnline(@Nullable @Field("token_app") String token);

    /**
     * Page, category and country_code are boxed, so each can be null and is then omitted. For
     * example, Shops(token, 2, null, "RU") posts token_app, page=2 and country_code=RU with no
     * category key.
     */
    @FormUrlEncoded
    @POST("shops/")
    Observable<ShopsResponse> Shops(@Field("token_app") String token, @Field("page") Integer page, @Field("category") Long category, @Field("country_code") String country_code);

    /**
     * Arguments go into the URL query string, encoded by Retrofit. Here page is a primitive int,
     * so it is always sent and cannot be omitted the way boxed Integer pages can.
     */
    @GET("shops_search/")
    Observable<ShopsResponse> ShopsSearch(@Query("squery") String search, @Query("page") int page, @Query("token_app") String token);

    /**
     * As a GET, both the token and the country code travel in the URL rather than in a request
     * body.
     */
    @GET("favorit_shops/")
    Observable<FavShopsResponse> FavoriteShops(@Query("token_app") String token, @Query("country_code") String country_code);

    @FormUrlEncoded
    @POST("shop/")
    Observable<ShopResponse> Shop(@Field("shop_id") Long shop_id, @Field("token_app") String token);

    /**
     * The page is a primitive int, so callers must always supply a number; the shop_id Long can
     * still be null and dropped.
     */
    @FormUrlEncoded
    @POST("coupons_for_shop/")
    Observable<CouponsForShopResponse> CouponsForShop(@Field("shop_id") Long shop_id, @Field("page") int page, @Field("token_app") String token);

    /**
     * Unlike ShopsSearch, page is an Integer here, so a null page is left out of the query.
     */
    @GET("coupons/")
    Observable<CouponsResponse> Coupons(@Query("token_app") String token, @Query("page") Integer page, @Query("country_code") String country_code);

    /**
     * user_url is passed as a query value and encoded by Retrofit, so callers pass it unescaped.
     */
    @GET("gotoshop/")
    Observable<LinkResponse> GotoShop(@Query("shop_id") Long shop_id, @Query("user_url") String user_url, @Query("token_app") String token);

    @FormUrlEncoded
    @POST("shop_add_favorite/")
    Observable<SuccessResponse> ShopAddFavorite(@Field("shop_id") Long shop_id, @Field("token_app") String token);

    /**
     * The Java parameter is named shop_id, but its value is posted under the form key id, which is
     * the key the server receives.
     */
    @FormUrlEncoded
    @POST("coupon_by_id/")
    Observable<Coupon> Coupon(@Field("id") Long shop_id, @Field("token_app") String token);

    @FormUrlEncoded
    @POST("user_clicks/")
    Observable<UserClicksResponse> UserClicks(@Field("token_app") String token, @Field("page") Integer page);

    @GET("gotocoupon/")
    Observable<LinkResponse> GotoCoupon(@Query("coupon_id") Long coupon_id, @Query("token_app") String token);

    @FormUrlEncoded
    @POST("user_bonus_status/")
    Observable<UserBonusStatusResponse> UserBonusStatus(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("bonus_status_info/")
    Observable<BonusStatusInfoResponse> BonusStatusInfo(@Field("token_app") String token);

    /**
     * Only the token is posted; the endpoint needs no other input from the caller.
     */
    @FormUrlEncoded
    @POST("set_bonus_status_message/")
    Observable<SuccessResponse> SetBonusStatusMessage(@Field("token_app") String token);

    /**
     * Shares its path with ShareTextInfoFriend. This variant can add is_share_vk, which Retrofit
     * writes from the Boolean's string form as true or false. Any of the three nullable fields is
     * left out when null.
     */
    @FormUrlEncoded
    @POST("share_text_friend2/")
    Observable<ShareTextResponse> ShareTextInfo(@Field("token_app") String token, @Nullable @Field("shop_id") Long shop_id,
                                                @Nullable @Field("trans_id") Long trans_id, @Nullable @Field("is_share_vk") Boolean is_share_vk);

    /**
     * Posts to the same endpoint as ShareTextInfo but never sends is_share_vk, so it produces the
     * same form as ShareTextInfo called with a null flag.
     */
    @FormUrlEncoded
    @POST("share_text_friend2/")
    Observable<ShareTextResponse> ShareTextInfoFriend(@Field("token_app") String token, @Nullable @Field("shop_id") Long shop_id, @Nullable @Field("trans_id") Long trans_id);

    /**
     * The response must convert into a keyed collection in which each string key maps to a list of
     * PayOld entries. For example, a body with two keys yields a map of size two.
     */
    @FormUrlEncoded
    @POST("pay_old/")
    Observable<Map<String, List<PayOld>>> PayOld(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("pay_sistem_data/")
    Observable<List<PaySystem>> PaySystems(@Field("token_app") String token);

    /**
     * Form variant of contact_message, sent without token_app. A null theme is omitted. A
     * multipart overload further down posts to the same path with a file part.
     */
    @FormUrlEncoded
    @POST("contact_message/")
    Observable<SuccessResponse> ContactMessage(@Field("email") String email, @Field("message") String message,
                                               @Nullable @Field("theme") String theme);

    /**
     * First of two overloads on order_payment_pay. It names the payout target with the single
     * pay_id string instead of the account, currency, code, service, operator and country fields
     * that the second overload sends.
     */
    @FormUrlEncoded
    @POST("order_payment_pay/")
    Observable<PayToResponse> OrderPaymentPay(@Field("token_app") String token,
                                              @Field("namerequest") String namerequest,
                                              @Field("id") Long id,
                                              @Field("pay_id") String pay_id);

    /**
     * The number argument is posted under the key accaunt, spelled exactly as in the annotation.
     * Null strings among these arguments are omitted, so a caller can fill only the fields a given
     * payment system needs.
     */
    @FormUrlEncoded
    @POST("order_payment_pay/")
    Observable<PayToResponse> OrderPaymentPay(@Field("token_app") String token,
                                              @Field("namerequest") String namerequest,
                                              @Field("id") Long id,
                                              @Field("accaunt") String number,
                                              @Field("currency") String currency,
                                              @Field("code") String code,
                                              @Field("service_id") String service_id,
                                              @Field("operator") String operator,
                                              @Field("country") String country);

    @POST("pay_info/")
    Observable<PayInfo> PayInfo();


    /**
     * Filters cities by country and by the search text in squery. The result list can be empty.
     */
    @GET("city_search/")
    Observable<List<City>> Cities(@Query("country_id") Long country_id, @Query("squery") String name);

    /**
     * Every profile value, including the ids and birthday_day, is a String, so callers format
     * numbers themselves. A null argument drops that key from the form entirely instead of sending
     * it blank.
     */
    @FormUrlEncoded
    @POST("change_profile/")
    Observable<errorResponse> ChangeProfile(@Field("token_app") String token,
                                            @Field("first_name") String first_name,
                                            @Field("last_name") String last_name,
                                            @Field("birthday_day") String birthday_day,
                                            @Field("country_id") String country_id,
                                            @Field("city_id") String city_id,
                                            @Field("gender") String gender);


    /**
     * Posts with an empty body and no token, so it can run before the user has a session token.
     */
    @POST("reg_and_premium_info/")
    Observable<RegAndPremiumInfoResponse> RegAndPremiumInfo();

    @FormUrlEncoded
    @POST("buy_premium_status/")
    Observable<BuyPremiumStatusResponse> BuyPremiumStatus(@Field("token_app") String token);

    /**
     * Posts to activate_promocode and expects a BuyPremiumStatusResponse. The lowercase
     * activatePromocode further down posts the same two fields to activate_promocode_form and
     * expects a PromocodeActivationResponse, so the two methods differ only in the case of their
     * first letter.
     */
    @FormUrlEncoded
    @POST("activate_promocode/")
    Observable<BuyPremiumStatusResponse> ActivatePromocode(@Field("token_app") String token,
                                                           @Field("code") String code);

    /**
     * type_wallet is a boxed Long, posted as a decimal string, or omitted when null.
     */
    @FormUrlEncoded
    @POST("check_order_payment_pay/")
    Observable<OrderPayResponse> CheckOrderPaymentPay(@Field("token_app") String token, @Field("type_wallet") Long type_wallet);

    /**
     * Paged history; a null page is omitted, which leaves the choice of page to the server.
     */
    @FormUrlEncoded
    @POST("history_purchase/")
    Observable<HistoryPurchaseResponse> HistoryPurchase(@Field("token_app") String token, @Field("page") Integer page);

    @FormUrlEncoded
    @POST("history_bonus/")
    Observable<HistoryBonusResponse> HistoryBonus(@Field("token_app") String token, @Field("page") Integer page);

    @FormUrlEncoded
    @POST("link_for_friend/")
    Observable<LinkForFriendResponse> LinkForFriend(@Field("token_app") String token);

    /**
     * Only this call carries the new address; ChangeEmail later posts just token_app and code. The
     * address therefore has to reach the server through this request before the code is submitted.
     */
    @FormUrlEncoded
    @POST("change_email_send_sms/")
    Observable<EmailResponse> ChangeEmailSendSms(@Field("token_app") String token, @Field("email") String email);

    /**
     * Posts phone and code together, while the later ChangePhone call posts only the token and a
     * code.
     */
    @FormUrlEncoded
    @POST("change_phone_send_sms/")
    Observable<PhoneResponse> ChangePhoneSendSms(@Field("token_app") String token, @Field("phone") String phone, @Field("code") String code);

    /**
     * Sends the same three keys as ChangePhoneSendSms, but to a different path.
     */
    @FormUrlEncoded
    @POST("add_phone_send_sms/")
    Observable<PhoneResponse> AddPhoneSendSms(@Field("token_app") String token, @Field("phone") String phone, @Field("code") String code);

    /**
     * Takes the same arguments as ChangeEmailSendSms but targets add_email_send_sms.
     */
    @FormUrlEncoded
    @POST("add_email_send_sms/")
    Observable<EmailResponse> AddEmailSendSms(@Field("token_app") String token, @Field("email") String email);

    @FormUrlEncoded
    @POST("change_email/")
    Observable<SuccessResponse> ChangeEmail(@Field("token_app") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("change_phone/")
    Observable<SuccessResponse> ChangePhone(@Field("token_app") String token, @Field("code") String code);

    /**
     * Plain GET without a token or parameters, returning the whole list.
     */
    @GET("country_code/")
    Observable<List<CountryCode>> CountryCodes();

    @GET("country_picker_full/")
    Observable<CountryPickerFullResponse> CountryPickerFull();

    /**
     * Argument order is password, new_password, token_app. The token comes last here, unlike most
     * methods, so swapping positions would post the token under a password key.
     */
    @FormUrlEncoded
    @POST("change_password_in_profile/")
    Observable<SuccessResponse> ChangePasswordInProfil(@Field("password") String password, @Field("new_password") String new_password, @Field("token_app")String token);

    /**
     * count_new, is_block_viewed and list_new are optional. is_block_viewed is an Integer rather
     * than a Boolean, so it is sent as digits. list_new is a single string, so any list must be
     * joined by the caller.
     */
    @FormUrlEncoded
    @POST("notifications/")
    Observable<NotificationsList> Notifications(@Field("token_app") String token,
                                                @Field("page") Integer page,
                                                @Nullable @Field("count_new") Integer count_new,
                                                @Nullable @Field("is_block_viewed") Integer is_block_viewed,
                                                @Nullable @Field("list_new") String list_new);

    /**
     * Both fields may be null. With both null, Retrofit still sends a form-encoded POST whose body
     * has no fields. is_offline is written as true or false.
     */
    @FormUrlEncoded
    @POST("notifications_count/")
    Observable<NotificationsCount> NotificationsCount(@Nullable @Field("token_app") String token,
                                                      @Nullable @Field("is_offline") Boolean is_offline);

    /**
     * A null id is omitted, so the form then carries only token_app.
     */
    @FormUrlEncoded
    @POST("notifications_remove/")
    Observable<NotificationsRemove> NotificationsRemove(@Field("token_app") String token, @Nullable @Field("id") Long id);

    @FormUrlEncoded
    @POST("social_data/")
    Observable<SocialDataResponse> SocialData(@Field("token_app") String token);

    /**
     * GET without a token; the catalog is fetched the same way for every caller.
     */
    @GET("catalog_shops/")
    Observable<CatalogShopsResponse> CatalogShops();

    /**
     * The path offline_main is called through the method name ProductsAndShops and maps to
     * OfflineProductsAndShopsResponse.
     */
    @FormUrlEncoded
    @POST("offline_main/")
    Observable<OfflineProductsAndShopsResponse> ProductsAndShops(@Field("token_app") String token);

    /**
     * Search text goes in the form body under squery, unlike ShopsSearch, which puts squery in the
     * URL.
     */
    @FormUrlEncoded
    @POST("help_search/")
    Observable<List<HelpArticle>> HelpSearch(@Field("token_app") String token, @Field("squery") String squery);

    @FormUrlEncoded
    @POST("help_section/")
    Observable<List<HelpSection>> HelpSection(@Field("token_app") String token);

    /**
     * section_id is a boxed Long, posted as a decimal string, and dropped when null.
     */
    @FormUrlEncoded
    @POST("help_by_section/")
    Observable<List<HelpArticle>> HelpBySection(@Field("token_app") String token, @Field("section_id") Long id);

    /**
     * Posts five string fields. Any that are null, such as oauth_token_secret for a network that
     * does not use one, are left out of the form.
     */
    @FormUrlEncoded
    @POST("bind_social/")
    Observable<SuccessResponse> BindSocial(@Field("token_app") String token,@Field("network") String network, @Field("new_email") String new_email, @Field("token_social") String token_social, @Field("oauth_token_secret") String oauth_token_secret);

    /**
     * Names the network under the key social_name, while BindSocial uses the key network.
     */
    @FormUrlEncoded
    @POST("unbind_social/")
    Observable<SuccessResponse> UnbindSocial(@Field("token_app") String token, @Field("social_name") String social_name);

    /**
     * Only the URL is posted, with no token.
     */
    @FormUrlEncoded
    @POST("shop_id_by_url/")
    Observable<ShopIdByUrlResponse> ShopIdByUrl(@Field("url") String url);

    @Multipart
    @POST("lost_cashback/")
    Observable<LostCashbackResponse> LostCashback(@Part MultipartBody.Part image,
                                                  @Part MultipartBody.Part token,
                                                  @Part MultipartBody.Part shop,
                                                  @Part MultipartBody.Part orderDate,
                                                  @Part MultipartBody.Part currency,
                                                  @Part MultipartBody.Part orderSum,
                                                  @Part MultipartBody.Part orderNumber,
                                                  @Part MultipartBody.Part comment);

    /**
     * First of two overloads on player_push_init. It never sends token_app; timezone is posted as
     * the integer's decimal string.
     */
    @FormUrlEncoded
    @POST("player_push_init/")
    Observable<PushResponse> SendPlayerPushInit(@Nullable @Field("player_id") String player_id, @Nullable @Field("timezone") Integer timezone);

    /**
     * Same path with token_app added. With a null tokenApp it sends the same form as the
     * two-argument overload.
     */
    @FormUrlEncoded
    @POST("player_push_init/")
    Observable<PushResponse> SendPlayerPushInit(@Nullable @Field("player_id") String player_id,
                                                @Nullable @Field("timezone") Integer timezone,
                                                @Nullable @Field("token_app") String tokenApp);

    /**
     * Sends only push_id; the overload below adds token_app on the same path.
     */
    @FormUrlEncoded
    @POST("push_click/")
    Observable<PushResponse> SendPushClick(@Nullable @Field("push_id") String push_id);

    /**
     * With a null tokenApp this produces the same request as the one-argument overload.
     */
    @FormUrlEncoded
    @POST("push_click/")
    Observable<PushResponse> SendPushClick(@Nullable @Field("push_id") String push_id,
                                           @Nullable @Field("token_app") String tokenApp);

    /**
     * A null shop_id is omitted, which sends only the token.
     */
    @FormUrlEncoded
    @POST("offline_barcode/")
    Observable<OfflineBarcodeResponse> GetOfflineBarcode(@Field("token_app") String token,    @Nullable @Field("shop_id") Long shop_id);

    /**
     * Paged list of shops from the offline_shops endpoint.
     */
    @FormUrlEncoded
    @POST("offline_shops/")
    Observable<ShopsByChecksResponse> ShopsByChecks(@Field("token_app") String token, @Field("page") Integer page);

    @FormUrlEncoded
    @POST("offline_product/")
    Observable<ProductInfoDetails> OfflineProductDetails(@Field("token_app") String token, @Field("product_id") Long product_id);

    @FormUrlEncoded
    @POST("offline_shop/")
    Observable<OfflineShopInfoDetails> OfflineShopDetails(@Field("token_app") String token, @Field("shop_id") Long shop_id);

    /**
     * Takes the same product_id input as OfflineProductDetails but returns regulations instead of
     * details.
     */
    @FormUrlEncoded
    @POST("offline_products_regulations/")
    Observable<OfflineProdRegulationsResponse> OfflineProductRegulations(@Field("token_app") String token, @Field("product_id") Long product_id);

    /**
     * check_id is optional. When present it is posted with the page; when null only token_app and
     * page are sent.
     */
    @FormUrlEncoded
    @POST("offline_products/")
    Observable<GoodsByChecksResponse> ProductsByChecks(@Field("token_app") String token, @Field("page") Integer page, @Nullable @Field("check_id") Long check_id);

    @FormUrlEncoded
    @POST("online_regulations/")
    Observable<List<OnlineRegulations>> OnlineRegulations(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("offline_products_history_purchase/")
    Observable<HistoryPurchaseByChecksResponse> OfflinePurchaesHistory(@Field("token_app") String token, @Field("page") Integer page);

    /**
     * data is a single string, so any structured report must be serialized by the caller before
     * the call.
     */
    @FormUrlEncoded
    @POST("offline_products_bad_check/")
    Observable<SendCheckErrorResponse> SendErrorCheckInfo(@Field("token_app") String token, @Field("data") String data);

    /**
     * Same arguments and response type as ProductsByChecks, but posts to offline_products_novelty.
     */
    @FormUrlEncoded
    @POST("offline_products_novelty/")
    Observable<GoodsByChecksResponse> NewProductsByChecks (@Field("token_app") String token, @Field("page") Integer page, @Nullable @Field("check_id") Long check_id);

    /**
     * Multipart upload: even token_app is a prebuilt part here rather than a form field, so the
     * caller must wrap it in a MultipartBody.Part.
     */
    @Multipart
    @POST("avatar/")
    Observable<AvatarResponse> PostAvatar(@Part MultipartBody.Part token_app,
                                  @Part MultipartBody.Part avatar);

    /**
     * Multipart without a file: it carries only the token and trans_id parts.
     */
    @Multipart
    @POST("set_screenshot_comment/")
    Observable<SuccessResponse> PostScreenshotComment(@Part MultipartBody.Part token_app,
                                          @Part MultipartBody.Part trans_id);

    /**
     * Token is optional; with a null token the form is sent without fields.
     */
    @FormUrlEncoded
    @POST("offline_category_shops/")
    Observable<List<OfflineCategoryShops>> offlineCategoryShops(@Nullable @Field("token_app") String token);

    @FormUrlEncoded
    @POST("offline_category_products/")
    Observable<List<OfflineCategoryProducts>> offlineCategoryProducts(@Nullable @Field("token_app") String token);

    /**
     * Argument order is token, page, query, category. offlineProductsByCategory takes category
     * before query and page last, so only the Java positions differ while the form keys match.
     */
    @FormUrlEncoded
    @POST("offline_shops_by_category/")
    Observable<OfflineShopsByCategory> offlineShopsByCategory(@Nullable @Field("token_app") String token,
                                                              @Field("page") Integer page,
                                                              @Field("query") String query,
                                                              @Field("category") String category);

    /**
     * check_id comes second and may be null; category, query and page follow in that order.
     */
    @FormUrlEncoded
    @POST("offline_products_by_category/")
    Observable<OfflineProductsByCategory> offlineProductsByCategory(@Nullable @Field("token_app") String token,
                                                                    @Nullable @Field("check_id") Long check_id,
                                                                    @Field("category") String category,
                                                                    @Field("query") String query,
                                                                    @Field("page") Integer page);

    @FormUrlEncoded
    @POST("achieves/")
    Observable<AchievementsResponse> Achieves(@Field("token_app") String token);

    /**
     * alias_group comes before the token in the argument list, unlike most calls here.
     */
    @FormUrlEncoded
    @POST("achieve_group_info/")
    Observable<AchievementGroupInfo> AchieveGroupInfo(@Field("alias_group") String  alias_group,
                                                      @Field("token_app") String token);

    /**
     * Returns a list, which may be empty, of group infos for the token's user.
     */
    @FormUrlEncoded
    @POST("achieve_win_groups_info/")
    Observable<List<AchievementWinGroupInfo>> AchievementWinGroupInfo(@Field("token_app") String token);

    /**
     * Lowercase twin of ActivatePromocode with a different path and response type, described
     * above.
     */
    @FormUrlEncoded
    @POST("activate_promocode_form/")
    Observable<PromocodeActivationResponse> activatePromocode(@Field("token_app") String token,
                                                              @Field("code") String code);

    /**
     * Returns the raw ResponseBody with no conversion. A subscriber must close it to release the
     * underlying connection.
     */
    @FormUrlEncoded
    @POST("activate_promocode_premium_for_friend/")
    Observable<ResponseBody> SendInvite(@Field("token_app") String token);

    /**
     * Every field, including rating, is a nullable String, so a call with all three null posts an
     * empty form. As with SendInvite, the raw body must be closed.
     */
    @FormUrlEncoded
    @POST("google_play_rating/")
    Observable<ResponseBody> SendReview(@Nullable @Field("google_ad_id") String google_ad_id, @Nullable @Field("token_app") String token , @Nullable @Field("rating")String rating);

    /**
     * Takes the same two optional keys as SendReview, without rating.
     */
    @FormUrlEncoded
    @POST("show_google_play_rating/")
    Observable<ShowReviewResponse> ShowRating(@Nullable @Field("google_ad_id") String google_ad_id, @Nullable @Field("token_app") String token);

    /**
     * Parameterless POST with an empty body, like PayInfo.
     */
    @POST("competition/")
    Observable<Competition> GetCompetition();

    @POST("video_instruction/")
    Observable<VideoInstruction> GetVideoInstruction();

    /**
     * GET without a token, returning the list of currencies as converted by the Retrofit
     * converter.
     */
    @GET("currency_list/")
    Observable<List<CurrencyData>> CurrencyList();

    /**
     * Pages through friends on a social network. network and token_social are posted alongside the
     * app token.
     */
    @FormUrlEncoded
    @POST("friends_social_list/")
    Observable<FriendsList> friendsSocialList(@Field("token_app") String token, @Field("page") Integer page, @Field("network") String network, @Field("token_social") String token_social);

    @FormUrlEncoded
    @POST("best_friend/")
    Observable<AchievementBestFriendResponse> bestFriend(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("google_play_info/")
    Observable<Review> GetReviewText(@Field("token_app") String token);

    /**
     * All three fields are optional and the raw body is returned, so the subscriber must close it.
     */
    @FormUrlEncoded
    @POST("share_friend_save/")
    Observable<ResponseBody> SendShareFriendSave(@Nullable @Field("token_app") String token, @Nullable @Field("network") String network,
                                                 @Nullable @Field("friend_id") String friend_id);


    /**
     * The config and its hash come from the separate endpoints config/ and config_hash/, and each
     * takes an optional token.
     */
    @FormUrlEncoded
    @POST("config/")
    Observable<Config> getMainAppConfig(@Nullable @Field("token_app") String token);

    @FormUrlEncoded
    @POST("config_hash/")
    Observable<ConfigHash> getMainAppConfigHash(@Nullable @Field("token_app") String token);

    /**
     * Fetches one check by id; GetErrorCheck below posts the same two keys to
     * offline_products_check_items.
     */
    @FormUrlEncoded
    @POST("offline_products_check/")
    Observable<Check> GetCheck(@Field("token_app") String token,
                               @Field("check_id") Long check_id);

    @FormUrlEncoded
    @POST("offline_products_check_items/")
    Observable<CheckErrorResponse> GetErrorCheck(@Field("token_app") String token,
                                                 @Field("check_id") Long check_id);

    /**
     * Paged list of checks; a null page is omitted.
     */
    @FormUrlEncoded
    @POST("offline_products_checks/")
    Observable<ChecksResponse> GetChecks(@Field("token_app") String token, @Field("page") Integer page);

    /**
     * Multipart overload of ContactMessage on the same path. It has no theme and adds a file part,
     * and a null file part is skipped.
     */
    @Multipart
    @POST("contact_message/")
    Observable<SuccessResponse> ContactMessage(@Part MultipartBody.Part email,
                                               @Part MultipartBody.Part message,
                                               @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("show_start_page/")
    Observable<StartPageHintResponse> ShowStartHintPage(@Nullable @Field("token_app") String token,
                                                        @Field("appsflyer_id") String appsflyer_id,
                                                        @Nullable @Field("page_id") Integer page_id);


    @FormUrlEncoded
    @POST("offline_shop_message_form/")
    Observable<AddNewShopResponse> AddNewShopInfo(@Field("token_app") String token);

    /**
     * Posts only message, with no token, to a separate path from AddNewShopInfo.
     */
    @FormUrlEncoded
    @POST("offline_shop_contact_message/")
    Observable<AddNewShopContactResponse> SendContactInfoForAddNewShop(@Field("message") String message);

    /**
     * check_code is posted as a single string, in whatever form the caller read it from the check.
     */
    @FormUrlEncoded
    @POST("offline_products_add_check/")
    Observable<ScanCheckResultResponse> ScanProductsCheck(@Field("token_app") String token,
                                                          @Field("check_code") String check_code);

    /**
     * Verified and unverified checks share this shape: an optional token plus a page.
     */
    @FormUrlEncoded
    @POST("offline_checks_verified/")
    Observable<VerifiedCheckResponse> VerifiedChecks(@Nullable @Field("token_app") String token,
                                                     @Field("page") Integer page);

    @FormUrlEncoded
    @POST("offline_checks_on_check/")
    Observable<UnverifiedCheckResponse> UnverifiedChecks(@Nullable @Field("token_app") String token,
                                                         @Field("page") Integer page);

    /**
     * A null token still returns localizations, as the form is then sent without fields.
     */
    @FormUrlEncoded
    @POST("translation/")
    Observable<Localizations> getLocalizations(@Nullable @Field("token_app") String token);

    /**
     * GET with the token and country code in the query string; either is omitted when null.
     */
    @GET("category/")
    Observable<List<Category>> Category(@Query("token_app") String token, @Query("country_code") String country_code);

    /**
     * The token is optional, so a null value posts an empty form.
     */
    @FormUrlEncoded
    @POST("country_id/")
    Observable<CountryResponse> GetCountry(@Nullable @Field("token_app") String token);

    @FormUrlEncoded
    @POST("banner_for_popular_shops/")
    Observable<BannerForPopularShopsResponse> BannerForPopularShops(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("left_menu_items/")
    Observable<LeftMenuHotItems> GetLeftMenuHotItems(@Field("token_app") String token);

    @FormUrlEncoded
    @POST("user_balance/")
    Observable<ProfileBalance> UserBalance(@Field("token_app") String token);

    /**
     * GET without a token, unlike BannerForOnline, which posts an optional token.
     */
    @GET("shops_banner/")
    Observable<List<Banner>> ShopsBanner();

    /**
     * Paged list: token_app and page are posted as form fields.
     */
    @FormUrlEncoded
    @POST("order_payment/")
    Observable<OrderPaymentResponse> OrderPayment(@Field("token_app") String token,@Field("page") Integer page);

    @FormUrlEncoded
    @POST("promocodes/")
    Observable<PromocodesResponse> Promocodes(@Field("token_app") String token);

    /**
     * Only squery is posted; a null query sends an empty form.
     */
    @FormUrlEncoded
    @POST("shops_title_search/")
    Observable<ShopsTitleSearchResponse> searchTitleShops(@Nullable @Field("squery") String squery);

}
