/*
 * Holds a VoaResponse in a ViewModel; hasSession reports whether voa has been assigned, because
 * reading voa before assignment throws.
 */
package app.loans3

import app.loan.VoaResponse
import androidx.lifecycle.ViewModel

class ContactViewModel : ViewModel() {
    lateinit var voa: VoaResponse
    val hasSession: Boolean get() = ::voa.isInitialized
}
