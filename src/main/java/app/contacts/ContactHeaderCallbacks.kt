/*
 * Decides where alphabetical section headers fall in a ContactsAdapter's contact list and which
 * letter each one shows.
 */
package app.contacts

import contacts.AbstractContact

class ContactHeaderCallbacks(private val source: ContactsAdapter?) : ItemSource {
  override fun hasItem(i: Int): Boolean {
    // The sort key is the lowercased first character of lastName, firstName, email and
    // unformattedPhone joined. For example, "Smith" after "Stone" shares 's' and gets no header,
    // and '9' after '+' gets none because neither is a letter, so all non-letter keys form one
    // section.
    return i == 0 || differentLetter(
      source?.contacts?.get(i),
      source?.contacts?.get(i - 1)
    )
  }

  override fun getItemLabel(i: Int): String {
    val contact = source?.contacts?.get(i)
    val char = listOf(contact?.lastName, contact?.firstName, contact?.email, contact?.unformattedPhone ).joinToString("").lowercase().first()
    return if (char.isLetter()) char.toString().uppercase() else "#"
  }

  private fun differentLetter(current: AbstractContact?, previous: AbstractContact?): Boolean {
    if (current == null || previous == null) {
      return false
    }
    val currentFirstChar = listOf(current.lastName, current.firstName, current.email, current.unformattedPhone ).joinToString("").lowercase().first()
    val prevFirstChar = listOf(previous.lastName, previous.firstName, previous.email, previous.unformattedPhone ).joinToString("").lowercase().first()
    return currentFirstChar != prevFirstChar && (currentFirstChar.isLetter() || prevFirstChar.isLetter())
  }
}
