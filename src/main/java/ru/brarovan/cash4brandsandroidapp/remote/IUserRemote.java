/*
 * Retrofit interface for the account endpoints: sign-in, registration by email, phone or social
 * network, password change and recovery, two text fetches and country choice. Every method returns
 * an RxJava Observable, and all but the two text fetches send form-encoded POST bodies whose keys
 * come from the @Field values, so renaming a Java parameter changes nothing on the wire while
 * renaming an annotation value does. Both Authorization overloads share one path, as do
 * Registration and RegistrationPhone; they differ only in which fields they send.
 */
package ru.brarovan.cash4brandsandroidapp.remote;

import io.reactivex.Observable;

import javax.annotation.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import ru.brarovan.cash4brandsandroidapp.model.remote.CountrySelectionResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ManyAccountUserResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.PrivacyResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.RegistrationResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;

@SuppressWarnings({"unused", "SameParameterValue"})
public interface IUserRemote {

    // Email variant of authorization/; the phone overload below posts to the same path, so the
    // server can tell them apart only by the field set.
    @FormUrlEncoded
    @POST("authorization/")
    Observable<RegistrationResponse> Authorization(
            @Field("email") String email,
            @Field("pass1") String pass1,
            @Field("ip") String ip,
            @Field("mobile_id") String mobileId,
            @Field("jwt") String jwt,
            @Field("referrer") String referrer,
            @Field("appsflyer_id") String appsflyerId,
            @Field("google_ad_id") String google_ad_id
    );

    // Phone variant: code_phone and phone replace email, and the parameter order differs from the
    // email overload; every parameter is a String, so a swapped argument still compiles.
    @FormUrlEncoded
    @POST("authorization/")
    Observable<RegistrationResponse> Authorization(
            @Field("ip") String ip,
            @Field("mobile_id") String mobileId,
            @Field("jwt") String jwt,
            @Field("code_phone") String codePhone,
            @Field("phone") String phone,
            @Field("pass1") String pass1,
            @Field("referrer") String referrer,
            @Field("appsflyer_id") String appsflyerId,
            @Field("google_ad_id") String google_ad_id
    );

    // Posts network, token_social, oauth_token_secret and new_email with the accaunt value and
    // device fields to bind_social_my_user/; the reply shares RegistrationResponse with sign-in.
    @FormUrlEncoded
    @POST("bind_social_my_user/")
    Observable<RegistrationResponse> BindSocialMyUser(
            @Field("accaunt") String accaunt,
            @Field("network") String network,
            @Field("new_email") String newEmail,
            @Field("token_social") String tokenSocial,
            @Field("ip") String ip,
            @Field("mobile_id") String mobileId,
            @Field("oauth_token_secret") String oauthTokenSecret
    );

    // Sends the current and new passwords together with email, token_app and jwt, and returns only
    // a SuccessResponse.
    @FormUrlEncoded
    @POST("change_password/")
    Observable<SuccessResponse> ChangePassword(
            @Field("token_app") String tokenApp,
            @Field("password") String password,
            @Field("new_password") String newPassword,
            @Field("email") String email,
            @Field("jwt") String jwt
    );

    // Phone counterpart: instead of the current password it sends phone, code_phone and an
    // sms_code.
    @FormUrlEncoded
    @POST("change_password_by_phone/")
    Observable<SuccessResponse> ChangePasswordByPhone(
            @Field("new_password") String newPassword,
            @Field("code_phone") String codePhone,
            @Field("phone") String phone,
            @Field("sms_code") String smsCode,
            @Field("jwt") String jwt
    );

    // Two ForgotPass overloads exist with different paths; Java picks one by argument count, a
    // single email versus three strings.
    @FormUrlEncoded
    @POST("forgot_pass/")
    Observable<SuccessResponse> ForgotPass(
            @Field("email") String email
    );

    // This overload posts to forgot_pass_phone/, not forgot_pass/, despite sharing the method
    // name.
    @FormUrlEncoded
    @POST("forgot_pass_phone/")
    Observable<SuccessResponse> ForgotPass(
            @Field("jwt") String jwt,
            @Field("code_phone") String codePhone,
            @Field("phone") String phone
    );

    // Without @FormUrlEncoded these POSTs carry no fields; both text fetches parse into
    // PrivacyResponse.
    @POST("privacy/")
    Observable<PrivacyResponse> GetPrivacy();

    @POST("rules/")
    Observable<PrivacyResponse> GetRules();

    // Retrofit leaves a null @Field out of the form, so a null language sends no c4b_app_lang key
    // at all.
    @FormUrlEncoded
    @POST("country_selection_in_start/")
    Observable<CountrySelectionResponse> GetCountrySelectionInStart(
            @Nullable @Field("c4b_app_lang") String c4b_app_lang
    );

    // Sends only network and mobile_id and returns ManyAccountUserResponse.
    @FormUrlEncoded
    @POST("many_account_user/")
    Observable<ManyAccountUserResponse> ManyAccountUsers(
            @Field("network") String network,
            @Field("mobile_id") String mobileId
    );

    // Email registration on registration/; RegistrationPhone shares the path and sends phone
    // fields and sms_code in place of email and pass1.
    @FormUrlEncoded
    @POST("registration/")
    Observable<RegistrationResponse> Registration(
            @Field("email") String email,
            @Field("pass1") String pass1,
            @Field("ip") String ip,
            @Field("mobile_id") String mobileId,
            @Field("referrer") String referrer,
            @Field("appsflyer_id") String appsflyerId,
            @Field("google_ad_id") String google_ad_id,
            @Field("jwt") String jwt,
            @Field("code") String code
    );

    // No password field is sent here; SmsCode carries password together with the phone fields.
    @FormUrlEncoded
    @POST("registration/")
    Observable<RegistrationResponse> RegistrationPhone(
            @Field("ip") String ip,
            @Field("mobile_id") String mobileId,
            @Field("referrer") String referrer,
            @Field("appsflyer_id") String appsflyerId,
            @Field("google_ad_id") String google_ad_id,
            @Field("jwt") String jwt,
            @Field("code_phone") String code_phone,
            @Field("phone") String phone,
            @Field("sms_code") String smsCode
    );

    // Compared with BindSocialMyUser this drops accaunt and adds referrer, appsflyer_id,
    // google_ad_id and code.
    @FormUrlEncoded
    @POST("registration_social/")
    Observable<RegistrationResponse> RegistrationSocial(
            @Field("network") String network,
            @Field("new_email") String newEmail,
            @Field("token_social") String tokenSocial,
            @Field("ip") String ip,
            @Field("mobile_id") String mobileId,
            @Field("oauth_token_secret") String oauthTokenSecret,
            @Field("referrer") String referrer,
            @Field("appsflyer_id") String appsflyerId,
            @Field("google_ad_id") String google_ad_id,
            @Field("code") String code
    );

    // A null player_id is omitted from the form; password and promocode travel with jwt and the
    // phone fields to registration_sms_code/.
    @FormUrlEncoded
    @POST("registration_sms_code/")
    Observable<RegistrationResponse> SmsCode(
            @Nullable @Field("player_id") String playerId,
            @Field("password") String password,
            @Field("promocode") String promocode,
            @Field("jwt") String jwt,
            @Field("code_phone") String codePhone,
            @Field("phone") String phone
    );
}
