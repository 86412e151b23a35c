package app.converter

import okhttp3.ResponseBody

/**
 * A response converter that yields T, or null when the body is absent or does not parse.
 */
typealias Converter<T> = retrofit2.Converter<ResponseBody, T?>
