/*
 * Event bus shared by the transfer wrappers and their observers. publish accepts events from any
 * thread and serializes them under a lock on the subject. observeTag passes on only the events
 * whose identifier equals the tag, delivered on the Android main thread.
 */
package app.transfer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class ProgressSubject {
    private val subject: PublishSubject<ProgressEvent> = PublishSubject.create()

    fun observeTag(tag: String): Observable<ProgressEvent> =
        subject.filter(TagFilter(tag)).observeOn(AndroidSchedulers.mainThread())

    fun publish(event: ProgressEvent) {
        synchronized(subject) { subject.onNext(event) }
    }

    private class TagFilter(private val tag: String) : (ProgressEvent) -> Boolean {
        private fun matchesTag(event: ProgressEvent): Boolean = event.progressIdentifier == tag

        override fun invoke(p1: ProgressEvent): Boolean = matchesTag(p1)
    }
}
