/*
 * Feeds contacts to a RecyclerView as compact avatar rows and lets ListAdapter compute the changes
 * between submitted lists. Each row forwards its click into a shared PublishSubject, which callers
 * observe through getClicks. listChangeListener runs after each new list is committed, once the
 * adapter's current list has been updated.
 */
package app.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.format.FallbackAvatarRenderer
import app.loans.ImageLoader
import contacts.AbstractContact
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactsAdapter2(
  context: Context,
  private val picassoUtils: ImageLoader,
  private val listChangeListener: () -> Unit,
) : ListAdapter<AbstractContact, AvatarViewHolder>(diffCallback) {
  companion object {
    private val diffCallback = object : DiffUtil.ItemCallback<AbstractContact>() {
      // Items count as the same only when they are equal as whole objects, while contents count as
      // unchanged when their contactKey ids match.
      override fun areItemsTheSame(oldItem: AbstractContact, newItem: AbstractContact): Boolean =
        equalItems(oldItem, newItem)

      override fun areContentsTheSame(oldItem: AbstractContact, newItem: AbstractContact): Boolean =
        equalIds(oldItem, newItem)
      fun equalItems(oldItem: AbstractContact, newItem: AbstractContact): Boolean =
        oldItem == newItem
      fun equalIds(oldItem: AbstractContact, newItem: AbstractContact): Boolean {
        return oldItem.contactKey.id == newItem.contactKey.id
      }
    }
  }

  private val clicks = PublishSubject.create<AbstractContact>()
  private val inflater = LayoutInflater.from(context)
  /**
   * One renderer and one avatarSize in pixels are shared by all holders this adapter creates.
   */
  private val tileProvider = FallbackAvatarRenderer(context)

  private val avatarSize: Int =
    context.resources.getDimensionPixelSize(R.dimen.contact_avatar_size)

  override fun onCurrentListChanged(
    previousList: MutableList<AbstractContact>,
    currentList: MutableList<AbstractContact>
  ) {
    super.onCurrentListChanged(previousList, currentList)
    listChangeListener()
  }

  /**
   * hide() hands out the subject as a plain Observable, so callers cannot emit into it. Being a
   * PublishSubject, it delivers only clicks made after subscribing.
   */
  fun getClicks(): Observable<AbstractContact> = clicks.hide()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder =
    AvatarViewHolder(
      inflater.inflate(R.layout.vh_contact_2, parent, false),
      tileProvider, picassoUtils, avatarSize
    )

  override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
    val contact = getItem(position)
    if (contact == null) {
      holder.bind2()
    } else {
      holder.bind2(contact, clicks::onNext)
    }
  }
}
