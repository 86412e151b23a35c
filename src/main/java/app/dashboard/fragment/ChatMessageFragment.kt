/*
 * Holds a chat message's guid, message string, nullable createdAt, fromMe and isSystemMessage
 * flags, sender User and optional Attachment list.
 */
package app.dashboard.fragment

import java.util.Date

data class ChatMessageFragment(
  val guid: String,
  val message: String,
  val createdAt: Date?,
  val fromMe: Boolean,
  val user: User,
  val attachments: List<Attachment>?,
  val isSystemMessage: Boolean,
) {
  data class User(
    val name: String,
  )

  data class Attachment(
    val __typename: String,
    val chatAttachmentFragment: MessageNode,
  )
}
