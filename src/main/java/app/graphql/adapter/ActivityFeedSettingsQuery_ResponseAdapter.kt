/*
 * Maps the activity feed settings response, level by level: Data opens the servicer profile, which
 * holds a required list of settings, and each setting holds an optional group and an optional list
 * of enum options. The outer object holds no adapter of its own and only groups the nested ones;
 * Data is where a read or write starts. Each adapter gathers keys in any order into locals and
 * then builds its object, and writing mirrors reading with a fixed key order. Required fields are
 * checked only after the whole object has been scanned.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ActivityFeedSettingsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ActivityFeedSettingsQuery_ResponseAdapter {

  /**
   * Entry adapter for the whole response; its only key is servicer_profile.
   */
  object Data : Adapter<ActivityFeedSettingsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    /**
     * A missing key and a JSON null both give a null servicer_profile; a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Data {
      var _servicer_profile: ActivityFeedSettingsQuery.Servicer_profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedSettingsQuery.Data(
        servicer_profile = _servicer_profile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.Data) {
      writer.name("servicer_profile")
      Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }
  }

  /**
   * Its only key is activity_feed_settings, which is required.
   */
  object Servicer_profile : Adapter<ActivityFeedSettingsQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("activity_feed_settings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Servicer_profile {
      var _activity_feed_settings: List<ActivityFeedSettingsQuery.Activity_feed_setting>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the array nor its elements are wrapped in nullable(), so the value has to be
          // an array of objects; a JSON null fails while the array is being opened.
          0 -> _activity_feed_settings = Activity_feed_setting.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, this fails with a NullPointerException; an empty array [] is
      // accepted and gives an empty list.
      return ActivityFeedSettingsQuery.Servicer_profile(
        activity_feed_settings = _activity_feed_settings!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.Servicer_profile) {
      writer.name("activity_feed_settings")
      Activity_feed_setting.obj().list().toJson(writer, customScalarAdapters, value.activity_feed_settings)
    }
  }

  object Activity_feed_setting : Adapter<ActivityFeedSettingsQuery.Activity_feed_setting> {
    /**
     * The when branches below use these positions: 0 is group, 1 is enum_options, 2 to 5 are the
     * nullable strings, and 6 and 7 are the two required names.
     */
    private val RESPONSE_NAMES: List<String> = listOf("group", "enum_options", "event_id", "value", "icon", "enum_value", "setting_name", "setting_name_pretty")

    /**
     * Keys may come in any order and any optional key may be absent; for example {"setting_name":
     * "a", "setting_name_pretty": "A"} builds a setting whose other six fields are null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Activity_feed_setting {
      var _group: ActivityFeedSettingsQuery.Group? = null
      var _enum_options: List<ActivityFeedSettingsQuery.Enum_option>? = null
      var _event_id: String? = null
      var _value: String? = null
      var _icon: String? = null
      var _enum_value: String? = null
      var _setting_name: String? = null
      var _setting_name_pretty: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // group may be null or missing; when it is present, Group requires both of its keys.
          0 -> _group = Group.obj().nullable().fromJson(reader, customScalarAdapters)
          // The array may be null, but each option inside it has to be an object with key and
          // name.
          1 -> _enum_options = Enum_option.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _event_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _enum_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both names use the non-null StringAdapter, so a JSON null fails while the value is
          // read, and a missing key fails at the build step below.
          6 -> _setting_name = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _setting_name_pretty = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // setting_name and setting_name_pretty are the only required fields at this level.
      return ActivityFeedSettingsQuery.Activity_feed_setting(
        group = _group,
        enum_options = _enum_options,
        event_id = _event_id,
        value = _value,
        icon = _icon,
        enum_value = _enum_value,
        setting_name = _setting_name!!,
        setting_name_pretty = _setting_name_pretty!!
      )
    }

    /**
     * Writes all eight keys on every call, nulls included, in the order of RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.Activity_feed_setting) {
      writer.name("group")
      Group.obj().nullable().toJson(writer, customScalarAdapters, value.group)
      writer.name("enum_options")
      Enum_option.obj().list().nullable().toJson(writer, customScalarAdapters, value.enum_options)
      writer.name("event_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.event_id)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("enum_value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.enum_value)
      writer.name("setting_name")
      StringAdapter.toJson(writer, customScalarAdapters, value.setting_name)
      writer.name("setting_name_pretty")
      StringAdapter.toJson(writer, customScalarAdapters, value.setting_name_pretty)
    }
  }

  /**
   * Both key and name are required strings.
   */
  object Group : Adapter<ActivityFeedSettingsQuery.Group> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "name")

    /**
     * Any other key ends the loop; a key that never appears stays null and is caught by the checks
     * below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Group {
      var _key: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either key is missing, this throws a NullPointerException, which aborts the surrounding
      // setting and the whole response read.
      return ActivityFeedSettingsQuery.Group(
        key = _key!!,
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.Group) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Has the same shape as Group (required key and name) but builds an Enum_option.
   */
  object Enum_option : Adapter<ActivityFeedSettingsQuery.Enum_option> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "name")

    /**
     * Each option object in the enum_options array is read by its own call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Enum_option {
      var _key: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either key is missing, this throws a NullPointerException, which aborts the read of the
      // settings list.
      return ActivityFeedSettingsQuery.Enum_option(
        key = _key!!,
        name = _name!!
      )
    }

    /**
     * Writes key then name with the non-null StringAdapter, which matches the requirements in
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.Enum_option) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
