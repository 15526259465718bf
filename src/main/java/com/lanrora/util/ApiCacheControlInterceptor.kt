package com.lanrora.util

import com.lanrora.application.R

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ApiCacheControlInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!request.url.encodedPath.startsWith("/api/")) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", AppStrings.get(R.string.no_store))
            .build()
    }
}
