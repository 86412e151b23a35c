/*
 * Describes one action of an authentication step, parsed from JSON. AuthenticationActionParser
 * maps each snake_case key to a constructor field. parser publishes that parser as a plain
 * function, so other parsers can nest it; GlobalAuthenticationActions does this for its three
 * actions.
 */
package app.auth

import app.ui.util.optBooleanValue as optBooleanField
import app.ui.util.optMappedObject
import app.ui.util.optStringValue as optStringField
import org.json.JSONObject

class AuthenticationAction(
    val label: String = "",
    val progressText: String = "",
    val customAction: String = "",
    val ssoSettings: SSOData? = null,
    val key: String = "",
    val value: String = "",
    val validate: Boolean = false
) {
    /** The action's name, as shown on its button. */
    val name: String get() = label

    companion object {

        /**
         * The cast widens the private object to its function type, so it can be published from the
         * companion without exposing the object's own type.
         */
        val parser = AuthenticationActionParser as (JSONObject) -> AuthenticationAction

        private object AuthenticationActionParser : (JSONObject) -> AuthenticationAction {

            /**
             * sso_settings is mapped with SSOData.parseFunction through optMappedObject. validate
             * hands false to optBooleanField as its fallback.
             */
            override fun invoke(json: JSONObject) = AuthenticationAction(
                label = json.optStringField("label"),
                progressText = json.optStringField("progress_text"),
                customAction = json.optStringField("custom_action"),
                ssoSettings = json.optMappedObject("sso_settings", SSOData.parseFunction),
                key = json.optStringField("key"),
                value = json.optStringField("value"),
                validate = json.optBooleanField("validate", false)
            )
        }
    }
}
