package com.ralmetia.chat.controllers

import org.json.JSONObject

/** The loan officer and Ann Client, the members of a channel as the chat server lists them. */
internal const val CHAT_USERS = """[{"name":"Lee","lastName":"Officer","fullName":"Lee Officer","guid":"lo-guid","profileImageUrl":null,"isMe":true,"email":"lee@example.com","contactTypeFormatted":"Loan officer"},
    {"name":"Ann","lastName":"Client","fullName":"Ann Client","guid":"u-ann","profileImageUrl":null,"isMe":false,"email":"ann@example.com","contactTypeFormatted":"Borrower"}]"""

/** What the launcher asks for before it connects the chat: the custom settings and the loan officer, chat enabled. */
internal const val CHAT_LAUNCHER_REST = """{"GET /api/v1/custom_settings":{"show_homehub_mobile_onboarding_flow":"false"},
    "GET /app_api/v1/user":{"token":{"token":"t1"},"user":{"id":7,"guid":"lo-guid","name":"Lee","last_name":"Officer","email":"lee@example.com",
       "account_type":"servicer","ob_business_channels":[],"created_at":"2024-01-01","permissions":{"chatEnabled":true}}}}"""

/**
 * Backend data of the legacy chat tests: the chat socket at [ws], the loan officer's two channels with their last
 * message and the first one's two messages.
 */
internal fun twoChannels(ws: String): JSONObject {
    val data = JSONObject("""{"graphql":{
      "getWsUrl":{"data":{"ws_server":{"connection_url":"$ws"}}},
      "getChannels":{"data":{"user":{"guid":"lo-guid","account_type":"servicer","name":"Lee","last_name":"Officer","full_name":"Lee Officer"},
         "channels":{"pageInfo":{"endCursor":"c","hasNextPage":false},"edges":[
           {"node":{"id":"1","guid":"ch-1","displayName":"Ann Client","unread":true,"previewText":"Is the appraisal in?","updatedAt":"2026-12-15T10:00:00Z","userGuidsString":"lo-guid,u-ann","users":$CHAT_USERS}},
           {"node":{"id":"2","guid":"ch-2","displayName":"Ben Buyer","unread":false,"previewText":"Thanks!","updatedAt":"2026-12-14T10:00:00Z","userGuidsString":"lo-guid,u-ben","users":$CHAT_USERS}}]},
         "effective_servicer_profile_settings":{"content_setting":{"chat_disclaimer":"Chats are kept"}}}},
      "getChannel":{"data":{"channel":{"id":"1","guid":"ch-1","displayName":"Ann Client","previewText":"Is the appraisal in?","unread":true,"updatedAt":"2026-12-15T10:00:00Z","users":$CHAT_USERS,
         "messages":{"__typename":"ChannelMessageConnectionWithTotalCount","pageInfo":{"startCursor":"a","endCursor":"b","hasNextPage":false,"hasPreviousPage":false},"nodes":[
           {"__typename":"ChannelMessage","guid":"m2","message":"Is the appraisal in?","createdAt":"2026-12-15T10:00:00Z","fromMe":false,"user":{"name":"Ann Client"},"attachments":[],"isSystemMessage":false},
           {"__typename":"ChannelMessage","guid":"m1","message":"Welcome aboard","createdAt":"2026-12-15T08:00:00Z","fromMe":true,"user":{"name":"Lee Officer"},"attachments":[],"isSystemMessage":false}]}}}},
      "createOrUpdateChannelRead":{"data":{"createOrUpdateChannelRead":{"channelRead":{"updatedAt":"2026-12-16T10:00:00Z"}}}}
    },"rest":$CHAT_LAUNCHER_REST}""")
    return data
}
