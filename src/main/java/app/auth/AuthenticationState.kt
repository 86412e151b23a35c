/*
 * Holds one authentication step built from a server JSON object: its text, input fields, buttons,
 * the consent and terms fields, and display flags. The companion's fromJson maps each JSON key
 * through the app.ui.util helpers. Nested objects go through AuthenticationField.factory and
 * AuthenticationAction.parser. The body's properties are read-only views over the stored fields.
 * Terms are turned from HTML into plain text each time they are read. Fallbacks passed to the
 * helpers match the constructor defaults: refreshRate -1, both flags false.
 */
package app.auth

import androidx.core.text.HtmlCompat
import app.ui.util.optBooleanSafe
import app.ui.util.optLongSafe
import app.ui.util.optMappedList
import app.ui.util.optMappedObject
import app.ui.util.optStringSafe
import app.ui.util.optStringList
import org.json.JSONObject

/**
 * Only the constructor parameters take part in the generated equals, hashCode, toString and copy,
 * so action, notice and terms are left out of them. Because terms is a getter, every read parses
 * the HTML again and returns a fresh copy.
 */
data class AuthenticationState(
    val title: String = "",
    val error: String = "",
    val defaultCode: String = "",
    val fields: List<AuthenticationField> = emptyList(),
    val primaryAction: AuthenticationAction? = null,
    val secondaryAction: AuthenticationAction? = null,
    val loanAccessConsentField: AuthenticationField? = null,
    val thirdPartyConsentField: AuthenticationField? = null,
    val ncinoPrivacyPolicyField: AuthenticationField? = null,
    val termsAndConditionsRequiredField: AuthenticationField? = null,
    private val hasCustomTermsAndConditions: AuthenticationField? = null,
    val additionalActions: List<AuthenticationAction>? = null,
    val refreshRate: Long = -1,
    val showKeyboard: Boolean = false,
    val redirect: Boolean = false,
    val welcomeHeader: List<String>? = null
)
{
    /** The action the step's main button takes. */
    val action: AuthenticationAction? get() = primaryAction

    /** The third-party consent notice shown beside its switch. */
    val notice: AuthenticationField? get() = thirdPartyConsentField

    /** The lender's terms and conditions the step asks to accept, their HTML as the plain text the terms box shows. */
    val terms: AuthenticationField? get() =
        termsAndConditionsRequiredField?.let { it.copy(text = HtmlCompat.fromHtml(it.text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()) }

    /**
     * Scans fields in order and returns the first one whose expertChooserKey has any
     * non-whitespace character. It returns null when fields is empty or every key is blank. For
     * example, keys "", " ", "x" give the third field.
     */
    fun getFirstFieldMissingCode() : AuthenticationField? = fields.firstOrNull { !it.expertChooserKey.isBlank()  }

    companion object {

        /**
         * Because fromJson is a function value, it can be passed wherever a (JSONObject) ->
         * AuthenticationState mapper is expected, in the same way the nested factories are passed
         * here.
         */
        val fromJson: (JSONObject) -> AuthenticationState = {
                jo ->
            AuthenticationState(
                title = jo.optStringSafe("title"),
                error = jo.optStringSafe("error"),
                defaultCode = jo.optStringSafe("default_code"),

                fields = jo.optMappedList("fields", AuthenticationField.factory),
                primaryAction = jo.optMappedObject("primary_action", AuthenticationAction.parser),
                secondaryAction = jo.optMappedObject("secondary_action", AuthenticationAction.parser),

                loanAccessConsentField = jo.optMappedObject("loan_access_consent_field", AuthenticationField.factory),
                thirdPartyConsentField = jo.optMappedObject("third_party_consent_field", AuthenticationField.factory),
                ncinoPrivacyPolicyField = jo.optMappedObject("ncino_privacy_policy_field", AuthenticationField.factory),
                termsAndConditionsRequiredField = jo.optMappedObject("terms_and_conditions_required_field", AuthenticationField.factory),

                hasCustomTermsAndConditions = jo.optMappedObject("has_custom_terms_and_conditions", AuthenticationField.factory),

                additionalActions = jo.optMappedList("additional_actions", AuthenticationAction.parser),
                refreshRate = jo.optLongSafe("refresh_rate", -1L),
                showKeyboard = jo.optBooleanSafe("show_keyboard", false),
                redirect = jo.optBooleanSafe("redirect", false),

                welcomeHeader = jo.optStringList("welcome_header")
            )
        }
    }

}
