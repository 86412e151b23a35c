/*
 * Holds one agent's company, address, license and contact details as thirteen non-null strings,
 * built either from a JSON object or from an AgentResponse, and turned back into a string map. The
 * JSON parser and toMap use the same snake_case keys, so the two must change together. The
 * companion exposes both parsers as function values and passes the JSON parser and the mapper to
 * the shared request and response converters.
 */
package app.loan

import app.dashboard.fragment.AgentResponse
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optString
import org.json.JSONObject

/**
 * No field is nullable, so each parser must supply a value for every one of the thirteen
 * properties.
 */
data class Agent(val companyName: String,
                 val street: String,
                 val city: String,
                 val state: String,
                 val zip: String,
                 val companyLicense: String,
                 val name: String,
                 val partnerType: String,
                 val phone: String,
                 val email: String,
                 val fax: String,
                 val cellPhone: String,
                 val agentLicense: String) {

    object AgentParser {
        /**
         * Reads each field by its snake_case key through optString; the argument order must follow
         * the constructor's positional order.
         */
        fun parse(it: JSONObject): Agent {
            return Agent(optString(it, "company_name"),
                    optString(it, "street"),
                    optString(it, "city"),
                    optString(it, "state"),
                    optString(it, "zip"),
                    optString(it, "company_license"),
                    optString(it, "name"),
                    optString(it, "partner_type"),
                    optString(it, "phone"),
                    optString(it, "email"),
                    optString(it, "fax"),
                    optString(it, "cell_phone"),
                    optString(it, "agent_license"))
        }

    }

    object AgentResponseParser{
        fun parse(it: AgentResponse): Agent{
            // Each nullable getter on AgentResponse falls back to an empty string with the elvis
            // operator, so a missing field never reaches the non-null constructor.
            return Agent(companyName = it.companyName()?:"" ,
                    street = it.street() ?:"",
                    city = it.city()?:"",
                    state = it.state()?:"",
                    zip = it.zip()?:"",
                    companyLicense = it.companyLicense()?:"",
                    name = it.name()?:"",
                    partnerType = it.partnerType()?:"",
                    phone = it.phone()?:"",
                    email = it.email() ?:"",
                    fax = it.fax()?:"",
                    cellPhone = it.cellPhone()?:"",
                    agentLicense = it.agentLicense() ?:"")
        }
    }

    /**
     * Wraps the member toMap as a function taking an Agent, so it can be passed as the reference
     * AgentMapper::toMap to toRequestConverter.
     */
    object AgentMapper {
        fun toMap(it: Agent): Map<String, String> {
            return it.toMap()
        }
    }

    /**
     * Produces one entry per field, under the same keys AgentParser reads, so renaming a key here
     * without changing it there breaks the match between the two.
     */
    fun toMap(): Map<String, String> {
        return mapOf("company_name" to companyName,
                "street" to street,
                "city" to city,
                "state" to state,
                "zip" to zip,
                "company_license" to companyLicense,
                "name" to name,
                "partner_type" to partnerType,
                "phone" to phone,
                "email" to email,
                "fax" to fax,
                "cell_phone" to cellPhone,
                "agent_license" to agentLicense)
    }

    companion object {
        /**
         * Kept as a function value of type (JSONObject) -> Agent, which is also the argument given
         * to toResponseConverter below.
         */
        val fromJsonParser = AgentParser::parse
        private val serializer = toResponseConverter(fromJsonParser)
        private val mapSerializer = toRequestConverter(AgentMapper::toMap)
        val fromResponseParser = AgentResponseParser::parse
    }
}
