/*
 * Retrofit interface with one GET whose target URL is passed per call; the request carries a fixed
 * User-Agent header and maps to RedirectUrlResponse.
 */
package ru.brarovan.cash4brandsandroidapp.remote;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import ru.brarovan.cash4brandsandroidapp.model.remote.RedirectUrlResponse;

@SuppressWarnings("SameParameterValue")
public interface IExternalRemote {

    @GET
    @Headers({"User-Agent: Android"})
    Observable<RedirectUrlResponse> getRedirectUrl(@Url String url);
}
