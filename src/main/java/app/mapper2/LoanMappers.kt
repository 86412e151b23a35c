/*
 * Maps AUS finding fragments to AusFinding models, turning loan type, risk decision and request
 * status enums into resource ids and local types. toLoan passes the finding's figures positionally
 * to the AusFinding constructor. toSummary fills only id, risk, loan type and date, and toParty
 * converts attached documents. LoanMappers exposes toLoan and toSummary as plain functions.
 */
package app.mapper2

import app.aus.AusFinding
import app.aus.AusFinding.AusFindingField
import app.aus.EntityType
import app.aus.Party
import app.dashboard.fragment.Address
import app.dashboard.fragment.AusFinding as AusFindingDto
import app.dashboard.fragment.AusDocument
import app.graphql.ResourceIds
import lending.AusRequestStatus
import lending.LimitedLoanType
import lending.RiskAssessmentEnum

/**
 * A null type, and any type other than conventional, FHA or VA, maps to the other label.
 */
private fun mapLoanType(loanType: LimitedLoanType?) : Int {
    return when(loanType) {
        LimitedLoanType.CONVENTIONAL -> ResourceIds.loan_type_conventional
        LimitedLoanType.FHA -> ResourceIds.loan_type_fha
        LimitedLoanType.VA -> ResourceIds.loan_type_va
        else -> ResourceIds.loan_type_other
    }
}

/**
 * A null or unrecognised decision becomes Rejected, but it carries the unknown resource id rather
 * than the rejected one.
 */
private fun mapDecision(decision: RiskAssessmentEnum?) : AusFindingField {
    return when (decision) {
        RiskAssessmentEnum.APPROVED -> AusFindingField.Approved(ResourceIds.risk_approved)
        RiskAssessmentEnum.REJECTED -> AusFindingField.Rejected(ResourceIds.risk_rejected)
        RiskAssessmentEnum.REFER -> AusFindingField.Referred(ResourceIds.risk_referral)
        else -> AusFindingField.Rejected(ResourceIds.risk_unknown)
    }
}

fun AusFindingDto.toLoan() : AusFinding {
    val address : String? = guid
    val risk : AusFindingField = mapDecision(riskAssessment)

    val loanType: Int = mapLoanType(loanType)
    // The figures a finding's card shows stay null when missing, so the card leaves them empty;
    // the other missing amounts become 0.0.
    val purchaseAmount = purchasePrice
    val downPayment = loanAmount
    val totalLoanAmount = loanToValueRatio
    val maxLoanToValue = combinedLoanToValueRatio

    val requestedLoanToValue = highTotalLoanToValueRatio
    val createLoanAmount = paymentInterestTaxInsurance ?: 0.0
    val price = liabilities

    val balance = frontendDebtToIncomeRatio
    val interestRate = backendDebtToIncomeRatio
    val fee = assetsRequired
    val apr = assetsVerified ?: 0.0

    val seasoning = propertyWaiver ?: false

    // A missing status is passed to safeValueOf as an empty string. Whatever comes back, any value
    // outside the four known states ends as ERROR in mapStatus.
    val status = mapStatus(AusRequestStatus.safeValueOf(status.orEmpty()))
    val date = submissionAt

    // Recommendations without a message are skipped, and a missing list gives an empty list.
    // Missing documents leave otherParties null.
    val findings = recommendations?.mapNotNull { it.ausRecommendation.message } ?: emptyList()
    val otherParties = documents?.map { it.ausDocument.toParty() }

    // The arguments are positional, so their order must match the AusFinding constructor's
    // parameter order. The local names do not show which parameter each one fills.
    return AusFinding(address,
        risk,
        loanType,
        purchaseAmount,
        downPayment,
        totalLoanAmount,
        maxLoanToValue,
        requestedLoanToValue,
        createLoanAmount,
        price,
        balance,
        interestRate,
        fee,
        apr,
        seasoning,
        status,
        date,
        findings,
        otherParties)
}

// Only the summary fields are set; everything else keeps the constructor defaults.
fun Address.toSummary(): AusFinding {
    return AusFinding(guid,
        mapDecision(riskAssessment),
        mapLoanType(loanType),
        date = submissionAt)
}

fun AusDocument.toParty(): Party {
    return Party(fileUrl, guid, name)
}

fun mapStatus(status: AusRequestStatus): EntityType {
    return when(status) {
        AusRequestStatus.NOT_RUN -> EntityType.NOT_RUN
        AusRequestStatus.RUNNING -> EntityType.RUNNING
        AusRequestStatus.COMPLETE -> EntityType.FINISHED
        AusRequestStatus.ERROR -> EntityType.ERROR
        else -> EntityType.ERROR
    }
}

/**
 * The AUS mappers above, called as LoanMappers.x(dto).
 */
object LoanMappers {
    fun toLoan(dto: AusFindingDto): AusFinding = dto.toLoan()

    fun toSummary(address: Address): AusFinding = address.toSummary()
}
