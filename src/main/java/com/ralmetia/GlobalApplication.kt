package com.ralmetia

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.auth2.SessionStorage
import app.di.ApplicationHolder
import app.di.ComponentInjector
import app.di.DaggerAppComponent
import app.di.providers.CrashLogTree
import app.iconfont.ChatController
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.loans.client.views.DynamicLetterWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

/**
 * The application: builds the DI component before any screen, receiver or service runs, and holds
 * the app-wide state (build settings, network checks, the shared web views, a main-thread handler
 * and a coroutine scope that lives as long as the process).
 */
open class GlobalApplication : Application() {

    companion object {
        private lateinit var injector: ComponentInjector

        @get:JvmName("appComponentValue")
        val appComponent: ComponentInjector get() = injector

        // The same component under the other names callers use.
        fun appComponent(): ComponentInjector = appComponent
        fun getAppComponent(): ComponentInjector = appComponent
        @get:JvmName("componentValue")
        val component: ComponentInjector get() = appComponent
        fun component(): ComponentInjector = appComponent
        fun getComponent(): ComponentInjector = appComponent
        val graph: ComponentInjector get() = appComponent
        fun graph(): ComponentInjector = appComponent
        fun get(): ComponentInjector = appComponent
        @get:JvmName("instanceValue")
        val instance: ComponentInjector get() = appComponent
        fun getInstance(): ComponentInjector = appComponent
        fun getApplicationComponent(): ComponentInjector = appComponent
        fun getInjector(): ComponentInjector = appComponent
        val componentInjector: ComponentInjector get() = appComponent
        val components: ComponentInjector get() = appComponent
        val runtimeComponent: ComponentInjector get() = appComponent

        private fun isComponentBuilt(): Boolean = ::injector.isInitialized
    }

    private val sessionStorage by lazy { SessionStorage(this) }

    private var servicesStarted = false

    val handler = Handler(Looper.getMainLooper())

    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val coroutineScope: CoroutineScope get() = applicationScope
    val scope: CoroutineScope get() = applicationScope

    val config: AppConfig by lazy { AppConfig(this) }
    @get:JvmName("appConfigValue")
    val appConfig: AppConfig get() = config
    fun getAppConfig(): AppConfig = config
    val appInfo: AppConfig get() = config
    fun getBuildInfo(): AppConfig = config
    fun buildInfo(): AppConfig = config
    fun groupConfig(): AppConfig = config
    val groupManager: AppConfig get() = config

    // The component is built as soon as the context is attached, before onCreate, because the
    // manifest's receivers take their dependencies from it when they are constructed.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        injector = DaggerAppComponent.builder()
            .setAppModule(ApplicationHolder(this))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        ChatController.init(this)
    }

    /**
     * True once the component is built.
     */
    fun isConfigured(): Boolean = isComponentBuilt()

    /**
     * Starts the app-wide services that run for the whole process: the crash-log tree. Calling it
     * again does nothing.
     */
    fun startServices() {
        if (servicesStarted) return
        servicesStarted = true
        CrashLogTree.install(this)
    }

    /**
     * Checks the stored session with the backend when it has gone stale; the answer is kept in the
     * session storage, so nothing is returned here.
     */
    fun refreshSession() {
        appComponent.sessionRepository().refreshSession(false).subscribe({}, { Timber.e(it) })
    }

    fun keepSessionAlive() = refreshSession()

    val isLoggedIn: Boolean get() = sessionStorage.isLoggedIn()
    fun isSignedIn(): Boolean = sessionStorage.isLoggedIn()

    /**
     * The app can reach the backend for the signed-in user.
     */
    fun isReady(): Boolean = isNetworkAvailable() && sessionStorage.isLoggedIn()

    fun session(): UserSession = UserSession()
    fun userSession(): UserSession = UserSession()

    inner class UserSession {
        fun userDetails(): String {
            val session = sessionStorage.session
            return "User ${session.userId} (${session.appUserGuid ?: ""})"
        }

        fun groupId(): String = config.groupId
    }

    /**
     * True when the active network can reach the internet.
     */
    fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isOnline(): Boolean = isNetworkAvailable()
    fun isNetworkConnected(): Boolean = isNetworkAvailable()
    fun isConnected(): Boolean = isNetworkAvailable()
    @get:JvmName("isConnectedValue")
    val isConnected: Boolean get() = isNetworkAvailable()

    val networkStatus: NetworkStatus get() = NetworkStatus(isNetworkAvailable(), config.offlineMessage)

    class NetworkStatus(val isOnline: Boolean, val offlineMessage: String)

    // The letter and calculator web views are shared by their activities, so a page keeps its
    // state when its activity is recreated.
    private var letterWebView: DynamicLetterWebView? = null
    private var calcWebView: CalculatorWebView? = null

    fun webView(): DynamicLetterWebView = letterWebView ?: DynamicLetterWebView(this).also { letterWebView = it }

    /**
     * False when the system has no working WebView to build the letter view with.
     */
    fun isWebViewAvailable(): Boolean = try {
        webView()
        true
    } catch (e: RuntimeException) {
        false
    }

    fun calculatorWebView(): CalculatorWebView = calcWebView ?: CalculatorWebView(this).also { calcWebView = it }
}
