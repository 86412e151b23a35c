package api

/**
 * A Hermes contact as the contact service returns it. Only guid is always present.
 */
interface HermesContactResponse {
    fun guid(): String
    fun name(): String?
    fun lastName(): String?
    fun email(): String?
    fun phone(): String?
}
