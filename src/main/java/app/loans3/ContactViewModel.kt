package app.loans3

import app.loan.VoaResponse
import androidx.lifecycle.a1_2

class ContactViewModel : a1_2() {
    lateinit var voa: VoaResponse
    /**
     * Reading voa before it is assigned throws, so check this first.
     */
    val hasSession: Boolean get() = ::voa.isInitialized
}
