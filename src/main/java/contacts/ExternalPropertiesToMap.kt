/*
 * Turns an app-user contact into a key-value map by calling its toMap.
 */
package contacts

internal object ExternalPropertiesToMap : (AbstractContact.AppUserContact) -> Map<String, Any?> {
    override fun invoke(param: AbstractContact.AppUserContact) = param.toMap()
}
