package app.parsing

import okhttp3.ResponseBody

/**
 * A response converter built from a JSON parser: it yields T, or null when the body is absent or
 * does not parse.
 */
typealias MappedResponseParser<T> = retrofit2.Converter<ResponseBody, T?>
