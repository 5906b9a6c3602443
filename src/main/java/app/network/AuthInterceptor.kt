/*
 * Adds a bearer token from stored preferences to outgoing OkHttp requests and gives each call
 * 40-second connect, write and read timeouts.
 */
package app.network

import app.network.flow.VehicleStorage
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
  private val repository: VehicleStorage
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    // Only a header value of exactly "false" opts a request out; a request without the header
    // still gets the token.
    val isAuthorizable = chain.request().headers["isAuthorizable"] != "false"
    val newRequest = chain.request().newBuilder()
      .method(chain.request().method, chain.request().body)

    // A missing or blank token leaves the request without an Authorization header.
    val token = repository.preferences.getString("KEY_ACCESS_TOKEN", "") ?: ""
    if (token.isNotBlank() && isAuthorizable)
      newRequest.addHeader("Authorization", "Bearer $token")

    return chain.withConnectTimeout(40, TimeUnit.SECONDS)
      .withWriteTimeout(40, TimeUnit.SECONDS)
      .withReadTimeout(40, TimeUnit.SECONDS)
      .proceed(newRequest.build())
  }
}
