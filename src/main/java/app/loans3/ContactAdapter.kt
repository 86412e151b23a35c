/*
 * Binds AbstractContact items into ContactViewHolder rows and republishes each row tap as a stream
 * of the tapped contact.
 */
package app.loans3

import adapters.BaseMessageAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.contacts.ContactsAdapter
import app.graphql.LayoutRes
import contacts.AbstractContact
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactAdapter(private val context: Context?): BaseMessageAdapter<AbstractContact, ContactViewHolder>(ContactsAdapter.getDiffCallback()) {

    private val inflater = LayoutInflater.from(context)
    /**
     * A PublishSubject delivers only to current subscribers, so taps made before a getClicks
     * subscriber attaches are lost. hide() stops callers from pushing their own items.
     */
    private val clicks = PublishSubject.create<AbstractContact>()

    fun getClicks(): Observable<AbstractContact> = clicks.hide()

    fun bindItem(holder: ContactViewHolder, i: Int) {
        val item = getItem(i)
        // A null item still binds, which clears the row and removes its click listener so a
        // recycled view holds no earlier contact.
        if (item == null) holder.bind() else holder.bind(item) {
            clicks.onNext(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
       return ContactViewHolder(context, inflater.inflate(LayoutRes.contactListItem, parent, false))
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        bindItem(holder, position)
    }


}
