package app.liability

import app.domain.LiabilityType

/** Which liabilities the list offers to edit. */
object ActionOption {
    /** Liabilities secured by a property can be edited, to tie them to one of the addresses. */
    fun isEditable(type: LiabilityType?): Boolean = LiabilityType.requiresAddress(type)
}
