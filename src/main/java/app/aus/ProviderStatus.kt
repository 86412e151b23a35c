package app.aus

import com.ralmetia.aus.controllers.AusViewModel

/**
 * The state of one AUS provider for the loan on screen: where its run stands, the latest finding
 * when there is one, and how many findings the provider has listed.
 */
data class ProviderStatus(
    val provider: AusViewModel.AusProviderType,
    val status: EntityType?,
    val loanData: AusFinding? = null,
    val listQueriesCount: Int = 0
)
