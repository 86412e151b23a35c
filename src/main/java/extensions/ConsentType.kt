package extensions

import app.ui.util.setCrashKey

/**
 * What is recorded about this install when a signed-in launch starts.
 */
object ConsentType {
    /**
     * Records the install's device id with the crash reports, so reports of this launch can be
     * matched with the device's stats.
     */
    fun record(deviceId: String) {
        deviceId.setCrashKey("device_id")
    }
}

/**
 * Server settings arrive as text. wrap turns one into the flag it stands for.
 */
object ConsentTypeHolder {
    /**
     * "true" in any case and "1" count as on; anything else, blank or null counts as off.
     */
    fun wrap(value: String?): Boolean = value?.trim().let { it.equals("true", ignoreCase = true) || it == "1" }
}
