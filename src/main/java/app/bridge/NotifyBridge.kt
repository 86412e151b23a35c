/*
 * Exposes three toast helpers on the application: toast, alert and user details, where alerts use
 * the long display duration.
 */
package app.bridge

import app.ui.util.showLongToastText
import app.ui.util.showShortToastText
import com.ralmetia.GlobalApplication

class NotifyBridge(private val application: GlobalApplication) {
    fun showToast(message: String) = application.showShortToastText(message)

    fun showAlert(message: String) = application.showLongToastText(message)

    fun showUserDetails() = application.showShortToastText(application.session().userDetails())


}
