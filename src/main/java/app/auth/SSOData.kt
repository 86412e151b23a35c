/*
 * Holds the login URL, redirect URL and enabled flag; parseFunction reads them from JSON with
 * false as the enabled fallback, and serializer wraps it as a response converter.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optString
import org.json.JSONObject

data class SSOData(
  val loginURL: String,
  var redirectURL: String,
  var enabled: Boolean,
) {
  companion object {
    val parseFunction: (JSONObject) -> SSOData = {
      SSOData(
        optString(it, "loginURL"),
        optString(it, "redirectURL"),
        optBoolean(it, "enabled", false),
      )
    }
    val serializer = parseFunction.toResponseConverter()
  }
}
