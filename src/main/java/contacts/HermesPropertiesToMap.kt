/*
 * Exposes an app-user contact's toMap as a function object that returns a map.
 */
package contacts

internal object HermesPropertiesToMap : (AbstractContact.AppUserContact) -> Map<String, Any?> {
    override fun invoke(param: AbstractContact.AppUserContact) = param.toMap()
}
