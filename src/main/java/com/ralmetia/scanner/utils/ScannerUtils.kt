/*
 * Drives the scan and import pipeline for document pages and PDFs, combining OpenCV image work, an
 * encrypted image store and two repositories, one for documents and one for their pages. A
 * captured photo flows through processNewScan: resizeImage decodes and turns it, saveImagePair
 * writes the full image and the thumbnail, and attatchScanToDoc saves the document before the page
 * so the page can take the document's id. Later steps read those files back: detectOutline
 * proposes corners, cropScan deskews and stores the crops, prepareScanMat filters the image and
 * caches mats on the DocumentPage, and scheduleScanProcessing writes the final images in the
 * background. While that runs, pendingJobs and busySubject track whether any work remains. Imports
 * of PDFs or images go through resolveDisplayName and importDocFromUri, which copy the content,
 * check it for an encryption marker and save the document row, and most other public methods are
 * thin aliases over these paths.
 */
package com.ralmetia.scanner.utils

import app.di.providers.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.util.Pair
import android.webkit.MimeTypeMap
import com.ralmetia.GlobalApplication
import app.loans.EncryptedImageStore
import app.loans.RxSchedulers
import detection.DocumentDetector
import org.opencv.core.Point
import app.imaging.Corners
import app.imaging.ImageDenoiser
import app.imaging.OpenCvLoader
import app.imaging.PerspectiveCorrector
import app.imaging.PhotoFilter
import app.imaging.SavedDocsRepository
import app.imaging.ScanRepository
import app.imaging.toBitmap
import app.imaging.toBitmapSingle
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.Logger2
import app.documents.DocumentPage
import app.documents.ScanDocument
import okio.buffer
import okio.sink
import okio.source
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import pdf.PdfMarkerSearch
import org.opencv.core.CvType
import app.graphql.ResourceIds
import app.ui.util.EnumUtils

/**
 * Holds its mutable state in pendingJobs, busySubject, pendingDocument and the lazy pickerIntents.
 * The image mats live on the DocumentPage objects that are passed in, not on this class.
 */
class ScannerUtils(
  openCVLoaderUtil: OpenCvLoader,
  private val documentDetector: DocumentDetector,
  private val documentFilter: PhotoFilter,
  private val edgeDetectUtil: PerspectiveCorrector,
  private val application: GlobalApplication,
  private val docsDatabase: SavedDocsRepository,
  private val scansDatabase: ScanRepository,
  private val logUtils: AnalyticsTracker,
  private val cryptoUtils: EncryptedImageStore,
) {
  
  /**
   * Root folder for every scan and imported file. saveImagePair, importDocFromUri and
   * ensureInitialized create it on demand, and deleteTempFiles sweeps it.
   */
  val dataDir: String = "${application.getFilesDir()}/data/doc_scans"
  
  /**
   * Runs before any method can build a Mat, so OpenCV's native code is loaded before the first
   * decode or resize.
   */
  init {
    openCVLoaderUtil.load()
  }
  
  /**
   * Returns true only when the file existed and File.delete succeeded. A missing file or any
   * exception gives false, and the exception is printed rather than thrown.
   */
  private fun deleteFile(path: String): Boolean {
    var ret = false
    
    try {
      val file = File(path)
      
      if (file.exists()) {
        ret = file.delete()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    
    return ret
  }
  
  /**
   * Cursor.getColumnIndex returns -1 for a column the provider did not return, so an absent column
   * yields null instead of an exception.
   */
  private fun getColumnValue(column: String, c: Cursor): String? {
    val idx = c.getColumnIndex(column)
    
    return if (idx >= 0) c.getString(idx) else null
  }
  
  /**
   * Saves the document first because the page needs its id: doc.id is copied into scanData.docId
   * before the page is upserted. The result pairs the stored document with the stored page.
   */
  private fun attatchScanToDoc(pair: Pair<ScanDocument, DocumentPage>): Single<Pair<ScanDocument, DocumentPage>> {
    val docData = pair.first
    val scanData = pair.second
    
    return docsDatabase.saveDocument(docData)
      .flatMap { doc ->
        scanData.docId = doc.id
        
        scansDatabase.upsertScanAsync(scanData)
          .flatMap { scan ->
            Single.just(Pair(doc, scan))
          }
      }
  }
  
  
  /**
   * Writes the filtered page and a thumbnail 150 pixels wide, then upserts the page row without
   * waiting for it. The colour conversion happens in place, so the caller's mat (scanData.imageMat
   * when called from loadScanMat) is left in RGB order afterwards.
   */
  private fun saveScanFiles(mat: Mat, scanData: DocumentPage) {
    val newWidth = 150
    
    // 5: filtered scan image
    val filePath = scanData.getFilePath(5)
    
    val output = File(filePath)
    
    if (mat.channels() == 3) { // convert colour order of 3-channel images
      Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2RGB)
    }
    
    // Integer arithmetic keeps the aspect ratio: a mat with 1536 columns and 2048 rows gives 150 *
    // 2048 / 1536 = 200 rows.
    val newHeight = newWidth * mat.rows() / mat.cols()
    
    val thumbnail = Mat.zeros(newHeight, newWidth, mat.type())
    Imgproc.resize(mat, thumbnail, thumbnail.size())
    
    // 2: thumbnail image
    val thumbPath = scanData.getFilePath(2)
    val thumbFile = File(thumbPath)
    
    try {
      // Each existing file is deleted before its write, so saveImage never meets an older file at
      // the same path.
      if (output.exists()) {
        output.delete()
      }
      
      cryptoUtils.saveImage(filePath, mat)
      
      if (thumbFile.exists()) {
        thumbFile.delete()
      }
      
      cryptoUtils.saveImage(thumbPath, thumbnail)
    } catch (e: Exception) {
      e.printStackTrace()
      // Rethrown so that the Single built by loadScanMat fails; the finally block still frees the
      // thumbnail.
      throw e
    } finally {
      thumbnail.release()
    }
    
    // The subscription is not kept, so a failed upsert is never reported to the caller.
    scansDatabase.upsertScanAsync(scanData).subscribe()
  }
  
  /**
   * Used by loadAndSaveMat to overwrite a page image with its rotated version.
   */
  private fun saveMat(mat: Mat, filepath: String) {
    Logger2.tree.log("SAVING: $filepath on thread: ${Thread.currentThread().name}")
    val file = File(filepath)
    
    if (file.exists()) {
      file.delete()
    }
    
    cryptoUtils.saveImage(filepath, mat)
    
    Logger2.tree.log("SAVING COMPLETE: $filepath on thread: ${Thread.currentThread().name}")
  }
  
  fun isPdfExtensionAvailable(): Boolean {
    // API 33 and above always qualifies. API 30 to 32 qualifies only when the R SDK extension is
    // at version 2 or higher, and anything older returns false.
    return if (Build.VERSION.SDK_INT >= 33) {
      true
    } else {
      Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
    }
  }
  
  
  // Resolves the document's display name; fails with NotAPdfException for unsupported file types
  private fun resolveDisplayName(contex: Context, uri: Uri): Single<String> {
    // A file URI gives its last path segment as the name. A content URI gives the provider's title
    // column, falling back to _display_name when title is null or empty. Any other scheme, a null
    // cursor, zero rows or a query exception leaves the name null.
    return RxSchedulers.instance.singleFromEmitter<String> { subscriber ->
      var name: String? = null
      
      try {
        if (uri.scheme == "file") {
          name = uri.lastPathSegment
        } else if (uri.scheme == "content") {
          val attribs = arrayOf(
            "title", "_display_name"
          )
          val cursor = application.contentResolver.query(uri, attribs, null, null, null)
          
          if (cursor == null || cursor.count == 0) {
            name = null
          } else {
            cursor.moveToFirst()
            name = getColumnValue("title", cursor)
            if (name.isNullOrEmpty()) {
              name = getColumnValue("_display_name", cursor)
            }
          }
          
          // Closed only when the query returned a cursor; the ?. skips a null result.
          cursor?.close()
        }
      } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
      }
      
      if (name == null) {
        // A null name falls back to the localized untitled string, which then goes through the
        // extension check below.
        name = contex.getString(ResourceIds.untitled_pdf_doc)
      }
      
      // The check is case-sensitive, so only a lowercase .pdf suffix takes the stripping branch at
      // the end.
      if (!name.endsWith(".pdf")) {
        
        
        // The URI's MIME type picks the extension. For example, scan with image/png becomes
        // scan.png, while scan.png stays scan.png because it already ends in the extension. Any
        // type other than pdf, png, jpg or jpeg fails with NotAPdfException.
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contex.contentResolver.getType(uri))
        
        when (fileExtension) {
          "pdf", "png", "jpg", "jpeg" -> {
            if (!name.endsWith(fileExtension!!)) {
              subscriber.onSuccess("$name.$fileExtension")
            } else {
              subscriber.onSuccess(name)
            }
          }
          else -> subscriber.onError(NotAPdfException())
        }
        
      } else{
        // Drops the last four characters, so report.pdf becomes report. Only the PDF case returns
        // a name without an extension.
        subscriber.onSuccess(name.substring(0
          , name.length - 4))
      }
    }
  }
  
  
  /**
   * Writes the mats from resizeImage to the page's paths 1 and 2, creating dataDir first if it is
   * missing. Both mats are released in the finally block whatever the outcome, so nothing may use
   * them after this call.
   */
  private fun saveImagePair(
    scanData: DocumentPage,
    pair: Pair<Mat, Mat>,
    docData: ScanDocument,
    subscriber: SingleEmitter<Pair<ScanDocument, DocumentPage>>
  ) {
    try {
      val imageMat = pair.first
      val thumbMat = pair.second
      
      Logger2.tree.log("Saving images on thread ${Thread.currentThread().name}")
      
      val targetDir = File(dataDir)
      if (!targetDir.exists()) {
        targetDir.mkdirs()
      }
      
      // 1: full scan image, 2: thumbnail image
      val imageFile = File(scanData.getFilePath(1))
      val thumbPath = File(scanData.getFilePath(2))
      
      try {
        if (imageFile.exists()) {
          imageFile.delete()
        }
        
        cryptoUtils.saveImage(scanData.getFilePath(1), imageMat)
        
        if (thumbPath.exists()) {
          thumbPath.delete()
        }
        
        cryptoUtils.saveImage(scanData.getFilePath(2), thumbMat)
      } catch (ex: Exception) {
        subscriber.onError(ex)
      } finally {
        // Release the mats once they are written
        imageMat.release()
        thumbMat.release()
      }
      
      // Emits the same document and page objects it was given; attatchScanToDoc stores them next.
      subscriber.onSuccess(Pair(docData, scanData))
    } catch (ex: Exception) {
      subscriber.onError(ex)
    }
  }
  
  /**
   * Removes every .jpg, .jpeg and .pdf file directly inside dataDir, whichever document it belongs
   * to. Files with other extensions, such as .png, are left. listFiles returns null when the
   * directory is missing, and that becomes an empty loop.
   */
  private fun deleteTempFiles() {
    for (file in (File(dataDir).listFiles() ?: emptyArray())) {
      if (file.name.endsWith(".jpg") || file.name.endsWith(".pdf") || file.name.endsWith(".jpeg")) {
        file.delete()
      }
    }
  }
  
  /**
   * Runs the decode and resize on the computation scheduler; resizeImage reports through the
   * emitter.
   */
  private fun resizeImageAsync(img: ByteArray): Single<Pair<Mat, Mat>> {
    return Single.create<Pair<Mat, Mat>> { e -> resizeImage(img, e) }.subscribeOn(Schedulers.computation())
  }
  
  fun getScansByDocAsyncForId(id: Long): Single<List<DocumentPage>> = scansDatabase.getScansByDocAsync(id)
  
  fun findDocByGuid(guid: String): Single<List<ScanDocument>> {
    return docsDatabase.getByLoanId(guid)
  }
  
  /**
   * Filters the page through prepareScanMat, then writes the filtered mat with saveScanFiles and
   * emits scanData.imageMat, the mat that filterToBitmap stored. Because prepareScanMat delivers
   * on the main thread, this map and its file writes run there.
   */
  fun loadScanMat(scanData: DocumentPage): Single<Mat> {
    return prepareScanMat(scanData).map { _ ->
      val mat = scanData.imageMat
      
      if (mat != null) {
        Logger2.tree.log("SAVING FINAL ON THREAD: ${Thread.currentThread().name}")
        
        // A zero-sized mat skips the writes but is still emitted.
        if (mat.width() > 0 && mat.height() > 0) {
          saveScanFiles(mat, scanData)
        }
      }
      
      scanData.imageMat
    }
  }
  
  fun findScansByGuid(guid: String): Single<List<ScanDocument>> {
    return docsDatabase.getByLoanAppGuid(guid)
  }
  
  fun findDocFilesByGuid(guid: String): Single<List<ScanDocument>> {
    return docsDatabase.getByAssignmentId(guid)
  }
  
  /**
   * The chain runs in this order: decode and resize on the computation scheduler, save both images
   * on io, store the document and then the page, and deliver the result on the main thread.
   */
  fun processNewScan(
    scanData: DocumentPage, docData: ScanDocument, img: ByteArray,
  ): Single<Pair<ScanDocument, DocumentPage>> {
    return resizeImageAsync(img).flatMap { pair -> saveScanPairAsync(scanData, docData, pair) }.flatMap { pair -> attatchScanToDoc(pair) }.observeOn(AndroidSchedulers.mainThread())
  }
  
  /**
   * Only reads: guid, name and ext go straight to getFolderDocs, and nothing is updated here.
   */
  fun updateDocPaths(guid: String, name: String?, ext: String?): Single<List<ScanDocument>> {
    return docsDatabase.getFolderDocs(guid, name, ext)
  }
  
  fun findDocByPaths(folder: String?, ext: String?): Single<List<ScanDocument>> {
    return docsDatabase.getUnsentDocs(folder, ext)
  }
  
  /**
   * Deletes the _post, _temp and _encoded side files next to the document path. It then deletes
   * the row unless keepFile is set or the document was never saved, and finally sweeps dataDir
   * with deleteTempFiles. Any exception is printed, not thrown.
   */
  fun cleanupDocument(docData: ScanDocument, keepFile: Boolean=false) {
    try {
      val docPath = getDocFilePath(docData)
      deleteFile("${docPath}_post")
      deleteFile("${docPath}_temp")
      deleteFile("${docPath}_encoded")
      
      if(!keepFile && docData.isSaved){
        // Runs in the background with errors swallowed, so cleanup neither waits for nor reports
        // the row deletion.
        deleteDocAsync(docData)
      }
      
      deleteTempFiles()
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }
  
  /**
   * A document with a path uses that path, or an empty string when the path is null. Otherwise the
   * path is built from the name, so a document named lease maps to dataDir/lease.pdf.
   */
  private fun getDocFilePath(docData: ScanDocument): String {
    return if (docData.hasPath) {
      docData.path ?: ""
    } else {
      "${dataDir}/${docData.name}.pdf"
    }
  }
  
  
  /**
   * Emits busy=false first so that awaitScansIdle keeps waiting. Any older job for the same dbId
   * is disposed, so only the latest settings of a page get written.
   */
  fun scheduleScanProcessing(scanData: DocumentPage): Unit = synchronized(pendingJobs) {
    busySubject.onNext(false)
    
    val oldJob = pendingJobs[scanData.dbId]
    
    if (oldJob != null && !oldJob.isDisposed) {
      oldJob.dispose()
    }

    val scanId = scanData.dbId

    // removeFromPending locks the same map. A job that finishes quickly on an io thread therefore
    // waits until its disposable is stored below, and its removal is never lost.
    val disposable = loadScanMat(scanData)
      .observeOn(Schedulers.io())
      .subscribeOn(Schedulers.io())
      .subscribe(
        { _ -> removeFromPending(scanData) },
        { e ->
          removeFromPending(scanData)
          Logger2.tree.logError(e)
        }
      )

    pendingJobs[scanId] = disposable
  }
  
  /**
   * Errors are turned into completion, so a failed row deletion is silent.
   */
  private fun deleteDocAsync(docData: ScanDocument){
    deleteDoc(docData)
              .onErrorComplete()
              .subscribe()
  }
  
  /**
   * Emits busy=true only when the last job leaves the map, and that is what lets awaitScansIdle
   * complete. A job disposed by scheduleScanProcessing or clearSession never reaches this method.
   */
  private fun removeFromPending(scanData: DocumentPage): Unit = synchronized(pendingJobs) {
    pendingJobs.remove(scanData.dbId)
    
    if (pendingJobs.isEmpty()) {
      busySubject.onNext(true)
    }
  }
  
  /**
   * Copies the picked content into dataDir under docData.fileName and rejects copies under 8 bytes
   * or with an encryption marker. On success it stores the document through upsertDocData. A blank
   * docData.name takes the resolved display name, while a name that is already set is kept.
   */
  fun importDocFromUri(
    context: Context, uri: Uri, docData: ScanDocument = ScanDocument(),
  ): Single<ScanDocument> {
    return resolveDisplayName(context, uri).flatMap { name ->
        RxSchedulers.instance.singleFromEmitter<ScanDocument> { subscriber ->
          if (docData.name.isBlank()) {
            docData.name = name
          }
          val targetDir = File(dataDir)
          if (!targetDir.exists()) {
            targetDir.mkdirs()
          }
          val fileName = docData.fileName
          val localFile = File(dataDir, fileName)
          
          try {
            val tmpIS = application.contentResolver.openInputStream(uri)
            
            // A null stream from the resolver skips the copy. If no earlier file exists at that
            // path, length() returns 0 and the check below rejects the import.
            if (tmpIS != null) tmpIS.use {
              FileOutputStream(localFile).sink().buffer().use { fileOS ->
                fileOS.writeAll(tmpIS.source())
              }
            }
          } catch (ex: IOException) {
            ex.printStackTrace()
            logUtils.reportError(ex)
            subscriber.onError(ex)
          }
          
          // A copy of fewer than 8 bytes is treated as unreadable: it is deleted and the import
          // fails.
          if (localFile.length() < 8) {
            localFile.delete()
            subscriber.onError(IllegalStateException("Cannot determine encryption status of PDF"))
          } else {

            val markerSearch = PdfMarkerSearch()

            val nsValue = "/Encrypt"

            val byteArray = nsValue.toByteArray(Charsets.UTF_8)

            // findMarker receives the copy and the UTF-8 bytes of /Encrypt. Only a result of -1
            // counts as no marker; null or any offset leads to rejection. The check runs for every
            // accepted type, images included.
            val offset = markerSearch.findMarker(localFile, byteArray)
            
            if (offset != null && offset == -1L) { // no encryption marker found
              docData.path = localFile.path
              cryptoUtils.encryptStream(localFile.inputStream(), localFile.path)
              localFile.delete()
              subscriber.onSuccess(docData)
            }
            else {
              localFile.delete()
              subscriber.onError(SecurityException("PDF is encrypted or password-protected"))
            }
          }
        }
      }.flatMap { docData -> upsertDocData(docData) }
    }
  
  fun upsertDocData(docData: ScanDocument): Single<ScanDocument> {
    return docsDatabase.saveDocument(docData)
  }
  
  /**
   * Completes at the first busy=true. busySubject replays only its latest value, so a caller who
   * arrives after the queue has drained completes at once. A caller who arrives before any job was
   * ever scheduled waits for the next drain.
   */
  fun awaitScansIdle(): Completable {
    return RxSchedulers.instance.completableFromEmitter { e ->
      
      busySubject.filter { value -> value }.take(1L).subscribe {
        e.onComplete()
      }
    }
  }
  
  /**
   * Loads the image, turns it with OpenCV rotate code 0 (a quarter turn clockwise) and writes it
   * back to the same path, so each call leaves the stored file turned once more. A null or empty
   * path returns null and touches no file.
   */
  private fun loadAndSaveMat(filePath: String?): Mat? {
    var mat: Mat? = null
    
    if (filePath != null && filePath.isNotEmpty()) {
      mat = cryptoUtils.loadImage(filePath)
      
      Core.rotate(mat, mat, 0)
      
      saveMat(mat, filePath)
    }
    
    return mat
  }
  
  /**
   * Uses the cached processedMat when present. Otherwise it reads crop 4 when filterCleanCrop is
   * one and crop 3 otherwise, then filters on the computation scheduler and delivers the bitmap on
   * the main thread.
   */
  fun prepareScanMat(scanData: DocumentPage): Single<Bitmap> {
    val mat = scanData.processedMat
    
    // 4: filtered crop, 3: cropped scan
    val source = if (mat != null) Single.just(mat) else readImageFile(
      if (EnumUtils.isOne(scanData.filterCleanCrop)) scanData.getFilePath(4) else scanData.getFilePath(3)
    )
    
    return source.observeOn(Schedulers.computation()).flatMap { origMat: Mat ->
      if (scanData.processedMat == null) {
        scanData.processedMat = origMat
      }
      Single.create<Bitmap> { e -> filterToBitmap(scanData, origMat, e) }
    }.observeOn(AndroidSchedulers.mainThread())
  }
  
  /**
   * Rotates both stored crops on disk and keeps the one chosen by filterCleanCrop as processedMat.
   * The other crop and the previous processedMat are released. The kept mat is converted to RGB in
   * place before it is emitted, and prepareScanMat later filters that converted mat.
   */
  private fun loadAndMergeMats(scanData: DocumentPage,subscriber: SingleEmitter<Mat>) {
    var scanMat = loadAndSaveMat(scanData.getFilePath(3))
    val cropMat = loadAndSaveMat(scanData.getFilePath(4))
    scanData.processedMat?.release()
    
    if (EnumUtils.isOne(scanData.filterCleanCrop)) {
      
      scanData.processedMat =cropMat
      scanMat?.release()
      scanMat = cropMat
    } else {
      scanData.processedMat = scanMat
      cropMat?.release()
    }
  
    Imgproc.cvtColor(scanMat, scanMat, Imgproc.COLOR_BGR2RGB)
    
    if (scanMat != null) {
      subscriber.onSuccess(scanMat)
    }else{
      subscriber.onError(Throwable("mat cannot be null"))
    }
  }
  
  /**
   * Applies the page's filter type and factor to origMat, leaving origMat as the cached source.
   * The previous imageMat is released before the result replaces it.
   */
  private fun filterToBitmap(
    scanData: DocumentPage,
    origMat: Mat,
    subscriber: SingleEmitter<Bitmap>,
  ) {
    try {
      Logger2.tree.log("FILTERING ON THREAD: ${Thread.currentThread().name}")
      val mat = documentFilter.applyFilter(
        scanData.filterFactor.toDouble(), scanData.filterType, origMat
      )
      
      val bitmap = mat.toBitmap()
      scanData.imageMat?.release()
      scanData.imageMat = mat
      subscriber.onSuccess(bitmap)
    } catch (e: Exception) {
      subscriber.onError(e)
    }
  }
  
  /**
   * Writes the plain and the denoised crops to paths 3 and 4, deleting any older files first. The
   * crop mats are not released here.
   */
  private fun saveCropFiles(scanData: DocumentPage,
                            croppedMat: Mat,
                            croppedFilteredMat: Mat,
                            subscriber: SingleEmitter<DocumentPage>,) {
    Logger2.tree.log("SAVING CROP ON THREAD: ${Thread.currentThread().name}")
    val cropPath = scanData.getFilePath(3)
    val cropFile = File(cropPath)
    
    val cropFilteredPath = scanData.getFilePath(4)
    val cropFilteredFile = File(cropFilteredPath)
    
    try {
      if (cropFile.exists()) {
        cropFile.delete()
      }
      
      if (cropFilteredFile.exists()) {
        cropFilteredFile.delete()
      }
      
      cryptoUtils.saveImage(cropPath, croppedMat)
      
      cryptoUtils.saveImage(cropFilteredPath, croppedFilteredMat)
      
      subscriber.onSuccess(scanData)
    } catch (e: Exception) {
      e.printStackTrace()
      subscriber.onError(e)
    }
  }
  
  /**
   * Wraps saveCropFiles in a Single so that cropScan can chain it; nothing runs until something
   * subscribes.
   */
  private fun saveCropMats(scanData: DocumentPage, croppedMats: Pair<Mat, Mat>): Single<DocumentPage> {
    val croppedMat = croppedMats.first
    val croppedFilteredMat = croppedMats.second
    
    return Single.create<DocumentPage> {
      saveCropFiles(scanData, croppedMat, croppedFilteredMat, it)
    }
  }
  
  /**
   * Runs saveImagePair on the io scheduler, after resizeImage has finished on the computation
   * scheduler.
   */
  private fun saveScanPairAsync(
    scanData: DocumentPage,
    docData: ScanDocument,
    pair: Pair<Mat, Mat>,
  ): Single<Pair<ScanDocument, DocumentPage>> {
    return Single.create<Pair<ScanDocument, DocumentPage>> { e ->
      saveImagePair(scanData, pair, docData, e)
    }.subscribeOn(Schedulers.io())
  }
  
  /**
   * Decodes the captured bytes, turns the image a quarter, and emits a full image 2048 rows high
   * together with a grey thumbnail 150 columns wide.
   */
  private fun resizeImage(
    img: ByteArray,
    subscriber: SingleEmitter<Pair<Mat, Mat>>,
  ) {
    try {
      Logger2.tree.log("Resizing on thread ${Thread.currentThread().name}")
      Logger2.tree.log("Runtime.getRuntime ().totalMemory() = ${Runtime.getRuntime().totalMemory()}")
      
      // imdecode needs the bytes inside a Mat, so they are copied first into a single-row matrix
      // with one byte per element.
      val matRef = Mat(1, img.size, CvType.CV_8UC1)
      matRef.put(0, 0, img)
      
      val matImage = Imgcodecs.imdecode(matRef, Imgcodecs.IMREAD_COLOR)
      
      matRef.release()
      
      val rotated = Mat.zeros(matImage.size(), matImage.type())
      // A transpose followed by flip code 1 (around the vertical axis) turns the image a quarter
      // clockwise. Flip code 0 (around the horizontal axis) turns it counter-clockwise instead.
      Core.transpose(matImage, rotated)
      
      // the Nexus 5X gets a different flip code
      Core.flip(rotated, rotated, if (Build.MODEL == "Nexus 5X") 0 else 1)
      
      Logger2.tree.log("Runtime.getRuntime ().totalMemory() = ${Runtime.getRuntime().totalMemory()}")
      Logger2.tree.log("matImage.size().width = ${matImage.size().width}")
      
      // The full image keeps 2048 rows; its column count is 2048 times the rotated image's rows
      // divided by its columns, using integer division.
      var newHeight = 2048
      var newWidth = newHeight * rotated.rows() / rotated.cols()
      
      val resized = Mat.zeros(newHeight, newWidth, rotated.type())
      Imgproc.resize(rotated, resized, resized.size())
      
      newWidth = 150
      // A rotated image of 4032 rows and 3024 columns gives a thumbnail of 150 * 4032 / 3024 = 200
      // rows.
      newHeight = newWidth * rotated.rows() / rotated.cols()
      
      val thumbnail = Mat.zeros(newHeight, newWidth, rotated.type())
      Imgproc.resize(rotated, thumbnail, thumbnail.size())
      val grayThumbnail = Mat.zeros(thumbnail.size(), thumbnail.type())
      
      // cvtColor reallocates grayThumbnail as a single-channel mat, so the three-channel type it
      // was created with does not carry over.
      Imgproc.cvtColor(thumbnail, grayThumbnail, Imgproc.COLOR_BGR2GRAY)
      
      // resized and grayThumbnail pass to the subscriber, and saveImagePair releases them. Only
      // thumbnail and rotated are released here.
      subscriber.onSuccess(Pair(resized, grayThumbnail))
      
      thumbnail.release()
      rotated.release()
      matImage.release()
    } catch (ex: Throwable) {
      ex.printStackTrace()
      subscriber.onError(ex)
    }
    
  }
  
  /**
   * Rotates the stored crops through loadAndMergeMats, then filters and rewrites the page through
   * loadScanMat, and converts the filtered mat to a bitmap on the computation scheduler. The
   * merged mat emitted first is ignored, because loadScanMat picks it up through
   * scanData.processedMat.
   */
  fun recropScan(scanData: DocumentPage): Single<Bitmap> {
    val mat =
      Single.create<Mat> { loadAndMergeMats(scanData, it) }
    
    
    return mat.flatMap { loadScanMat(scanData) }.subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
      .flatMap { mat -> mat.toBitmapSingle() }.observeOn(AndroidSchedulers.mainThread())
  }
  
  /**
   * Reads the full image (path 1), deskews it to the given corners, denoises the result, stores
   * both crops and upserts the page row. The page is delivered on the main thread.
   */
  fun cropScan(scanData: DocumentPage, crop: Corners): Single<DocumentPage> {
    val imageRead =
    readImageFile(scanData.getFilePath(1))
      .observeOn(Schedulers.computation())
    
    return imageRead.flatMap { mat ->
      Single.create<Pair<Mat, Mat>> { e ->
        Logger2.tree.log("CROPPING ON THREAD: ${Thread.currentThread().name}")
        // Because of the observeOn above, deskew and denoise run on the computation scheduler. The
        // source mat is not released here.
        val cropped = edgeDetectUtil.deskew(mat, crop)

        val denoisedCropped = ImageDenoiser().denoise(cropped)

        e.onSuccess(Pair(cropped, denoisedCropped))
        }
      }.observeOn(Schedulers.io())
      .flatMap { pair -> saveCropMats(scanData, pair) }
      .flatMap { doc -> this.scansDatabase.upsertScanAsync(doc) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }
  
  fun clearAll() {
    docsDatabase.clearAll()
    scansDatabase.clearAll()
  }
  
  fun deleteDoc(docData: ScanDocument) = docsDatabase.deleteDocument(docData)
  
  fun deleteScan(scanData: DocumentPage) = scansDatabase.saveScanAsync(scanData)
  
  /**
   * Raised both for unsupported file types in resolveDisplayName and for cancelled picks or
   * missing URIs in importFromResult.
   */
  inner class NotAPdfException : IllegalArgumentException()
  
  /**
   * found is true only when the detector returned an outline, and outline then holds its ordered
   * corners. Otherwise outline holds the default inset from defaultOutline.
   */
  inner class DetectionResult {
    var found: Boolean = false
    var outline: Corners? = null
    var bitmap: Bitmap? = null
  }
  
  fun loadScanRecord(id: Long) : Single<DocumentPage>{
    return scansDatabase.getScanAsync(id)
  }
  
  fun loadAllDocs(): Single<List<ScanDocument>> {
    return docsDatabase.getAllDocs()
  }
  
  /**
   * Runs detection on the BGR data, then converts the mat to RGB in place just before making the
   * bitmap.
   */
  fun detectOutline(filePath: String): Single<DetectionResult> {
    
    return readImageFile(filePath).observeOn(Schedulers.computation()).flatMap { m ->
      Single.create<DetectionResult> { e ->
        try {
          Logger2.tree.log("DETECTING OUTLINE ON THREAD:" + "${Thread.currentThread().name}")
          val result = DetectionResult()
          
          val outline = documentDetector.detect(m, true)
          
          result.found = outline != null
          
          if (outline != null) {
            val corners = Corners()
            corners.setCorners(*outline.ordered().points().toTypedArray())
            result.outline = corners
          } else {
            result.outline = defaultOutline(m)
          }
          
          Imgproc.cvtColor(m, m, Imgproc.COLOR_BGR2RGB)
          result.bitmap = m.toBitmap()
          e.onSuccess(result)
        }catch (ex: Exception){
          e.onError(ex)
        }
      }
    }.observeOn(AndroidSchedulers.mainThread())
  }
  
  /**
   * Insets the outline by 10% on each side, listed clockwise from top-left. A 1000 by 2000 image
   * gives (100,200), (900,200), (900,1800) and (100,1800).
   */
  fun defaultOutline(m: Mat): Corners {
    val width = m.width().toDouble()
    val height = m.height().toDouble()
    
    val outline = Corners()
    outline.setCorners(
      Point(width * 0.1, height * 0.1),
      Point(width * 0.9, height * 0.1),
      Point(width * 0.9, height * 0.9),
      Point(width * 0.1, height * 0.9),
    )
    
    return outline
  }
  
  /**
   * Fails only when the loaded mat has both zero width and zero height. Any other size, even one
   * with a single zero dimension, is emitted.
   */
  fun readImageFile(filepath: String): Single<Mat> {
    return RxSchedulers.instance.singleFromEmitter<Mat> { subscriber ->
      Logger2.tree.log("GETTING MAT ON THREAD: ${Thread.currentThread().name}")
      val mat = cryptoUtils.loadImage(filepath)
      when {
        mat.width() == 0 && mat.height() == 0 -> subscriber.onError(Throwable("Could not read file."))
        else -> subscriber.onSuccess(mat)
      }
    }
  }
  
  /**
   * Loads the stored thumbnail (path 2). For filterType 1 the mat is converted from BGR to RGB
   * into a copy before making the bitmap, and other types are converted as stored. The loaded mat
   * is released after emission.
   */
  fun loadScanBitmap(scanData: DocumentPage): Single<Bitmap> {
    val imageRead =
      readImageFile(scanData.getFilePath(2))
        .observeOn(Schedulers.computation())
    
    return imageRead.flatMap { mat ->
      Single.create<Bitmap> { e ->
        val bitmap: Bitmap
        
        if (scanData.filterType == 1) {
          val rgbMat = Mat.zeros(mat.size(), mat.type())
          Imgproc.cvtColor(mat, rgbMat, Imgproc.COLOR_BGR2RGB)
          bitmap = rgbMat.toBitmap()
          rgbMat.release()
        } else {
          bitmap = mat.toBitmap()
        }
        
        e.onSuccess(bitmap)
        mat.release()
      }
    }.observeOn(AndroidSchedulers.mainThread())
  }
  
  /**
   * Takes the URI from the Intent's data and hands it to importFromResult.
   */
  fun importFromIntent(
    context: Context, data: Intent, resultCode: Int, docData: ScanDocument,
  ): Single<ScanDocument> {
    return importFromResult(context, data.data, resultCode, docData)
  }
  
  fun importFromResult(
    context: Context, uri: Uri?, resultCode: Int, docData: ScanDocument,
  ): Single<ScanDocument> {
    // Imports only on RESULT_OK with a non-null URI; a cancelled pick or a missing URI fails with
    // NotAPdfException.
    return if (resultCode == Activity.RESULT_OK && uri != null) {
      importDocFromUri(context, uri, docData)
    } else {
      Single.error(NotAPdfException())
    }
  }

  /** A PDF picked by the user ([resultCode] of the pick) copied into the drafts as [docData]. */
  fun copyPdfFromIntent(
    context: Context, data: Intent, resultCode: Int, docData: ScanDocument,
  ): Single<ScanDocument> = importFromIntent(context, data, resultCode, docData)

  fun copyPdfFromUri(
    context: Context, uri: Uri?, resultCode: Int, docData: ScanDocument,
  ): Single<ScanDocument> = importFromResult(context, uri, resultCode, docData)

  /**
   * GET_CONTENT with the openable category limits the choice to PDFs that can be opened as a
   * stream. The intent is wrapped in a chooser with a localized title.
   */
  fun createPdfPickerIntent(): Intent {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "application/pdf"
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    
    return Intent.createChooser(intent, application.getString(ResourceIds.select_pdf_title))
  }
  /**
   * OPEN_DOCUMENT for any image type; the chooser title is a fixed string.
   */
  fun createImagePickerIntent(): Intent {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
    intent.type = "image/*"
    
    return Intent.createChooser(intent, "Select Image")
  }
  
  // ******************************  documents and drafts ******************************************

  /** Stored drafts (unsent documents) of an assignment. */
  fun getDrafts(assignmentGuid: String): Single<List<ScanDocument>> = docsDatabase.getByAssignmentId(assignmentGuid)

  /** Unsent documents of a loan doc folder for the loan app or loan. */
  fun getDrafts(folderGuid: String, loanAppGuid: String?, loanGuid: String?): Single<List<ScanDocument>> =
    docsDatabase.getFolderDocs(folderGuid, loanAppGuid, loanGuid)

  /** Like getDrafts; an empty folder guid gives the unsent documents that have no folder. */
  fun loadDrafts(folderGuid: String, loanAppGuid: String?, loanGuid: String?): Single<List<ScanDocument>> =
    if (folderGuid.isEmpty()) {
      // Lists the unsent documents of the loan app or loan and keeps only those whose folderGuid
      // is null or blank.
      docsDatabase.getUnsentDocs(loanAppGuid, loanGuid).map { docs -> docs.filter { it.folderGuid.isNullOrBlank() } }
    } else {
      docsDatabase.getFolderDocs(folderGuid, loanAppGuid, loanGuid)
    }

  /** Unsent documents of the loan app (or, without one, of the loan). */
  fun getDocuments(loanAppGuid: String?, loanGuid: String?): Single<List<ScanDocument>> =
    docsDatabase.getUnsentDocs(loanAppGuid, loanGuid)

  fun getLoanDocs(loanGuid: String): Single<List<ScanDocument>> = docsDatabase.getByLoanId(loanGuid)

  fun getLoanAppDocs(loanAppGuid: String): Single<List<ScanDocument>> = docsDatabase.getByLoanAppGuid(loanAppGuid)

  fun getDefaultDocs(): Single<List<ScanDocument>> = loadAllDocs()

  fun updateDocument(docData: ScanDocument): Single<ScanDocument> = docsDatabase.saveDocument(docData)

  fun saveDraft(draft: ScanDocument): Single<ScanDocument> = updateDocument(draft)

  fun updateDraft(draft: ScanDocument): Single<ScanDocument> = updateDocument(draft)

  fun deleteDocument(docData: ScanDocument): Completable = deleteDoc(docData)

  fun deleteDraft(draft: ScanDocument): Completable = deleteDoc(draft)

  fun deleteDraftFile(draft: ScanDocument): Completable = deleteDoc(draft)

  /** Saves the document a scan session ends with. */
  fun completeDocument(docData: ScanDocument): Single<ScanDocument> = upsertDocData(docData)

  /**
   * The document handed to the borrower dashboard, which picks it up with takePendingDocument.
   */
  @Volatile
  var pendingDocument: ScanDocument? = null
    /**
     * Within the class, only setPendingScanDocument and takePendingDocument change it.
     */
    private set

  fun setPendingScanDocument(docData: ScanDocument) {
    pendingDocument = docData
  }

  fun rememberDocument(docData: ScanDocument) = setPendingScanDocument(docData)

  /** Marks the document as waiting for upload and hands it to the dashboard. */
  fun queueDocForUpload(docData: ScanDocument) {
    docData.isPending = true
    setPendingScanDocument(docData)
  }

  /**
   * Returns the current document and clears the field, so each document is handed out once. A
   * second call returns null until another document is set.
   */
  fun takePendingDocument(): ScanDocument? = pendingDocument.also { pendingDocument = null }

  /**
   * Called when an upload ends. After a successful one the document's side files are removed
   * and its row kept (it is marked sent); a failed one stays queued for another try.
   */
  fun finishUpload(docData: ScanDocument, failed: Boolean = false) {
    // A failed upload leaves the document unchanged and still pending. A successful one clears
    // isPending and runs cleanup with keepFile set, so the row is not deleted.
    if (!failed) {
      docData.isPending = false
      cleanupDocument(docData, keepFile = true)
    }
  }

  // ******************************  imports ******************************************************

  fun importPdf(context: Context, uri: Uri?, resultCode: Int, docData: ScanDocument): Single<ScanDocument> =
    if (uri != null && resultCode == -1) importDocFromUri(context, uri, docData)
    else importFromResult(context, uri, resultCode, docData)

  fun processScanResult(context: Context, data: Intent, resultCode: Int, docData: ScanDocument): Single<ScanDocument> =
    importFromIntent(context, data, resultCode, docData)

  fun processResult(context: Context, data: Intent, resultCode: Int, docData: ScanDocument): Single<ScanDocument> =
    importFromIntent(context, data, resultCode, docData)

  fun importDocument(context: Context, data: Intent, resultCode: Int, docData: ScanDocument): Single<ScanDocument> =
    importFromIntent(context, data, resultCode, docData)

  /**
   * A null Intent gives a null URI, which importFromResult rejects with NotAPdfException.
   */
  fun importFile(context: Context, data: Intent?, resultCode: Int, docData: ScanDocument): Single<ScanDocument> =
    importFromResult(context, data?.data, resultCode, docData)

  fun buildScanDocument(context: Context, data: Intent?, resultCode: Int, docData: ScanDocument): Single<ScanDocument> =
    importFromResult(context, data?.data, resultCode, docData)

  // ******************************  pages ********************************************************

  fun scanFileDirectory(): String = dataDir

  /** Makes sure the scan directory exists. */
  fun ensureInitialized(): Completable = Completable.fromAction { File(dataDir).mkdirs() }

  fun getPages(docId: Long): Single<List<DocumentPage>> = scansDatabase.getScansByDocAsync(docId)

  fun loadPages(docId: Long): Single<List<DocumentPage>> = getPages(docId)

  fun getFolders(docId: Long): Single<List<DocumentPage>> = getPages(docId)

  fun loadLastPage(pageId: Long): Single<DocumentPage> = loadScanRecord(pageId)

  fun loadMat(path: String): Single<Mat> = readImageFile(path)

  fun loadBitmap(scanData: DocumentPage): Single<Bitmap> = loadScanBitmap(scanData)

  /** Renders the page with its current filter settings. */
  fun renderPage(scanData: DocumentPage): Single<Bitmap> = prepareScanMat(scanData)

  /** Turns the page a quarter and renders it again. */
  fun rotatePage(scanData: DocumentPage): Single<Bitmap> = recropScan(scanData)

  /** Writes the page's final and thumbnail images, then its row. */
  fun savePage(scanData: DocumentPage) = scheduleScanProcessing(scanData)

  /** Removes the page's files and its row. */
  fun deletePage(scanData: DocumentPage): Completable = Completable.fromAction {
    // Releases the page's in-memory resources first, then completes with the result of deleteScan,
    // which passes the page to saveScanAsync.
    scanData.releaseResources()
  }.andThen(deleteScan(scanData))

  fun saveCapturedImage(scanData: DocumentPage, docData: ScanDocument, img: ByteArray): Single<Pair<ScanDocument, DocumentPage>> =
    processNewScan(scanData, docData, img)

  fun cropAndSave(scanData: DocumentPage, crop: Corners): Single<DocumentPage> = cropScan(scanData, crop)

  /** Forgets the page jobs still waiting. */
  fun clearSession(): Unit = synchronized(pendingJobs) {
    // Emits busy=true only when jobs were dropped, which releases any callers waiting in
    // awaitScansIdle. Disposed jobs never reach removeFromPending, so this is the only place where
    // their busy state ends.
    val hadJobs = pendingJobs.isNotEmpty()
    pendingJobs.values.forEach { it.dispose() }
    pendingJobs.clear()
    if (hadJobs) busySubject.onNext(true)
  }

  /** What the crop screen starts from: the photo, and the outline found in it if any. */
  class LoadResult(val bitmap: Bitmap?, val autoCropped: Boolean, val corners: Corners?)

  /**
   * autoCropped mirrors DetectionResult.found, so it is false whenever the default inset outline
   * was used.
   */
  fun loadImage(filePath: String): Single<LoadResult> =
    detectOutline(filePath).map { LoadResult(it.bitmap, it.found, it.outline) }

  // ******************************  intents ******************************************************

  fun isPhotoPickerAvailable(): Boolean =
    androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(application)

  fun usesPhotoPicker(): Boolean = isPhotoPickerAvailable()

  fun getFilePickerIntent(): Intent = createPdfPickerIntent()

  fun createFilePickerIntent(): Intent = createPdfPickerIntent()

  fun pickIntent(): Intent = createPdfPickerIntent()

  fun createGalleryIntent(): Intent = createImagePickerIntent()

  fun fallbackIntent(): Intent = createImagePickerIntent()

  /** Picks the PDF that "Select file" sends. */
  fun getScanIntent(): Intent = createPdfPickerIntent()

  /** Opens the document scanner. */
  fun cameraIntent(): Intent =
    Intent(application, com.ralmetia.scanner.controllers.AbstractScannerActivity.activityClass)

  /** Picks the PDF that Send File sends. */
  fun buildSendIntent(): Intent = createPdfPickerIntent()

  /** The picker intents of the document upload screens. */
  inner class PickerIntents {
    // Each picker method delegates to the outer class, so all of them share its intents and its
    // photo-picker check.
    fun selectFileIntent(): Intent = createPdfPickerIntent()
    fun fileChooserIntent(): Intent = createPdfPickerIntent()
    fun choosePhotoIntent(): Intent = createImagePickerIntent()
    fun galleryIntent(): Intent = createImagePickerIntent()
    fun isPhotoPickerAvailable(): Boolean = this@ScannerUtils.isPhotoPickerAvailable()
  }

  /**
   * Created on first access and reused after that.
   */
  val pickerIntents: PickerIntents by lazy { PickerIntents() }

  companion object {}
  
  /**
   * Maps a page's dbId to its running background job. scheduleScanProcessing, removeFromPending
   * and clearSession guard it by synchronizing on the map itself.
   */
  private val pendingJobs = mutableMapOf<Long, Disposable>()
  /**
   * Emits false when a job is scheduled and true when the job map empties. With a size of 1, a
   * late subscriber sees only the latest state.
   */
  private val busySubject: ReplaySubject<Boolean>
  
  init {
    // This block comes after the first init block, so busySubject is assigned only after OpenCV
    // has loaded; nothing in the constructor reads it before this point.
    busySubject = ReplaySubject.createWithSize(1)
  }
}
