/*
 * Shows a full-screen card dialog as its own activity. Builder puts the title, message, button
 * labels and a cancel flag into intent extras. It stores each button listener in the companion map
 * under a random int key, and that key travels as an extra. onCreate reads the extras, hides the
 * parts that are absent, attaches the card over the window and fades it in. A button click takes
 * its listener out of the map and runs it, then finish fades the card out before the activity
 * really ends.
 */
package com.ralmetia.snui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import layout.binding.FullCardBinding
import java.util.Random
import resources.ResourceIds
import app.ui.util.fadeIn
import app.ui.util.fadeOut
import app.ui.util.hide
import app.ui.util.makeInvisible

class SNUIDialog : AppCompatActivity() {

  private lateinit var binding: FullCardBinding
  /**
   * finish reads this field, so onCreate must set it before any path can reach finish.
   */
  lateinit var fadeView: View

  private fun handleBackClick(view: View) {
    onBackPressed()
  }

  private fun ignoreClick(view: View) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // An empty placeholder content view; the real card is added straight onto the decor view
    // below.
    setContentView(View(this))

    binding = FullCardBinding.inflate(layoutInflater)

    binding.root.also {
      it.setBackgroundColor(
          ColorUtils.setAlphaComponent(
              ContextCompat.getColor(it.context, ResourceIds.overlayBackground),
              229 // 90%
          )
      )

      // The card starts transparent and hidden, so nothing shows until the posted fade-in runs. A
      // tap on this backdrop counts as a back press, so it obeys the cancelable flag.
      it.alpha = 0f
      hide(it)
      it.setOnClickListener { view -> handleBackClick(view) }
    }

    // The card gets its own do-nothing click listener, so taps on the card are consumed and don't
    // reach the backdrop's listener.
    binding.card.setOnClickListener { view -> ignoreClick(view) }

    binding.title.also { titleLabel ->
      if (intent.getCharSequenceExtra(TITLE) != null) {
        titleLabel.text = intent.getCharSequenceExtra(TITLE)
      } else {
        hide(titleLabel)
      }
    }

    binding.message.also { messageLabel ->
      if (intent.hasExtra(MESSAGE)) {
        messageLabel.text = intent.getCharSequenceExtra(MESSAGE)
      } else {
        hide(messageLabel)
      }
    }

    // A missing label makes the button invisible rather than gone. The checks below compare
    // against GONE and INVISIBLE, so they rely on these helpers setting exactly those states.
    binding.positive.also { positiveButton ->
      if (intent.getCharSequenceExtra(POSITIVE_LABEL) != null) {
        positiveButton.text = intent.getCharSequenceExtra(POSITIVE_LABEL)
      } else {
        makeInvisible(positiveButton)
      }
    }

    binding.negative.also { negativeButton ->
      if (intent.getCharSequenceExtra(NEGATIVE_LABEL) != null) {
        negativeButton.text = intent.getCharSequenceExtra(NEGATIVE_LABEL)
      } else {
        makeInvisible(negativeButton)
      }
    }

    // The divider stays only when both the title and the message are shown. For example, with no
    // title and a message set, the inner branch hides it.
    if (binding.message.visibility != GONE) {
      if (binding.title.visibility == GONE) {
        hide(binding.divider)
      }
    } else {
      hide(binding.divider)
    }

    // With neither button labelled, the whole content area is hidden.
    if (
        binding.positive.visibility == INVISIBLE &&
        binding.negative.visibility == INVISIBLE
    ) {
      hide(binding.content)
    }

    binding.positive.setOnClickListener { view -> onPositiveClick(view) }
    binding.negative.setOnClickListener { view -> onNegativeClick(view) }

    fadeView = binding.root

    (window.decorView as FrameLayout).addView(
        fadeView,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
    )
    // Posted to the main looper so the fade-in runs after onCreate has returned and the root has
    // been added to the decor view.
    Handler(Looper.getMainLooper()).post { fadeInOnStart() }
  }

  private fun onPositiveClick(v: View) {
    // The listener is removed before it is invoked, so it runs at most once, with this dialog as
    // its receiver. If no listener was stored, the lookup finds nothing and the click only closes
    // the dialog.
    listeners.remove(intent.getIntExtra(POSITIVE_LISTENER, -1))?.invoke(this, v)
    finish()
  }

  private fun onNegativeClick(v: View) {
    listeners.remove(intent.getIntExtra(NEGATIVE_LISTENER, -1))?.invoke(this, v)
    finish()
  }

  private fun fadeInOnStart() {
    fadeView.fadeIn()
  }

  override fun onDestroy() {
    // Drops any listener left unused once the dialog is really closing.
    if (isFinishing) {
      // After a button click the entry is already gone, so this remove finds nothing. Otherwise it
      // drops the listener of a button that was never pressed.
      if (intent.hasExtra(POSITIVE_LISTENER)) listeners.remove(intent.getIntExtra(POSITIVE_LISTENER, -1))
      if (intent.hasExtra(NEGATIVE_LISTENER)) listeners.remove(intent.getIntExtra(NEGATIVE_LISTENER, -1))
    }
    super.onDestroy()
  }

  internal fun callSuperOnBackPressed() {
    super.onBackPressed()
  }

  override fun finish() {
    // Button clicks end here: the card fades out first, and only then does the activity finish,
    // with its exit animation turned off.
    fadeView.fadeOut { super.finish(); overridePendingTransition(0, 0) }
  }

  override fun onBackPressed() {
    // Back is honoured only when the cancelable extra is true, and the extra reads as true when it
    // is absent.
    if (intent.getBooleanExtra(CANCELABLE, true)) {
      callSuperOnBackPressed()
    }
  }

  class Builder(private val context: Context) {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveLabel: CharSequence? = null
    private var negativeLabel: CharSequence? = null
    private var positiveListener: (SNUIDialog.(View) -> Unit)? = null
    private var negativeListener: (SNUIDialog.(View) -> Unit)? = null

    private var cancelable: Boolean = true

    /**
     * The resource overloads resolve the string right away with the builder's context, then hand
     * off to the text overload.
     */
    fun setMessage(
        @StringRes resourceId: Int
    ): Builder = apply {
      setMessage(context.getString(resourceId))
    }

    fun setMessage(
        message: CharSequence?
    ): Builder = apply {
      this.message = message
    }

    fun setNegativeButton(
        @StringRes resourceId: Int,
        action: (SNUIDialog.(View) -> Unit)?
    ): Builder = apply {
      setNegativeButton(context.getString(resourceId), action)
    }

    /**
     * A null label leaves the button invisible. A null action stores no listener, so pressing the
     * button only closes the dialog.
     */
    fun setNegativeButton(
        label: CharSequence?,
        action: (SNUIDialog.(View) -> Unit)?
    ): Builder = apply {
      this.negativeLabel = label
      this.negativeListener = action
    }

    fun setPositiveButton(
        @StringRes resourceId: Int,
        action: (SNUIDialog.(View) -> Unit)?
    ): Builder = apply {
      setPositiveButton(context.getString(resourceId), action)
    }

    fun setPositiveButton(
        label: CharSequence?,
        action: (SNUIDialog.(View) -> Unit)?
    ): Builder = apply {
      this.positiveLabel = label
      this.positiveListener = action
    }

    fun setTitle(
        @StringRes resourceId: Int
    ): Builder = apply {
      setTitle(context.getString(resourceId))
    }

    fun setTitle(
        title: CharSequence?
    ): Builder = apply {
      this.title = title
    }

    fun show(): Context {
      context.startActivity(
          Intent(context, SNUIDialog::class.java).apply {
            putExtra(TITLE, title)
            putExtra(MESSAGE, message)
            putExtra(POSITIVE_LABEL, positiveLabel)
            putExtra(NEGATIVE_LABEL, negativeLabel)
            putExtra(CANCELABLE, cancelable)

            positiveListener?.let {
              // A random key stores the listener in the companion map. The dialog removes it when
              // its button is clicked or the dialog closes.
              val listenerId = Random().nextInt()
              listeners[listenerId] = it
              putExtra(POSITIVE_LISTENER, listenerId)
            }

            negativeListener?.let {
              val listenerId = Random().nextInt()
              listeners[listenerId] = it
              putExtra(NEGATIVE_LISTENER, listenerId)
            }
          }
      )

      // Only an Activity context can turn off the launch animation; with any other context this
      // step is skipped.
      if (context is Activity) {
        context.overridePendingTransition(0, 0)
      }

      return context
    }
  }

  /**
   * These extra keys are shared by Builder.show and onCreate, so both sides must use the same
   * names. The listener map lives only in memory, so after a process restart a listener key from a
   * restored intent finds no entry.
   */
  companion object {
    private const val TITLE = "TITLE"
    private const val MESSAGE = "MESSAGE"
    private const val POSITIVE_LABEL = "POSITIVE_LABEL"
    private const val NEGATIVE_LABEL = "NEGATIVE_LABEL"
    private const val CANCELABLE = "CANCELABLE"
    private const val POSITIVE_LISTENER = "POSITIVE_LISTENER"
    private const val NEGATIVE_LISTENER = "NEGATIVE_LISTENER"

    /**
     * Process-wide map. An entry stays until its button is clicked or its dialog closes.
     */
    val listeners: MutableMap<Int, SNUIDialog.(View) -> Unit> = mutableMapOf()
  }
}

// The view helpers in call form, as this activity uses them
private fun hide(view: View?) = view.hide()

private fun makeInvisible(view: View?) = view.makeInvisible()
