/*
 * Shows a paged list of contacts in a RecyclerView and turns each position into one of three row
 * kinds: a placeholder for a position not loaded yet, a letter divider, or a contact row. The
 * PagedList arrives through submitList and is diffed with DIFF_CALLBACK. getItemViewType picks the
 * row kind, onCreateViewHolder inflates the matching holder, and bindItem binds it. A tap on a
 * contact row is pushed into one PublishSubject, and all the click streams read from it.
 */
package app.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.format.FallbackAvatarRenderer
import app.graphql.DimenIds
import app.graphql.LayoutRes
import app.loans.ImageLoader
import app.profile.LetterAvatarRenderer
import contacts.AbstractContact
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactsAdapter(
    private val context: Context,
    private val picassoUtils: ImageLoader,
    private val compactMode: Boolean = false
) : PagedListAdapter<AbstractContact, BaseViewHolder>(DIFF_CALLBACK) {

    companion object {
        const val PREFETCH_SIZE = 8

        // View types returned by getItemViewType
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_DIVIDER = 1
        private const val VIEW_TYPE_CONTACT = 2

        /**
         * Rows are the same item when their contactKey.guid matches, and they need rebinding only
         * when equals reports a change.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AbstractContact> =
            object : DiffUtil.ItemCallback<AbstractContact>() {
                override fun areContentsTheSame(oldItem: AbstractContact, newItem: AbstractContact): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: AbstractContact, newItem: AbstractContact): Boolean {
                    return oldItem.contactKey.guid == newItem.contactKey.guid
                }
            }

        fun getDiffCallback(): DiffUtil.ItemCallback<AbstractContact> {
            return DIFF_CALLBACK
        }
    }

    /** The rows loaded so far, by position; a position not loaded yet holds null. */
    val contacts: List<AbstractContact?>
        get() = currentList ?: emptyList()

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val avatarLoader = FallbackAvatarRenderer(context)
    private val statusBadge = LetterAvatarRenderer(context)
    /**
     * Read once at construction and passed to each contact holder.
     */
    private val avatarSize: Int = context.resources.getDimensionPixelSize(DimenIds.contact_avatar_size)
    /**
     * A PublishSubject replays nothing: a subscriber sees only taps made after it subscribes.
     */
    private val clickSubject = PublishSubject.create<AbstractContact>()

    /**
     * hide() keeps callers from casting the stream back to the subject and emitting into it.
     */
    fun getClicks(): Observable<AbstractContact> {
        return clickSubject.hide()
    }

    /** The clicked contacts, as [getClicks] gives them. */
    @get:JvmName("clicksObservable")
    val clicks: Observable<AbstractContact>
        get() = getClicks()

    /** The chosen contacts: a tap on a row selects its contact, as [getClicks] gives them. */
    val selections: Observable<AbstractContact>
        get() = getClicks()

    /** Shows [contacts] (null shows nothing). */
    fun submitContacts(contacts: PagedList<AbstractContact>?) = submitList(contacts)

    /** The paged list shown; setting it submits the new list (null shows nothing). */
    var contactList: PagedList<AbstractContact>?
        get() = currentList
        set(value) = submitList(value)

    /** Drops the rows shown. */
    fun clear() = submitList(null)

    /**
     * A null item is a position the PagedList has not loaded, so the holder is bound with no
     * contact and no click handler.
     */
    private fun bindItem(holder: BaseViewHolder, position: Int) {
        val item: AbstractContact? = getItem(position)
        if (item != null) {
            holder.bind(item) { contact ->
                clickSubject.onNext(contact)
            }
        } else {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Placeholders inflate the same layout as loaded contact rows, while EmptyViewHolder
            // binds nothing into it.
            VIEW_TYPE_ITEM -> {
                val itemView = inflater.inflate(LayoutRes.item_contact, parent, false)
                EmptyViewHolder(itemView)
            }
            VIEW_TYPE_DIVIDER -> {
                val headerView = inflater.inflate(LayoutRes.item_contact_letter_header, parent, false)
                LetterHeaderHolder(headerView)
            }
            else -> {
                // True only above normal font scale: 1.15 gives true and 1.0 gives false. Only the
                // compact holder receives it.
                val isCompact = context.resources.configuration.fontScale > 1.0f
                // compactMode chooses the layout, the holder class and the avatar renderer that
                // the holder gets.
                if (compactMode) {
                    val contactView = inflater.inflate(LayoutRes.item_contact_compact, parent, false)
                    ContactHolder(contactView, picassoUtils, avatarLoader, avatarSize, isCompact)
                } else {
                    val contactViewHolder = inflater.inflate(LayoutRes.item_contact, parent, false)
                    ContactViewHolder(contactViewHolder, picassoUtils, statusBadge, avatarSize)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return try {
            // getItem on a PagedListAdapter also asks the list to load around this position, so
            // choosing a type can start a page load. Null means the position is not loaded yet.
            when (getItem(position)) {
                is AbstractContact.DividerContact -> VIEW_TYPE_DIVIDER
                null -> VIEW_TYPE_ITEM
                else -> VIEW_TYPE_CONTACT
            }
        } catch (e: Exception) {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
