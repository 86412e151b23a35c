package app.share

/** Which recipient field a contact search was started from. */
enum class SearchType {
    Phone,
    Email,
    Name
}
