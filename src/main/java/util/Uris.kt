package util

import android.net.Uri

/**
 * The text parsed as a Uri; null and blank text give null.
 */
fun String?.toUri(): Uri? = if (this.isNullOrBlank()) null else Uri.parse(this)
