package model

/**
 * A task of an AUS finding as the AUS screen lists it: one tab each, labelled with its
 * [header]'s title.
 */
interface AusTask {
    val header: Header

    /** The title a task's tab shows. */
    data class Header(val title: String)
}
