/*
 * Maps any link result to an already-completed Completable and discards the result's contents.
 */
package app.loans

import contacts.LinkResult
import io.reactivex.Completable
import io.reactivex.CompletableSource

object EmptyCompletableMapper: Function1<LinkResult, CompletableSource> {

    override fun invoke(result: LinkResult): CompletableSource {
        return Completable.complete()
    }
}
