/*
 * Pairs one orderable contact field with a sort direction, and both are required.
 */
package lending

data class HermesContactsQueryOrdering(
    val direction: OrderDirection,
    val field: HermesContactsQueryOrderableFields
)
