/*
 * Pairs a device id with a token and maps both into request parameters.
 */
package app.loan

import app.json.toRequestConverter

class DeviceAuth(val deviceId: String, val token: String) {
  companion object {
    val lazyParams = toRequestConverter<DeviceAuth> {
      mapOf(
          "device_id" to it.deviceId,
          "token" to it.token
      )
    }
  }
}
