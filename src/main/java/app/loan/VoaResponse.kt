/*
 * Holds the result of a VOA order: the report's accounts, order and app user guids, the report
 * type, two report timestamps and three flags on readiness and refresh. The companion parser reads
 * these from a JSON object whose report fields sit under "report." and whose user guid sits under
 * "appUser.", and PARSER_PROVIDER wraps that parser as a response converter. toMap writes part of
 * the data back in the same nested layout, and MAP_CONVERTER wraps it as a request converter.
 * Equality and hashing use all nine constructor values.
 */
package app.loan

import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optDate
import app.ui.util.optMappedList
import app.ui.util.optString
import org.json.JSONObject
import java.util.Date

class VoaResponse(
        val accounts: List<VOAAccount>? = null,
        val orderGuid: String? = null,
        val appUserGuid: String? = null,
        val voaType: String? = null,
        val reportRefreshedAt: Date? = null,
        val reportReadyAt: Date? = null,
        private val reportReady: Boolean = false,
        private val allowRefresh: Boolean = false,
        private val refreshable: Boolean = false
) {
    val isAllowRefresh
        get() = allowRefresh
    val isRefreshable
        get() = refreshable
    val isReportReady
        get() = reportReady
    /**
     * True only when voaType is exactly "lite"; a null or differently cased type gives false.
     */
    val isLite
        get() = voaType == "lite"

    companion object Statics {
        /**
         * The dotted key names match the nesting toMap builds, with "report" and "appUser" as the
         * outer objects. Each of the three flags is read with false as its default, matching the
         * constructor defaults.
         */
        private val PARSER: (JSONObject) -> VoaResponse = {
            VoaResponse(
                    optMappedList(it, "report.accounts", VOAAccount.jsonParser),
                    optString(it, "order_guid"),
                    optString(it, "appUser.guid"),
                    optString(it, "report.voa_type"),
                    optDate(it, "report.report_refreshed_at"),
                    optDate(it, "report.report_ready_at"),
                    optBoolean(it, "report.report_ready", false),
                    optBoolean(it, "report.allow_refresh", false),
                    optBoolean(it, "report.report_is_refreshable", false)
            )
        }

        val PARSER_PROVIDER = PARSER.toResponseConverter()
        private val MAP_CONVERTER = { it: VoaResponse -> it.toMap }.toRequestConverter()
    }

    /**
     * Writes only the accounts, voa_type, order_guid and the app user guid; the two dates and the
     * three flags are left out, so a map passed back through PARSER yields null dates and false
     * flags. A null accounts list is written as null, not as an empty list.
     */
    val toMap: Map<String, Any?>
        get() = mapOf(
                "report" to mapOf(
                        "accounts" to accounts?.map { it.toMap() },
                        "voa_type" to voaType
                ),
                "order_guid" to orderGuid,
                "appUser" to mapOf(
                        "guid" to appUserGuid
                )
        )

    /**
     * Accounts are compared as whole lists, so the same accounts in a different order make two
     * responses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoaResponse) return false

        if (accounts != other.accounts) return false
        if (orderGuid != other.orderGuid) return false
        if (appUserGuid != other.appUserGuid) return false
        if (voaType != other.voaType) return false
        if (reportRefreshedAt != other.reportRefreshedAt) return false
        if (reportReadyAt != other.reportReadyAt) return false
        if (reportReady != other.reportReady) return false
        if (allowRefresh != other.allowRefresh) return false
        if (refreshable != other.refreshable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accounts?.hashCode() ?: 0
        result = 31 * result + (orderGuid?.hashCode() ?: 0)
        result = 31 * result + (appUserGuid?.hashCode() ?: 0)
        result = 31 * result + (voaType?.hashCode() ?: 0)
        result = 31 * result + (reportRefreshedAt?.hashCode() ?: 0)
        result = 31 * result + (reportReadyAt?.hashCode() ?: 0)
        result = 31 * result + (if (reportReady) 1 else 0)
        result = 31 * result + (if (allowRefresh) 1 else 0)
        result = 31 * result + (if (refreshable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VOAResponse(accounts=$accounts, orderGuid=$orderGuid, appUserGuid=$appUserGuid, voaType=$voaType, reportRefreshedAt=$reportRefreshedAt, reportReadyAt=$reportReadyAt, reportReady=$reportReady, allowRefresh=$allowRefresh, refreshable=$refreshable)"
    }


}
