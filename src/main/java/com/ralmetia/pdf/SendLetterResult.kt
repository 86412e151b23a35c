/*
 * Models sending a letter as success, in progress, or an error with an optional message.
 */
package com.ralmetia.pdf

sealed class SendLetterResult {
    object SendLetterSuccess : SendLetterResult()
    data class SendLetterError(val error: String?) : SendLetterResult()
    object SendLetterInProgress : SendLetterResult()
}
