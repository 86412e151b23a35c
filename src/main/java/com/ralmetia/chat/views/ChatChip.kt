/*
 * Subclasses TextView without adding behaviour; @JvmOverloads generates the constructors that
 * layout inflation and Java callers need.
 */
package com.ralmetia.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class ChatChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr)
