/*
 * Wraps Android system services as Context extensions for a PDF: downloadPdf hands an
 * authenticated URL to DownloadManager, printDocument feeds a local file to PrintManager through
 * PdfPrintAdapter, and the share helpers send a local PDF or HTML file through a chooser. sharePdf
 * and shareHtml first ask PackageManager whether any activity accepts ACTION_SEND for their MIME
 * type, then share the file if one does or open the URL with ACTION_VIEW if none does.
 */
package app.pdf

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_VIEW
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.print.PrintManager
import android.widget.Toast
import androidx.core.content.FileProvider
import app.graphql.ResourceIds
import app.ui.util.getAppName
import java.io.File

/**
 * Enqueues the download and returns at once; the id from enqueue is dropped, so progress shows
 * only in the system notification. Only SecurityException is caught and shown as a short toast,
 * and other failures propagate.
 */
fun Context.downloadPdf(fileName: String, url: String, token: String) {
    try {
        val request = DownloadManager.Request(Uri.parse(url))
        request.addRequestHeader("Authorization", "Token token=$token")
        request.setTitle("Downloading pdf")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    } catch (e: SecurityException) {
        Toast.makeText(this, getString(ResourceIds.download_permission_error), Toast.LENGTH_SHORT).show()
    }
}

/**
 * pageCount is reported to the framework exactly as given, the adapter's finish callback does
 * nothing here, and null attributes leave the print dialog's defaults.
 */
fun Context.printDocument(docName: String, fileName: String, pageCount: Int) {
    val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    val printPdfAdapter = PdfPrintAdapter(
        this,
        fileName,
        docName,
        pageCount,
        activityCallback = {},
    )
    printManager.print(docName, printPdfAdapter, null)
}

fun Context.sharePdf(file: File, pdfUrl: String) {
    val share = Intent(Intent.ACTION_SEND).setType("application/pdf")
    val resInfoList = packageManager.queryIntentActivities(share, PackageManager.MATCH_ALL)
    if (resInfoList.isNotEmpty()) {
        sharePdfFile(file)
    } else {
        startActivity(Intent(ACTION_VIEW, Uri.parse(pdfUrl)))
    }
}

fun Context.sharePdfFile(file: File) {
    // The authority is getAppName(), so it must match a FileProvider declared by the app, and the
    // file must lie under that provider's configured paths or getUriForFile throws.
    val uri = FileProvider.getUriForFile(this, getAppName(), file)
    startActivity(
        Intent.createChooser(
            Intent(ACTION_SEND)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, uri),
            getString(ResourceIds.share_pdf_chooser_title),
        ),
    )
}

fun Context.shareHtml(file: File, pdfUrl: String) {
    val share = Intent(Intent.ACTION_SEND).setType("text/html")
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    val resInfoList = packageManager.queryIntentActivities(
        share,
        PackageManager.MATCH_ALL,
    )
    if (resInfoList.isNotEmpty()) {
        shareHtmlFile(file)
    } else {
        startActivity(Intent(ACTION_VIEW, Uri.parse(pdfUrl)))
    }
}

fun Context.shareHtmlFile(file: File) {
    val uri = FileProvider.getUriForFile(this, getAppName(), file)
    startActivity(
        Intent.createChooser(
            Intent(ACTION_SEND)
                .setType("text/html")
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, uri),
            getString(ResourceIds.share_html_chooser_title),
        ),
    )
}
