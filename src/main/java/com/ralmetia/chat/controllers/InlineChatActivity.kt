package com.ralmetia.chat.controllers

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.di.ComponentInjector
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Shows the chat summary overlay on an empty screen above whatever was open (a custom tab, for
 * one). The overlay opens on resume and closes this activity when it is dismissed. With the new chat
 * UI the compose screen opens instead.
 */
class InlineChatActivity : SNAppCompatActivity() {

  override val isActivityEnabled: Boolean
    get() = true

  override fun setupComponent(component: ComponentInjector) = component.injectInlineChatActivity(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(FrameLayout(this))
    if (isFinishing) return
    if (userPermissions.isFeatureEnabled("contextual_chat_new_ui_mobile")) {
      startActivity(Intent(this, ChatComposeActivity::class.java))
      finish()
      overridePendingTransition(0, 0)
    }
  }
}
