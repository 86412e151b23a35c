/*
 * Keeps one BorrowerContext in private SharedPreferences and mirrors it in a StateFlow for
 * observers. Because the constructor is private, getInstance, which returns a single instance per
 * process, is the only way to get one. save writes every field and then publishes the context;
 * clearAllTables wipes the preferences and publishes the default. Each flow accessor returns the
 * same underlying state flow.
 */
package app.borrower

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's local store of the borrower context: the loan, loan application or user the
 * borrower's screens are about. It survives restarts in the app's preferences; the flows emit the
 * stored context (the default empty user context while none is stored) and every later save.
 * clearAllTables empties it when the session ends.
 */
class AppDatabase private constructor(context: Context) {

    /**
     * Holding the application context means the long-lived singleton never keeps an activity
     * alive.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The stored context is read synchronously from preferences when the instance is built.
     */
    private val current = MutableStateFlow(load())

    /**
     * This is a read-only view. A StateFlow skips a value equal to the current one, so saving an
     * unchanged context emits nothing.
     */
    fun contextFlow(): Flow<BorrowerContext> = current.asStateFlow()

    fun observeAll(): Flow<BorrowerContext> = contextFlow()

    fun getContextFlow(): Flow<BorrowerContext> = contextFlow()

    fun observeBorrowerContext(): Flow<BorrowerContext> = contextFlow()

    fun borrowerContextFlow(): Flow<BorrowerContext> = contextFlow()

    fun borrowerContext(): Flow<BorrowerContext> = contextFlow()

    /**
     * Synchronized so that two saves cannot interleave their preference writes and flow updates.
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    @Synchronized
    fun save(borrowerContext: BorrowerContext) {
        prefs.edit()
            .putString(KEY_TITLE, borrowerContext.title)
            .putString(KEY_SUBTITLE, borrowerContext.subtitle)
            .putString(KEY_ID, borrowerContext.contextId)
            .putString(KEY_TYPE, borrowerContext.contextType.name)
            .putBoolean(KEY_CAN_SWITCH, borrowerContext.canSwitch)
            .putBoolean(KEY_ACTIVE, borrowerContext.isActive)
            .putBoolean(KEY_IS_LOAN, borrowerContext.isLoan)
            .apply()
        current.value = borrowerContext
    }

    fun saveBorrowerContext(borrowerContext: BorrowerContext) = save(borrowerContext)

    fun setBorrowerContext(borrowerContext: BorrowerContext) = save(borrowerContext)

    @Synchronized
    fun clearAllTables() {
        prefs.edit().clear().apply()
        current.value = BorrowerContext()
    }

    private fun load(): BorrowerContext {
        // The type key decides whether anything is stored: if it is missing, or holds a name
        // matching no enum value, the default context is returned and the other keys are ignored.
        val type = prefs.getString(KEY_TYPE, null) ?: return BorrowerContext()
        val contextType = BorrowerContext.LoanContextType.values().firstOrNull { it.name == type }
            ?: return BorrowerContext()
        return BorrowerContext(
            title = prefs.getString(KEY_TITLE, "").orEmpty(),
            subtitle = prefs.getString(KEY_SUBTITLE, "").orEmpty(),
            contextId = prefs.getString(KEY_ID, "").orEmpty(),
            contextType = contextType,
            canSwitch = prefs.getBoolean(KEY_CAN_SWITCH, true),
            isActive = prefs.getBoolean(KEY_ACTIVE, true),
            isLoan = prefs.getBoolean(KEY_IS_LOAN, contextType != BorrowerContext.LoanContextType.USER)
        )
    }

    companion object {
        private const val PREFS = "borrower_context"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_ID = "context_id"
        private const val KEY_TYPE = "context_type"
        private const val KEY_CAN_SWITCH = "can_switch"
        private const val KEY_ACTIVE = "is_active"
        private const val KEY_IS_LOAN = "is_loan"

        /**
         * Volatile makes an instance published by one thread visible to others without taking the
         * lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The instance is checked twice, before and inside the lock, so only one is ever built.
         * Only the first caller's context is used; later context arguments are ignored.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: AppDatabase(context).also { instance = it }
            }

        fun get(context: Context): AppDatabase = getInstance(context)
    }
}
