/*
 * Runs the app's sign-in flow and keeps the stored session up to date. Parameter maps built from
 * preferences, device details and activation codes go into a request subject. A pipeline set up at
 * construction debounces them, sends each to the server's auth-sync call (or builds an offline
 * attempt when there is no network), saves authenticated sessions, records the auth GUID and
 * publishes the attempt on the behavior subject callers observe. The SSO, login-token and
 * context-switch entry points each end in saveSessionFor, either directly or through
 * refreshSession. Activation codes are resolved from preferences, app config or the server and
 * kept in preferences, where the next parameter build picks them up.
 */
package app.auth2

import android.os.Build

import timber.log.Timber

import com.ralmetia.GlobalApplication

import app.contacts2.ProfileCache

import app.loans.RxSchedulers

import com.apollographql.apollo3.api.Optional

import api.ApiClients

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull

import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationState
import app.auth.Session

import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.StringPref

import org.json.JSONObject

import app.ui.util.getDeviceName
import app.ui.util.optStringOrEmpty
import app.ui.util.setCrashReportingUserId
import app.ui.util.setCrashReportingValue

import retrofit2.HttpException

import app.di.providers.AnalyticsTracker

import app.api.model.ApiBaseUrlList

import app.graphql.ResourceIds
import app.graphql.ServicerActivationCodeQuery

class SessionRepository(private val application: GlobalApplication,
        private val logUtils: AnalyticsTracker,
        private val storage: SessionStorage,
        private val prefs: AppPreferences,
        private val sessionChanges: ConfigManager,
        private val serviceProvider: ApiClients,
        private val profileCache: ProfileCache,
        private val snServiceProvider: ApiClients) {

    /**
     * Replaced by resetAuthSubject, so it is a var. The init pipeline looks it up through
     * getAuthSubject on every emission, so results always reach the current instance, and anyone
     * still holding an older instance stops receiving attempts.
     */
    private var authSubject: BehaviorSubject<AuthenticationAttempt> = BehaviorSubject.create()

    /**
     * Declared before the init block so that it is already assigned when the pipeline subscribes
     * to it; property initializers and init blocks run in source order.
     */
    private val requestSubject = PublishSubject.create<Map<String, String>>()

    /**
     * startWith syncs the stored state once at construction. The debounce keeps only the last map
     * of a burst: emitState at 0 ms and again at 100 ms sends just the second map, at about 350
     * ms. concatMap waits for each sync and save to finish before starting the next, so attempts
     * are published in order.
     */
    init {
        // Every set of auth parameters is synced with the server; authenticated sessions are saved before the attempt is published
        requestSubject
                .startWith(this.buildAuthParams())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .debounce(250, TimeUnit.MILLISECONDS)
                .concatMap { syncAuthAttempt(it) }
                .concatMap { authAttempt ->
                    if (authAttempt.session != null && authAttempt.session.isAuthenticated) {
                        // A failed save still publishes the attempt, so a storage error never ends
                        // the pipeline.
                        saveSessionFor(authAttempt.session)
                                .map { authAttempt }
                                .onErrorReturn { authAttempt }.toObservable()
                    } else {
                        Observable.just(authAttempt)
                    }
                }
                .subscribe({
                    Timber.d("Transform on thread " + Thread.currentThread().name)
                    // Stored after every attempt, so the next buildAuthParams(null) sends the same
                    // auth_guid back to the server.
                    prefs.setStringValue(StringPref.AUTH_GUID, it.getAuthGuid())
                    getAuthSubject().onNext(it)
                }, {
                    getAuthSubject().onError(it)
                })
    }

    /**
     * An exception thrown while the call is being built is logged and returned as an error Maybe,
     * so callers see it in the stream like any other failure.
     */
    private fun requestToken(ssoToken: String): Maybe<Session> {
        try {
            return serviceProvider.service
                    .loginSSO("Token token=$ssoToken", prefs.getOrCreateDeviceId())
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
        } catch (ex: Exception) {
            ex.printStackTrace()

            logUtils.logException(ex)

            return Maybe.error(ex)
        }
    }

    /**
     * Without an attempt the map starts from the stored auth GUID alone. Device and app fields are
     * then added, along with the first non-blank activation code in the order attempt,
     * ACTIVATION_CODE, REGISTRATION_ACTIVATION_CODE; if none qualifies, the key is left out.
     * Values are turned into strings with toString, so a null value becomes the text "null".
     */
    private fun buildAuthParams(authAttempt: AuthenticationAttempt? = null): Map<String, String> {
        // The attempt's own values are extended in place
        val params: MutableMap<String, Any?> = if (authAttempt != null) {
            authAttempt.values
        } else {
            mutableMapOf<String, Any?>().apply {
                this@SessionRepository.prefs.getStringValue(StringPref.AUTH_GUID).also {
                    if (!it.isNullOrBlank()) {
                        put("auth_guid", it)
                    }
                }
            }
        }

        return params.apply {
            put("group_id", application.config.groupId)
            put("app_version", application.config.versionName)
            put("device_id", prefs.getOrCreateDeviceId())
            put("device_model", "${Build.MANUFACTURER} ${Build.MODEL}")
            put("device_os", "Android ${Build.VERSION.RELEASE}")
            put("device_name", getDeviceName())
            put("device_type", Build.PRODUCT ?: "")

            // Locale is sent only when the tab view flag is set: a Spanish default locale gives
            // "es", and any other, such as French, gives "en".
            if (prefs.getFlag(BoolPref.USE_TAB_VIEW)) {
                if (Locale.getDefault().language == "es") {
                    put("locale", "es")
                } else {
                    put("locale", "en")
                }
            }

            arrayOf(
                    authAttempt?.getActivationCode(),
                    this@SessionRepository.prefs.getStringValue(StringPref.ACTIVATION_CODE),
                    this@SessionRepository.prefs.getStringValue(StringPref.REGISTRATION_ACTIVATION_CODE)
            )
                    .filterNotNull()
                    .filter { !it.isBlank() }
                    .firstOrNull()
                    ?.also { code ->
                        put("activation_code", code)
                    }
        }.mapValues { it.value.toString() }
    }

    /**
     * Built without a server call. Its session is null, so the init pipeline stores nothing.
     * Locale.ROOT keeps the upper-casing of the label independent of the device language.
     */
    private fun createOfflineAttempt(values: Map<String, String>): AuthenticationAttempt {
        val mutableMap = values.toMutableMap<String, Any?>()

        val offlineTitle = application.config.offlineTitle

        return AuthenticationAttempt(
                false,
                "",
                mutableMap,
                null,
                currentState = "not_connected",
                currentStateDefinition = AuthenticationState(
                        offlineTitle,
                        "",
                        primaryAction = AuthenticationAction(
                                label = application.getString(ResourceIds.offline_action).uppercase(Locale.ROOT)
                        ),
                        secondaryAction = null
                ),
                session = null
        )
    }

    /**
     * Reduces the saved session to (authenticated, error) for loginWithSso.
     */
    private fun saveSessionResult(session: Session): Single<Pair<Boolean, String>> {
        return saveSessionFor(session)
                .map { Pair(it.isAuthenticated, it.error) }
    }

    /**
     * Unauthenticated sessions pass through untouched and nothing is stored.
     */
    private fun saveSessionFor(session: Session): Single<Session> {
        if (!session.isAuthenticated) {
            return Single.just(session)
        }

        return RxSchedulers.singleFromEmitter {
            // Read before the values are stored so that notifySessionChanged fires only on the
            // change from no stored session to a stored one.
            val authenticated = hasSession()

            // The session's own values are extended before they are stored
            val values = session.toMap().toMutableMap()

            // A non-empty stored push token is written back along with the session values and
            // overrides any push_token key in the session map.
            storage.get("push_token")?.also {
                if (it.isNotEmpty()) {
                    values["push_token"] = it
                }
            }

            // Read by isSessionStale to decide whether refreshSession calls the server.
            values["session_last_updated"] = System.currentTimeMillis().toString()

            storage.putAll(values)

            prefs.setStringValue(StringPref.TWO_FACTOR_AUTH_TOKEN, session.twoFactorAuthToken)

            // Read after putAll, so the code can come from the session just stored.
            // saveActivationCode clears the profile cache only when the code changes.
            storage.get("default_activation_code")?.also {
                if (!it.isNullOrBlank()) {
                    saveActivationCode(it)
                }
            }

            if (!authenticated) {
                sessionChanges.notifySessionChanged()
            }

            // Null survey settings store null for each of the three preferences. Crash reports are
            // keyed by device id, not by the user.
            session.user?.also { user ->
                prefs.setStringValue(StringPref.WOOTRICS_CLIENT_ID, user.wootricsSettings?.clientId)

                val woottricsToken = user.wootricsSettings?.accountToken

                prefs.setStringValue(StringPref.WOOTTRICS_ACCOUNT_TOKEN, woottricsToken)

                val message = user.wootricsSettings?.message

                prefs.setStringValue(StringPref.WOOTRICS_MESSAGE, message)

                setCrashReportingUserId(prefs.getOrCreateDeviceId())

                setCrashReportingValue(user.profileName, "Installed Profile")
            }

            it.onSuccess(session)
        }
    }

    /**
     * Published when the sync call fails, so the pipeline carries on. The secondary action carries
     * the custom action "contact_support" for the screen to handle.
     */
    private fun buildUnknownErrorAttempt(values: Map<String, String>): AuthenticationAttempt {
        return AuthenticationAttempt(
                false,
                "",
                values.toMutableMap<String, Any?>(),
                null,
                currentState = "unknown_error",
                currentStateDefinition = AuthenticationState(
                        application.getString(ResourceIds.unknown_error_title),
                        "",
                        primaryAction = AuthenticationAction(
                                label = application.getString(ResourceIds.unknown_error_action)
                        ),
                        secondaryAction = AuthenticationAction(
                                label = application.getString(ResourceIds.contact_support),
                                customAction = "contact_support"
                        )
                ),
                session = null
        )
    }

    /**
     * For HTTP errors the body is parsed as JSON and a non-blank "error" field is used; for
     * example, a body of {"error":"Invalid token"} gives (false, "Invalid token"). Any other case
     * falls back to the generic message. Non-HTTP errors are always logged, while HTTP errors are
     * logged only when the body cannot be parsed.
     */
    private fun toErrorResult(e: Throwable): Pair<Boolean, String> {
        if (e is HttpException) {
            try {
                val body = e.response()?.errorBody()

                if (body != null) {
                    val json = JSONObject(body.string())
                    val message = json.optStringOrEmpty("error")

                    if (!message.isBlank()) {
                        return Pair(false, message)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()

                logUtils.logException(ex)
            }
        } else {
            e.printStackTrace()

            logUtils.logException(e)
        }

        return Pair(
                false,
                application.getString(ResourceIds.generic_error_message))
    }

    /**
     * The limit is 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes. A session updated 40
     * minutes ago is stale, and so is one with no timestamp at all.
     */
    private fun isSessionStale(): Boolean {
        val last = storage.get("session_last_updated")

        return (last == null || (last.toLong() < (System.currentTimeMillis() - (1000 * 60 * 30))))
    }

    /**
     * Errors become an unknown-error attempt instead of an error signal, which would otherwise end
     * the init pipeline and the auth subject.
     */
    private fun syncAuthAttempt(values: Map<String, String>): Observable<AuthenticationAttempt> {
        if (!application.isNetworkAvailable()) {
            return Observable.just(createOfflineAttempt(values))
        } else {
            return serviceProvider.service
                    .syncAuth(values)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .onErrorReturn {
                        it.printStackTrace()

                        logUtils.logException(it)

                        buildUnknownErrorAttempt(values)
                    }
        }
    }

    fun hasSession(): Boolean {
        return storage.hasSession()
    }

    fun getAuthSubject(): BehaviorSubject<AuthenticationAttempt> {
        return authSubject
    }

    fun getStorage(): SessionStorage {
        return storage
    }

    /**
     * After this, a parameter build without an attempt leaves auth_guid out, so the server starts
     * a new flow.
     */
    fun clearAuthGuid() {
        prefs.setStringValue(StringPref.AUTH_GUID, null)
    }

    /**
     * Failures are printed but not logged, and they yield an empty list rather than an error.
     */
    fun fetchServices(): Observable<ApiBaseUrlList> {
        return serviceProvider.service
                .getApiBaseUrls()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    it.printStackTrace()

                    ApiBaseUrlList()
                }
    }

    /**
     * toSingle turns an empty Maybe into a NoSuchElementException. That error, like any other
     * failure, is mapped by toErrorResult to the generic message, so the Single never fails.
     */
    fun loginWithSso(ssoToken: String): Single<Pair<Boolean, String>> {
        return requestToken(ssoToken)
                .toSingle()
                .flatMap { saveSessionResult(it) }
                .onErrorReturn { toErrorResult(it) }
    }

    /**
     * A stored value wins even when it is blank, because only null is checked. Next come the
     * configured code (stored first) and then the server, whose blank answer is replaced by the
     * default code if one exists. Errors return the default code or an empty string. Only a 404
     * stores that value, so a 500 error returns the default but asks the server again on the next
     * call.
     */
    fun fetchRegistrationCode(): Maybe<String> {
        return if (prefs.getStringValue(StringPref.REGISTRATION_ACTIVATION_CODE) != null) {
            Maybe.just(prefs.getStringValue(StringPref.REGISTRATION_ACTIVATION_CODE))
        } else if (!application.config.activationCode.isBlank()) {
            prefs.setStringValue(StringPref.REGISTRATION_ACTIVATION_CODE, application.config.activationCode)

            Maybe.just(application.config.activationCode)
        } else {
            serviceProvider.service
                    .getRegistrationCode(
                            versionName = application.config.versionName,
                            groupId = application.config.groupId,
                            deviceId = application.config.deviceId
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        if (it.activationCode.isBlank() && application.config.hasDefaultActivationCode) {
                            application.config.defaultActivationCode
                        } else {
                            it.activationCode
                        }
                    }
                    .doOnSuccess {
                        prefs.setStringValue(StringPref.REGISTRATION_ACTIVATION_CODE, it)
                    }
                    .onErrorReturn {
                        val defaultCode = if (application.config.hasDefaultActivationCode) {
                            application.config.defaultActivationCode
                        } else ""

                        if ((it is HttpException) && (it.code() == 404)) {
                            prefs.setStringValue(StringPref.REGISTRATION_ACTIVATION_CODE, defaultCode)
                        }

                        defaultCode
                    }
        }
    }

    /**
     * Emits true when the server's current state differs from the attempt's state, meaning the
     * attempt shown is out of date.
     */
    fun validateAuthAttempt(authAttempt: AuthenticationAttempt): Observable<Boolean> {
        return serviceProvider.service
                .authPing(authAttempt.getAuthGuid())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { sessionUser ->
                    sessionUser.currentState != authAttempt.state
                }
    }

    /**
     * The fresh subject gets its first value through the debounced pipeline, not immediately.
     */
    fun resetAuthSubject() {
        authSubject = BehaviorSubject.create()

        emitCurrentState()
    }

    /**
     * Without a stored token the answer is false. Offline, or when the refresh is not forced and
     * the session was updated less than 30 minutes ago, the stored state is returned without a
     * call. Otherwise the user is fetched and saved, and the answer comes on the main thread; any
     * error gives false.
     */
    fun refreshSession(force: Boolean): Single<Boolean> {
        val token = storage.get("token") ?: ""

        if (token.isEmpty()) {
            return Single.just(false)
        }

        if (!application.isNetworkAvailable() || !(force || isSessionStale())) {
            return Single.just(hasSession())
        }

        try {
            return serviceProvider.service.getUser()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())

                    .toSingle()
                    .flatMap { saveSessionFor(it) }
                    .map {
                        hasSession()
                    }
                    .onErrorReturn {
                        false
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        } catch (ex: Exception) {
            logUtils.logException(ex)

            return Completable.complete().toSingleDefault(false)
        }
    }

    /**
     * Comparing first avoids clearing the profile cache when the same code is saved again.
     */
    fun saveActivationCode(code: String) {
        if (prefs.getStringValue(StringPref.ACTIVATION_CODE) != code) {
            prefs.setStringValue(StringPref.ACTIVATION_CODE, code)

            profileCache.clear()
        }
    }

    /**
     * The token must be stored before the refresh, because refreshSession reads "token" from
     * storage. The forced refresh skips the staleness check. An empty or failed exchange throws to
     * the caller.
     */
    suspend fun loginWithToken(token: String) {
        val loginToken = serviceProvider.service.exchangeLoginToken(token, true).awaitSingle()

        storage.put("token", loginToken.token)

        refreshSession(true).await()
    }

    /**
     * Moves the session to another borrower context. The server answers with the token of that
     * context, which replaces the stored one before the session is refreshed; no answer leaves the
     * session as it was.
     */
    suspend fun switchContext(guid: String) {
        val context = serviceProvider.service.switchContext(guid, true).awaitSingleOrNull() ?: return

        storage.put("token", context.authToken)

        refreshSession(true).await()
    }

    /**
     * Starts from the stored auth GUID and activation codes rather than from an attempt.
     */
    fun emitCurrentState() {
        emitState(null)
    }

    /**
     * Fire-and-forget: the resulting attempt arrives later on the auth subject, after the 250 ms
     * debounce.
     */
    fun emitState(authAttempt: AuthenticationAttempt?) {
        val values = buildAuthParams(authAttempt)

        requestSubject.onNext(values)
    }

    /**
     * Its result is only kept in preferences by fetchRegistrationCode; nothing here reads it.
     */
    fun requestRegistrationCode() {
        if (prefs.getStringValue(StringPref.REGISTRATION_ACTIVATION_CODE) != null) {
            return
        }

        fetchRegistrationCode()
                .observeOn(Schedulers.io())
                .subscribe({
                    /* Ignore */
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * The text after the first "/c/" and before any "?" is the lookup key, so a url ending in
     * /c/ABC?ref=1 gives ABC. The query runs in GlobalScope, outside any screen's lifecycle. When
     * the answer has no code, an empty string replaces the stored activation code.
     */
    fun handleDeepLink(url: String) {
        val parts = url.split("/c/")

        if (parts.count() > 1) {
            val activation = parts[1].split("?")

            GlobalScope.launch {
                prefs.setStringValue(
                        StringPref.ACTIVATION_CODE,
                        snServiceProvider.apolloClient
                                .query(ServicerActivationCodeQuery(Optional.Present(activation[0])))
                                .execute()
                                .data
                                ?.`public`
                                ?.servicer_activation_code
                                ?.code ?: ""
                )
            }
        }
    }

    companion object
}
