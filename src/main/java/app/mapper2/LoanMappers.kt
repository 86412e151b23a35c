package app.mapper2

import app.aus.AusFinding
import app.aus.AusFinding.AusFindingField
import app.aus.EntityType
import app.aus.Party
import app.dashboard.fragment.Address
import app.dashboard.fragment.AusFindingDto
import app.dashboard.fragment.PartyDto
import app.graphql.ResourceIds
import lending.AusRequestStatus
import lending.LimitedLoanType
import lending.RiskAssessmentEnum

/**
 * A null or any unlisted loan type falls back to loan_type_other.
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
 * A null or unrecognised decision maps to Rejected with risk_unknown, so an unknown result is
 * never shown as approved.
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
    val address : String? = address
    val risk : AusFindingField = mapDecision(riskAssessment)

    val loanType: Int = mapLoanType(loanType)
    // Missing amounts, rates and fees become 0.0, so zero cannot be told apart from an absent
    // value.
    val purchaseAmount = purchaseAmount ?: 0.0
    val downPayment = downPayment ?: 0.0
    val totalLoanAmount = totalLoanAmount ?: 0.0
    val maxLoanToValue = maxLoanToValue ?: 0.0

    val requestedLoanToValue = requestedLoanToValue ?: 0.0
    val createLoanAmount = createLoanAmount ?: 0.0
    val price = price ?: 0.0

    val balance = balance ?: 0.0
    val interestRate = interestRate ?: 0.0
    val fee = fee ?: 0.0
    val apr = apr ?: 0.0

    // Absent seasoning counts as false.
    val seasoning = seasoning ?: false

    val status = mapStatus(status)
    val date = date

    // Missing findings become an empty list, but a missing otherParties stays null.
    val findings = findings?.map { it.finding.description } ?: emptyList()
    val otherParties = otherParties?.map { it.party.toParty() }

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
    return AusFinding(address,
        mapDecision(riskAssessment),
        mapLoanType(loanType),
        date = date)
}

fun PartyDto.toParty(): Party {
    return Party(guid, name, role)
}

/**
 * COMPLETE is renamed FINISHED, and any status outside the four listed maps to ERROR.
 */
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
