/*
 * Progress bar that keeps SNProgressBar's behaviour and only overrides progressBarColor with the
 * white color resource, resolved from the view's context each time it is read.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import design.R

open class SNColorWhiteProgressBar : SNProgressBar {
	@Suppress("unused")
	constructor(context: Context) : super(context)

	@Suppress("unused")
	constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

	@Suppress("unused")
	constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

	override val progressBarColor: Int
		get() = ContextCompat.getColor(context, R.color.white)
}
