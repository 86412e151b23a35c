/*
 * Provides the chat message composer: a text input with a send button, an optional attachments
 * button and a thumbnail preview of an imported image. It must be created with a ChatActivity as
 * its context; that activity's view model importedUri LiveData drives the thumbnail, and the view
 * calls the activity's image picker and fragment host. Text reaches the owner through the Subject
 * given to setMessageTextSubject when the send button or the keyboard send or Enter action fires.
 * Non-empty edits push true into the indicators Subject. The subjects and the disclaimer text stay
 * null or empty until the owner sets them.
 */
package com.ralmetia.chat.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import bindings.MessageEntryViewBinding
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ImageViewerFragment
import app.ui.util.hide
import app.ui.util.show
import app.loans.DrawableUtils
import app.loans.ImageLoader
import io.reactivex.subjects.Subject
import javax.inject.Inject
import app.graphql.DimenIds
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.auth2.SessionStorage
import app.attrs2.ResourceIdsC

class MessageEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var picassoUtils: ImageLoader

    /**
     * These outputs are set by the owner; while they are null, sends and typing signals are
     * dropped.
     */
    private var messageTextSubject: Subject<String>? = null
    private var indicatorsSubject: Subject<Boolean>? = null

    /**
     * This is read when the disclaimer button is clicked, so a later setDisclaimerText still shows
     * up; it is empty until set.
     */
    private var disclaimerText = ""

    private lateinit var entryBinding: MessageEntryViewBinding

    init {
        GlobalApplication.appComponent().inject(this)

        // The layout is inflated into this LinearLayout, so binding to this view afterwards finds
        // the inflated children.
        inflate(context, LayoutRes.messageEntryView, this)

        entryBinding = MessageEntryViewBinding.bind(this)

        entryBinding.disclaimerButton.setOnClickListener {
            showDisclaimerDialog(context, this@MessageEntryView, it)
        }

        entryBinding.sendButton.setImageDrawable(createAttachmentDrawable())
        entryBinding.sendButton.setOnClickListener { onSendButtonClick(this@MessageEntryView, it) }

        entryBinding.messageInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Only non-empty text emits, and it always emits true; clearing the input sends
                // nothing to the indicators subject.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isNotEmpty()) {
                        getIndicatorsSubject(this@MessageEntryView)?.onNext(true)
                    }
                }
            })

        entryBinding.messageInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(this@MessageEntryView, v, actionId, event)
        }

        // This throws ClassCastException unless the view is created with a ChatActivity context.
        val chatActivity = context as ChatActivity
        entryBinding.attachmentsButton.setOnClickListener { onAttachmentsClick(chatActivity, it) }

        // The activity is the lifecycle owner here; showThumbnail returns early on null, so a null
        // value does not hide the thumbnail.
        chatActivity.chatViewModel.importedUri.observe(chatActivity, ::showThumbnail)

        entryBinding.thumbnailContainer.hide()
        entryBinding.thumbnailGroup.hide()

        // When attachments are not allowed, the button is gone and a spacer takes its place;
        // exactly one of the two is visible.
        val showAttachmentsButton = sessionStorage.getBoolean("allow_sending_attachments")
        entryBinding.attachmentsButton.visibility = if (showAttachmentsButton) VISIBLE else GONE
        entryBinding.attachmentsButtonSpace.visibility = if (showAttachmentsButton) GONE else VISIBLE
    }

    fun setDisclaimerText(disclaimer: String) {
        disclaimerText = disclaimer
    }

    fun setIndicatorsSubject(subject: Subject<Boolean>) {
        indicatorsSubject = subject
    }

    fun setMessageTextSubject(subject: Subject<String>) {
        messageTextSubject = subject
    }

    /**
     * Back to the text-only composer, with no attachment shown.
     */
    fun resetEntry() = showTextOnlyLayout()

    fun clearInput() {
        entryBinding.messageInput.setText("")
    }

    /**
     * Loads the send icon and turns it into a bitmap drawable sized to the sendIconSize dimension.
     */
    private fun createAttachmentDrawable(): Drawable {
        val drawable = ContextCompat.getDrawable(context,
            ResourceIdsC.sendIcon
        )

        val size = resources.getDimensionPixelSize(DimenIds.sendIconSize)

        return DrawableUtils.toBitmapDrawable(drawable, resources, size)
    }

    /**
     * Undoes showThumbnail: hides the thumbnail views and restores the small top padding, keeping
     * the other three paddings.
     */
    fun showTextOnlyLayout() {
        entryBinding.thumbnailContainer.hide()
        entryBinding.thumbnailGroup.hide()

        val smallPadding =
            entryBinding.messageInput.context.resources.getDimensionPixelSize(DimenIds.inputPaddingTopSmall)

        with(entryBinding.messageInput) {
            setPadding(paddingLeft, smallPadding, paddingRight, paddingBottom)
        }
    }

    /**
     * Shows the preview of an imported image: a larger top padding makes room for it, focus moves
     * to the input, and ImageLoader loads the image into the thumbnail.
     */
    fun showThumbnail(imageUri: Uri?) {
        if (imageUri == null) return

        entryBinding.thumbnailContainer.show()
        entryBinding.thumbnailGroup.show()

        val bigPadding =
            entryBinding.messageInput.context.resources.getDimensionPixelSize(DimenIds.inputPaddingTopLarge)

        with(entryBinding.messageInput) {
            setPadding(paddingLeft, bigPadding, paddingRight, paddingBottom)
            requestFocus()
        }

        picassoUtils.load(imageUri).into(entryBinding.thumbnailImage)

        entryBinding.thumbnailImage.setOnClickListener { openImageViewer(this@MessageEntryView, imageUri, it) }
        entryBinding.removeThumbnailButton.setOnClickListener {
            onThumbnailRemoveClick(
                this@MessageEntryView,
                it
            )
        }
    }

    /**
     * Emits the input text without clearing it. For example, an empty input with no imported image
     * returns early, while an empty input with an image attached emits an empty string.
     */
    private fun sendMessage() {
        val text = entryBinding.messageInput.text.toString()

        // An empty text is only sent when an image is attached
        if (text.isEmpty()) {
            val chatActivity = context as ChatActivity
            if (chatActivity.chatViewModel.importedUri.getValue(
                ) == null
            ) {
                return
            }
        }

        messageTextSubject?.onNext(text)
    }

    /**
     * The click and editor callbacks get the view passed in and reach its private members through
     * these helpers.
     */
    private companion object {
        private fun getIndicatorsSubject(messageEntryView: MessageEntryView): Subject<Boolean>? {
            return messageEntryView.indicatorsSubject
        }

        private fun onSendButtonClick(
            messageEntryView: MessageEntryView, view: View
        ) {
            messageEntryView.sendMessage()
        }

        private fun onEditorAction(
            messageEntryView: MessageEntryView,
            textView: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Because && binds tighter than ||, this sends on IME_ACTION_SEND or on an Enter
            // key-down event; returning true consumes the action, and Enter key-up returns false.
            if (actionId == EditorInfo.IME_ACTION_SEND
                || event != null
                && event.keyCode == KeyEvent.KEYCODE_ENTER
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                messageEntryView.sendMessage()
                return true
            }

            return false
        }

        private fun onAttachmentsClick(
            chatActivity: ChatActivity, view: View
        ) {
            chatActivity.openImagePicker()
        }

        /**
         * Shows a cancelable dialog with the current disclaimer text and an OK button that only
         * dismisses it.
         */
        private fun showDisclaimerDialog(
            context: Context,
            messageEntryView: MessageEntryView,
            view: View
        ) {
            AlertDialog.Builder(context).setTitle(
                context.getString(
                    ResourceIds.disclaimerTitle
                )
            ).setMessage(messageEntryView.disclaimerText).setCancelable(true).setPositiveButton(
                context.getString(
                    ResourceIds.ok
                )
            ) { dialog, which ->
                dialog.dismiss()
            }.show()
        }

        private fun openImageViewer(
            messageEntryView: MessageEntryView, imageUri: Uri, view: View
        ) {
            val chatActivity = messageEntryView.context as ChatActivity
            val fragment = ImageViewerFragment
                .newInstance(chatActivity, imageUri)
            // Opens the viewer for the tapped thumbnail's Uri as a non-modal fragment.
            chatActivity.showFragment(
                fragment,
                isModal = false
            )
        }

        private fun onThumbnailRemoveClick(
            messageEntryView: MessageEntryView, view: View
        ) {
            // Clears the imported image in the view model, then hides the thumbnail directly,
            // because a null Uri never gets past showThumbnail's early return.
            val chatActivity = messageEntryView.context as ChatActivity
            chatActivity.chatViewModel.clearImportState()
            messageEntryView.showTextOnlyLayout()
        }
    }
}
