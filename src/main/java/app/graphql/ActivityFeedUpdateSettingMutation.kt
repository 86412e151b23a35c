/*
 * Builds one GraphQL mutation that sends an ActivityFeedSettingUpdateType as update_setting and
 * reads back the resulting setting's value, owner_id and owner_type. Apollo calls
 * serializeVariables to write the variable and sends document() for the request. It then uses
 * adapter() to parse the reply into ActivityFeedUpdateSettingData, which holds an
 * ActivityFeedUpdateSettingUpdate, which in turn holds an ActivityFeedUpdateSettingValue. Each
 * class compares and hashes only its own properties, so two mutations built with equal settings
 * are equal.
 */
package app.graphql

import app.graphql.adapter.ActivityFeedUpdateSettingAdapter
import app.graphql.adapter.ActivityFeedUpdateSettingVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.ActivityFeedSettingUpdateType

class ActivityFeedUpdateSettingMutation(
  val update_setting: ActivityFeedSettingUpdateType,
) : Mutation<ActivityFeedUpdateSettingMutation.ActivityFeedUpdateSettingData> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole instance so the variables adapter can read update_setting; the property is
    // non-null, like the ActivityFeedSettingUpdateType! the document declares.
    ActivityFeedUpdateSettingVariablesAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ActivityFeedUpdateSettingData> = ActivityFeedUpdateSettingAdapter.obj()

  override fun document(): String = ActivityFeedUpdateSettingMutation.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActivityFeedUpdateSettingMutation) return false
    if (update_setting != other.update_setting) return false

    return true
  }

  override fun hashCode(): Int {
    // Its only property is the whole hash, which keeps it consistent with equals, since equals
    // compares that same property.
    var result = update_setting.hashCode()
    return result
  }

  override fun id(): String = "5561d8a783dd59d224838090dab5891eeb5fcc3472fb22b036d8947c1b6ca225"

  /**
   * Describes the response root as a field named data of type Mutation, with no arguments or
   * sub-selections given here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * Matches the operation name written in document().
   */
  override fun name(): String = "activityFeedUpdateSetting"

  override fun toString(): String {
    return "ActivityFeedUpdateSettingMutation(update_setting=$update_setting)"
  }

  companion object {
    /**
     * The backslashes keep Kotlin from reading $update_setting as a string template, so the server
     * receives the literal variable reference.
     */
    fun document(): String = "mutation activityFeedUpdateSetting(\$update_setting: ActivityFeedSettingUpdateType!) { update_activity_feed_setting(setting: \$update_setting) { setting { value owner_id owner_type } } }"
  }

  class ActivityFeedUpdateSettingData(
    val updateActivityFeedSetting: ActivityFeedUpdateSettingUpdate?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivityFeedUpdateSettingData) return false
      if (updateActivityFeedSetting != other.updateActivityFeedSetting) return false

      return true
    }

    /**
     * A null field hashes to 0, so a reply with no update_activity_feed_setting has hash 0.
     */
    override fun hashCode(): Int = updateActivityFeedSetting?.hashCode() ?: 0

    override fun toString(): String = "Data(update_activity_feed_setting=$updateActivityFeedSetting)"
  }

  class ActivityFeedUpdateSettingValue(
    val value: String?,
    val ownerId: String?,
    val ownerType: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivityFeedUpdateSettingValue) return false
      if (value != other.value) return false
      if (ownerId != other.ownerId) return false
      if (ownerType != other.ownerType) return false

      return true
    }

    override fun hashCode(): Int {
      // The hash is (h(value) * 31 + h(ownerId)) * 31 + h(ownerType), with null counting as 0; for
      // example, only ownerType = "x" gives 31 * (31 * 0 + 0) + 120 = 120.
      var result = value?.hashCode() ?: 0
      result = 31 * result + (ownerId?.hashCode() ?: 0)
      result = 31 * result + (ownerType?.hashCode() ?: 0)
      return result
    }

    /**
     * The labels use the GraphQL field names (owner_id, owner_type) rather than the Kotlin
     * property names.
     */
    override fun toString(): String = "Setting(value=$value, owner_id=$ownerId, owner_type=$ownerType)"
  }

  class ActivityFeedUpdateSettingUpdate(
    val setting: ActivityFeedUpdateSettingValue?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivityFeedUpdateSettingUpdate) return false
      if (setting != other.setting) return false

      return true
    }

    override fun hashCode(): Int = setting?.hashCode() ?: 0

    override fun toString(): String = "Update_activity_feed_setting(setting=$setting)"
  }
}
