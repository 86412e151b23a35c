/*
 * An extension that sets up an SNUIAvatar in one call: a smaller size when small is set, a
 * transparent background colour, user info from the url and names, and a normal or inverted
 * background drawable.
 */
package com.ralmetia.chat.utils

import com.ralmetia.snui.widget.SNUIAvatar
import app.graphql.DrawableResources
import app.attrs2.ResourceIdsA

fun SNUIAvatar.configureAvatar(
    firstName: String,
    lastName: String,
    url: String,
    small: Boolean = false,
    inverted: Boolean = false,
    middle: String = ""
) {
    setSize(if (small) SNUIAvatar.Companion.AvatarSize.AVATAR_XXS else SNUIAvatar.Companion.AvatarSize.AVATAR_XS)
    setBgColor(android.R.color.transparent)

    // The text colour is set only when inverted; otherwise it is left unchanged.
    if (inverted) {
        setTextColor(ResourceIdsA.textInverted)
    }

    setUserInfoState(url, firstName, middle, lastName)

    setBackgroundResource(if (inverted) DrawableResources.avatarBackgroundInverted else DrawableResources.avatarBackground)
}
