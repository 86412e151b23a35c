/*
 * A LinearLayout that inflates a root-only layout into itself and holds a list of SNUIRadioButton
 * options plus a selectedOption MutableLiveData of strings.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import layout.binding.RootOnlyBinding

class SNUIRadioGroup : LinearLayout {

    /**
     * Only this two-argument constructor exists, the form used when inflating from XML.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    private val binding = RootOnlyBinding.inflate(LayoutInflater.from(context), this, true)
    private val options: MutableList<SNUIRadioButton> = mutableListOf()

    val selectedOption = MutableLiveData<String>()
}
