/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.ralmetia.chat.utils

class ChatUtils2
