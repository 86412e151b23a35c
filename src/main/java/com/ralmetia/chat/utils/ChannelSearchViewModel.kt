/*
 * Searches chat members page by page, keeps the user's chip selection, and resolves that selection
 * to a channel by creating one or fetching an existing one. Each searchQuerySubject value goes to
 * refreshChips, which loads a page into availableChips; suggestedChips then shows those members
 * minus the ones already selected. Each reloadTriggerSubject value runs CreateChannelMutation and
 * each loadingSubject value runs GetChannelQuery for the selected guids. Both cache the resulting
 * summary and publish its channel guid through createdChannel. Every subscription goes into
 * disposables, which onCleared disposes.
 */
package com.ralmetia.chat.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.models.User
import app.chat.ChatRepository
import app.ui.util.postOrSetValue
import app.ui.util.showErrorMessage
import fragment.ChatDetails
import app.graphql.CreateChannelMutation
import app.graphql.GetChannelQuery
import graphql.MemberSearchQuery
import com.apollographql.apollo3.api.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import livedata.MutableLiveList
import app.di.providers.AnalyticsTracker
import app.mapper2.toOptional
import api.ApiClients
import app.auth2.SessionStorage
import com.apollographql.apollo3.rx2.rxSingle
import unnamed.ChannelMapper

class ChannelSearchViewModel : ViewModel() {
    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var chatDAO: ChatRepository


    private val disposables = CompositeDisposable()
    /**
     * An empty string requests the first page. A null value, taken from a missing endCursor, makes
     * refreshChips do nothing.
     */
    var pageCursor: String? = ""
    var searchQuery: String = ""
        set(value) {
            field = value
            // a new query restarts paging from the first page
            pageCursor = ""
        }
    /**
     * Holds the in-flight search so the next refreshChips can cancel it before its page gets mixed
     * into availableChips.
     */
    private var searchDisposable: Disposable? = null

    val searchQuerySubject = BehaviorSubject.create<String>()
    val reloadTriggerSubject = BehaviorSubject.create<String>()
    val loadingSubject = BehaviorSubject.create<Boolean>()

    /**
     * Search results gathered across pages; refreshChips replaces them except when paging.
     */
    private val availableChips = mutableListOf<User>()
    private val chipsLiveData = MutableLiveList<Pair<String?, String?>>()
    private val filterLoadingLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val suggestedChipsLiveData = MutableLiveList<MutableList<User>>()

    /**
     * Mutated directly by clearSelectedChips, which, unlike the other mutators, does not refresh
     * suggestedChips.
     */
    val selectedChips = mutableListOf<User>()

    private val refreshingLiveData = MutableLiveData<Boolean>()
    private val relationshipWarningLiveData: MutableLiveList<Boolean> = MutableLiveList()

    val createdChannel: LiveData<Pair<String?, String?>>
        get() = chipsLiveData

    val filterLoading: LiveData<Boolean>
        get() = filterLoadingLiveData

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val relationshipWarning: LiveData<Boolean>
        get() = relationshipWarningLiveData

    val suggestedChips: LiveData<MutableList<User>>
        get() = suggestedChipsLiveData

    val refreshing: LiveData<Boolean>
        get() = refreshingLiveData

    init {
        // Must come before the bindings, because their subscribe calls bind logUtils::logException
        // at once and would fail on an uninitialized lateinit.
        GlobalApplication.appComponent().inject(this)

        bindReloadTrigger(reloadTriggerSubject, false)
        bindSearchQuery(searchQuerySubject)
        bindSelectedChips(loadingSubject)
    }

    fun clearSelectedChips() {
        selectedChips.clear()
    }

    /**
     * Adds another subscription alongside the one from init. A BehaviorSubject replays its latest
     * message to it, so a mutation with withReload true can start at once.
     */
    fun refreshWithReload() =
        reloadTriggerSubject.publish().autoConnect().let {
            bindReloadTrigger(it, true)
        }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Runs inside the search map and also advances pageCursor to the returned endCursor. Null
     * details leave the cursor unchanged and yield an empty list, and null edges or nodes are
     * dropped.
     */
    private fun toChipList(details: ChatDetails?): List<User> {
        var chipsList = listOf<User>()
        details?.also {
            pageCursor = it.pageInfo.endCursor
            chipsList = it.edges?.map { member ->
                return@map member?.node?.let { chatMember ->
                    ChannelMapper.toUser(chatMember)
                }
            }?.filterNotNull() ?: emptyList()
        }
        return chipsList
    }

    private fun updateSuggestedChips() {
        // removed already added members

        val filtered: List<User> = availableChips.filter { !selectedChips.contains(it) }
        suggestedChipsLiveData.postOrSetValue(filtered.toMutableList())
    }

    private fun bindSearchQuery(observable: Observable<String>) =
        observable
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query ->
                // filter if the query changed, reload otherwise
                val loadingState = if (searchQuery != query) ListLoadState.FILTERING else ListLoadState.RELOADING
                searchQuery = query
                // Typing "an" then "ann" filters quietly, while re-sending "ann" reloads with the
                // refreshing indicator. Either way the setter has reset the cursor, so the first
                // page is fetched.
                refreshChips(loadingState)
            }, logUtils::logException).let { disposables.add(it) }


    /**
     * switchMapMaybe drops an unfinished mutation when a new message arrives. A mutation runs only
     * if chips are selected and loading is exactly false; before the first GetChannelQuery
     * completes, loading is null and nothing runs.
     */
    private fun bindReloadTrigger(observable: Observable<String>, withReload: Boolean) = observable.switchMapMaybe { message ->
        if (selectedChips.isNotEmpty() && loading.value == false) {
            filterLoadingLiveData.postOrSetValue(true)
            val snService = snServiceProvider.graphQlClient()

            return@switchMapMaybe snService.mutation(CreateChannelMutation(selectedChips.map { it.guidValue }.toList(), withReload))
                        .rxSingle()
                        .map { it.data?.createChannel }
                        .map { result ->
                            if (result?.errors?.contains("Relationship Warning") == true) {
                                relationshipWarningLiveData.postOrSetValue(true)
                            }
                            val channelSummary: ChannelSummary? = result?.channel?.let { channel ->
                                ChannelMapper.toCreatedChannelSummary(channel, chatDAO)
                            }
                            Pair(channelSummary, message)
                        }.toMaybe()
        } else {
            return@switchMapMaybe Maybe.empty()
        }
    }.filter { it.first != null }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({ response ->
            filterLoadingLiveData.postOrSetValue(false)
            response.first?.let {
                channelSummaryCache.updateSummary(it)
                // Pairs the new channel guid with the message that triggered the mutation.
                chipsLiveData.postOrSetValue(Pair(it.channel.guid, response.second))
            }
        }, {
            app.showErrorMessage(logUtils, it)
            filterLoadingLiveData.postOrSetValue(false)
        }).let {
            disposables.add(it)
        }


    /**
     * Reacts to every emission regardless of its boolean value, looking up a channel for the
     * selected guids with a limit of 50.
     */
    private fun bindSelectedChips(observable: Observable<Boolean>) =

        observable.switchMapMaybe {
            loadingLiveData.postOrSetValue(true)
            val result = snServiceProvider.graphQlClient().query(GetChannelQuery(Optional.Absent, Optional.Present(50),
                Optional.Present(selectedChips.map { chip -> chip.guidValue }))
            ).rxSingle().map { response ->
                val channelSummary: ChannelSummary? = response.data?.channel?.let { channel -> ChannelMapper.toChannelSummary(channel, chatDAO) }
                // Wraps a possibly null summary, since RxJava 2 streams cannot carry null items.
                channelSummary.toOptional()
            }
            return@switchMapMaybe result.toMaybe()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ result ->
                loadingLiveData.postOrSetValue(false)
                result.getOrNull()?.let {
                    channelSummaryCache.updateSummary(it)
                    // There is no triggering message here, so the second value is null.
                    chipsLiveData.postOrSetValue(Pair(it.channel.guid, null))
                }
            }, {
                app.showErrorMessage(logUtils, it)
                loadingLiveData.postOrSetValue(false)
            }).let {
                disposables.add(it)
            }


    /**
     * Returns null without querying once pageCursor is null, meaning no further pages.
     */
    fun refreshChips(refreshType: ListLoadState) = pageCursor?.let { cursor ->
        searchDisposable?.apply { if (!this.isDisposed) this.dispose() }

        // Filtering shows no refreshing indicator, so results update quietly while typing.
        if (refreshType != ListLoadState.FILTERING) refreshingLiveData.postOrSetValue(true)

        val disposable = snServiceProvider.graphQlClient().query(MemberSearchQuery(Optional.Present(searchQuery), Optional.Present(50),
            Optional.Present(cursor))).rxSingle().map {
            toChipList(it.data?.chatMembers?.chatDetails)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            refreshingLiveData.postOrSetValue(false)

            // Paging appends: with 50 users loaded, a PAGING call adding 50 more leaves 100.
            // Filtering or reloading starts over from the new page.
            if (refreshType != ListLoadState.PAGING) {
                availableChips.clear()
            }

            availableChips.addAll(it)
            updateSuggestedChips()
        }, {
            app.showErrorMessage(logUtils, it)
            refreshingLiveData.postOrSetValue(false)
        })
        // Kept for cancellation by the next call and also added to disposables so onCleared stops
        // it.
        searchDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * An index outside selectedChips throws IndexOutOfBoundsException.
     */
    fun removeChipAt(index: Int) {
        selectedChips.removeAt(index)
        updateSuggestedChips()
    }

    /**
     * Makes chips the selection, in their order.
     */
    fun replaceSelectedChips(chips: MutableList<User>) {
        // Copies first so that passing selectedChips itself still works; otherwise clear would
        // empty the source before addAll.
        val replacement = chips.toList()
        selectedChips.clear()
        selectedChips.addAll(replacement)
        updateSuggestedChips()
    }

    fun addChip(chip: User) {
        // No duplicate check, so adding the same user twice selects it twice.
        selectedChips.add(chip)
        updateSuggestedChips()

    }

}
