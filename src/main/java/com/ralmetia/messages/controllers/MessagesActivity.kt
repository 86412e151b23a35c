/*
 * Builds an inbox screen in code: a swipe-to-refresh layout around a list of message cards. The
 * view model's paged messages feed the adapter. The repository handles pull-to-refresh, message
 * updates and decryption. onCreate starts a sync for the loan and loan application ids from the
 * intent, and either id may be null.
 */
package com.ralmetia.messages.controllers

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ComponentInjector
import app.messages.Message
import app.messages.MessagesViewModel
import app.messages2.MessageRepository
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.messages.views.MessageCard
import javax.inject.Inject

/**
 * The message inbox: the stored push messages, newest first, paged in from the server as the list
 * scrolls. Pulling down reloads them; tapping one marks it read and shows its text.
 */
class MessagesActivity : SNAppCompatActivity() {

    @Inject
    lateinit var messageRepository: MessageRepository

    private val viewModel by viewModels<MessagesViewModel>()

    private val adapter = MessagesAdapter()

    override fun setupComponent(component: ComponentInjector) = component.injectMessagesActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is built once the activity is finishing, so no observers or sync are started.
        if (isFinishing) return

        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@MessagesActivity)
            adapter = this@MessagesActivity.adapter
        }
        val refresh = SwipeRefreshLayout(this).apply {
            addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // A pull goes straight to the repository; the spinner stops when the repository's
            // messages LiveData next emits.
            setOnRefreshListener { messageRepository.refreshMessages() }
        }
        setContentView(refresh)

        val loanGuid = intent.getStringExtra("loan_guid")
        val loanAppGuid = intent.getStringExtra("loan_app_guid")

        viewModel.messages.observe(this) { adapter.submitList(it) }
        // Only true keeps the spinner going; false or null stops it.
        viewModel.loadingState.observe(this) { refresh.isRefreshing = it == true }
        messageRepository.messages.observe(this) { refresh.isRefreshing = false }
        viewModel.syncMessages(loanGuid, loanAppGuid)
    }

    /**
     * Called by a message card when it is tapped.
     */
    fun onMessageClicked(message: Message) {
        // Content is decrypted only when it is missing and encrypted content exists, so readable
        // messages are not decrypted again.
        if (message.content.isBlank() && message.encryptedContent.isNotEmpty()) {
            messageRepository.decryptMessage(message)
        }
        // The tapped message is passed alone, with its own loan and loan application ids.
        messageRepository.updateMessages(listOf(message), message.loanGuid, message.loanAppGuid)

        // A null body or blank content is left out, and the remaining parts are separated by a
        // blank line.
        AlertDialog.Builder(this)
            .setTitle(message.title)
            .setMessage(listOfNotNull(message.body, message.content.takeIf { it.isNotBlank() }).joinToString("\n\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private class MessageViewHolder(val card: MessageCard) : RecyclerView.ViewHolder(card)

    private class MessagesAdapter : PagedListAdapter<Message, MessageViewHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
            MessageViewHolder(MessageCard(parent.context))

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // Placeholder positions of the paged list give null and are left unbound.
            val message = getItem(position) ?: return
            // setData inflates the card's layout into it, so a recycled card is emptied first.
            holder.card.removeAllViews()
            holder.card.setData(message)
            // Set on every bind, so the listener opens the card that now shows this message.
            holder.card.setOnClickListener { holder.card.openDetails() }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Message>() {
            // Items match by id, and contents match by equality, so an equal message is not bound
            // again.
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean = oldItem == newItem
        }
    }
}
