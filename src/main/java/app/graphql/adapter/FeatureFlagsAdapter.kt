/*
 * Converts a settings object with three required boolean flags between JSON and
 * SettingsQuery.ChatSetting. fromJson stores each flag in a nullable local as its name is matched,
 * and builds the result once the loop ends. toJson writes the same three names back in a fixed
 * order. No state is kept between calls, since RESPONSE_NAMES is read-only.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] for [SettingsQuery.ChatSetting]: three boolean flags.
 * All three fields are mandatory, so parsing fails if a field is missing
 * from the JSON response.
 */
object FeatureFlagsAdapter : Adapter<SettingsQuery.ChatSetting> {

    /**
     * selectName returns the position of a name in this list, so the order here must match
     * branches 0, 1 and 2 in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "allow_sending_attachments",
        "contextual_chat_new_ui_mobile",
        "contextual_chat_new_ui_android",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SettingsQuery.ChatSetting {
        // Each local starts as null so that a key which never appears can be told apart from a
        // parsed false.
        var allowSendingAttachments: Boolean? = null
        var contextualChatNewUiMobile: Boolean? = null
        var contextualChatNewUiAndroid: Boolean? = null

        // Keys may arrive in any order; if a key repeats, the later value replaces the earlier
        // one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allowSendingAttachments = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> contextualChatNewUiMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> contextualChatNewUiAndroid = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! throws NullPointerException when its flag never appeared; for example, a
        // response holding only allow_sending_attachments fails at contextualChatNewUiMobile.
        return SettingsQuery.ChatSetting(
            allowSendingAttachments = allowSendingAttachments!!,
            contextualChatNewUiMobile = contextualChatNewUiMobile!!,
            contextualChatNewUiAndroid = contextualChatNewUiAndroid!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SettingsQuery.ChatSetting,
    ) {
        // Only name/value pairs are written here; the enclosing object's begin and end are left to
        // the caller of this adapter.
        writer.apply {
            name("allow_sending_attachments")
            BooleanAdapter.toJson(this, customScalarAdapters, value.allowSendingAttachments)
            name("contextual_chat_new_ui_mobile")
            BooleanAdapter.toJson(this, customScalarAdapters, value.contextualChatNewUiMobile)
            name("contextual_chat_new_ui_android")
            BooleanAdapter.toJson(this, customScalarAdapters, value.contextualChatNewUiAndroid)
        }
    }
}
