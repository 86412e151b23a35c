package com.ralmetia.pricing.models

import app.eligibility.FeeList

/** The fees of one priced product, as the scenario screen lists them. */
typealias OBFeeDetails = FeeList

/** One fee line: what the fee is and its amount as the server formats it. */
data class OBFee(val feeLabel: String, val feeAmount: String)

/** The fee at [index], or null past the end. */
fun OBFeeDetails.getFee(index: Int): OBFee? =
    fees.getOrNull(index)?.let { OBFee(it.label, it.value) }
