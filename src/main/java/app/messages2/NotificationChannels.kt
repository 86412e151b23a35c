/*
 * Builds the app's notification channels and registers them with the system NotificationManager;
 * getChannels returns only the main channel, so registerChannels creates that one channel with
 * lights, blue light color and vibration enabled.
 */
package app.messages2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import com.ralmetia.GlobalApplication

class NotificationChannels(private val application: GlobalApplication) {
    companion object {}

    fun getChannels(): List<NotificationChannel> = listOf(createMainChannel())

    fun createMainChannel() : NotificationChannel {
        // The fixed id is what notifications posted to this channel must reference, while the
        // user-visible name comes from the application config's displayName.
        val channel = NotificationChannel(
            "sn_main_channel",
            application.config.displayName,
            NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(100L)
        return channel
    }


    fun registerChannels() {
        val mNotificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        getChannels().forEach {
            mNotificationManager.createNotificationChannel(it)
        }
    }
}
