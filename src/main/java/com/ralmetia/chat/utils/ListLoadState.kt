/*
 * Lists three list loading states: reloading, paging and filtering. It holds no logic.
 */
package com.ralmetia.chat.utils

enum class ListLoadState {
    RELOADING, PAGING, FILTERING
}
