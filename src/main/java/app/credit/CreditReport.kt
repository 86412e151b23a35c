/*
 * Holds one credit report built from a JSONObject by the companion parser, which reads each field
 * by key and hands the nested owner object to Owner.parser, which in turn hands both borrower
 * objects to the LoanBorrower parser. The six raw bureau score strings stay private. At
 * construction they become borrowerScores and coborrowerScores, which keep only entries that
 * StringUtils.isInteger accepts. equals, hashCode and toString are written out by hand over the
 * constructor fields, so a new field has to be added to all three and to the parser.
 */
package app.credit

import app.converter.Converter
import app.json.toResponseConverter
import app.ui.util.StringUtils
import app.ui.util.optBooleanValue
import app.ui.util.optMappedObject
import app.ui.util.optStringValue
import org.json.JSONObject

class CreditReport(
	val guid: String,
	val message: String,
	private val creditRefNumber: String,
	val orderDate: String,
	val owner: Owner?,
	private val borrowerScoreTransunion: String,
	private val borrowerScoreEquifax: String,
	private val borrowerScoreExperian: String,
	private val coborrowerScoreTransunion: String,
	private val coborrowerScreEquifax: String,
	private val coborrowerScoreExperian: String,
	val viewableReport: Boolean,
) {

	/**
	 * The constant order here is the order of entries in both score lists below; toString passes
	 * the constant name through StringUtils.normalizeCapitalization, so name and toString can
	 * differ.
	 */
	enum class Bureau {
		TRANSUNION,
		EQUIFAX,
		EXPERIAN;

		override fun toString(): String {
			return StringUtils.normalizeCapitalization(name)
		}
	}

	/**
	 * Being inner, each instance keeps a reference to the CreditReport that created it; source and
	 * score are var, so an entry can still be changed after the lists are built.
	 */
	inner class BureauScore internal constructor(
		var source: Bureau,
		var score: String,
	)

	// Only scores that are integers are kept
	val borrowerScores: List<BureauScore> = listOf(
		BureauScore(
			source = Bureau.TRANSUNION,
			score = borrowerScoreTransunion,
		),
		BureauScore(
			source = Bureau.EQUIFAX,
			score = borrowerScoreEquifax,
		),
		BureauScore(
			source = Bureau.EXPERIAN,
			score = borrowerScoreExperian,
		),
	).filter { score ->
		StringUtils.isInteger(score.score)
	}

	/**
	 * Built the same way as borrowerScores from the three coborrower fields, keeping the
	 * TransUnion, Equifax, Experian order; for example, if only the Experian string passes
	 * isInteger, the list holds that single entry.
	 */
	val coborrowerScores: List<BureauScore> = listOf(
		BureauScore(
			source = Bureau.TRANSUNION,
			score = coborrowerScoreTransunion
		),
		BureauScore(
			source = Bureau.EQUIFAX,
			score = coborrowerScreEquifax
		),
		BureauScore(
			source = Bureau.EXPERIAN,
			score = coborrowerScoreExperian
		)
	).filter { score ->
		StringUtils.isInteger(score.score)
	}

	class LoanBorrower constructor(
		val fullName: String
	) {
		companion object {
			/**
			 * Kept private behind getParser, so every caller, Owner.parser included, gets this
			 * same function instance.
			 */
			private val DEFAULT_PARSER: (JSONObject) -> LoanBorrower = {
				LoanBorrower(
					fullName = it.optStringValue("full_name"),
				)
			}

			fun getParser(): (JSONObject) -> LoanBorrower {
				return DEFAULT_PARSER
			}
		}

		/**
		 * Two borrowers are equal when their fullName strings match, and hashCode uses only
		 * fullName, so the two stay consistent.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is LoanBorrower) return false
			if (this.fullName != other.fullName) return false
			return true
		}

		override fun hashCode(): Int {
			return fullName.hashCode()
		}

		override fun toString(): String {
			return "LoanBorrower(fullName=$fullName)"
		}
	}

	class Owner constructor(
		private val ownerGuid: String,
		val loanBorrower: LoanBorrower?,
		val loanCoBorrower: LoanBorrower?,
	) {
		companion object {
			/**
			 * Both borrower slots use the LoanBorrower parser and are nullable; whatever
			 * optMappedObject returns for each key is stored as is.
			 */
			val parser: (JSONObject) -> Owner = {
				Owner(
					ownerGuid = it.optStringValue("owner_guid"),
					loanBorrower = it.optMappedObject("loan_borrower", LoanBorrower.getParser()),
					loanCoBorrower = it.optMappedObject("loan_co_borrower", LoanBorrower.getParser()),
				)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Owner) return false
			if (this.ownerGuid != other.ownerGuid) return false
			if (this.loanBorrower != other.loanBorrower) return false
			if (this.loanCoBorrower != other.loanCoBorrower) return false
			return true
		}

		/**
		 * A null borrower counts as 0 in the 31-based combination; with both borrowers null and h
		 * as the ownerGuid hash, the result goes from h to 31h to 961h.
		 */
		override fun hashCode(): Int {
			var result = this.ownerGuid.hashCode()
			result = 31 * result + (this.loanBorrower?.hashCode() ?: 0)
			result = 31 * result + (this.loanCoBorrower?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "Owner(ownerGuid=$ownerGuid, loanBorrower=$loanBorrower, loanCoBorrower=$loanCoBorrower)"
		}
	}

	/**
	 * Compares the raw private score strings rather than the filtered lists; the lists are derived
	 * only from these strings, so reports that compare equal also hold the same filtered scores.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CreditReport) return false
		if (this.guid != other.guid) return false
		if (this.message != other.message) return false
		if (this.creditRefNumber != other.creditRefNumber) return false
		if (this.orderDate != other.orderDate) return false
		if (this.owner != other.owner) return false
		if (this.borrowerScoreTransunion != other.borrowerScoreTransunion) return false
		if (this.borrowerScoreEquifax != other.borrowerScoreEquifax) return false
		if (this.borrowerScoreExperian != other.borrowerScoreExperian) return false
		if (this.coborrowerScoreTransunion != other.coborrowerScoreTransunion) return false
		if (this.coborrowerScreEquifax != other.coborrowerScreEquifax) return false
		if (this.coborrowerScoreExperian != other.coborrowerScoreExperian) return false
		if (this.viewableReport != other.viewableReport) return false
		return true
	}

	/**
	 * Mixes the same fields as equals, in the same order, multiplying by 31 at each step; owner
	 * adds 0 when null and viewableReport adds 1 or 0.
	 */
	override fun hashCode(): Int {
		var result = guid.hashCode()
		result = 31 * result + message.hashCode()
		result = 31 * result + creditRefNumber.hashCode()
		result = 31 * result + orderDate.hashCode()
		result = 31 * result + (owner?.hashCode() ?: 0)
		result = 31 * result + borrowerScoreTransunion.hashCode()
		result = 31 * result + borrowerScoreEquifax.hashCode()
		result = 31 * result + borrowerScoreExperian.hashCode()
		result = 31 * result + coborrowerScoreTransunion.hashCode()
		result = 31 * result + coborrowerScreEquifax.hashCode()
		result = 31 * result + coborrowerScoreExperian.hashCode()
		result = 31 * result + (if (viewableReport) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "CreditReport(" +
				"guid=$guid" +
				", message=$message" +
				", creditRefNumber=$creditRefNumber" +
				", orderDate=$orderDate" +
				", owner=$owner" +
				", borrowerScoreTransunion=$borrowerScoreTransunion" +
				", borrowerScoreEquifax=$borrowerScoreEquifax" +
				", borrowerScoreExperian=$borrowerScoreExperian" +
				", coborrowerScoreTransunion=$coborrowerScoreTransunion" +
				", coborrowerScreEquifax=$coborrowerScreEquifax" +
				", coborrowerScoreExperian=$coborrowerScoreExperian" +
				", hasViewableReport=$viewableReport" +
				")"
	}

	companion object {
		/**
		 * Each constructor argument comes from one key; message.message is passed to
		 * optStringValue exactly as written, and viewable_report falls back to false through the
		 * default given to optBooleanValue.
		 */
		val parser: (JSONObject) -> CreditReport = {
			CreditReport(
				guid = it.optStringValue("guid"),
				message = it.optStringValue("message.message"),
				creditRefNumber = it.optStringValue("credit_ref_number"),
				orderDate = it.optStringValue("order_date"),
				owner = it.optMappedObject("owner", Owner.parser),
				borrowerScoreTransunion = it.optStringValue("borrower_score_transunion"),
				borrowerScoreEquifax = it.optStringValue("borrower_score_equifax"),
				borrowerScoreExperian = it.optStringValue("borrower_score_experian"),
				coborrowerScoreTransunion = it.optStringValue("coborrower_score_transunion"),
				coborrowerScreEquifax = it.optStringValue("coborrower_score_equifax"),
				coborrowerScoreExperian = it.optStringValue("coborrower_score_experian"),
				viewableReport = it.optBooleanValue("viewable_report", false),
			)
		}

		/**
		 * Built once when the companion is initialized; it has to stay below parser, because
		 * companion properties are initialized in declaration order and parser would not yet be
		 * set if this line came first.
		 */
		val parserDescriptor: Converter<CreditReport> = parser.toResponseConverter()
	}

}
