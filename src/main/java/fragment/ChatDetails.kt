package fragment

import app.dashboard.fragment.ChatUserDetails

/**
 * The page of chat users a member search returns: the same selection (pageInfo, edges of chat
 * users) as the ChatUserDetails fragment, under the name the chat search screen uses.
 */
typealias ChatDetails = ChatUserDetails
