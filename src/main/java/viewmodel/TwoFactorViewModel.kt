/*
 * Drives a two-factor flow: it loads the available auth methods, requests a code for a chosen
 * method, verifies an entered code and checks whether a phone number is verified. Results reach
 * the UI through verifiedStatus and twoFactorLive, and the verification token is stored in
 * AppPreferences.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.loan.ActionOption
import app.loan.Assignment2 as Assignment
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.StringUtils
import app.ui.util.postOrSetValue
import twofactor.AuthMethods
import authutil.TwoFactorAuthUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class TwoFactorViewModel(app: Application) : SNBaseViewModel(app) {

    // Dependencies must be injected before the live data below starts loading
    init {
        GlobalApplication.appComponent.inject(this)
    }

    var phoneVerified = false
    private val verifiedLive = MutableLiveData<Boolean>()
    val verifiedStatus: LiveData<Boolean> = verifiedLive
    /**
     * Property initializers run in declaration order after the init block above, so this line
     * already calls twoFactorAuthUtils. Placing it before injection would fail on the
     * uninitialized lateinit.
     */
    private val phoneLive: LiveData<AuthMethods> = loadVerificationLive()
    private val prefsLive = MutableLiveData<Boolean>()
    val twoFactorLive: LiveData<Boolean> = prefsLive
    lateinit var assignment: Assignment
    lateinit var actionOption: ActionOption
    lateinit var twoFactorAuthUtils: TwoFactorAuthUtils
    lateinit var prefs: AppPreferences
    lateinit var phone: String
    var attempts = 0

    private fun loadVerification(): MutableLiveData<AuthMethods> {
        val liveData = MutableLiveData<AuthMethods>()
        val subscription = twoFactorAuthUtils.authMethods
                .subscribe({ authMethods -> postOrSetValue(liveData, authMethods) }
                ) { obj: Throwable -> logError(obj) }
        addDisposable(subscription)
        return liveData
    }

    fun loadVerificationLive(): LiveData<AuthMethods> {
        return loadVerification()
    }

    private fun onActionCompete() {}
    fun sendCode(method: Int) {
        // If the methods have not loaded yet or the method is not found, an empty code is sent.
        val code = phoneLive.value?.getMethod(method)?.code.orEmpty()
        val subscription = twoFactorAuthUtils.requestCode(code)
                .subscribe({ onActionCompete() }, { throwable -> handleError(throwable) })
        addDisposable(subscription)
    }

    fun verifyCode(code: String) {
        var token = ""
        val subscription = twoFactorAuthUtils.verifyToken(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result.token?.let { token = it }
                    prefs.setStringValue(StringPref.TWO_FACTOR_AUTH_TOKEN, token)
                    phoneVerified = result.verified
                    if (phoneVerified) this.phone = result.phone.orEmpty()
                    // Success is judged by a non-blank token, not by result.verified, and a
                    // missing token is stored as blank.
                    verifiedLive.value = !token.isBlank()
                }, { throwable -> handleError(throwable) })
        addDisposable(subscription)
    }

    fun checkVerification() {
        // phone must already be assigned. An invalid number posts false without making any
        // request.
        if (StringUtils.isValidPhone(phone, getApplication())) {
            val subscription = twoFactorAuthUtils.fetchStatus(phone)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ status -> prefsLive.value = status["verified_phone"] as? Boolean ?: false },
                            { throwable -> prefsLive.value = false; handleError(throwable) })
            addDisposable(subscription)
        } else prefsLive.value = false
    }
}
