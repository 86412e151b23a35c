/*
 * Describes one attachment carried by a chat message; only attachmentType is non-null, defaulting
 * to an empty string, and every other field defaults to null.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
    val attachmentType: String = "",
    val imageThumbnailUrl: String? = null,
    val fileUrl: String? = null,
    val fileType: String? = null,
    val displayText: String? = null,
    val objectType: String? = null,
    val objectGuid: String? = null,
    val extraData: String? = null
)
