/*
 * Models the items a screen list can show as a sealed hierarchy. PropertyCard is the one
 * BorrowerContextItem here, and its borrowerContext property converts it through toAction into a
 * BorrowerContext used for switching context.
 */
package app.auth

import app.borrower.BorrowerContext

sealed class ScreenItem {
    data class Title(
        val title: String,
    ) : ScreenItem()

    data class Spacer(
        val space: Double,
    ) : ScreenItem()

    data class PropertyCard(
        val title: String,
        val subtitle: String,
        val description: String,
        val alertCount: Int,
        val accentColor: String?,
        override val guid: String,
        val guidType: String,
        val sac: String,
        var primaryAvatar: String?,
        val primaryInitials: String?,
        val secondaryAvatar: String?,
        val secondaryInitials: String?,
    ) : BorrowerContextItem() {
        fun toAction(): BorrowerContext {
            // Maps guidType by exact match: "loan" gives LOAN, "user_loan_app" gives LOAN_APP, and
            // any other value, including unknown ones, becomes USER.
            val type = when {
                guidType == "loan" -> BorrowerContext.LoanContextType.LOAN
                guidType == "user_loan_app" -> BorrowerContext.LoanContextType.LOAN_APP
                else -> BorrowerContext.LoanContextType.USER
            }

            // isLoan is set to true for every type, including USER, and the subtitle becomes the
            // description while the card's own description is not passed on.
            return BorrowerContext(
                title = title,
                description = subtitle,
                guid = guid,
                type = type,
                isLoan = true,
            )
        }
    }

    /** A picker entry that stands for one borrower context the user can switch to. */
    sealed class BorrowerContextItem : ScreenItem() {
        abstract val guid: String

        /**
         * Built fresh on every read; because the when covers the sealed subclasses exhaustively,
         * adding another subclass needs a branch here to compile.
         */
        val borrowerContext: BorrowerContext
            get() = when (this) {
                is PropertyCard -> toAction()
            }
    }

    data class SmallButton(
        val title: String,
        val icon: String?,
        val action: String,
        val actionIcon: String?,
    ) : ScreenItem()

    /**
     * isExpanded and viewList are mutable and part of equals and hashCode, so changing them changes
     * equality.
     */
    data class ContextGroup(
        val title: String = "",
        val list: List<ScreenItem> = listOf(),
        var isExpanded: Boolean = false,
        var viewList: MutableList<android.view.View> = mutableListOf()
    ) : ScreenItem()
}
