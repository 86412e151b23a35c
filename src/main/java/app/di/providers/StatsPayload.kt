/*
 * Bundles device details with a batch of stats for upload. toMap flattens them into one map with a
 * fixed app_id and each stat's own map under activities, and toMapFunction hands that toMap to
 * toRequestConverter. The device fields are private, so toMap is their only way out.
 */
package app.di.providers

import app.json.toRequestConverter

data class StatsPayload(
    private val deviceModel: String,
    private val deviceOS: String,
    private val activationCode: String,
    private val deviceID: String,
    private val deviceType: String,
    val stats: List<StatEntry>
) {
    /**
     * Collapses our data structure to a map
     *
     * @return map representation of stat
     */
    fun toMap(): Map<String, Any> {
        val statsList = stats.map { it.toMap() }
        return mapOf(
                "device_model" to deviceModel,
                "device_os" to deviceOS,
                "activation_code" to activationCode,
                "device_id" to deviceID,
                "app_id" to "mtg",
                "device_type" to deviceType,
                "activities" to statsList
        )
    }

    companion object {
        val toMapFunction = toRequestConverter(StatsPayload::toMap)
    }
}
