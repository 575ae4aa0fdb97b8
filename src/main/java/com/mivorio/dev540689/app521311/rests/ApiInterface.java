/*
 * Retrofit contract that fetches the configuration as a CallbackConfig from a full URL, sending a
 * zero max-age header.
 */
package com.mivorio.dev540689.app521311.rests;

import com.mivorio.dev540689.app521311.callbacks.CallbackConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    @Headers("Cache-Control: max-age=0")
    Call<CallbackConfig> getConfig(@Url String url);

}
