/*
 * Keeps a push-message inbox in step across the GraphQL backend, the local MessagesDao and a
 * LiveData ChatSummary that observers read. Server calls go through the Apollo client, either as a
 * blocking query on the IO dispatcher or as Rx2 streams cut to their first element. Each
 * successful call posts a fresh summary through postLiveDataValue. loadMessages chooses between a
 * server sync and a database read, using a timestamp preference that every server sync rewrites.
 * Mark-all-as-read results are held in cachedMessages until sendPendingMessages sends them back as
 * unread or clearCachedMessages drops them.
 */
package app.messages2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import api.ApiClients
import app.auth2.SessionStorage
import app.di.providers.AnalyticsTracker
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.graphql.PushMessageRecordMetaDataQuery
import app.graphql.PushMessageRecordsQuery
import app.graphql.ResourceIds
import app.loans.StreamCrypto
import app.mapper2.toChatSummary
import app.mapper2.toMessageIds
import app.mapper2.toOptional
import app.messages.ChatSummary
import app.messages.Message
import app.messages.MessagePage
import app.messages.MessagesDao
import app.prefs.AppPreferences
import app.prefs.LongPref
import app.ui.util.applySchedulersCompletable
import app.ui.util.applySchedulersMaybe
import app.ui.util.showShortToastText
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRepository(
    private val application: GlobalApplication,
    private val snServiceProvider: ApiClients,
    private val sessionStorage: SessionStorage,
    private val messagesDAO: MessagesDao,
    private val prefs: AppPreferences,
    private val logUtils: AnalyticsTracker
) {
    /**
     * Built on first use, so creating the repository does not touch the key chain. Encryption and
     * decryption both use Message.cryptoContext.defaultKey(), which lets a stored message be
     * decrypted again.
     */
    private val crypto: StreamCrypto by lazy {
        StreamCrypto.create(SharedPrefsBackedKeyChain(application), SystemNativeCryptoLibrary())
    }

    /**
     * Only postLiveDataValue writes here; outside code sees the read-only messages view.
     */
    private val mutableMessages = MutableLiveData<ChatSummary>()
    val messages: LiveData<ChatSummary> = mutableMessages

    // Ids returned by the last mark-all-as-read call; sendPendingMessages marks them unread again
    private var cachedMessages: List<String> = emptyList()

    init {
        // Starts a metadata query as soon as the repository is built, so the summary can be filled
        // before any screen asks; failures are only reported.
        fetchLatestMessage()
    }

    /**
     * Changes the given message in place and reads the plaintext as UTF-8. It expects bytes
     * written by encryptMessage with the same key.
     */
    fun decryptMessage(message: Message) {
        val contentBytes = message.encryptedContent
        val decrypted = crypto.decryptBytes(contentBytes, Message.cryptoContext.defaultKey())
        message.content = String(decrypted, Charsets.UTF_8)
    }

    /**
     * Encrypts only when there is no ciphertext yet and the text is not blank, and returns a copy.
     * Text "hi" with empty bytes gets encrypted bytes; text "  " or existing bytes return the same
     * instance.
     */
    private fun encryptMessage(message: Message): Message = when {
        message.encryptedContent.isEmpty() && message.content.isNotBlank() -> {
            val contentBytes = message.content.toByteArray(Charsets.UTF_8)
            val encrypted = crypto.encryptBytes(contentBytes, Message.cryptoContext.defaultKey())
            message.copy(encryptedContent = encrypted)
        }
        else -> message
    }

    /**
     * A null guid becomes Optional.Absent, so that argument is left out of the query. This path
     * posts the summary and returns its count but writes nothing to the database.
     */
    suspend fun fetchPage(loanGuid: String? = null, loanAppGuid: String? = null): Int {
        return withContext(Dispatchers.IO) {
            val messages = (snServiceProvider.getApolloClient()
                .query(
                    PushMessageRecordsQuery(
                        loanGuid = loanGuid?.let { it.toOptional() } ?: Optional.Absent,
                        loanAppGuid = loanAppGuid?.let { it.toOptional() } ?: Optional.Absent
                    )
                )
                .execute() as ApolloResponse<Operation.Data>)
                .toChatSummary()
            postLiveDataValue(messages)
            messages.count
        }
    }

    /**
     * An empty cursor means the first page; on the sync path it makes storeMessages clear the
     * table before inserting.
     */
    fun loadMessages(useCache: Boolean, cursor: String = "", loanGuid: String? = null, loanAppGuid: String? = null) {
        when {
            isCacheStale(useCache) -> syncMessagesFromServer(cursor, loanGuid, loanAppGuid)
            else -> loadMessagesFromDb()
        }
    }

    private fun loadMessagesFromDb() {
        // Writes the loaded rows back with replace set to true, clearing the table and inserting
        // the same list again; nothing is posted to the LiveData here.
        messagesDAO.loadAll().subscribeOn(Schedulers.io())
            .subscribe({ messages ->
                storeMessages(messages, true)
            }, { e ->
                application.showShortToastText(application.getString(ResourceIds.load_messages_error))
                logUtils.reportError(e)
            })
    }

    private fun syncMessagesFromServer(before: String, loanGuid: String?, loanAppGuid: String?) {
        // The cursor is sent as Present even when empty, while null guids become absent.
        Rx2Apollo.flowable(
            snServiceProvider.getApolloClient()
                .query(
                    PushMessageRecordsQuery(
                        Optional.Present(before),
                        Optional.presentIfNotNull(loanGuid),
                        Optional.presentIfNotNull(loanAppGuid)
                    )
                )
        )
            .firstElement()
            .applySchedulersMaybe()
            .subscribe({ response ->
                val messages = MessagePage.fromResponse(response).messages.map { encryptMessage(it) }
                postLiveDataValue(response.toChatSummary())
                // This timestamp is what isCacheStale compares against, so a successful sync
                // postpones the next forced one by ten minutes.
                prefs.setLongValue(LongPref.UNSEEN_MESSAGES_TIME, System.currentTimeMillis())
                // Only the first page (empty cursor) replaces stored messages; later pages are
                // added.
                storeMessages(messages, before == "")
            }, { e ->
                application.showShortToastText(application.getString(ResourceIds.load_messages_error))
                logUtils.reportError(e)
            })
    }

    /** The unread count of the last fetched inbox summary; 0 before the first fetch. */
    fun getUnreadMessageCount(): Int = messages.value?.unreadCount ?: 0

    /**
     * Updates only the posted summary; the database is left as it is.
     */
    fun fetchLatestMessage(loanGuid: String? = null, loanAppGuid: String? = null) {
        Rx2Apollo.flowable(
            snServiceProvider.getApolloClient()
                .query(
                    PushMessageRecordMetaDataQuery(
                        Optional.presentIfNotNull(loanGuid),
                        Optional.presentIfNotNull(loanAppGuid)
                    )
                )
        )
            .firstElement()
            .map { it.toChatSummary() }
            .applySchedulersMaybe()
            .subscribe({ message ->
                postLiveDataValue(message)
            }, { e ->
                logUtils.reportError(e)
            })
    }

    private fun storeMessages(messages: List<Message>, replace: Boolean) {
        // Clearing and inserting run in one Completable, in that order, so a replacing write never
        // mixes old and new rows. Success does nothing further; errors are only reported.
        Completable.create { emitter ->
            when (replace) {
                true -> messagesDAO.clear()
                else -> {}
            }
            messagesDAO.insert(messages)
            emitter.onComplete()
        }
            .applySchedulersCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e ->
                logUtils.reportError(e)
            })
    }

    private fun storeNextPage(ids: List<String>) {
        // Stores bare ids through insertAll, on the same schedulers as storeMessages.
        Completable.create { emitter ->
            messagesDAO.insertAll(ids)
            emitter.onComplete()
        }
            .applySchedulersCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e ->
                logUtils.reportError(e)
            })
    }

    private fun replaceMessages(ids: List<String>) {
        // Hands the ids to replaceAll on the same schedulers.
        Completable.create { emitter ->
            messagesDAO.replaceAll(ids)
            emitter.onComplete()
        }
            .applySchedulersCompletable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e ->
                logUtils.reportError(e)
            })
    }

    fun refreshMessages() {
        // useCache true makes isCacheStale true, so this always syncs page one from the server and
        // replaces the stored messages.
        loadMessages(true)
    }

    fun fetchMessageList(loanGuid: String? = null, loanAppGuid: String? = null) {
        // Sends the mark-all-as-read mutation. The returned ids are kept in cachedMessages so
        // sendPendingMessages can mark them unread again.
        Rx2Apollo.flowable(
            snServiceProvider.getApolloClient()
                .mutation(
                    MarkAllPushMessageRecordsAsReadMutation(
                        Optional.presentIfNotNull(loanGuid),
                        Optional.presentIfNotNull(loanAppGuid)
                    )
                )
        )
            .firstElement()
            .applySchedulersMaybe()
            .subscribe({ messages ->
                cachedMessages = (messages as ApolloResponse<Operation.Data>).toMessageIds()
                storeNextPage(cachedMessages)
                postLiveDataValue(messages.toChatSummary())
            }, { e ->
                logUtils.reportError(e)
            })
    }

    fun updateMessages(messages: List<Message>, loanGuid: String? = null, loanAppGuid: String? = null) {
        // The caller's objects are flagged read before the request, so they stay flagged even if
        // it fails. The database write waits for a successful response.
        messages.forEach { it.isRead = true }
        Rx2Apollo.flowable(
            snServiceProvider.getApolloClient().mutation(
                MarkPushMessageRecordsAsReadMutation(
                    ids = listOf(*messages.map { it.id }.toTypedArray()),
                    markAsRead = Optional.Present(true),
                    loanGuid = Optional.presentIfNotNull(loanGuid),
                    loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
                )
            )
        )
            .firstElement()
            .map { it.toChatSummary() }
            .applySchedulersMaybe()
            .subscribe({
                storeMessages(messages.toList(), false)
                postLiveDataValue(it)
            }, { e ->
                logUtils.reportError(e)
            })
    }

    /**
     * True when useCache is set or the last sync is older than ten minutes. Example: with the sync
     * at T and now at T+11 min, T < now − 600000, so it syncs.
     */
    private fun isCacheStale(useCache: Boolean) = useCache || prefs.getLongValue(
        LongPref.UNSEEN_MESSAGES_TIME
    ) < System.currentTimeMillis() - 10 * 60 * 1000 // 10 minutes

    private fun postLiveDataValue(chatSummary: ChatSummary) {
        // postValue is safe to call from background threads; if several posts arrive before the
        // main thread runs, only the last is delivered.
        mutableMessages.postValue(chatSummary)
    }

    fun clearCachedMessages() {
        // After this, sendPendingMessages does nothing until the next mark-all call fills the list
        // again.
        cachedMessages = listOf()
    }

    fun sendPendingMessages(loanGuid: String? = null, loanAppGuid: String? = null) {
        // Sends the held ids with markAsRead false. The list is emptied only on success, so after
        // a failure the same ids are sent on the next call. The stored rows are then replaced with
        // the ids in the response.
        if (!cachedMessages.isEmpty()) {
            Rx2Apollo.flowable(
                snServiceProvider.getApolloClient().mutation(
                    MarkPushMessageRecordsAsReadMutation(
                        ids = cachedMessages,
                        markAsRead = Optional.Present(false),
                        loanGuid = Optional.presentIfNotNull(loanGuid),
                        loanAppGuid = Optional.presentIfNotNull(loanAppGuid)
                    )
                )
            )
                .firstElement()
                .applySchedulersMaybe()
                .subscribe({ messages ->
                    cachedMessages = listOf()
                    replaceMessages((messages as ApolloResponse<Operation.Data>).toMessageIds())
                    postLiveDataValue(messages.toChatSummary())
                }, { e ->
                    logUtils.reportError(e)
                })
        }
    }

    companion object
}
