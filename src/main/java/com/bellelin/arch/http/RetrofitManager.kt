/*
 * Builds one Api on the first getInstance call, under a lock on the class. The interceptor reads
 * the token from SPUtils on every request, so storing or clearing the user changes later headers
 * without rebuilding the client.
 */
package com.bellelin.arch.http

import com.bellelin.arch.Api
import com.bellelin.arch.BaseApp
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Api against the base URL of the app's settings (R.string.base_url). Every request
 * carries the stored user's token in the "token" header when a user is stored.
 */
class RetrofitManager private constructor() {

    val apiService: Api

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = SPUtils.getUser()?.token
                val request = chain.request()
                chain.proceed(
                    if (token == null) request else request.newBuilder().header("token", token).build()
                )
            }
            .build()
        // BaseApp.mContext!! throws when the application's onCreate has not run, and Retrofit's
        // baseUrl rejects a URL whose path does not end in a slash.
        apiService = Retrofit.Builder()
            .baseUrl(BaseApp.mContext!!.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }

    companion object {
        private var instance: RetrofitManager? = null

        /**
         * Declared nullable, yet it always returns an instance or throws from the constructor.
         */
        fun getInstance(): RetrofitManager? {
            return instance ?: synchronized(RetrofitManager::class.java) {
                instance ?: RetrofitManager().also { instance = it }
            }
        }
    }
}
