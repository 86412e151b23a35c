/*
 * Converts dynamic letter query results into Letter models and maps each letter's form type to a
 * local one.
 */
package app.mapper2

import app.graphql.DynamicLettersQuery
import lending.DynamicLetterType
import letter.Letter
import letter.Letter.LetterFormType
import java.util.Date

/**
 * The unknown enum constant maps to null.
 */
private fun mapPhase(phase: DynamicLetterType) : LetterFormType? {
    return when(phase) {
        DynamicLetterType.PRE_QUAL -> LetterFormType.PREQUAL
        DynamicLetterType.PRE_APPROVAL -> LetterFormType.PREAPPROVAL
        DynamicLetterType.UNKNOWN__ -> null
    }
}

/**
 * A missing creation time becomes the current time, a missing amount an empty string, and a
 * missing artifact a null guid.
 */
fun DynamicLettersQuery.DynamicLetter.toStatusInfo(): Letter {
    return Letter(artifact?.guid, createdAt ?: Date(), letterAmount ?: "", mapPhase(formType))
}

object PhaseMapper {
    fun toStatusInfo(letter: DynamicLettersQuery.DynamicLetter): Letter = letter.toStatusInfo()
}
