package com.ralmetia.chatCompose.controllers

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Every Compose node of the contextual chat's screen, unmerged: the text fields and icon buttons the chat tests use. */
internal fun nodes(activity: ChatComposeActivity): List<SemanticsNode> {
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    fun roots(v: android.view.View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** Taps the button whose icon is described as [description] ("Send", "Plus"), as the user would. */
internal fun tapIcon(activity: ChatComposeActivity, description: String) {
    nodes(activity).first { node -> node.config.contains(SemanticsActions.OnClick) &&
        node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) } }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
