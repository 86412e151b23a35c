/*
 * Models the loan-list filters as a sealed hierarchy of immutable data classes, each able to go to
 * and from the same snake_case JSON keys. The top-level parser reads "filter_type" and sends the
 * JSON to the matching subclass parser, and toMap writes the fields back under those keys.
 * Selection changes never mutate a filter: the with-methods return a new copy, so callers must
 * keep the returned instance.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optMap
import app.ui.util.optString
import app.ui.util.optStringList
import org.json.JSONObject

sealed class LoanFilter {

	abstract val keyValue: String
	abstract val filterType: String
	abstract fun toMap(): Map<String, Any?>

	/**
	 * Two-choice filter whose checked flags both default to false, so neither choice is selected
	 * unless set.
	 */
	data class BoolLoanFilter(
		override val keyValue: String,
		override val filterType: String = "Bool",
		val trueLabel: String,
		val falseLabel: String,
		val trueChecked: Boolean = false,
		val falseChecked: Boolean = false,
	) : LoanFilter() {

		// Keys mirror those read by the parser, so toMap output parsed again yields an equal
		// filter.
		override fun toMap(): Map<String, Any?> = mapOf(
			"key_value" to keyValue,
			"filter_type" to filterType,
			"true_label" to trueLabel,
			"false_label" to falseLabel,
			"true_checked" to trueChecked,
			"false_checked" to falseChecked,
		)

		// Builds a new instance rather than changing this one, keeping keyValue, filterType and
		// both labels.
		fun withChecked(trueChecked: Boolean, falseChecked: Boolean): BoolLoanFilter =
			BoolLoanFilter(keyValue, filterType, trueLabel, falseLabel, trueChecked, falseChecked)

		companion object {
			// The parsed "filter_type" replaces the "Bool" default, so a filter reached through
			// the unknown-type fallback keeps its original type string.
			@JvmStatic
			val parser: (JSONObject) -> BoolLoanFilter = { json ->
				BoolLoanFilter(
					keyValue = json.optString("key_value"),
					filterType = json.optString("filter_type"),
					trueLabel = json.optString("true_label"),
					falseLabel = json.optString("false_label"),
					trueChecked = json.optBoolean("true_checked", false),
					falseChecked = json.optBoolean("false_checked", false),
				)
			}
			private val converter = toResponseConverter(parser)
		}
	}

	data class LoanOfficerFilter(
		val loName: String,
		val loId: String,
		override val filterType: String = "Loan Officer",
	) : LoanFilter() {

		/**
		 * Derived from loId rather than stored, so two officer filters with the same loId share a
		 * keyValue.
		 */
		override val keyValue: String get() = loId

		/**
		 * No "key_value" entry is written, because the parser rebuilds keyValue from "lo_id".
		 */
		override fun toMap(): Map<String, Any?> = mapOf(
			"filter_type" to filterType,
			"lo_name" to loName,
			"lo_id" to loId,
		)

		companion object {
			@JvmStatic
			val parser: (JSONObject) -> LoanOfficerFilter = { json ->
				LoanOfficerFilter(
					filterType = json.optString("filter_type"),
					loName = json.optString("lo_name"),
					loId = json.optString("lo_id"),
				)
			}
			private val converter = toResponseConverter(parser)
		}
	}

	data class SortingFilter(
		override val keyValue: String,
		override val filterType: String,
		val labelName: String,
		val sortType: String,
	) : LoanFilter() {

		override fun toMap(): Map<String, Any?> = mapOf(
			"key_value" to keyValue,
			"filter_type" to filterType,
			"label_name" to labelName,
			"sort_type" to sortType,
		)

		companion object {
			@JvmStatic
			val parser: (JSONObject) -> SortingFilter = { json ->
				SortingFilter(
					keyValue = json.optString("key_value"),
					filterType = json.optString("filter_type"),
					labelName = json.optString("label_name"),
					sortType = json.optString("sort_type"),
				)
			}
			private val converter = toResponseConverter(parser)
		}

		/**
		 * Returns a copy with only sortType changed; keyValue, filterType and labelName stay as
		 * parsed.
		 */
		fun withSortType(sortType: String): SortingFilter = copy(sortType = sortType)
	}

	data class FolderLoanFilter(
		override val keyValue: String,
		override val filterType: String,
		val folders: List<String>,
		val foldersSelected: Map<String, Boolean>,
	) : LoanFilter() {

		/**
		 * The folder list and its selection map are written as given, with no check that each
		 * selected key appears in folders.
		 */
		override fun toMap(): Map<String, Any?> = mapOf(
			"key_value" to keyValue,
			"filter_type" to filterType,
			"loan_folders" to folders,
			"loan_folders_selected" to foldersSelected,
		)

		fun withFoldersSelected(foldersSelected: Map<String, Boolean>): FolderLoanFilter {
			return copy(foldersSelected = foldersSelected)
		}

		companion object {
			/**
			 * Each selection flag is read as a boolean under its own key, with false used when it
			 * cannot be read.
			 */
			@JvmStatic
			val parser: (JSONObject) -> FolderLoanFilter = { json ->
				FolderLoanFilter(
					keyValue = json.optString("key_value"),
					filterType = json.optString("filter_type"),
					folders = json.optStringList("loan_folders"),
					foldersSelected = json.optMap(
						key = "loan_folders_selected",
					) { key, map -> map.optBoolean(key, false) }
				)
			}
			private val converter = toResponseConverter(parser)
		}
	}

	data class MilestoneLoanFilter(
		override val keyValue: String,
		override val filterType: String,
		val milestones: List<String>,
		val milestonesSelected: Map<String, Boolean>,
	) : LoanFilter() {

		override fun toMap(): Map<String, Any?> = mapOf(
			"key_value" to keyValue,
			"filter_type" to filterType,
			"milestones" to milestones,
			"milestones_selected" to milestonesSelected,
		)

		/**
		 * The whole selection map is replaced, so callers pass the full map, not only the changed
		 * entries.
		 */
		fun withMilestonesSelected(milestonesSelected: Map<String, Boolean>): MilestoneLoanFilter =
			copy(milestonesSelected = milestonesSelected)

		companion object {
			@JvmStatic
			val parser: (JSONObject) -> MilestoneLoanFilter = { json ->
				MilestoneLoanFilter(
					keyValue = json.optString("key_value"),
					filterType = json.optString("filter_type"),
					milestones = json.optStringList("milestones"),
					milestonesSelected = json.optMap(
						key = "milestones_selected",
					) { key, map -> map.optBoolean(key, false) }
				)
			}
			private val converter = toResponseConverter(parser)
		}
	}

	/**
	 * An unknown type such as "Date" is parsed as a BoolLoanFilter that still carries "Date", so
	 * toMap writes "Date" back out.
	 */
	companion object {
		// Picks the concrete filter by "filter_type"; unknown types fall back to a bool filter
		@JvmStatic
		val parser: (JSONObject) -> LoanFilter = { json ->
			val filterType = json.optString("filter_type")
			when (filterType) {
				"Bool" -> BoolLoanFilter.parser(json)
				"Loan Officer" -> LoanOfficerFilter.parser(json)
				"Sorting" -> SortingFilter.parser(json)
				"Loan Folder" -> FolderLoanFilter.parser(json)
				"Milestone" -> MilestoneLoanFilter.parser(json)
				else -> BoolLoanFilter.parser(json)
			}
		}
		private val converter = toResponseConverter(parser)
	}
}
