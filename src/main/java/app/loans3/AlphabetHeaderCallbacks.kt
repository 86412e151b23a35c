/*
 * Groups the adapter's contacts into alphabetical sections for a header decoration. Each contact
 * gets a lowercase sort key, and the first character of that key decides both where a new section
 * starts and which label the section shows.
 */
package app.loans3

import contacts.AbstractContact

class AlphabetHeaderCallbacks(
    private val adapter: ContactAdapter?
) : HeaderCallbacks {

    override fun isNewSection(position: Int): Boolean {
        return (position == 0 || isDifferentSection(
            adapter?.items?.get(position),
            adapter?.items?.get(position - 1)
        ))
    }

    /**
     * The first character of the key becomes the label. A letter is uppercased, any other
     * character gives "#", and an empty key or missing adapter item gives "-". For example, a null
     * lastName and firstName "anna" give the key "anna" and the label "A".
     */
    override fun sectionLetter(position: Int): String? {
        return sortKey(adapter?.items?.get(position))
            .firstOrNull()
            ?.let { if (it.isLetter()) it.toString().uppercase() else "#" }
            ?: "-"
    }

    private fun isDifferentSection(
        current: AbstractContact?, previous: AbstractContact?
    ) = if (current != null && previous != null) {
        var aChar = sortKey(current).firstOrNull()
        var bChar = sortKey(previous).firstOrNull()
        when {
            aChar == null || bChar == null -> aChar != bChar
            // Two non-letter starts, such as "1" and "+", fall into the same "#" section, which
            // matches what sectionLetter shows.
            !aChar.isLetter() && !bChar.isLetter() -> false
            else -> aChar != bChar
        }
    } else false

    /**
     * Null fields are dropped and the rest are joined, so the first non-empty field supplies the
     * leading character.
     */
    private fun sortKey(contact: AbstractContact?): String {
        return listOfNotNull(
            contact?.lastName,
            contact?.firstName,
            contact?.email,
            contact?.unformattedPhone
        ).joinToString("").lowercase()
    }
}
