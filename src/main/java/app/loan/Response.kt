package app.loan

import okhttp3.ResponseBody

/**
 * A response converter that yields T, or null when the body is absent or does not parse. E names
 * the error the service reports for the same call.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Response<T, E> = retrofit2.Converter<ResponseBody, T?>
