/*
 * Carries the title, subtitle, optional description, guid and optional assignment for disclosure
 * screens, and lets the navigation library move them between destinations. navType.put stores them
 * in a Bundle as a Parcelable and get reads them back, while parseValue rebuilds them from the
 * JSON text held in a route path.
 */
package app.disclosures

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import app.loan.Assignment2 as Assignment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@Parcelize
data class DisclosureParameters(
    val title: String,
    val subtitle: String,
    val description: String? = null,
    val guid: String,
    val assignment: Assignment?
) : Parcelable {
    companion object {
        /**
         * Passing false marks the type as non-nullable, so navigation accepts no null argument for
         * it.
         */
        val navType: NavType<DisclosureParameters> = object : NavType<DisclosureParameters>(false) {
            override fun put(bundle: Bundle, key: String, value: DisclosureParameters) {
                bundle.putParcelable(key, value)
            }

            @Suppress("DEPRECATION")
            override fun get(bundle: Bundle, key: String): DisclosureParameters {
                // Typed lookup exists from API 33; a missing key falls back as below.
                return if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(key, DisclosureParameters::class.java) ?: DisclosureParameters("", "", null, "", null)
                } else {
                    // Older platforms fall back to empty parameters when nothing is stored
                    bundle.getParcelable<DisclosureParameters>(key) ?: DisclosureParameters("", "", null, "", null)
                }
            }

            // Expects the JSON that Json.encodeToString writes for this class; malformed text or a
            // missing required field makes decodeFromString throw.
            override fun parseValue(value: String): DisclosureParameters =
                Json.decodeFromString<DisclosureParameters>(value)
        }
    }
}
