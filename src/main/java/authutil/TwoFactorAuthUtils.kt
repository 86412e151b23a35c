package authutil

import api.ApiClients
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import twofactor.AuthMethods
import twofactor.TokenResult

/**
 * The two-factor calls of the signed-in user: the ways a code can be sent, sending a code by one
 * of them, checking a received code, and checking a phone number. Every call runs on the io
 * scheduler.
 */
class TwoFactorAuthUtils(private val serviceProvider: ApiClients) {

    val authMethods: Maybe<AuthMethods>
        get() = serviceProvider.service.requestTwoFactorAuthentication()
            .subscribeOn(Schedulers.io())

    /** Sends a code by the method with this code. */
    fun requestCode(methodCode: String): Completable =
        serviceProvider.service.sendVerificationCode(methodCode)
            .subscribeOn(Schedulers.io())

    /** Checks a received code; the result carries the token when it was right. */
    fun verifyToken(code: String): Maybe<TokenResult> =
        serviceProvider.service.authenticateTwoFactor(code)
            .subscribeOn(Schedulers.io())

    /** Checks a phone number; the answer holds "verified_phone". */
    fun fetchStatus(phone: String): Maybe<Map<String, Any>> =
        serviceProvider.service.verifyPhone(phone)
            .subscribeOn(Schedulers.io())
}
