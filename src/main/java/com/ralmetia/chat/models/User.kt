/*
 * Holds one chat participant's identity and display fields; fullName defaults to firstName and
 * lastName joined by a space unless passed explicitly.
 */
package com.ralmetia.chat.models

data class User(
    val userId: Int = 0,
    val guid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "$firstName $lastName",
    val imageUrl: String = "",
    val isMe: Boolean = false,
    val email: String = "",
    val contactType: String = ""
)
