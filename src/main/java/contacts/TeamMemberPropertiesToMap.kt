/*
 * Wraps TeamMemberContact.toMap as a function from contact to map.
 */
package contacts

internal object TeamMemberPropertiesToMap : (AbstractContact.TeamMemberContact) -> Map<String, Any?> {
    override fun invoke(param: AbstractContact.TeamMemberContact) = param.toMap()
}
