package app.mapper2

import app.dashboard.fragment.LoanAppDto
import app.graphql.OrderVoaFormQuery
import app.loan.VOAAccount
import app.loan.VoaResponse
import app.model.LoanScenario
import org.json.JSONArray
import org.json.JSONObject

/**
 * Verification results of a loan or loan application as the app's models.
 */
object LoanModelMapper {
    /**
     * The report of one verification order: its accounts, the order guid, the type and dates of
     * the report and whether it may be refreshed. The order carries no app user, so that guid
     * stays null.
     */
    fun mapToVoaResponse(order: LoanAppDto): VoaResponse =
        VoaResponse(
            accounts = order.accountReport?.accounts?.map { VOAAccount.responseMapper(it) },
            orderGuid = order.guid,
            voaType = order.voaType ?: order.accountReport?.voaType,
            reportRefreshedAt = order.reportRefreshedAt,
            reportReadyAt = order.reportReadyAt,
            reportReady = order.reportReady.toBoolean(),
            allowRefresh = order.allowRefresh ?: false,
            refreshable = order.reportIsRefreshable ?: false
        )

    /**
     * The VOA order form as a one-phase form: each structure entry is a page showing its field
     * keys, each field keeps its key, type, title (as label), description, required flag and
     * limits, and the prefilled borrower values become the form's values. A form without fields
     * gives null.
     */
    fun mapToLoanScenario(form: OrderVoaFormQuery.Voa_order_form): LoanScenario? {
        if (form.fields.isEmpty()) return null
        val pages = JSONArray()
        form.structure.orEmpty().filterNotNull().forEach { page ->
            pages.put(JSONObject().apply {
                put("fields", JSONArray(page.fields.orEmpty().map { "$it" }))
                page.instructions?.let { put("instructions", it) }
            })
        }
        val fields = JSONArray()
        form.fields.forEach { field ->
            fields.put(JSONObject().apply {
                put("key", field.key)
                put("type", field.type.rawValue)
                put("label", field.title ?: "")
                field.description?.let { put("description", it) }
                put("required", field.required ?: false)
                (field.onCustomFormSSNField?.min ?: field.onCustomFormDateField?.min)?.let { put("min", it) }
                (field.onCustomFormSSNField?.max ?: field.onCustomFormDateField?.max)?.let { put("max", it) }
                field.onCustomFormStateField?.allowAllStates?.let { put("allow_all_states", it) }
            })
        }
        val values = JSONObject()
        form.values?.let { v ->
            listOf(
                "email" to v.email, "first_name" to v.first_name, "last_name" to v.last_name,
                "ssn" to v.ssn, "dob" to v.dob, "street1" to v.street1, "street2" to v.street2,
                "city" to v.city, "state" to v.state, "zip" to v.zip, "phone" to v.phone,
            ).forEach { (key, value) -> value?.let { values.put(key, it) } }
        }
        return LoanScenario.fieldParser(JSONObject().apply {
            put("name", form.name ?: "")
            put("phases", JSONArray().put(pages))
            put("fields", fields)
            put("values", values)
        })
    }
}
