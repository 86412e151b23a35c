/*
 * Calls toMap to turn an app-user contact into a map.
 */
package contacts

internal object PhoneContactPropertiesToMap : (AbstractContact.AppUserContact) -> Map<String, Any?> {
    override fun invoke(param: AbstractContact.AppUserContact) = param.toMap()
}
