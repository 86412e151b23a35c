/*
 * Parses a JSON object's show_homehub_mobile_onboarding_flow string into ThemeInfo; the companion
 * exposes that parser as a response converter.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.string
import org.json.JSONObject

data class ThemeInfo(
    val showHomehubMobileOnboardingFlow: String,
) {
    companion object {
        private val parser: (JSONObject) -> ThemeInfo = { data ->
            ThemeInfo(
                showHomehubMobileOnboardingFlow = data string "show_homehub_mobile_onboarding_flow"
            )
        }

        val themeInfoFlow = parser.toResponseConverter()
    }
}
