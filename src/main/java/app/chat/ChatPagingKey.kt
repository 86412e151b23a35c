/*
 * Pairs a label with the key for the next page, which may be null.
 */
package app.chat

data class ChatPagingKey(val label: String, val nextKey: String?)
