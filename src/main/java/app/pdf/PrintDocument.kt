package app.pdf

import android.content.Context

/**
 * Argument form of [Context.printDocument]: sends the PDF at [filePath] to the system print
 * dialog under the job name [title].
 */
fun printDocument(context: Context, title: String, filePath: String, pageCount: Int) {
    if (filePath.isBlank()) return
    context.printDocument(title, filePath, pageCount)
}
