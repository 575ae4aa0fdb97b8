/*
 * Builds a Retrofit ApiInterface whose Gson converter maps responses to model objects, over an
 * OkHttp client with fixed timeouts and no cache.
 */
package com.mivorio.dev540689.app521311.rests;

import com.mivorio.dev540689.app521311.utils.Tools;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    public static ApiInterface createAPI() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connecting gives up after 5 s, writing after 10 s and reading after 30 s; with no cache,
        // every call goes to the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(null)
                .build();

        // The base URL is the result of Tools.decrypt with a slash appended, because Retrofit
        // requires base URLs to end in one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Tools.decrypt("YUhSMGNITTZMeTl4ZFhKaGJpMXJZWEpwYlMxdGNETXVZMjl0TDBGd2NDOWhZbVIxYkdKaGMybDBZV0prZFhOaGJXRmtMbXB6YjI0PQ==") +"/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client).build();

        return retrofit.create(ApiInterface.class);
    }

}
