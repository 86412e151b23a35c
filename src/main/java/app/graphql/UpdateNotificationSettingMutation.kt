/*
 * Builds a GraphQL mutation that sets one notification setting, chosen by slug, to true or false
 * for one account. The account is identified by type and guid. All four variables are required,
 * and the reply carries a success flag and an optional message.
 */
package app.graphql

import app.graphql.adapter.UpdateNotificationSettingResponseAdapter
import app.graphql.adapter.UpdateNotificationSettingVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * None of the parameters is Optional or nullable. This matches the String! and Boolean!
 * declarations, so every call must supply all four values.
 */
data class UpdateNotificationSettingMutation(val slug: String,val settingValue: Boolean,val accountType: String,val accountGuid: String) : Mutation<UpdateNotificationSettingMutation.Data> {
  override fun document(): String = Document.text

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "updateNotificationSetting"

  override fun id(): String = "f0161abc237b224b4e031001a71db2eca86f15f20357c27590cac3e1b10f485c"

  override fun adapter(): Adapter<Data> = UpdateNotificationSettingResponseAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateNotificationSettingVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  companion object Document {
    val text: String
      get() = """mutation updateNotificationSetting(${'$'}slug: String!, ${'$'}settingValue: Boolean!, ${'$'}accountType: String!, ${'$'}accountGuid: String!) { update_notification_setting(slug: ${'$'}slug, setting_value: ${'$'}settingValue, account_type: ${'$'}accountType, account_guid: ${'$'}accountGuid) { success msg } }"""
  }

  /**
   * update_notification_setting may be null even when the request returns, so callers must check
   * it before reading success.
   */
  data class Data(
    val update_notification_setting: UpdateNotificationSettingMutation.Update_notification_setting?
  ) : Mutation.Data

  /**
   * success is non-null whenever the object exists, while msg may be null whether the update
   * succeeded or not.
   */
  data class Update_notification_setting(
    val success: Boolean,
    val msg: String?
  )
}
