package app.dashboard.fragment

/**
 * An object selected by its id, guid and name: __typename and, when the object has those fields,
 * the Data GuidNameAdapter reads.
 */
data class GuidNameFragment(
    val __typename: String,
    val data: Data?
) {
    /**
     * The id and guid of the object (both required) and its name.
     */
    data class Data(
        val id: String,
        val guid: String,
        val name: String?
    )
}
