/*
 * Produces a push token as an Rx Single and, when a user is logged in, registers it with the
 * backend and stores the returned token. A valid caller-supplied token is used directly; otherwise
 * one is fetched from Firebase Messaging, with an empty PushToken on failure or blank result.
 */
package app.messages2

import api.ApiClients
import app.auth2.SessionStorage
import app.di.providers.AnalyticsTracker
import app.loans.RxSchedulers
import push.PushToken
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import logging.Logger2
import kotlin.text.isBlank

class PushTokenRepository(
    val sessionStorage: SessionStorage,
    val serviceProvider: ApiClients,
    private val logUtils: AnalyticsTracker
) {
    companion object {
        private val EMPTY_TOKEN = PushToken()
        val emptyToken get() = EMPTY_TOKEN
    }

    fun getTokenFromString(token: String?): Single<PushToken> {
        // A null string becomes an empty PushToken, so if isValid rejects it getToken fetches a
        // fresh token from Firebase instead.
        return getToken(PushToken(token ?: ""))
    }

    // Registers the token with the service when it is valid and a user is logged in
    fun getToken(token: PushToken? = null): Single<PushToken> =
        (if (token != null && token.isValid()) Single.just(token)
        else fetchFcmToken())
            .flatMap {
                // Both checks gate the network call; an invalid token or a logged-out session
                // passes the token through unchanged without contacting the service.
                if (it.isValid() && sessionStorage.isLoggedIn())
                    serviceProvider.service
                        .registerToken(it.token)
                        .doOnSuccess {
                            if(it.isValid())
                                // The value saved under push_token is the token the service
                                // returned, not the one sent, and it is saved only when it passes
                                // isValid.
                                sessionStorage.putString(
                                    "push_token",
                                    it.token
                                )
                        }
                else Single.just(it)
            }

    private fun fetchFcmToken() =
        try {
            // The catch covers only exceptions thrown while building the Single; a failed Firebase
            // task is turned into emptyToken by emitResult instead.
            RxSchedulers.singleFromEmitter(FetchTokenAction)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logError(e)
            Single.just(emptyToken)
        }

    private object FetchTokenAction : (SingleEmitter<PushToken>) -> Unit {
        override fun invoke(single: SingleEmitter<PushToken>) = emitToken(single)

        fun emitToken(single: SingleEmitter<PushToken>) {
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { emitResult(single, it) }
        }

        private fun emitResult(single: SingleEmitter<PushToken>, it: Task<String>) =
            when {
                // A failed task, or a result rejected by isBlank, emits emptyToken, so this emitter
                // never signals an error.
                !it.isSuccessful ->
                    single.onSuccess(emptyToken)
                else ->
                    (it.result ?: "").let { result ->
                        if (result.isBlank()) single.onSuccess(emptyToken)
                        else
                            single.onSuccess(
                                PushToken(result)
                            )
                    }
            }
    }
}
