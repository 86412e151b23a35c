/*
 * Maps each contact kind to a numeric id and a string key, and the key serves both for lookup and
 * as the enum's text form.
 */
package contacts

enum class ContactType(val id: Int, val key: String) {
    SERVICER(1, "servicer"),
    PARTNER(2, "partner"),
    APP_USER(3, "app_user"),
    BORROWER(5, "borrower"),
    PHONE_CONTACT(6, "phone_contact"),
    EXTERNAL(7, "external"),

    PROSPECT(8,"prospect"),
    HERMES(9,"hermes"),
    TEAM_MEMBER(10,"team_member");

    companion object {
        /**
         * Returns null when no key matches, which includes null input.
         */
        fun fromKey(fromString: String?): ContactType? {
            return values().find { it?.key == fromString }
        }
    }

    override fun toString(): String {
        return key
    }
}
