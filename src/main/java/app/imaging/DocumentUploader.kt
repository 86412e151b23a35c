/*
 * Sends a scanned or imported document to the server as a multipart request, then records the
 * upload locally. upload chooses the path: imported files go through uploadImage, which sends png,
 * jpg and jpeg paths to uploadImages and all other paths to uploadPdf; other documents go through
 * uploadStoredPages, which reads the page records from scannerUtils. Each path decrypts its file
 * or files with cryptoUtils before wrapping them, and picks an endpoint on the timeout service
 * from disclosureId and isReplacement. Non-disclosure requests also carry a JSON metadata part
 * from createMetadataPart. After the request succeeds, the document is marked uploaded and saved,
 * and finishUpload runs on success or failure.
 */
package app.imaging

import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.documents.DocUploadRequest
import app.documents.ScanDocument
import app.loans.EncryptedImageStore
import app.prefs.AppPreferences
import app.ui.util.tagCompletable
import app.ui.util.tagSingle
import api.ApiClients
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody

class DocumentUploader(prefs : AppPreferences, sessionStorage : SessionStorage, cryptoUtils: EncryptedImageStore,
                       scannerUtils : ScannerUtils, serviceProvider: ApiClients, userPermissions: UserPermissions) {
    private val scannerUtils: ScannerUtils = scannerUtils
    private val prefs: AppPreferences = prefs
    private val sessionStorage: SessionStorage = sessionStorage
    private val serviceProvider : ApiClients = serviceProvider
    private val cryptoUtils : EncryptedImageStore  = cryptoUtils
    private val userPermissions : UserPermissions = userPermissions
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(240.toLong(), TimeUnit.SECONDS)
        .writeTimeout(240.toLong(), TimeUnit.SECONDS)
        .readTimeout(240.toLong(), TimeUnit.SECONDS)
        .build()
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)

    init {
        // The pattern ends in Z, so each timestamp carries the offset of the device's current
        // zone, such as -0500.
        dateFormat.timeZone = Calendar.getInstance().timeZone
    }

    /** Appends the extension unless the file name already ends with it. */
    private fun ensureExtension(filename: String, extension: String = "pdf"): String {
        // The match is case-sensitive, so "scan" becomes "scan.pdf", "scan.pdf" is unchanged, and
        // "scan.PDF" becomes "scan.PDF.pdf".
        return if (!filename.endsWith("." + extension)) {
            "$filename.$extension"
        } else {
            filename
        }
    }

    private fun createMetadataPart(docData: ScanDocument ): MultipartBody.Part {
        // The arguments are positional, so their order must match the DocUploadRequest
        // constructor. A missing "token" session entry is sent as an empty string.
        val json = DocUploadRequest(
            prefs.getOrCreateDeviceId(),
            docData.name,
            dateFormat.format(Calendar.getInstance().time),
            docData.loanId,
            docData.category,
            docData.owner,
            sessionStorage.getString("token") ?: "",
            docData.comment,
            docData.source
        ).toJson()
        // The metadata JSON goes in a plain form field named "body", next to the file parts.
        return MultipartBody.Part.createFormData("body", json)
    }

    fun upload(requestID: String, docData: ScanDocument) : Completable {
       val uploadComplete = if (docData.isImported) uploadImage(requestID, docData) else uploadStoredPages(requestID, docData)
        // andThen starts the database step only after the upload completes, so markUploaded never
        // runs for a failed upload. The flatMapCompletable drops whatever updateDocument emits.
        // Any error from either step reaches doOnError, which calls finishUpload with true.
        return uploadComplete.tagCompletable(LOG_TAG, "UPLOAD COMPLETE").andThen(Single.just(docData).flatMap {
            // The document is changed in memory first, so updateDocument saves the uploaded flag.
            docData.markUploaded()
            scannerUtils.updateDocument(docData)
        }.flatMapCompletable { Completable.complete() })
            .tagCompletable(LOG_TAG, "UPDATED DB")
            .doOnError { scannerUtils.finishUpload(docData, true) }
            .doOnComplete { scannerUtils.finishUpload(docData) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun uploadStoredPages(requestID: String, docData: ScanDocument) : Completable {
       // ensureInitialized must complete before getPages is subscribed, because andThen orders the
       // two.
       return scannerUtils.ensureInitialized().andThen(scannerUtils.getPages(docData.id)).tagSingle(LOG_TAG, "FOUND PAGES")
            .flatMapCompletable {
                    pages ->
                val filePage = arrayListOf<MultipartBody.Part>()
                // A page whose decryptFile returns false adds no part, but the index still
                // advances. If page 1 of a loan document fails, the parts are named file1 and
                // file3.
                pages.forEachIndexed { index, page ->
                    val decryptedKey  = page.getFilePath(5)
                    if (cryptoUtils.decryptFile(decryptedKey)) {
                        val file = File(decryptedKey)
                        // Every page is sent as image/jpeg, whatever its file extension.
                        val mediaType = jpegMediaType
                        val fileBody = file.asRequestBody(mediaType)
                        // Wrap in the MultipartBody.
                        val partName = if(docData.isFileUpload) {
                            "file" + index
                        } else if(docData.loanId == null && !userPermissions.usesFileFieldNames)
                            "image_" + index
                        else
                            "file" + (index + 1)
                        // Every page uses the same file name: docData.name with that page's
                        // extension. For example, "Receipt" and a jpg page give "Receipt.jpg". The
                        // part names start at "file0" for file uploads, at "image_0" for documents
                        // without a loan whose permissions lack file field names, and at "file1"
                        // otherwise.
                        filePage.add(MultipartBody.Part.createFormData(partName,
                            ensureExtension(docData.name, file.extension), fileBody))
                    }}
                // A blank disclosureId sends the parts with metadata. Otherwise the disclosure
                // endpoint gets only the parts. The request is sent even when no page decrypted,
                // with an empty part list.
                if (docData.disclosureId.isNullOrBlank()) {
                    if (docData.isReplacement) serviceProvider.getTimeoutService().replaceImages(requestID, filePage, createMetadataPart(docData))
                    else serviceProvider.getTimeoutService().uploadImages(requestID, filePage, createMetadataPart(docData))
                } else {
                    // The isNullOrBlank check above ensures disclosureId is not null here.
                    serviceProvider.getTimeoutService().uploadDisclosureImages(requestID, docData.disclosureId!!, filePage)
                }
            }
    }

    private fun uploadPdf(requestID: String, docData: ScanDocument): Completable {
        val file = File(docData.filePath ?: "")
        cryptoUtils.decryptFile(file.path)
        val fileBody = file.asRequestBody(PDF_TYPE)
        // A blank name falls back to "UnknownDocument.pdf", which ensureExtension then leaves
        // unchanged.
        val fileName = if (docData.name.isBlank())
            "UnknownDocument.pdf"
        else
            docData.name
        // The disclosure check comes first, so a replacement that has a disclosureId still uses
        // "file".
        val namePrefix = if (!docData.disclosureId.isNullOrBlank()) {
            "file"
        } else if (docData.isReplacement) {
            "image_file"
        } else {
            "file1"
        }
        // Wrap in the MultipartBody.
        val part = MultipartBody.Part.createFormData(
            namePrefix, ensureExtension(fileName), fileBody
        )
        // Disclosure documents go to uploadAssignmentDocument without a metadata part. Only loan
        // documents carry metadata.
        return if (!docData.disclosureId.isNullOrBlank()) {
            serviceProvider.getTimeoutService()
                .uploadAssignmentDocument(requestID, docData.disclosureId!!, part)
        } else {
            if (docData.isReplacement)
                serviceProvider.getTimeoutService()
                    .replaceLoanDoc(requestID, part, createMetadataPart(docData))
            else
                serviceProvider.getTimeoutService()
                    .uploadLoanDoc(requestID, part, createMetadataPart(docData))
        }
    }

    private fun uploadImage(requestID : String,  docData: ScanDocument): Completable {
        // The check is a case-sensitive suffix test on the path. "scan.jpeg" is sent as an image,
        // but "scan.JPG" goes to uploadPdf.
        val isImage = { docData.filePath?.let { it.endsWith("png") || it.endsWith("jpg") || it.endsWith("jpeg") } ?: false }

        return if (isImage()) {
            uploadImages(requestID, docData)
        } else {
            uploadPdf(requestID, docData)
        }
    }

    private fun uploadImages(requestID: String, docData: ScanDocument): Completable {
        val file = File(docData.filePath ?: "")
        cryptoUtils.decryptFile(file.path)
        val filePage = arrayListOf<MultipartBody.Part>()

        // Only a png suffix gives image/png. Both jpg and jpeg paths are sent as image/jpeg.
        var fileBody = if (docData.filePath?.endsWith("png") == true) {
            file.asRequestBody(PNG_TYPE)
        } else {
            file.asRequestBody(JPEG_TYPE)
        }

        // The file name is docData.name as it stands, with no extension added, unlike in the other
        // two paths.
        val namePrefix = if (docData.isReplacement) {
            "image_file"
        } else {
            "file1"
        }

        // Wrap in the MultipartBody.
        filePage.add(MultipartBody.Part.createFormData(
            namePrefix, docData.name, fileBody
        ))

        // The disclosure endpoint is checked before isReplacement, so a replacement with a
        // disclosureId is sent as a plain disclosure upload.
        if (!docData.disclosureId.isNullOrBlank()) {
            return serviceProvider.getTimeoutService().uploadDisclosureImages(requestID, docData.disclosureId!!, filePage)
        }

        return if (docData.isReplacement) {
            serviceProvider.getTimeoutService().replaceImages(requestID, filePage, createMetadataPart(docData))

        } else serviceProvider.getTimeoutService().uploadImages(requestID, filePage, createMetadataPart(docData))
    }

    companion object {
        private val LOG_TAG = DocumentUploader::class.java.simpleName

        /**
         * This is a public read-only view of JPEG_TYPE, used for each page in uploadStoredPages.
         */
        val jpegMediaType: MediaType?
            get() = this.JPEG_TYPE
        /**
         * These types are nullable because toMediaTypeOrNull returns null for a string it cannot
         * parse.
         */
        private val JPEG_TYPE: MediaType? = "image/jpeg".toMediaTypeOrNull()
        private val PNG_TYPE: MediaType? = "image/png".toMediaTypeOrNull()
        private val PDF_TYPE: MediaType? = "application/pdf".toMediaTypeOrNull()

    }

}
