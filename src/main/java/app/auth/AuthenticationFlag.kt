/*
 * Wraps one enabled flag read by optBoolean, with false as fallback, and exposes its parser as a
 * response converter.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optBoolean
import org.json.JSONObject

data class AuthenticationFlag(private val enabled: Boolean) {
  companion object {
    val parser =
      { jsonObject: JSONObject ->
        AuthenticationFlag(optBoolean(jsonObject, "enabled", false))
      }.toResponseConverter()
  }
}
