package com.tinder.scarlet.messageadapter.moshi

// Stand-in for Scarlet 0.1.12's message-adapter-moshi module (see com/tinder/scarlet/Scarlet.kt):
// reads and writes each message as JSON with Moshi.

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter
import java.lang.reflect.Type

class MoshiMessageAdapter<T> private constructor(private val jsonAdapter: JsonAdapter<T>) : MessageAdapter<T> {

    override fun fromMessage(message: Message): T {
        val json = when (message) {
            is Message.Text -> message.value
            is Message.Bytes -> String(message.value, Charsets.UTF_8)
        }
        return jsonAdapter.fromJson(json) ?: throw JsonDataException("Null message")
    }

    override fun toMessage(data: T): Message = Message.Text(jsonAdapter.toJson(data))

    class Factory(private val moshi: Moshi = Moshi.Builder().build()) : MessageAdapter.Factory {
        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> =
            MoshiMessageAdapter(moshi.adapter<Any>(type))
    }
}
