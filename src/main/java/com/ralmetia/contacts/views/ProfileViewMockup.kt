package com.ralmetia.contacts.views

import android.content.Context
import android.util.AttributeSet

/**
 * Same as [ProfileView], but inflates its own layout and its contact buttons are not clickable.
 */
class ProfileViewMockup
/**
 * Keeps the view constructors so it can be inflated from XML.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProfileView(context, attrs, defStyleAttr)
