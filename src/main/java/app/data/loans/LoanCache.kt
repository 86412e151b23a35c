/*
 * Stores loans through LoanDao, wrapping each AbstractLoan in a LoanEntity on insert and
 * unwrapping it on read. Some writes call the DAO on the calling thread, while others move the
 * call onto the RxJava io scheduler and either return an Rx type or subscribe themselves. Rows are
 * read by guid plus type id, but deleted by guid alone or in bulk by type.
 */
package app.data.loans

import app.loan.AbstractLoan
import app.loan.AllLoans
import app.loan.EntityType
import app.loan.LoanEntity
import app.loan.LoanKey
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Responsible for caching loans through the loans DAO
 *
 */
class LoanCache(private val loansDao: LoanDao) {
    companion object {

        /**
         * Completes the emitter only after the DAO delete returns; if the delete throws,
         * onComplete is skipped and the error goes into the chain instead.
         */
        private fun deleteLoanSync(loanCache: LoanCache, id: LoanKey, emitter: CompletableEmitter) {
            loanCache.loansDao.delete(id.guid)
            emitter.onComplete()
        }

        /**
         * A null type removes every row; otherwise only rows whose type id equals type.id are
         * removed.
         */
        private fun clearOrDeleteType(type: EntityType?, loanCache: LoanCache) {
            if (type == null) {
                loanCache.loansDao.deleteAll()
            } else {
                loanCache.loansDao.deleteByAbstractLoanType(type.id)
            }
        }

        private fun saveLoanSync(loanCache: LoanCache, loan: AbstractLoan): AbstractLoan {
            loanCache.loansDao.insert(LoanEntity(-1, abstractLoan = loan))
            return loan
        }

    }

    fun deleteLoan(id: LoanKey): Completable {
        // Runs on io and turns any error into completion through onErrorComplete, so callers
        // cannot tell whether the row was deleted.
        return Completable.create {
            deleteLoanSync(this, id, it)
        }.subscribeOn(Schedulers.io()).onErrorComplete()
    }

    fun syncType(type: EntityType?) {
        // Subscribes itself and returns at once, so the delete may not have run yet when the
        // caller continues; errors are dropped.
        Completable.fromAction {
            clearOrDeleteType(type, this)
        }
                .subscribeOn(Schedulers.io())
                .onErrorComplete().subscribe()
    }

    fun replaceTypes(types: List<EntityType>) {
        // Only deletes, on the calling thread; nothing is inserted here.
        loansDao.deleteByAbstractLoanTypes(types.map { it.id })
    }

    fun syncAll() = syncType(null)

    /**
     * Matches on both guid and type id, while deleteLoan matches on guid only.
     */
    fun getLoan(id: LoanKey): Maybe<AbstractLoan> =
            loansDao.findByGuidAndAbstractLoanType(id.guid, id.loanType.id).toAbstractLoanMaybe()

    /** Same as [getLoan]. */
    fun find(id: LoanKey): Maybe<AbstractLoan> = getLoan(id)

    fun getLoansByType(types: List<EntityType>): List<AbstractLoan> =
            loansDao.findByAbstractLoanTypes(types.map { it.id })
                    .extractAbstractLoans()

    /**
     * Inserts on io and completes once insertAll returns; unlike deleteLoan, insert errors reach
     * the subscriber.
     */
    fun saveLoans(loans: List<AbstractLoan>): Completable =
            Single.just(loans)
                    .subscribeOn(Schedulers.io())
                    .map { storeLoans(it) }
                    .ignoreElement()

    fun saveLoanAsync(loan: AbstractLoan): Maybe<AbstractLoan> =
            Maybe.fromCallable {
                saveLoanSync(this, loan)
            }.subscribeOn(Schedulers.io())

    fun storeLoans(loans: List<AbstractLoan>) {
        loansDao.insertAll(loans.toLoanEntities())
    }

    /**
     * Replaces the LOAN and REMOTE_LOAN rows on the calling thread: the old rows of both types are
     * deleted first, then loans and remote loans are inserted in that order.
     */
    fun storeResponse(response: AllLoans) {
        loansDao.deleteByAbstractLoanTypes(listOf(EntityType.LOAN.id, EntityType.REMOTE_LOAN.id))
        storeLoans(response.loans)
        storeLoans(response.remoteLoans)
    }

    private fun Maybe<LoanEntity>.toAbstractLoanMaybe(): Maybe<AbstractLoan> {
        return this.map { it.abstractLoan }
    }

    private fun List<LoanEntity>.extractAbstractLoans(): List<AbstractLoan> {
        return this.map { it.abstractLoan }
    }

    private fun List<AbstractLoan>.toLoanEntities(): List<LoanEntity> {
        return this.map { it.toLoanEntity() }
    }

    private fun AbstractLoan.toLoanEntity(): LoanEntity {
        return LoanEntity(-1, abstractLoan = this)
    }
}
