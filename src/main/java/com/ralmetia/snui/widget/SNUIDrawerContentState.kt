/*
 * Holds the inputs for a drawer's content: banner URL, header, items, refresh flag, loan team
 * avatars and a loan team click handler.
 */
package com.ralmetia.snui.widget

import androidx.compose.ui.Modifier
import app.avatar.AvatarState

data class SNUIDrawerContentState(
    val modifier: Modifier = Modifier,
    val companyBannerUrl: String? = null,
    val borrowerContextDrawerInfo: HeaderInfo? = null,
    val drawerItems: List<ItemInfo> = emptyList(),
    val hasRefresh: Boolean = false,
    val loanTeam: List<AvatarState> = emptyList(),
    val loanTeamClick: () -> Unit = {},
) {
    // Returns a copy with only the loan team click handler replaced.
    fun withOnClick(onClick: () -> Unit): SNUIDrawerContentState = copy(loanTeamClick = onClick)
}
