/*
 * Holds one page of push message records: optional page info and nodes, each keeping its
 * __typename beside the details fragment read from that same object.
 */
package app.dashboard.fragment

/**
 * The fields of the PushMessageRecordList selection.
 */
data class PushMessageRecordList(
    val records: Records?
) {
    data class PageInfo(
        val __typename: String,
        val pageInfoDetails: PageInfoDetails
    )

    data class Node(
        val __typename: String,
        val pushMessageRecordDetails: PushMessageRecordDetails
    )

    data class Records(
        val pageInfo: PageInfo?,
        val nodes: List<Node>?
    )
}
