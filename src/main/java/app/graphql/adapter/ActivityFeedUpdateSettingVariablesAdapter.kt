/*
 * Serializes the mutation's single variable, update_setting, as a nested object through
 * SettingInputAdapter. Reading is refused because these variables only travel outward.
 */
package app.graphql.adapter

import app.adapters.SettingInputAdapter
import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the variables of ActivityFeedUpdateSettingMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ActivityFeedUpdateSettingVariablesAdapter : Adapter<ActivityFeedUpdateSettingMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes a name and then a value, so the enclosing variables object must already be open. obj()
   * opens and closes the nested object around the fields SettingInputAdapter writes.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation) {
    writer.name("update_setting")
    SettingInputAdapter.obj().toJson(writer, customScalarAdapters, value.update_setting)
  }

  /**
   * Delegates straight to toJson, so both entry points produce identical output.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
