/*
 * Represents the signed-in user parsed from a JSON object by fromJson. contact, fullName, isAdmin
 * and roleType are computed once, at construction, from the parsed strings. profileName is
 * recomputed on every read. Permissions stay private and are queried only through hasPermission.
 */
package app.auth

import app.ui.util.StringUtils
import app.ui.util.optBooleanSafe
import app.ui.util.optIntSafe
import app.ui.util.optMap
import app.ui.util.optMappedObject
import app.ui.util.optStringSafe
import contacts.ContactID
import org.json.JSONObject
import feedback.WootricsInfo

/**
 * Body initializers run in declaration order, so isAdmin must stay above roleType, whose
 * initializer reads it.
 */
data class SessionUser(
    val id: Int,
    val guid: String,
    val contactId: String,
    val contactGuid: String,
    val contactType: String,
    val email: String,
    val activationCode: String,
    val name: String,
    val lastName: String,
    val phone: String,
    private val accountType: String,
    val parentType: String,
    val active: Boolean,
    val accountLocked: Boolean,
    private val permissions: Map<String, Boolean>,
    val obBusinessChannels: String,
    val userCreatedAt: String,
    val wootricSettings: WootricsInfo?
){
    /**
     * Returns the same object as wootricSettings and adds no logic of its own.
     */
    val wootricsSettings get() = wootricSettings

    /** The user's full name, the profile crash reports are labelled with. */
    val profileName: String get() = listOf(name, lastName).filter { it.isNotBlank() }.joinToString(" ")

    companion object{
        // Most keys fall back to defaults: id to -1, active to true, accountLocked to false, and
        // permission values to false. ob_business_channels and created_at instead use
        // JSONObject.get, which throws JSONException when the key is absent. A JSON null there
        // becomes the string "null".
        val fromJson: (JSONObject) -> SessionUser = {
                jo ->
            SessionUser(
                id = jo.optIntSafe("id", -1),
                guid = jo.optStringSafe("guid"),
                contactId = jo.optStringSafe("contact_id"),
                contactGuid = jo.optStringSafe("contact_guid"),
                contactType = jo.optStringSafe("contact_type"),
                email = jo.optStringSafe("email"),
                activationCode = jo.optStringSafe("default_activation_code"),
                name = jo.optStringSafe("name"),
                lastName = jo.optStringSafe("last_name"),
                phone = jo.optStringSafe("phone"),
                accountType = jo.optStringSafe("account_type"),
                parentType = jo.optStringSafe("parent_type"),
                active = jo.optBooleanSafe("active", true),
                accountLocked = jo.optBooleanSafe("account_locked", false),
                permissions = jo.optMap("permissions") { key, value ->
                    value.optBooleanSafe(key, false)
                },
                obBusinessChannels = jo.get("ob_business_channels").toString(),
                userCreatedAt = jo.get("created_at").toString(),
                wootricSettings = jo.optMappedObject("wootric_settings", WootricsInfo.parser)
            )
        }
    }

    /**
     * The contact is null when StringUtils.findTypeByName finds no type for contactType. Otherwise
     * it pairs that type with contactGuid.
     */
    val contact: ContactID? = StringUtils.findTypeByName(contactType)?.let { ContactID(it, contactGuid) }
    /**
     * Trimming removes the space left by an empty part, so name "Ann" with lastName "" gives
     * "Ann".
     */
    val fullName: String = "${this.name} ${this.lastName}".trim()

    // Determine if the user is an admin
    private val isAdmin = arrayOf("company_admin", "region_admin", "branch_admin").contains(this.accountType)

    /**
     * Admins report their parentType, and everyone else reports their accountType. For example,
     * accountType "branch_admin" with parentType "bank" gives "bank". The match is exact, so
     * "Branch_Admin" is not treated as an admin.
     */
    val roleType: String = when {
        isAdmin -> parentType
        else -> accountType
    }
    /**
     * A key missing from permissions counts as not granted.
     */
    fun hasPermission(key: String): Boolean = this.permissions[key] ?: false
}
