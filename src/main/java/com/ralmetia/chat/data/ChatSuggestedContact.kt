package com.ralmetia.chat.data

/**
 * A contact offered as a recipient when starting a new chat.
 */
data class ChatSuggestedContact(
  val guid: String,
  val firstName: String = "",
  val lastName: String = "",
  val fullName: String = "",
  val imageUrl: String = "",
  val email: String = "",
  val contactType: String = ""
)
