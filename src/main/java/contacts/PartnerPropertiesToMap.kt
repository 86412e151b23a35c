/*
 * Wraps PartnerContact.toMap as a function from partner contact to map.
 */
package contacts

internal object PartnerPropertiesToMap : (AbstractContact.PartnerContact) -> Map<String, Any?> {
    override fun invoke(param: AbstractContact.PartnerContact) = param.toMap()
}
