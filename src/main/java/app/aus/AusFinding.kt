package app.aus

import androidx.compose.ui.graphics.Color
import app.aus.ui.AusFindingRow
import app.ui.theme.AppColors
import app.R
import java.util.Date

/**
 * One AUS (automated underwriting) finding of a loan as the screens show it. The figures its card
 * shows are null, and the other amounts and fees 0.0, when the server sent none (see the mappers in
 * app.mapper2).
 */
data class AusFinding(
    val address: String?,
    val risk: AusFindingField,
    val loanType: Int,
    val purchaseAmount: Double? = null,
    val downPayment: Double? = null,
    val totalLoanAmount: Double? = null,
    val maxLoanToValue: Double? = null,
    val requestedLoanToValue: Double? = null,
    val createLoanAmount: Double = 0.0,
    val price: Double? = null,
    val balance: Double? = null,
    val interestRate: Double? = null,
    val fee: Double? = null,
    val apr: Double = 0.0,
    val seasoning: Boolean = false,
    val status: EntityType? = null,
    val date: Date? = null,
    val findings: List<String> = emptyList(),
    val otherParties: List<Party>? = null
) {
    /** The finding's recommendations, one row each, numbered from 1. */
    val tasks: List<AusFindingRow> get() = findings.mapIndexed { index, message -> AusFindingRow(message, index + 1) }

    // The mapper fills a Party by position: the document's file URL lands in guid, its name in role.
    val rows: List<ReportRow>? get() = otherParties?.mapNotNull { party -> party.guid?.let { ReportRow(it, party.role) } }

    // The figures the detail screen shows, in the positions the mapper fills them (purchase price, liabilities, assets
    // required). A finding carries no total income, cash to close or eligibility: those stay empty.
    val appraisedValue: Double? get() = purchaseAmount

    val totalIncome: Double? get() = null

    val totalDebt: Double? get() = price

    val reserves: Double? get() = fee

    val cashToClose: Double? get() = null

    val eligible: Boolean? get() = null

    /** The decision shown in the header tile. */
    val field: AusFindingField get() = risk

    /** The decision, as the services screen reads it. */
    fun result(): AusFindingField = risk

    val submittedAt: Date? get() = date

    /** The text of the decision. */
    val recommendationRes: Int get() = risk.textRes

    // The mapper (app.mapper2) fills the constructor by position: the finding's loan amount lands in
    // downPayment, its loan-to-value ratio in totalLoanAmount.
    val loanAmount: Double? get() = downPayment

    val ltv: Double? get() = totalLoanAmount

    // The combined and high total loan-to-value ratios, and the housing and total debt-to-income ratios, in the
    // positions the mapper fills with them.
    val cltv: Double? get() = maxLoanToValue

    val hcltv: Double? get() = requestedLoanToValue

    val housingRatio: Double? get() = balance

    val debtRatio: Double? get() = interestRate

    /** A report file attached to the finding. */
    data class ReportRow(val uri: String, val fileName: String?)

    /**
     * The decision of a finding, with the text, icon and colours it is drawn in.
     */
    sealed class AusFindingField(val textRes: Int) {
        abstract val iconRes: Int
        abstract val contentDescriptionRes: Int
        abstract val tint: Color
        abstract val backgroundColor: Color

        /** The text of the decision, used as a title. */
        fun titleRes(): Int = textRes

        class Approved(textRes: Int) : AusFindingField(textRes) {
            override val iconRes: Int get() = R.drawable.snui_ic_check_circle
            override val contentDescriptionRes: Int get() = textRes
            override val tint: Color get() = AppColors.success03()
            override val backgroundColor: Color get() = AppColors.success01()
        }

        class Referred(textRes: Int) : AusFindingField(textRes) {
            override val iconRes: Int get() = R.drawable.snui_ic_warning
            override val contentDescriptionRes: Int get() = textRes
            override val tint: Color get() = AppColors.warning03()
            override val backgroundColor: Color get() = AppColors.warning01()
        }

        class Rejected(textRes: Int) : AusFindingField(textRes) {
            override val iconRes: Int get() = R.drawable.snui_ic_close
            override val contentDescriptionRes: Int get() = textRes
            override val tint: Color get() = AppColors.error03()
            override val backgroundColor: Color get() = AppColors.error01()
        }
    }
}
