/*
 * Holds one OkHttp client, with 30-second timeouts and the backend-rewrite interceptor, and builds
 * Retrofit ApiService instances on top of it. The default service is created from H5UrlConfig's
 * base URL on first use and then reused, so later changes to that URL do not reach it. create
 * builds a fresh service for any other root. Every getter below returns the same default service.
 */
package network

import com.elrenix.commonmodule.utils.H5UrlConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求客户端：一个 OkHttp + Retrofit，生成 ApiService。
 * 设置了系统属性 backend.url 时，所有请求（包括 ApiService 中写死的绝对地址）都发往该地址，路径不变。
 */
object ApiClient {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(BackendInterceptor())
            .build()
    }

    /**
     * Built once, lazily. The base URL is fixed at first access.
     */
    private val api: ApiService by lazy { create(baseUrl()) }

    fun baseUrl(): String = H5UrlConfig.getBaseUrl()

    /**
     * 用同一个 OkHttp 客户端、以 baseUrl 为根的 Retrofit
     */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl.trimEnd('/') + "/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun create(baseUrl: String): ApiService = retrofit(baseUrl).create(ApiService::class.java)

    val instance: ApiClient get() = this

    /**
     * Separate JvmNames keep these property getters from clashing with getService() and
     * getApiService() on the JVM.
     */
    @get:JvmName("serviceProperty")
    val service: ApiService get() = api
    @get:JvmName("apiServiceProperty")
    val apiService: ApiService get() = api
    val iApiService: ApiService get() = api

    fun getService(): ApiService = api
    fun service(): ApiService = api
    fun getApiService(): ApiService = api

    /**
     * 把请求的协议、主机和端口换成 backend.url 的
     */
    private class BackendInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // The property is read on every request, so setting or clearing it takes effect
            // immediately. A missing or unparsable value leaves the request unchanged.
            val backend = System.getProperty("backend.url")?.toHttpUrlOrNull()
                ?: return chain.proceed(chain.request())
            val request = chain.request()
            val url = request.url.newBuilder()
                .scheme(backend.scheme).host(backend.host).port(backend.port).build()
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
