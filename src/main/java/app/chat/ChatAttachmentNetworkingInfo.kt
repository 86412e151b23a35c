/*
 * Bundles a base URL and request headers for attachment networking, with a parallel-request limit
 * and an empty default.
 */
package app.chat

data class ChatAttachmentNetworkingInfo(val baseUrl: String,
                                        val headers: Map<String, String>) {
    companion object {
        const val MAX_PARALLEL_REQUESTS = 8
        val EMPTY = ChatAttachmentNetworkingInfo(
                baseUrl = "",
                headers = mapOf()
        )
    }

}

typealias NetworkingInfo = ChatAttachmentNetworkingInfo
