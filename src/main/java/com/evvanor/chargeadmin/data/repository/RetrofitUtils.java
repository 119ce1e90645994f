/*
 * Lazily builds and caches one Retrofit-backed ApiService for the whole process.
 */
package com.evvanor.chargeadmin.data.repository;

import com.evvanor.chargeadmin.BuildConfig;
import com.evvanor.chargeadmin.data.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one ApiService on BuildConfig.BASE_URL, with Gson bodies and RxJava 2 calls.
 */
public class RetrofitUtils {
    private static ApiService apiService;

    /**
     * Synchronized so that concurrent first calls cannot each build a Retrofit instance; the first
     * call creates the service and every later call returns that same object.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
