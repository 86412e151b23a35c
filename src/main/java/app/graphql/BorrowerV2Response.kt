package app.graphql

import app.fragment.BorrowerV3Response

/**
 * The v2 borrower list's result: each node holds one borrower, as AbstractContact.BorrowerV2Mapper reads it.
 */
class BorrowerV2Response {
    data class Node(val borrower: BorrowerV3Response?)
}
