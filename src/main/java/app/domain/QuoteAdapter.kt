package app.domain

/**
 * The lien position of a mortgage liability on its property.
 */
enum class QuoteAdapter {
    FIRST_LIEN,
    SECOND_LIEN,
    OTHER
}
