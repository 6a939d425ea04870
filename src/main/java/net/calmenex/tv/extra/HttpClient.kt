/*
 * Hands out OkHttp calls from one client shared by every instance, whose interceptor may redirect
 * each request.
 */
package net.calmenex.tv.extra

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** Creates calls on one shared OkHttpClient. What the flag selects is not known; it is kept. */
class HttpClient(val flag: Boolean) {

    fun create(request: Request): Call = client.newCall(request)

    companion object {
        // When the system property calmenex.server is set (e.g. "http://127.0.0.1:8080"), every
        // request goes to that scheme, host and port with its own path and query, for tests and
        // a local server.
        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Read on every request, so it can change at run time; an unparsable value counts as
            // unset.
            val server = System.getProperty("calmenex.server")?.toHttpUrlOrNull()
            if (server == null) {
                chain.proceed(request)
            } else {
                // Only scheme, host and port change; method, headers and body are kept.
                val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }.build()
    }
}
