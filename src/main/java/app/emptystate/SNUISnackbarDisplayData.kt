/*
 * Holds what a snackbar shows and converts it to and from JSON with the default Json instance. The
 * message functions wrap that encoding so the display data can travel inside one string.
 */
package app.emptystate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.ralmetia.snui.composables.SNUISnackbarDisplayData")
data class SNUISnackbarDisplayData(
    val icon: String? = null,
    val header: String? = null,
    val message: String = "",
    val callToAction: String? = null,
    val showLevelIcon: Boolean = true,
    val showCloseIcon: Boolean = false,
    val snackbarLevel: SnackbarLevel = SnackbarLevel.INFO,
    val indefinite: Boolean = false
) {
    companion object {
        /**
         * Default Json throws on unknown keys or malformed text, and missing fields take the
         * defaults above.
         */
        fun decodeFromString(data: String): SNUISnackbarDisplayData = Json.decodeFromString(serializer(), data)
        fun encodeToString(data: SNUISnackbarDisplayData): String = Json.encodeToString(serializer(), data)

        // A snackbar message carries its display data encoded; these read and write that form
        fun fromMessage(message: String): SNUISnackbarDisplayData = decodeFromString(message)
        /**
         * Default-valued fields are left out, so data with only message set to Hi encodes as
         * {"message":"Hi"}.
         */
        fun toMessage(data: SNUISnackbarDisplayData): String = encodeToString(data)
    }

    /**
     * Entries serialize by constant name, such as SUCCESS, not by their level string.
     */
    @Serializable
    @SerialName("com.ralmetia.snui.composables.SNUISnackbarDisplayData.SnackbarLevel")
    enum class SnackbarLevel(private val level: String) {
        SUCCESS("success"),
        WARNING("warning"),
        ERROR("error"),
        INFO("info"),
        OLD("old");
    }
}
