/*
 * Groups the DuMessages of four result sections and flattens them for display: FACTORY builds each
 * group from the model with one shared counter, and toPairs pairs each present group's label with
 * its messages, each followed by its own items.
 */
package app.du.message

import app.api.model.ValueHolder
import app.dashboard.fragment.AusResultModel

data class DuMessages(
    private val risksAndEligibility: List<DuMessage>?,
    private val loanStrengthsWeakness: List<DuMessage>?,
    private val verificationAndApprovalCondition: List<DuMessage>?,
    private val observations: List<DuMessage>?
) {
    /**
     * A null group is left out, while an empty group stays as a label with an empty list; the
     * order is fixed as risks, strengths, conditions, observations.
     */
    fun toPairs(): List<Pair<String, List<AusEligibility>>> =
        listOfNotNull(
            risksAndEligibility?.let { "res:du.risk_eligibility" to flattenMessages(it) },
            loanStrengthsWeakness?.let { "res:du.loan_strengths_weaknesses" to flattenMessages(it) },
            verificationAndApprovalCondition?.let { "res:du.verification_approval_conditions" to flattenMessages(it) },
            observations?.let { "res:du.observations" to flattenMessages(it) }
        )

    /**
     * Lists the same labels in the same order as toPairs, so the two stay aligned.
     */
    fun sectionNames(): List<String> =
        listOfNotNull(
            risksAndEligibility?.let { "res:du.risk_eligibility" },
            loanStrengthsWeakness?.let { "res:du.loan_strengths_weaknesses" },
            verificationAndApprovalCondition?.let { "res:du.verification_approval_conditions" },
            observations?.let { "res:du.observations" }
        )

    private fun flattenMessages(messages: List<DuMessage>) =
        messages.fold(mutableListOf<AusEligibility>()) { acc, item ->
            acc.add(item)
            item.items?.let { acc.addAll(it) }
            acc
        }

    override fun toString() = "DUMessages(risksAndEligibility=$risksAndEligibility, loanStrengthsWeakness=$loanStrengthsWeakness, verificationAndApprovalCondition=$verificationAndApprovalCondition, observations=$observations)"

    companion object {
        /**
         * The counter starts at 1 and is shared across groups, so indices continue between them:
         * two risk messages get 1 and 2, and the first strengths message gets 3.
         */
        val FACTORY = {ml: AusResultModel.Messages? ->
            val count = ValueHolder(1)
            DuMessages(
                ml?.risksAndEligibility?.map {DuMessage.FACTORY(it.messageFragment, count)},
                ml?.loanStrengthsWeakness?.map {DuMessage.FACTORY(it.messageFragment, count)},
                ml?.verificationAndApprovalCondition?.map {DuMessage.FACTORY(it.messageFragment, count)},
                ml?.observations?.map {DuMessage.FACTORY(it.message, count)})
        }
    }
}
