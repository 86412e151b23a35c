/*
 * Works out where a PDF for a URL is stored on the device and fetches it through the injected
 * service client. Each URL is hashed into a stable file name, so getPdfFile and getLocalFile map
 * the same URL to the same name. downloadPdf and observeDownload then write the response body into
 * such a file with ResponseBodies.saveTo. observeDownload reports percentages by matching the tag
 * it sends with downloadFile against the tags on progressStream. The other methods fetch a
 * document and send a loan document email through a GraphQL mutation, with results handed back on
 * the main thread.
 */
package com.ralmetia.pdf

import android.util.Base64
import api.ApiClients
import com.ralmetia.GlobalApplication
import app.graphql.SendLetterEmailMutation
import com.apollographql.apollo3.api.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import lending.EmailType
import app.loans.RxSchedulers
import app.di.providers.AnalyticsTracker
import com.apollographql.apollo3.rx2.Rx2Apollo
import app.transfer.ProgressSubject
import app.transfer.ResponseBodies
import app.ui.util.applySchedulersObservable

class PdfDownloader(
        private val application: GlobalApplication,
        private val logUtils: AnalyticsTracker,
        private val snServiceProvider: ApiClients,
        private val progressStream: ProgressSubject
) {
    /**
     * Returns the app's internal files folder, or its external one when external is true, and
     * creates it if it is missing. The external folder can be null, and then nothing is created
     * and null is returned.
     */
    private fun getStorageDir(external: Boolean): File? {

        val file = if (!external) application.filesDir else application.getExternalFilesDir(null)
        file?.apply{mkdirs()}
        return file
    }

    /**
     * Builds the name from the SHA-256 digest encoded as base64, with line breaks and '=' padding
     * removed and '/' and '+' replaced by '_' and '-'. The 32-byte digest encodes to 44 characters
     * ending in one '=', so each result is 43 characters plus .pdf. If SHA-256 is unavailable, the
     * error is reported and the fixed name tempFile.pdf is used.
     */
    private fun hashedFileName(fileName: String) =
        try {
            MessageDigest.getInstance("SHA-256").apply {
                // US-ASCII encodes each character as one byte, so fileName.length equals the
                // number of bytes passed here.
                update(fileName.toByteArray(Charset.forName("US-ASCII")), 0, fileName.length)
            }.let {
                Base64.encode(it.digest(), Base64.DEFAULT).toString(Charsets.UTF_8)
            }.let {
                Regex("\n").replace(it, "")
            }.let {
                Regex("=").replace(it, "")
            }.let {
                Regex("/").replace(it, "_")
            }.let {
                Regex("\\+").replace(it, "-")
            }.plus(".pdf")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            logUtils.reportError(e)
            "tempFile.pdf"
        }

	/**
	 * Runs the blocking download on the IO dispatcher. withContext waits for its inner async
	 * child, so the returned Deferred has already completed with true, and a failure in execute or
	 * saveTo is thrown from this call.
	 */
	suspend fun downloadPdf(pdfUrl: String, outFile: File) = withContext(Dispatchers.IO) {
        async {
            outFile.exists()
            // The current time in milliseconds is the tag sent with this request.
            val tagStr = System.currentTimeMillis().toString()

            ResponseBodies.saveTo(snServiceProvider.service.downloadFile(pdfUrl, tagStr).execute(), outFile)
            true
        }
    }

    /**
     * Emits download progress as percentages on the main thread. If the destination already
     * exists, it emits a single 100 without any network access. Otherwise the download runs
     * synchronously on an io thread while progress for this request's tag is forwarded.
     */
    fun observeDownload(pdfUrl: String, destination: File): Observable<Int> =
        (if (destination.exists()) Observable.just(100) else

            RxSchedulers.observableFromEmitter<Int> { emitter ->

            val tag = System.currentTimeMillis().toString()
            // Subscribes before the request starts, so progress reported under this tag while the
            // body is saved gets passed through.
            val observeDisposable = progressStream.observeTag(tag).subscribe { progress ->
                emitter.onNext(progress.percent)
            }

            try {
                snServiceProvider.service.downloadFile(pdfUrl, tag).execute().let { response ->
                        ResponseBodies.saveTo(response, destination)
                }
            } catch (error: Exception) {
                // tryOnError drops an error that arrives after the subscriber has disposed,
                // instead of sending it to the global error handler.
                emitter.tryOnError(error)
            } finally {
                // Runs on success and failure alike, so the progress subscription ends together
                // with the download.
                observeDisposable.dispose()
                emitter.onComplete()
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The file in internal storage that a download of pdfUrl is saved to; with mkDirs its folder
     * is created first.
     */
    fun getPdfFile(pdfUrl: String, mkDirs: Boolean): File {
        // With mkDirs false, the internal folder is used as is and is not created.
        val dir = if (mkDirs) getStorageDir(false) else application.filesDir
        return File(dir, hashedFileName(pdfUrl))
    }

    /**
     * Uses the same hashed name as getPdfFile, so with external false both return the same path.
     */
    fun getLocalFile(pdfUrl: String, external: Boolean): File {
        val dir = getStorageDir(external)
        val fileName = hashedFileName(pdfUrl)
        return File(dir, fileName)
    }

	/**
	 * Only observeOn is applied here, which moves results to the main thread.
	 */
	fun fetchDocument(docUrl: String) =
		snServiceProvider.service.getDocument(docUrl).observeOn(AndroidSchedulers.mainThread())

	/**
	 * Optional.presentIfNotNull sends each of the three nullable arguments only when it is set and
	 * leaves it absent otherwise. The success flag in the response is mapped to a
	 * SendLetterResult, and applySchedulersObservable sets the threads.
	 */
	fun sendLoanDocEmail(loanDocGuid: String, emailType: EmailType, loanGuid: String?, loanAppGuid: String?, email: String?): Observable<SendLetterResult> =
			Rx2Apollo.single(
					snServiceProvider.apolloClient.mutation(SendLetterEmailMutation(loanDocGuid, emailType, Optional.presentIfNotNull(loanGuid), Optional.presentIfNotNull(loanAppGuid), Optional.presentIfNotNull(email)))
			)
					.map { response ->
						when (response.data?.send_email?.success) {
							null -> SendLetterResult.SendLetterSuccess
							true -> SendLetterResult.SendLetterInProgress
							false -> SendLetterResult.SendLetterError(error = response.data?.send_email?.error)
						}
					}
					.toObservable()
					.let { applySchedulersObservable(it) }
}
