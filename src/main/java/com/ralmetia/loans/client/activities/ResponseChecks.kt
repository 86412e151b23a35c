package com.ralmetia.loans.client.activities

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Closes the body of an executed call; an unsuccessful answer throws HttpException so the caller
 * can log it.
 */
fun Response<ResponseBody>.closeOrThrow() {
    body()?.close()
    errorBody()?.close()
    if (!isSuccessful) throw HttpException(this)
}
