/*
 * Turns the data of an ApiResponse into the schedule models, with one top-level function per
 * GraphQL query and small extension functions for nested draw, transaction and fee entries. Each
 * top-level function casts data to its own query's Data type, so the response has to come from
 * that query or the cast throws a ClassCastException. Every nullable input is replaced by a
 * default, such as an empty string, BigDecimal.ZERO, an empty list or an EMPTY constant.
 */
package app.mapper

import api.ApiResponse
import app.dashboard.fragment.DrawsFragment
import app.graphql.CompensafeDrawsQuery
import app.graphql.CompensafeHeldQuery
import app.graphql.CompensafeNetPayQuery
import app.graphql.CompensafePayCalendarQuery
import java.math.BigDecimal
import app.schedule.model.BalanceEntry
import app.schedule.model.LoanSummary
import app.schedule.model.OwnerDetails
import app.schedule.model.PayrollTotals
import app.schedule.model.ScoreOffer
import app.schedule.model.ScoreProduct
import app.schedule.model.ScoreRate
import app.schedule.model.ScoreSummary

fun ApiResponse.mapScores(): List<ScoreRate> {
	val dto = data as CompensafePayCalendarQuery.Data? ?: return emptyList()

	val calendarScores = dto.lbaWarePayCalendar ?: return emptyList()

	// A null calendar entry still yields a ScoreRate with id 0, name All, active true and default
	// false, so the result has one item per input entry, in the same order.
	val calendars = calendarScores.map { calendarScore ->
		ScoreRate(
			calendarId = calendarScore?.payCalendarID ?: 0,
			calendarName = calendarScore?.calendarName ?: "All",
			active = calendarScore?.isActive ?: true,
			default = calendarScore?.isDefault ?: false,
		)
	}

	return calendars
}

fun ApiResponse.mapSummary(): ScoreSummary {
	// A null at any step of this chain, from data to drawsFragment, gives ScoreSummary.EMPTY.
	return (data as CompensafeDrawsQuery.Data?)?.run {
			lbaWareDraws?.regularDraws?.drawsFragment?.run {
				mapProduct()
			}
		}
			?: ScoreSummary.EMPTY
}

fun DrawsFragment.mapProduct(): ScoreSummary {
	val categories: MutableList<ScoreProduct> = mutableListOf()

	// The recaptured group is added first, so when present it is categories[0], followed by the
	// balance types in their input order.
	recaptured?.let {
		categories.add(it.mapGroup())
	}

	this.balanceTypes?.let {
		categories.addAll(
			it.map { category ->
				category.mapCategory()
			}
		)
	}

	// Numbers go through toString before BigDecimal so their decimal text is kept; a Double 0.1
	// becomes 0.1 rather than the long binary expansion the BigDecimal(Double) constructor gives.
	// totalBalance feeds totalAmount and previousBalance feeds availableAmount.
	val totalAmount = totalBalance?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	val availableAmount = previousBalance?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	return ScoreSummary(
		totalAmount = totalAmount,
		availableAmount = availableAmount,
		categories = categories,
	)
}

fun DrawsFragment.BalanceType.mapCategory(): ScoreProduct {
	val name = this.type ?: ""

	val value = this.total?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	val items = this.draws?.map { item ->
		item.mapItem()
	} ?: emptyList()

	return ScoreProduct(
		name = name,
		amount = value,
		details = items,
	)
}

fun DrawsFragment.Recaptured.mapGroup(): ScoreProduct {
	val name = this.type ?: ""

	val value = this.total?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	val tiers = this.transactions?.map { tier ->
		tier.mapTier()
	} ?: emptyList()

	return ScoreProduct(
		name = name,
		amount = value,
		details = tiers,
	)
}

fun DrawsFragment.Draw.mapItem(): BalanceEntry {
	val name = this.adjType ?: ""

	// Draws read drwAmt here, while mapTier reads amount and mapFee reads tranAmt; a missing name
	// becomes an empty string.
	val value = this.drwAmt?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	return BalanceEntry(
		name = name,
		amount = value,
	)
}

fun DrawsFragment.Transaction.mapTier(): BalanceEntry {
	val name = this.adjType ?: ""

	val value = this.amount?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	return BalanceEntry(
		name = name,
		amount = value,
	)
}

fun CompensafeHeldQuery.HeldCurrentTransaction.mapFee(): BalanceEntry {
	val name = adjType ?: ""

	val value = tranAmt?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	return BalanceEntry(
		name = name,
		amount = value,
	)
}

/**
 * Without the held block the whole result is LoanSummary.EMPTY. A missing balance summary only
 * zeroes working and open, and the fees are still mapped.
 */
fun ApiResponse.mapRates(): LoanSummary {
	val dto = (data as CompensafeHeldQuery.Data?)?.lbaWareHeld
		?: return LoanSummary.EMPTY

	// previousBalance becomes working and totalBalance becomes open.
	val currentTransaction = dto.heldBalanceSummary

	val working = currentTransaction?.previousBalance?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	val open = currentTransaction?.totalBalance?.let {
		BigDecimal(it.toString())
	} ?: BigDecimal.ZERO

	val fees = dto.heldCurrentTransactions?.map { fee ->
		fee.mapFee()
	} ?: emptyList()

	return LoanSummary(
		working = working,
		open = open,
		fees = fees,
	)
}

fun ApiResponse.mapOffers(): OwnerDetails {

	// Unlike mapSummary and mapRates, there is no EMPTY shortcut: without lbaWareNetPay the result
	// still has an empty offer list and zero totals.
	val dto = (data as CompensafeNetPayQuery.Data?)?.lbaWareNetPay

	// loanNo fills transactionRef and loanID is turned into text for loanRef; the row's amount
	// becomes commission, while loanAmt becomes amount.
	val details = dto?.payrollDetails?.map { items ->
		ScoreOffer(
			transactionRef = items.loanNo ?: "",
			loanRef = items.loanID?.toString() ?: "",
			borrower = items.borr ?: "",
			product = items.adjType ?: "",
			amount = items.loanAmt?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
			bps = items.bps?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
			commission = items.amount?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
		)
	} ?: emptyList()

	// Totals fall back to zero when the summary is missing
	val summary = dto?.payrollSummary

	return OwnerDetails(
		offers = details,
		totals = PayrollTotals(
			feeAmount = summary?.loanAmt?.let { amount ->
				BigDecimal(amount.toString())
			} ?: BigDecimal.ZERO,
			openAmount = summary?.amount?.let { amount ->
				BigDecimal(amount.toString())
			} ?: BigDecimal.ZERO
		)
	)
}
