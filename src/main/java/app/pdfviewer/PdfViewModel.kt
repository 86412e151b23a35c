/*
 * Downloads a PDF to a local file, opens it, and publishes the opened document and the viewer
 * state through two read-only state flows. loadLoan fetches a loan record by guid and writes its
 * name and any rejection notes into the state. It then hands the record's image URL to loadPdf,
 * with itself as the retry action. loadPdf works on the IO dispatcher and ends in either a
 * filled-in state or a failed one. The retried flag is shared by every loadPdf call, and clear
 * resets both flows but leaves that flag set.
 */
package app.pdfviewer

import android.app.Application
import app.auth2.AuthUtils
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.loan.LoanDocStatus
import app.loans.LoanDetailsLoader
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.pdf.PdfDocument
import com.ralmetia.pdf.PdfDownloader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle

class PdfViewModel(
    app: Application
) : SNBaseViewModel(app) {
    @Inject
    lateinit var passcodeUtils: AuthUtils
    @Inject
    lateinit var pdfUtils: PdfDownloader
    @Inject
    lateinit var loanRequestUtils: LoanDetailsLoader
    @Inject
    lateinit var sessionStorage: SessionStorage
    @Inject
    lateinit var appConfig: EnvironmentManager

    init {
        // Fills the lateinit fields above; it must run before any method reads them.
        GlobalApplication.appComponent.inject(this)
    }

    private val pdfStateMutable = MutableStateFlow(PDFViewerState.empty)
    val pdfState = pdfStateMutable.asStateFlow()

    private val pdfDocumentMutable = MutableStateFlow<PdfDocument?>(null)
    val pdfDocument = pdfDocumentMutable.asStateFlow()

    /**
     * Once a failed open has set this, later open failures go straight to the failed state instead
     * of retrying.
     */
    var retried = false

    fun loadPdf(
        title: String,
        url: String,
        shareable: Boolean,
        downloadable: Boolean,
        printable: Boolean,
        retry: () -> Unit
    ) {
        launchSafely(
            Dispatchers.IO,
            {
                val file = pdfUtils.getLocalFile(url, false)
                val result = pdfUtils.downloadPdf(url, file).await()

                // A false download result changes neither flow, so the state keeps whatever
                // loading value it had.
                if (result) {
                    val document = try {
                        PdfDocument.open(file)
                    } catch (e: Exception) {
                        // The first failure to open the file triggers one retry; later ones mark the load as failed
                        if (!retried) {
                            retried = true
                            retry()
                        } else {
                            pdfStateMutable.update {
                                it.withLoadFailure()
                            }
                        }

                        // Yields null so the success branch below is skipped after a retry or a
                        // failure.
                        null
                    }

                    if (document != null) {
                        // The document flow is filled before the state, so a collector reacting to
                        // the new state already finds the document.
                        pdfDocumentMutable.value = document

                        pdfStateMutable.update {
                            it.withDocument(
                                title,
                                url,
                                shareable,
                                downloadable,
                                printable,
                                file,
                                document.pageCount,
                                passcodeUtils.isPasscodeEnabled(),
                                sessionStorage.getString("token")
                            )
                        }
                    }
                }
            },
            {
                // Any exception from the download or the open path lands here, which also turns
                // off loading and sharing.
                pdfStateMutable.update { it.withLoadFailure() }
            }
        )
    }

    fun loadLoan(guid: String) {
        launchSafely(
            Dispatchers.IO,
            {
                val loan = loanRequestUtils.fetchRecord(guid).awaitSingle()

                pdfStateMutable.update {
                    it.copy(
                        title = loan.name,
                        rejectedMessage = if (loan.status == LoanDocStatus.REJECTED) {
                            loan.notes
                        } else {
                            null
                        }
                    )
                }

                // A record without an image URL passes an empty string, and all three action flags
                // follow the single sharing setting.
                loadPdf(
                    title = loan.name,
                    url = loan.imageUrl ?: "",
                    shareable = userPermissions.isDocumentSharingEnabled(),
                    downloadable = userPermissions.isDocumentSharingEnabled(),
                    printable = userPermissions.isDocumentSharingEnabled(),
                    retry = { loadLoan(guid) }
                )
            },
            {
                pdfStateMutable.update { it.withLoadFailure() }
            }
        )
    }

    /**
     * Returns to the empty loading state; retried keeps its value.
     */
    fun clear() {
        pdfDocumentMutable.value = null
        pdfStateMutable.value = PDFViewerState.empty
    }
}
