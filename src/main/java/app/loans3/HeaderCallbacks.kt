package app.loans3

/**
 * Where the sections of a list start and what letter heads each: HeaderDecoration asks for every
 * visible position.
 */
interface HeaderCallbacks {

    /** Whether the item at position starts a new section. */
    fun isNewSection(position: Int): Boolean

    /** The label of the section the item at position belongs to; null for none. */
    fun sectionLetter(position: Int): String?
}
