package com.ralmetia.chatCompose.controllers

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Every Compose node of the contextual chat's screen, unmerged: the text fields and icon buttons the chat tests use. */
internal fun nodes(activity: ChatComposeActivity): List<SemanticsNode> = start.Phone.semanticsNodes(activity)

/** Taps the button whose icon is described as [description] ("Send", "Plus"), as the user would. */
internal fun tapIcon(activity: ChatComposeActivity, description: String) {
    nodes(activity).first { node -> node.config.contains(SemanticsActions.OnClick) &&
        node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
