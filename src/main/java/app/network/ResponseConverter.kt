package app.network

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * A Retrofit converter that turns a response body into T, or null when the body can't be read.
 */
typealias ResponseConverter<T> = Converter<ResponseBody, T?>
