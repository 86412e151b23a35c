package models

/**
 * One labelled line of a contact's details, e.g. "License" and the license number.
 */
data class ContactDetails(
    val label: String,
    val value: String,
)
