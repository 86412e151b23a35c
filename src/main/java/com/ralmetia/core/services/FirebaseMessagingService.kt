/*
 * Receives Firebase messaging callbacks and forwards them to injected helpers. onCreate injects
 * the Lazy fields before the message and token callbacks use them; message data goes to
 * PushHandler.processPush, and each new token goes to PushTokenRepository.
 */
package com.ralmetia.core.services

import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.GlobalApplication
import dagger.Lazy
import javax.inject.Inject
import app.messages2.PushHandler
import app.messages2.PushTokenRepository
import push.PushToken
import timber.log.Timber

open class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
	@Inject
	lateinit var pushUtils: Lazy<PushHandler>

	@Inject
	lateinit var pushTokenUtils: Lazy<PushTokenRepository>

	override fun onCreate() {
		super.onCreate()
		GlobalApplication.component.injectFirebaseMessagingService(this)
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		try {
			super.onMessageReceived(remoteMessage)
			// Any exception from processing is caught and logged, so a bad push does not propagate
			// out of the service.
			pushUtils.get().processPush(remoteMessage.data)
		} catch (exception: Exception) {
			Timber.e(exception)
		}
	}

	override fun onNewToken(token: String) {
		val single = pushTokenUtils.get().getTokenFromString(token)
		// The success value is ignored; only errors are logged.
		single.subscribe({ pushToken: PushToken? -> }) { it: Throwable ->
			Timber.e(it)
		}
	}
}
