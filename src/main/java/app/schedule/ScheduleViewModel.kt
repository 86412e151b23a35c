/*
 * Drives the pay schedule screen through one state flow. It picks a pay calendar, resolves a pay
 * date for that calendar and an offset, then fetches three summaries for that date. loadItems
 * fetches the calendar list when no date is known, selectItem stores a choice and calls loadPage,
 * loadPage resolves the date, and reload resets the state and starts the three summary loaders.
 * Those loaders run side by side, and each writes only its own part of the state. Every query runs
 * on the IO dispatcher through launchCatching, and each failure path writes an error or no-data
 * state before handleError.
 */
package app.schedule

import android.app.Application
import app.graphql.CompensafeDrawsQuery
import app.graphql.CompensafeHeldQuery
import app.graphql.CompensafeNetPayQuery
import app.graphql.CompensafePayCalendarQuery
import app.graphql.CompensafePayDateOffsetQuery
import app.mapper.mapOffers
import app.mapper.mapRates
import app.mapper.mapScores
import app.mapper.mapSummary
import app.schedule.model.LoanSummary
import app.schedule.model.OwnerDetails
import app.schedule.model.ScheduleState
import app.schedule.model.ScoreRate
import app.schedule.model.ScoreSummary
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.util.launchCatching
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ScheduleViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * All steps change this through update, whose atomic compare-and-set keeps concurrent loaders
     * from losing each other's writes.
     */
    private val mutableState = MutableStateFlow(ScheduleState.initial())
    val state: StateFlow<ScheduleState> = mutableState

    init {
        GlobalApplication.appComponent.inject(this)
    }

    private fun reload() {
        // The reset happens before any loader starts, so the results they write land on the reset
        // state. The loaders are launched, not awaited, so they may finish in any order.
        mutableState.update {
            it.reset()
        }
        loadThird()
        loadFirst()
        loadSecond()
    }


    private fun loadFirst() {
        launchCatching(this, Dispatchers.IO, {
            // Without a pay date no query is made, and an empty summary is stored so this part of
            // the state is still filled.
            val state = mutableState.value.request
            if (state.date == null) {
                mutableState.update {
                    it.withScoreSummary(ScoreSummary.empty())
                }
                return@launchCatching
            }

            // The same date is passed as both bounds, so the query covers that single pay date.
            // The calendar id is sent as present even when it is null.
            val response = serviceProvider.graphQl().query(
                CompensafeDrawsQuery(
                    DateFormatter.format(state.date),
                    DateFormatter.format(state.date),
                    Optional.Present(state.payCalendarId)
                )
            ).execute()
            val summary= response.mapSummary()
            mutableState.update { it.withScoreSummary(summary) }
        }, {
            // Errors after the screen has finished loading are ignored
            if (!state.value.isDone) {
                mutableState.update {
                    it.withError()
                }
                handleError(it)
            }
        })
    }

    private fun loadSecond() {
        launchCatching(this, Dispatchers.IO, {
            val state = mutableState.value.request
            if (state.date == null) {
                mutableState.update {
                    it.withLoanSummary(LoanSummary.empty())
                }
                return@launchCatching
            }

            val response = serviceProvider.graphQl().query(
                CompensafeHeldQuery(
                    DateFormatter.format(state.date),
                    DateFormatter.format(state.date),
                    Optional.Present(state.payCalendarId)
                )
            ).execute()
            val summary= response.mapRates()
            mutableState.update { it.withLoanSummary(summary) }
        }, {
            if (!state.value.isDone) {
                mutableState.update {
                    it.withError()
                }
                handleError(it)
            }
        })
    }

    private fun loadThird() {
        launchCatching(this, Dispatchers.IO, {
            val selected = mutableState.value.request
            if (selected.date == null) {
                mutableState.update {
                    it.withOwnerDetails(OwnerDetails.empty())
                }
                return@launchCatching
            }

            val response = serviceProvider.graphQl().query(
                CompensafeNetPayQuery(
                    DateFormatter.format(selected.date),
                    DateFormatter.format(selected.date),
                    Optional.Present(selected.payCalendarId)
                )
            ).execute()
            val details = response.mapOffers()
            mutableState.update { it.withOwnerDetails(details) }
        }, {
            if (!state.value.isDone) {
                mutableState.update {
                    it.withError()
                }
                handleError(it)
            }
        })
    }

    fun loadItems() {
        mutableState.update {
            it.withLoading()
        }
        launchCatching(this, Dispatchers.IO, {
            // The calendars are only fetched while no pay date is known yet; with a known date the
            // summaries reload with it instead.
            if (mutableState.value.request.date != null) {
                reload()
                return@launchCatching
            }

            // This is only reached while no date is known. The pay calendars are fetched and
            // mapped to entries with availability and validity flags.
            val response = serviceProvider.graphQl().query(
                CompensafePayCalendarQuery()
            ).execute()
            val data = response.mapScores()

            // all is true on an empty list, so getting no calendars at all also ends in the
            // no-data state.
            if (data.all { !it.isAvailable || !it.isValid }) {
                mutableState.update {
                    it.withNoData()
                }
                return@launchCatching
            }

            // Example: with calendar A available but not valid and B available and valid, B's id
            // is chosen. first cannot throw here because the check above guarantees a match.
            // selectItem runs before the list is stored, and its loadPage starts the date lookup
            // in its own coroutine.
            selectItem(data.first { it.isAvailable && it.isValid }.id)

            val scoreRate = ScoreRate.all()
            // The all-calendars entry is placed ahead of the fetched calendars.
            val resultData = listOf(scoreRate) + data

            mutableState.update {
                it.withItems(resultData)
            }
        }, {
            // Only network failures show the error state. Any other failure, such as one in
            // mapping, shows no data instead.
            if (it is ApolloNetworkException) {
                mutableState.update { it.withError() }
            } else {
                mutableState.update { it.withNoData() }
            }
            handleError(it)
        })
    }

    fun loadPage(offset: Int = 0) {
        // An offset of 0 leaves the stored page as it is, so loadPage() reuses the offset already
        // in the request.
        if (offset != 0) {
            mutableState.update { it.withPage(offset) }
        }
        mutableState.update { it.withLoading() }
        launchCatching(this, Dispatchers.IO, {
            // Resolves the pay date for the selected calendar and offset, then reloads the summaries
            val state = mutableState.value
            // With no calendar selected, the lookup uses the id of the all-calendars entry.
            val id = state.request.payCalendarId ?: ScoreRate.all().id
            val response = serviceProvider.graphQl().query(
                CompensafePayDateOffsetQuery(
                    id,
                    state.request.offset
                )
            ).execute()
            val string = response.data?.lbaWarePayCalendarOffset?.payDate
            val date = DateParser.parse(string)
            // A null date, whether from a missing response field or a failed parse, ends in no
            // data and skips the summary reload.
            if (date == null) {
                mutableState.update { it.withNoData() }
                return@launchCatching
            } else {
                // The date is stored before reload runs, so the summary loaders read it from the
                // request.
                mutableState.update { it.withDate(date) }
                reload()
            }
        }, {
            mutableState.update { it.withError() }
            handleError(it)
        })
    }

    fun startLoading() {
        val state = mutableState.value
        // The checks run in order. With no calendar, the list must be fetched first. With a
        // nonzero stored offset, the date is resolved again. Otherwise the known request is
        // reloaded directly.
        if (state.request.payCalendarId == null) {
            loadItems()
        } else if (state.request.offset != 0) {
            loadPage()
        } else {
            reload()
        }
    }

    // The loaders under the names the pay screen calls them by: a period step, a refresh and a
    // calendar choice
    fun shiftPeriod(offset: Int) = loadPage(offset)

    fun refresh() = startLoading()

    fun selectOption(payCalendarId: Int) = selectItem(payCalendarId)

    fun selectItem(payCalendarId: Int) {
        // Choosing the id that is already selected does nothing, so it starts no new lookup. A new
        // id is stored, and its pay date is then resolved with the stored offset.
        if (state.value.request.payCalendarId == null ||
            state.value.request.payCalendarId != payCalendarId
        ) {
            mutableState.update { it.withSelected(payCalendarId) }
            loadPage()
        }
    }
}
