/*
 * Carries a loan's rate-lock status and terms, built from JSON by RateInfoParser, from an
 * ObLoanFragment by RateInfoMapper, or from a Parcel. Both builders replace absent numbers with
 * zero and an unknown status with UNLOCKED. The data leaves in three forms: getDisplayFields gives
 * label and formatted-text pairs for display, and toFieldMap gives raw values under the same
 * snake_case keys the parser reads. writeToParcel serializes for the Parcel constructor, which
 * must read the fields in exactly the order they are written.
 */
package app.eligibility

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.fragment.ObLoanFragment
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.ui.util.formatCurrencyWithGrouping
import app.ui.util.formatPercent
import app.ui.util.optDate
import app.ui.util.optDouble
import app.ui.util.optInt
import app.ui.util.optString
import org.json.JSONObject
import java.util.Date

class RateInfo: Parcelable {

	/**
	 * status is the wire code that fromStatusCode matches; label is the text used for the status
	 * row of getDisplayFields.
	 */
	enum class LockStatus(val status: String, val label: String) {

		LOCKED(
				"locked",
				"res:ob.locked_label"
		),

		PENDING(
				"lock_pending",
				"res:ob.lock_pending_label"
		),

		DENIED(
				"denied",
				"res:ob.denied_label"
		),

		UNLOCKED(
				"not_locked",
				"res:ob.not_locked_label"
		);

		companion object {
			fun fromStatusCode(statusCode: String?): LockStatus {
				// Any code not listed, null included, falls back to UNLOCKED, so "lock_pending"
				// gives PENDING and "expired" gives UNLOCKED.
				return LockStatus.values().firstOrNull { it.status == statusCode  } ?: UNLOCKED
			}
		}
	}

	val status: LockStatus
	val rateLockExpirationDate: Date?
	private val rateLockRequestDate: Date?
	private val rate: Double
	private val rateLockPeriod: Int
	private val rateLockPrice: Double
	private val rateLockApr: Double
	private val rateLockPAndI: Double

	constructor(
			status: LockStatus,
			rate: Double,
			rateLockExpirationDate: Date?,
			rateLockRequestDate: Date?,
			rateLockPeriod: Int,
			rateLockPrice: Double,
			rateLockApr: Double,
			rateLockPAndI: Double
	) {
		this.status = status
		this.rate = rate
		this.rateLockExpirationDate = rateLockExpirationDate
		this.rateLockRequestDate = rateLockRequestDate
		this.rateLockPeriod = rateLockPeriod
		this.rateLockPrice = rateLockPrice
		this.rateLockApr = rateLockApr
		this.rateLockPAndI = rateLockPAndI
	}

	/**
	 * The display fields with their values as non-null text; getDisplayFields already drops the
	 * empty ones.
	 */
	@get:JvmName("displayFieldList")
	val displayFields: List<Pair<String, String>>
		get() = getDisplayFields().map { it.first to it.second.orEmpty() }

	fun getDisplayFields(): List<Pair<String, String?>> {
		// An absent date gives a null value here, while the period always renders: 30 gives "30
		// days" and 0 gives "0 days".
		val fields = listOf(
				"res:ob.status_label" to status.label,
				"res:ob.rate_label" to rate.formatPercent(),
				"res:ob.rate_expiration_date_label" to
						rateLockExpirationDate?.let(DateFormatter::formatDisplayDate),
				"res:ob.rate_request_date_label" to
						rateLockRequestDate?.let(DateFormatter::formatDisplayDate),
				"res:ob.rate_lock_period_label" to "$rateLockPeriod days",
				"res:ob.rate_lock_price_label" to rateLockPrice.formatCurrencyWithGrouping(),
				"res:ob.rate_lock_apr_label" to rateLockApr.formatPercent(),
				"res:ob.rate_lock_p_and_i_pmt_label" to
						rateLockPAndI.formatCurrencyWithGrouping()
		)

		// Drops pairs whose text is null or empty, so a missing expiration or request date removes
		// its row instead of showing a blank.
		return fields.filter { !it.second.isNullOrEmpty() }
	}

	/**
	 * Status is written as its wire code and dates as ISO text via formatIsoDate; an absent date
	 * maps to a null value, not a missing key.
	 */
	fun toFieldMap(): Map<String, Any?> {
		return mapOf(
				"status" to status.status,
				"rate" to rate,
				"rate_lock_expiration_date" to
						rateLockExpirationDate?.let(DateFormatter::formatIsoDate),
				"rate_lock_request_date" to rateLockRequestDate?.let(DateFormatter::formatIsoDate),
				"rate_lock_period" to rateLockPeriod,
				"rate_lock_price" to rateLockPrice,
				"rate_lock_apr" to rateLockApr,
				"rate_lock_p_and_i_pmt" to rateLockPAndI
		)
	}

	/**
	 * Zero, since the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int = 0

	/**
	 * This write order is a contract with the Parcel constructor, so reordering or adding a field
	 * here needs the same change there. A null date is written as a null string.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(status.status)
		dest.writeDouble(rate)
		dest.writeString(rateLockExpirationDate?.let(DateFormatter::formatIsoDate))
		dest.writeString(rateLockRequestDate?.let(DateFormatter::formatIsoDate))
		dest.writeInt(rateLockPeriod)
		dest.writeDouble(rateLockPrice)
		dest.writeDouble(rateLockApr)
		dest.writeDouble(rateLockPAndI)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is RateInfo) {
			return false
		}

		if (status != other.status) {
			return false
		}

		// compareTo makes the Double checks agree with Double.hashCode: NaN equals NaN, and 0.0
		// differs from -0.0.
		if (rate.compareTo(other.rate) != 0) {
			return false
		}

		// Dates compare by their millisecond instant.
		if (rateLockExpirationDate != other.rateLockExpirationDate) {
			return false
		}

		if (rateLockRequestDate != other.rateLockRequestDate) {
			return false
		}

		if (rateLockPeriod != other.rateLockPeriod) {
			return false
		}

		if (rateLockPrice.compareTo(other.rateLockPrice) != 0) {
			return false
		}

		if (rateLockApr.compareTo(other.rateLockApr) != 0) {
			return false
		}

		if (rateLockPAndI.compareTo(other.rateLockPAndI) != 0) {
			return false
		}

		return true
	}

	/**
	 * Hashes the same fields that equals compares, and the bit-based Double hashes agree with the
	 * compareTo checks.
	 */
	override fun hashCode(): Int {
		var result = status.hashCode()
		result = 31 * result + rate.hashCode()
		result = 31 * result + (rateLockExpirationDate?.hashCode() ?: 0)
		result = 31 * result + (rateLockRequestDate?.hashCode() ?: 0)
		result = 31 * result + rateLockPeriod
		result = 31 * result + rateLockPrice.hashCode()
		result = 31 * result + rateLockApr.hashCode()
		result = 31 * result + rateLockPAndI.hashCode()
		return result
	}

	override fun toString(): String {
		return "OBRateInfo(" +
				"status=$status, " +
				"rate=$rate, " +
				"rateLockExpirationDate=$rateLockExpirationDate, " +
				"rateLockRequestDate=$rateLockRequestDate, " +
				"rateLockPeriod=$rateLockPeriod, " +
				"rateLockPrice=$rateLockPrice, " +
				"rateLockAPR=$rateLockApr, " +
				"rateLockPandI=$rateLockPAndI" +
				")"
	}

	/**
	 * Reads in the order writeToParcel writes. The status string goes back through fromStatusCode,
	 * so an unrecognized code becomes UNLOCKED.
	 */
	constructor(parcel: Parcel) {
		status = LockStatus.fromStatusCode(parcel.readString())
		rate = parcel.readDouble()
		rateLockExpirationDate = DateParser.parseIsoDate(parcel.readString())
		rateLockRequestDate = DateParser.parseIsoDate(parcel.readString())
		rateLockPeriod = parcel.readInt()
		rateLockPrice = parcel.readDouble()
		rateLockApr = parcel.readDouble()
		rateLockPAndI = parcel.readDouble()
	}

	companion object {

		/**
		 * Returns the same RateInfoParser object as PARSER; mapper likewise returns MAPPER.
		 */
		val parser: (JSONObject) -> RateInfo
			get() = RateInfoParser

		object RateInfoParser: (JSONObject) -> RateInfo {

			override fun invoke(json: JSONObject): RateInfo {
				return RateInfo(
						LockStatus.fromStatusCode(optString(json, "status")),
						optDouble(json, "rate", 0.0),
						optDate(json, "rate_lock_expiration_date"),
						optDate(json, "rate_lock_request_date"),
						optInt(json, "rate_lock_period", 0),
						optDouble(json, "rate_lock_price", 0.0),
						optDouble(json, "rate_lock_apr", 0.0),
						optDouble(json, "rate_lock_p_and_i_pmt", 0.0)
				)
			}
		}

		object RateInfoMapper: (ObLoanFragment) -> RateInfo {

			/**
			 * A null fragment value defaults to zero, and a null status becomes the empty code and
			 * thus UNLOCKED; dates pass through unchanged, null included.
			 */
			override fun invoke(loan: ObLoanFragment): RateInfo {
				return RateInfo(
						LockStatus.fromStatusCode(loan.status ?: ""),
						loan.rate ?: 0.0,
						loan.rateLockExpirationDate,
						loan.rateLockRequestDate,
						loan.rateLockPeriod ?: 0,
						loan.rateLockPrice ?: 0.0,
						loan.rateLockApr ?: 0.0,
						loan.rateLockPAndI ?: 0.0
				)
			}
		}

		/**
		 * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
		 * machinery looks for it.
		 */
		@JvmField
		val CREATOR = object: Parcelable.Creator<RateInfo> {
			override fun createFromParcel(source: Parcel) = RateInfo(source)
			override fun newArray(size: Int) = arrayOfNulls<RateInfo>(size)
		}

		val PARSER: (JSONObject) -> RateInfo = RateInfoParser
		val MAPPER: (ObLoanFragment) -> RateInfo = RateInfoMapper

		val mapper: (ObLoanFragment) -> RateInfo
			get() = MAPPER
	}
}
