/*
 * Holds a letter's id, creation time, amount text and optional form type.
 */
package letter

import java.util.Date

data class Letter(
    val guid: String?,
    val createdAt: Date,
    val letterAmount: String,
    val formType: LetterFormType?,
) {
    enum class LetterFormType {
        PREQUAL,
        PREAPPROVAL,
    }
}
