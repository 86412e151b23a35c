package util

import java.util.Locale

/**
 * One part of a person's name as shown: trimmed, with its first letter in upper case and the rest
 * left as written ("mary-ann" becomes "Mary-ann"). Blank input gives "".
 */
fun formatNamePart(part: String?): String {
    val trimmed = part?.trim().orEmpty()
    return trimmed.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
