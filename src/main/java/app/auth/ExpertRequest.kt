/*
 * Turns an ExpertRequest into a one-entry map under search_text; for example, query "loan" becomes
 * {search_text=loan}. creator wraps this mapper with toRequestConverter.
 */
package app.auth

import app.json.toRequestConverter

data class ExpertRequest(val query: String) {

    companion object {

        val creator = ProductRequestMapper.toRequestConverter()

        private object ProductRequestMapper : (ExpertRequest) -> Map<String, String> {
            override fun invoke(productRequest: ExpertRequest): Map<String, String> {
                return mapOf("search_text" to productRequest.query)
            }
        }
    }
}
