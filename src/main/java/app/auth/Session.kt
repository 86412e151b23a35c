/*
 * Represents a session parsed from JSON: a token, a two-factor token, an optional user and an
 * error message. isAuthenticated requires both a non-blank token and a user. toMap flattens the
 * session into an ordered map, made up mostly of user fields and permission flags. The companion
 * supplies a JSON parser and a Retrofit converter built from it.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optMappedObject
import app.ui.util.optString
import app.ui.util.optStringOrDefault
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Converter

class Session(
  private val token: String,
  val twoFactorAuthToken: String,
  val user: SessionUser?,
  val error: String
) {
  /**
   * A token made only of whitespace counts as missing, so a session with token " " and a user is
   * still not authenticated.
   */
  val isAuthenticated: Boolean
    get() = !token.isBlank() && user != null

  fun toMap(): Map<String, Any> {
    // LinkedHashMap keeps insertion order, so entries come out in the order they are written
    // below.
    val hashMap = LinkedHashMap<String, Any>()
    hashMap["token"] = token
    // Without a user, the map holds only the token entry, so callers that read user keys must
    // handle their absence.
    if (user != null) {
      hashMap["user_id"] = user.id
      hashMap["first_name"] = user.name
      hashMap["last_name"] = user.lastName
      hashMap["user_phone"] = user.phone
      hashMap["user_created_at"] = user.userCreatedAt
      hashMap["account_type"] = user.roleType
      hashMap["parent_account_type"] = user.parentType
      hashMap["guid"] = user.guid
      hashMap["contact_id"] = user.contactId
      hashMap["contact_guid"] = user.contactGuid
      hashMap["contact_type"] = user.contactType
      hashMap["user_email"] = user.email
      hashMap["default_activation_code"] = user.activationCode
      hashMap["active"] = user.active
      hashMap["accountLocked"] = user.accountLocked
      hashMap["ob_business_channels"] = user.obBusinessChannels
      // Each flag stores the result of hasPermission for a permission name that often differs from
      // the key, e.g. user_has_1003 reads has1003 and company_requires_authentication reads
      // requirePasscode.
      hashMap["user_has_calculator"] = user.hasPermission("hasCalculator")
      hashMap["user_has_education"] = user.hasPermission("hasEducation")
      hashMap["user_has_scanner"] = user.hasPermission("hasScanner")
      hashMap["user_has_myloan"] = user.hasPermission("hasMyLoan")
      hashMap["user_has_app_users"] = user.hasPermission("hasAppUsers")
      hashMap["user_has_1003"] = user.hasPermission("has1003")
      hashMap["user_has_disclosures"] = user.hasPermission("hasDisclosures")
      hashMap["user_has_prequal"] = user.hasPermission("hasPrequal")
      hashMap["user_has_pre_approval"] = user.hasPermission("hasPreApproval")
      hashMap["user_has_multi_loan_and_multi_doc"] = user.hasPermission("hasMultiLoanAndMultiDoc")
      hashMap["allowViewMobileLoanDocs"] = user.hasPermission("allowViewMobileLoanDocs")
      hashMap["user_has_unassociated_prequal"] = user.hasPermission("allowUnassociatedPrequal")
      hashMap["user_has_mmg"] = user.hasPermission("hasMMG")
      hashMap["company_requires_authentication"] = user.hasPermission("requirePasscode")
      hashMap["user_has_loan_app_access"] = user.hasPermission("allowLoanAppAccess")
      hashMap["user_has_loan_app_create"] = user.hasPermission("allowLoanAppCreate")
      hashMap["user_has_ob_search"] = user.hasPermission("allowOBSearch")
      hashMap["allowCreatePartner"] = user.hasPermission("allowCreatePartner")
      hashMap["allowEditPartner"] = user.hasPermission("allowEditPartner")
      hashMap["allowDeletePartner"] = user.hasPermission("allowDeletePartner")
      hashMap["hasVoa"] = user.hasPermission("hasVoa")
      hashMap["shareFlowEnabled"] = user.hasPermission("shareFlowEnabled")
      hashMap["allowCreatePartnerLinks"] = user.hasPermission("allowCreatePartnerLinks")
      hashMap["canViewLoanDocsPriorToLoan"] = user.hasPermission("canViewLoanDocsPriorToLoan")
      hashMap["hasActivityFeed"] = user.hasPermission("hasActivityFeed")
      hashMap["collectNpsOnMobile"] = user.hasPermission("collectNpsOnMobile")
      hashMap["hasFormRequests"] = user.hasPermission("hasFormRequests")
      hashMap["chatAllowed"] = user.hasPermission("chatAllowed")
      hashMap["chatEnabled"] = user.hasPermission("chatEnabled")
      hashMap["hasRefreshedContactUI"] = user.hasPermission("hasRefreshedContactUI")
    }
    return hashMap
  }

  /**
   * Combines the same four properties that equals compares, using 31 as the multiplier and 0 for a
   * null user, so equal sessions get equal hashes.
   */
  override fun hashCode(): Int {
    var result = token.hashCode()
    result = 31 * result + twoFactorAuthToken.hashCode()
    result = 31 * result + (user?.hashCode() ?: 0)
    result = 31 * result + error.hashCode()
    return result
  }

  override fun toString(): String {
    return "Session(token=$token, twoFactorAuthToken=$twoFactorAuthToken, user=$user, error=$error)"
  }

  /**
   * Compares all four properties, including the private token, so two sessions that differ only in
   * token are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Session) return false

    if (token != other.token) return false
    if (twoFactorAuthToken != other.twoFactorAuthToken) return false
    if (user != other.user) return false
    if (error != other.error) return false

    return true
  }

  companion object {
    /**
     * Passes "token.token" to optStringOrDefault with the plain "token" value as its default. The
     * user object is mapped through SessionUser.fromJson.
     */
    private val PARSER: (JSONObject) -> Session = {
      Session(
        optStringOrDefault(it, "token.token", optString(it, "token")),
        optString(it, "two_factor_auth_token"),
        optMappedObject(it, "user", SessionUser.fromJson),
        optString(it, "error")
      )
    }
    /**
     * Built once from PARSER, so getParser and getParserFlow return the same shared instances on
     * every call.
     */
    private val PARSER_FLOW = toResponseConverter(PARSER)
    fun getParser(): (JSONObject) -> Session {
      return PARSER
    }

    fun getParserFlow(): Converter<ResponseBody, Session?> {
      return PARSER_FLOW
    }
  }
}
