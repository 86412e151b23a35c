/*
 * Holds one step of a server-driven authentication flow, decoded from a JSON response, together
 * with the values the user has entered, keyed by field name. The companion serializer builds each
 * instance from a response. Callers then read and write entries in values. isValid or validateForm
 * checks every field of the current state definition against its entry and records the result on
 * the field. equals and hashCode compare all nine constructor properties, including the values map
 * by content.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optMap
import app.ui.util.optMappedObject
import app.ui.util.optString

class AuthenticationAttempt internal constructor(
    val authenticated: Boolean = false,
    val error: String = "",
    val values: MutableMap<String, Any?> = mutableMapOf(),
    val globalActions: GlobalAuthenticationActions? = null,
    val privacyPolicyUrl: String = "",
    val snWatermarkEnabled: Boolean = false,
    private val currentState: String = "",
    val currentStateDefinition: AuthenticationState? = null,
    val session: Session? = null
) {
    /**
     * A non-null entry that is not a String makes this cast throw rather than return null.
     */
    fun getActivationCode() = values["activation_code"] as String?
    fun setActivationCode(code: String?) {
        // A null code removes the key instead of storing null, so a later lookup sees no entry and
        // map equality matches an attempt that never had one.
        if (code != null)
            values["activation_code"] = code
        else
            values.remove("activation_code")
    }

    /**
     * A missing key or a null entry yields "" instead of null.
     */
    fun getAuthGuid() = values["auth_guid"] as String? ?: ""

    fun getPassword() = values["password"] as String? ?: ""

    val state get() = currentState

    /** The flow-wide actions; closing the flow takes their action. */
    val cancelOption: GlobalAuthenticationActions? get() = globalActions

    /** The definition of the current step. */
    val authenticationState: AuthenticationState? get() = currentStateDefinition

    // A stored value, not a getter, so callers can smart-cast it after a null check.
    val stateDefinition: AuthenticationState? = currentStateDefinition

    fun getEmail() = values["email"] as String? ?: ""

    /**
     * Computed once, at construction, from the field list. It is false when there is no state
     * definition or no fields, and true when at least one field has the EXPERT_CHOOSER type.
     */
    val isExpertChooserPresent =
        currentStateDefinition?.fields?.find { it.type == AuthenticationField.FieldType.EXPERT_CHOOSER } != null

    val isAgreementPresent =
        currentStateDefinition?.fields?.find { it.type == AuthenticationField.FieldType.AGREEMENT } != null

    // Every field is validated so that each one records its own result.
    fun isValid(): Boolean {
        // map is used instead of any so that validateAndRecord runs on every field. find { !it }
        // then returns false at the first failure, or null if none failed, and the elvis turns
        // that null into true. For example, results [true, false, true] give false. A missing
        // definition or an empty list gives true.
        return currentStateDefinition?.fields?.map {
            it.validateAndRecord(values[it.key] as String?)
        }?.find { !it } ?: true
    }

    fun validateForm(): Boolean {
        return currentStateDefinition?.fields?.map {
            // When the two password entries differ, the confirm field gets a resource-keyed error
            // and skips its own onboarding check. Two missing entries compare equal (null ==
            // null), so they do not trigger this branch.
            if (it.key == "confirm_new_password" && values["new_password"] != values["confirm_new_password"]) {
                it.error = "res:onboarding_confirm_password_matches_error"
                false
            } else it.validateOnboardingAndRecord(values[it.key] as String?)
        }?.find { !it } ?: true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationAttempt) return false

        if (authenticated != other.authenticated) return false
        if (error != other.error) return false
        if (values != other.values) return false
        if (globalActions != other.globalActions) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false
        if (snWatermarkEnabled != other.snWatermarkEnabled) return false
        if (currentState != other.currentState) return false
        if (currentStateDefinition != other.currentStateDefinition) return false
        if (session != other.session) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next property's hash. A
        // null property adds 0, consistent with equals.
        var result = if (authenticated) 1 else 0
        result = 31 * result + error.hashCode()
        result = 31 * result + values.hashCode()
        result = 31 * result + (globalActions?.hashCode() ?: 0)
        result = 31 * result + privacyPolicyUrl.hashCode()
        result = 31 * result + if (snWatermarkEnabled) 1 else 0
        result = 31 * result + currentState.hashCode()
        result = 31 * result + (currentStateDefinition?.hashCode() ?: 0)
        result = 31 * result + (session?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthenticationAttempt(success=$authenticated, error=$error, values=$values, globalActions=$globalActions, privacyPolicyUrl=$privacyPolicyUrl, snWatermarkEnabled=$snWatermarkEnabled, currentState=$currentState, currentStateDefinition=$currentStateDefinition, session=$session)"
    }


    companion object {
        /**
         * Each JSON key feeds one constructor parameter. The values object is read per key as
         * strings and copied into a mutable map, so setActivationCode can change it afterwards.
         */
        val serializer = toResponseConverter {
            AuthenticationAttempt(
                authenticated = it.optBoolean("success"),
                error = it.optString("error"),
                values = it.optMap("values") { key, json -> json.optString(key) }.toMutableMap(),
                globalActions = it.optMappedObject(
                    "global_action_definitions",
                    GlobalAuthenticationActions.parser
                ),
                privacyPolicyUrl = it.optString("privacy_policy"),
                snWatermarkEnabled = it.optBoolean("sn_watermark_enabled"),
                currentState = it.optString("current_state"),
                currentStateDefinition = it.optMappedObject(
                    "current_state_definition",
                    AuthenticationState.fromJson
                ),
                session = it.optMappedObject("authenticated_data", Session.getParser())
            )
        }
    }
}
