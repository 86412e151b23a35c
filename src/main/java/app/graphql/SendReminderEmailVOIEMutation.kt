/*
 * Defines a GraphQL mutation that asks the server to send a connect reminder email for one order,
 * identified by orderGuid, and reads back whether it succeeded. OrderGuidInputAdapter writes the
 * variable, and SendReminderEmailVoieDataAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.OrderGuidInputAdapter
import app.graphql.adapter.SendReminderEmailVoieDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SendReminderEmailVOIEMutation(
    val orderGuid: String
) : Mutation<SendReminderEmailVOIEMutation.Data> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "sendReminderEmailVOIE"

    /**
     * The result field is nullable, so a null here leaves the caller with no success flag; check
     * it before reading success.
     */
    data class Data(val verificationVoieSendConnectEmail: VerificationVoieSendConnectEmail?) : Mutation.Data

    data class VerificationVoieSendConnectEmail(val success: Boolean)


    companion object {
        /**
         * orderGuid is required (ID!) and is passed to the server under the argument name
         * voieOrderGuid.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation sendReminderEmailVOIE(\$orderGuid: ID!) { verificationVoieSendConnectEmail(voieOrderGuid: \$orderGuid) { success } }"
    }

    override fun id(): String = "ea320fd13b265a14a0f1eaf38146ae0aa6bbb9eec49f6c6650666090181db285"

    @Suppress("ClassName")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        OrderGuidInputAdapter.toJson(writer, customScalarAdapters, this)

    }

    @Suppress("ClassName")
    override fun adapter(): Adapter<Data> = SendReminderEmailVoieDataAdapter.obj()

}
