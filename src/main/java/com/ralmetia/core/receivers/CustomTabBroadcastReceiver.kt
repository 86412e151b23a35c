package com.ralmetia.core.receivers

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.widget.Toast
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import resources.R

class CustomTabBroadcastReceiver : BroadcastReceiver() {
    companion object {}

	override fun onReceive(context: Context, intent: Intent) {
		// If the broadcast intent doesn't carry an action source, just return
		val extras: BaseBundle? = intent.extras
		// Only a bundle lacking the key returns here; with no extras at all, the id reads as 0 and
		// matches no branch.
		if (extras != null && !extras.containsKey("SN_ACTION_SOURCE")) {
			// No action source key found, just return
			return
		}

		val actionSourceId = intent.getIntExtra("SN_ACTION_SOURCE", 0)
		when (actionSourceId) {
			100 -> {
				// Create an intent to start the InlineChatActivity
				val inbox = Intent(context, InlineChatActivity::class.java)
				// Starting an activity from a receiver's context requires NEW_TASK.
				inbox.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
				// Start the InlineChatActivity
				context.startActivity(inbox)
			}
			97 -> {
				// Create an intent to start the ChatComposeActivity
				val intent = Intent(context, ChatComposeActivity::class.java)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
				// Start the ChatComposeActivity
				context.startActivity(intent)
			}
			99 -> {
				// Create a SEND intent to share the link
				val uri = intent.data
				// The share and copy branches do nothing when the broadcast carries no data URI.
				uri?.let {
					val shareIntent = Intent(Intent.ACTION_SEND)

					shareIntent.type = "text/plain"
					shareIntent.putExtra(Intent.EXTRA_TEXT, uri.toString())
					val sendIntent: Intent = Intent.createChooser(shareIntent, "Share link")
					sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					context.startActivity(sendIntent)
				}
			}
			98 -> {
				val uri = intent.data
				uri?.let {
					// Save link in clipboard
					val clipboard: ClipboardManager =
						context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
					// The clip has no label, and its text is the URI string.
					val clip: ClipData = ClipData.newUri(
						null, uri.toString(),
						uri
					)
					clipboard.setPrimaryClip(clip)
					val toast = Toast.makeText(
						context,
						context.getString(R.string.link_copied),
						Toast.LENGTH_SHORT
					)
					toast.show()
				}
			}
			else -> { }
		}
	}
}
