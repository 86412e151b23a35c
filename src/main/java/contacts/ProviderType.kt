/*
 * Lists provider kinds, and NOT_CONFIGURED and ERROR keep the default null label.
 */
package contacts

enum class ProviderType(var label: String? = null) {
    SUREFIRE("res:surefire"),
    SUREFIRE_REST("res:surefire"),
    TOTAL_EXPERT("res:total_expert"),
    MOCK_VENDOR("res:mock_vendor"),
    NOT_CONFIGURED,
    ERROR
}
