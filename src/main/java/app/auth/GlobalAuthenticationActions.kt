/*
 * Groups three optional actions, each parsed from its own key with AuthenticationAction.parser
 * through optMappedObject. action returns startOverAction, so reading action and reading
 * startOverAction give the same value.
 */
package app.auth

import app.ui.util.optMappedObject
import org.json.JSONObject

data class GlobalAuthenticationActions(
    val primaryAction: AuthenticationAction?,
    val secondaryAction: AuthenticationAction?,
    val startOverAction: AuthenticationAction?
) {
    /** Closing the flow starts it over. */
    val action: AuthenticationAction? get() = startOverAction

    companion object {

        /**
         * Exposed as a plain function type so it can be handed to mapping helpers such as
         * optMappedObject, like the other parsers.
         */
        val parser = GlobalAuthenticationActionsParser as (JSONObject) -> GlobalAuthenticationActions

        private object GlobalAuthenticationActionsParser : (JSONObject) -> GlobalAuthenticationActions {

            /**
             * The three keys are read independently. Because every field is nullable, each action
             * may come back null from optMappedObject without affecting the other two.
             */
            override fun invoke(json: JSONObject) = GlobalAuthenticationActions(
                primaryAction = json.optMappedObject("primary_action", AuthenticationAction.parser),
                secondaryAction = json.optMappedObject(
                    "secondary_action",
                    AuthenticationAction.parser
                ),
                startOverAction = json.optMappedObject(
                    "start_over_action",
                    AuthenticationAction.parser
                )
            )
        }
    }
}
