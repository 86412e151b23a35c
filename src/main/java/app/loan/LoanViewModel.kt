/*
 * Holds the loan screen's page number, loading flag and PDF URL as LiveData. Every setter writes
 * through postOrSetValue, and observers read only the read-only LiveData views.
 */
package app.loan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.util.postOrSetValue

class LoanViewModel : ViewModel() {
    private val _page = MutableLiveData<Int>()
    private val _loading = MutableLiveData<Boolean>()
    private val _pdfUrl = MutableLiveData<String>()

    /**
     * Clearing stores an empty string rather than null, so once a value has been set, pdfUrl keeps
     * holding a String.
     */
    fun clearPdfUrl() {
        _pdfUrl.postOrSetValue("")
    }

    val loading: LiveData<Boolean>
        get() = _loading

    val pdfUrl: LiveData<String>
        get() = _pdfUrl

    val page: LiveData<Int>
        get() = _page

    fun hideLoading() {
        _loading.postOrSetValue(false)
    }

    fun showLoading() {
        _loading.postOrSetValue(true)
    }

    fun setPdfUrl(pdfURL: String) {
        _pdfUrl.postOrSetValue(pdfURL)
    }

    fun setPage(page: Int) {
        _page.postOrSetValue(page)
    }
}
