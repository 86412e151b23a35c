/*
 * Shows one notification preference row with a master toggle and per-channel email and app
 * buttons. bind resets every piece of state because holders are recycled. Flipping the toggle
 * shows or hides the details, presses or releases the buttons, and saves each channel the item has
 * as slug plus "_email", "_push" or "_sms" through the view model. Each button saves only its own
 * channel and unchecks the toggle when both buttons end up released.
 */
package app.preferences.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.widget.SNUICircularButton
import app.attrs2.ResourceIdsC
import app.graphql.ResourceIds3
import app.ui.util.hide
import app.ui.util.show
import notifications.Notification2
import notifications.NotificationViewModel

class PreferenceViewHolder(private val context: Context, private val view: View, private val viewModel: NotificationViewModel) : RecyclerView.ViewHolder(view) {
    private val nameView: TextView
    private val channelToggle: ToggleButton
    private val pushButton: SNUICircularButton
    private val emailButton: SNUICircularButton
    private val detailsLayout: LinearLayout
    private var boundItem: Notification2? = null

    init {
        nameView = view.findViewById(ResourceIds3.preferenceName)
        channelToggle = view.findViewById(ResourceIds3.preferenceChannelToggle)

        emailButton = view.findViewById(ResourceIds3.preferenceEmailButton)
        pushButton = view.findViewById(ResourceIds3.preferencePushButton)
        detailsLayout = view.findViewById(ResourceIds3.preferenceDetails)
    }

    /**
     * True when email, push or sms is enabled on the bound item, and false when nothing is bound;
     * for example, email off, push off and sms on gives true.
     */
    private val hasAnyChannel: Boolean
        get() {
            val item = boundItem ?: return false
            return if (item.isEmailEnabled) {
                true
            } else if (item.isPushEnabled) {
                true
            } else {
                item.isSmsEnabled
            }
        }

    fun bind(item: Notification2?) {
        boundItem = item
        nameView.text = item?.title
        // The listener is removed before setting isChecked, so the programmatic change neither
        // runs the previous item's listener nor saves anything for the new item.
        channelToggle.setOnCheckedChangeListener(null)
        channelToggle.isChecked = hasAnyChannel
        channelToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                show(detailsLayout)
            } else {
                hide(detailsLayout)
            }
            // Buttons follow the toggle only for channels the item has; sms has no button, but its
            // setting is still saved.
            if (item?.hasEmail == true) emailButton.depressed = isChecked
            if (item?.hasPush == true) pushButton.depressed = isChecked
            if (item?.hasEmail == true) viewModel.saveNotification(item.slug + "_email", isChecked)
            if (item?.hasPush == true) viewModel.saveNotification(item.slug + "_push", isChecked)
            if (item?.hasSms == true) viewModel.saveNotification(item.slug + "_sms", isChecked)
        }

        if (!hasAnyChannel) hide(detailsLayout) else show(detailsLayout)

        // The button is hidden and its pressed state reset first, so a recycled holder never shows
        // the previous item's button; it is shown again only when the item has email and email is
        // editable.
        hide(emailButton)
        emailButton.depressed = item?.isEmailEnabled == true
        if (item?.hasEmail == true) {
            if (item.isEmailEditable) {
                show(emailButton)

                emailButton.setLabel("EMAIL")
                emailButton.setImageDrawable(ContextCompat.getDrawable(emailButton.context, ResourceIdsC.emailIcon))
                emailButton.depressed = item.isEmailEnabled

                emailButton.setOnClickListener {
                    emailButton.depressed = !emailButton.depressed
                    viewModel.saveNotification(item.slug + "_email", emailButton.depressed)

                    // Unchecking the toggle here fires the toggle listener with false, which saves
                    // every channel the item has as off. For example, if the item has email, push
                    // and sms, releasing email while push is released saves _email, _push and _sms
                    // as false.
                    if (!emailButton.depressed) {
                        if (!pushButton.depressed) {
                            hide(detailsLayout)
                            channelToggle.isChecked = false
                        }
                    }
                }
            }
        }

        hide(pushButton)
        pushButton.depressed = item?.isPushEnabled == true
        if (item?.hasPush == true) {
            if (item.isPushEditable) {
                show(pushButton)

                pushButton.setLabel("APP")
                pushButton.setImageDrawable(ContextCompat.getDrawable(pushButton.context, ResourceIdsC.appIcon))
                pushButton.depressed = item.isPushEnabled

                // This handler mirrors the email handler: releasing the app button while email is
                // also released collapses the details and unchecks the toggle, which again saves
                // every channel the item has as off.
                pushButton.setOnClickListener {
                    pushButton.depressed = !pushButton.depressed
                    viewModel.saveNotification(item.slug + "_push", pushButton.depressed)

                    if (!pushButton.depressed) {
                        if (!emailButton.depressed) {
                            hide(detailsLayout)
                            channelToggle.isChecked = false
                        }
                    }
                }
            }
        }
    }
}
