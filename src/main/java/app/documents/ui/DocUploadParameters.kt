/*
 * Upload-screen arguments: an optional title, empty by default, and document guids.
 */
package app.documents.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DocUploadParameters(
    val title: String = "",
    val guids: List<String>,
) : Parcelable
