package com.ralmetia.snui.widget

/**
 * One drawer row: a drawable icon, a title, an optional count badge and what a tap does.
 */
data class ItemInfo(
    val iconUrl: Int,
    val title: String,
    val count: Int = 0,
    val onClick: () -> Unit = {},
)

/**
 * The borrower context shown at the top of the drawer, with its row.
 */
data class HeaderInfo(
    val title: String?,
    val subtitle: String?,
    val item: ItemInfo,
)

// The screens name these states in either spelling
typealias SnuiDrawerContentState = SNUIDrawerContentState
typealias SnuiToolbarState = SNUIToolbarState
typealias ToolbarState = SNUIToolbarState
