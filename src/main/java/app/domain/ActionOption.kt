package app.domain

/**
 * What happens to a property with the new loan: kept, sold, or for sale.
 */
enum class ActionOption {
    PENDING_SALE,
    RETAIN,
    SOLD
}
