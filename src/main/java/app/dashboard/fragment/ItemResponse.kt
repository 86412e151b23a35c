package app.dashboard.fragment

/**
 * One entry of an expansion card as a response carries it: its __typename and the card-content
 * selection read from the same object.
 */
class ItemResponse {
    data class Item(
        val typename: String,
        val itemVariantFragment: ItemVariantFragment
    )
}

/** The card-content selection of an entry (tidbit, divider, title, milestone or zero-state card). */
typealias ItemVariantFragment = ItemVariantDto

typealias ItemVariantFragmentAdapter = DashboardItemAdapter
