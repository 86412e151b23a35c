package com.ralmetia.chat.controllers

import android.content.Intent
import android.os.Bundle
import app.ui.util.hide

/**
 * A chat opened on its own, from a notification or the chat summary, without the app's bottom
 * navigation. When it is the only screen of its task, leaving it opens the channel list, so the
 * user lands in chat rather than outside the app.
 */
class ChatActivityStandalone : ChatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!isFinishing) {
      binding.bottomNav.hide()
    }
  }

  override fun onBackPressed() {
    val leavingTask = isTaskRoot && supportFragmentManager.backStackEntryCount == 0
    super.onBackPressed()
    if (leavingTask && isFinishing) {
      startActivity(Intent(this, ChatActivity::class.java).putExtra("init", true))
    }
  }
}
