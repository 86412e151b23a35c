package app.model

import app.ui.util.optString
import org.json.JSONObject

/**
 * One choice offered for a scenario field: the text shown and the value stored.
 */
data class ScenarioOption(
    val label: String,
    val value: String
) {
    companion object {
        val fromJson: (JSONObject) -> ScenarioOption = { json ->
            ScenarioOption(optString(json, "label"), optString(json, "value"))
        }
    }
}
