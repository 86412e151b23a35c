/*
 * Builds the Compose content for one AusFinding: an outer column holding a ValueRow, a row with
 * the recommendation and loan purpose columns, a divider, then one LabeledText line per loan
 * figure. Dates and numbers go through formatDate, formatAmount and formatPercent, and a null
 * figure becomes an empty string instead. All three functions follow one pattern: they take their
 * arguments plus a composer and a changed bit field, nest layouts in a fixed open and close order,
 * and finally hand z()'s result, when not null, a lambda that calls the same function again.
 */
package app.aus.ui

import a1.n0_2
import a1.o0_2
import a1.p0_2

import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.e_2

import app.ui.theme.AppColors
import app.ui.theme.ComponentDefaults
import app.ui.theme.TextStyles

import app.aus.AusFinding

import k1.d1_2
import k1.k3_2
import k1.m0_2

import kotlin.NoWhenBranchMatchedException

import mo.n_2

import n3.j_2

import q1.h2_2
import q1.i_2
import q1.j3_2
import q1.k_2
import q1.y1_2

import app.ui.util.formatAmount
import app.ui.util.formatDate
import app.ui.util.formatPercent

import u2.v_2

import app.graphql.ResourceIds

/**
 * changed holds one three-bit group per argument: ausFinding in bits 1 to 3, loanNumber in bits 4
 * to 6 and loanPurpose in bits 7 to 9. changed1 is the default mask. Where a string argument is
 * passed to a child, its group is shifted down into the child's first group.
 */
fun AusFindingContent(
    ausFinding: AusFinding,
    loanNumber: String,
    loanPurpose: String,
    modifier: e_2?,
    composer: k_2,
    changed: Int,
    changed1: Int
) {
    val composer2 = composer.s(1375499078)
    // Bit 3 of the default mask selects the default modifier
    val modifier2: e_2? = if (changed1 and 8 != 0) e_2.a_5 else modifier

    val modifier2_2 = o_2.h(modifier2, 0.0f, 1, null)
    // The outer column's modifier adds w0.e_2.f with width 1, the divider color and the card shape
    // on top of the caller's modifier, or on e_2.a_5 when changed1 selects the default.
    val modifier2_3 = w0.e_2.f(
        modifier2_2,
        o3.g_2.h(1f),
        AppColors.divider,
        ComponentDefaults.shapes.card
    )

    // arrangement and alignment are fetched once and reused by every nested row and column below.
    val arrangement = a1.b_2.a
    val columnVerticalArrangement = arrangement.g()
    // Every layout below repeats this sequence: e(key) calls, a measure policy, a branch where p()
    // selects o(factory) and otherwise I(), the policy and G() value written through j3_2.c, then
    // the materializer invoked for that layout's modifier. A matching O(), P(), O(), O() run
    // closes each layout, so the closing runs must mirror the opening ones in reverse nesting
    // order.
    composer2.e(-483455358)
    val alignment = c2.b_2.a
    val columnMeasurePolicy = a1.g_2.a(
        columnVerticalArrangement,
        alignment.k(),
        composer2,
        6
    )
    composer2.e(-1323940314)
    val current = i_2.a(composer2, 0)

    val directApplier = composer2.G()

    val updateLambda = w2.g_2.k1
    val factory = updateLambda.a()

    val materializerFun = v_2.c(modifier2_3)

    if (composer2.x() !is q1.e_2) {
        i_2.c()
    }

    composer2.u()
    if (composer2.p()) {
        composer2.o(factory)
    } else {
        composer2.I()
    }

    val updater = j3_2.a(composer2)

    j3_2.c(
        updater,
        columnMeasurePolicy,
        updateLambda.e()
    )

    j3_2.c(
        updater,
        directApplier,
        updateLambda.g()
    )

    val setCompositeKey = updateLambda.b()
    // current is written through K and D only when p() holds or the stored g() differs from it, so
    // an equal value is not written a second time.
    if (updater.p() || updater.g() != current) {
        updater.K(current)
        updater.D(current, setCompositeKey)
    }
    materializerFun.invoke(
        h2_2.a(
            h2_2.b(
                composer2
            )
        ), composer2, 0
    )

    composer2.e(2058660585)

    // ValueRow receives loanNumber's group moved into its own first group, which is its label. For
    // example, changed = 32 gives 32 shr 3 and 14 = 4.
    ValueRow(
        label = loanNumber,
        field = ausFinding.field,
        value = ausFinding.submittedAt.formatDate(),
        composer = composer2,
        changed = changed shr 3 and 14
    )

    // modifierCompanion is the base of every inner modifier, so only the outer column carries the
    // caller's modifier.
    val modifierCompanion = e_2.a_5
    // f = 16 is reused here and for dividerPadding further down, so changing it moves both.
    val f = 16f
    val modifier2_5 = l_2.m(
        modifierCompanion,
        o3.g_2.h(f),
        o3.g_2.h(22f),
        0.0f,
        0.0f,
        12,
        null
    )

    // The row holds two columns side by side: the recommendation column and then the loan purpose
    // column.
    composer2.e(693286680)

    val rowMeasurePolicy = n0_2.a(
        arrangement.f(),
        alignment.l(),
        composer2,
        0
    )
    composer2.e(-1323940314)

    val current2 = i_2.a(composer2, 0)

    val directApplier2 = composer2.G()

    val factory2 = updateLambda.a()

    val materializerFun2 = v_2.c(modifier2_5)

    if (composer2.x() !is q1.e_2) {
        i_2.c()
    }

    composer2.u()
    if (composer2.p()) {
        composer2.o(factory2)
    } else {
        composer2.I()
    }

    val updater2 = j3_2.a(composer2)

    j3_2.c(
        updater2,
        rowMeasurePolicy,
        updateLambda.e()
    )

    j3_2.c(
        updater2,
        directApplier2,
        updateLambda.g()
    )

    val setCompositeKey2 = updateLambda.b()
    if (updater2.p() || updater2.g() != current2) {
        updater2.K(current2)
        updater2.D(current2, setCompositeKey2)
    }
    materializerFun2.invoke(
        h2_2.a(
            h2_2.b(
                composer2
            )
        ), composer2, 0
    )

    composer2.e(2058660585)

    // The first column takes modifierCompanion unchanged, so it has no offset of its own.
    composer2.e(-483455358)
    val columnMeasurePolicy2 = a1.g_2.a(
        arrangement.g(),
        alignment.k(),
        composer2,
        0
    )
    composer2.e(-1323940314)

    val current3 = i_2.a(composer2, 0)

    val directApplier3 = composer2.G()

    val factory3 = updateLambda.a()

    val materializerFun3 = v_2.c(modifierCompanion)

    if (composer2.x() !is q1.e_2) {
        i_2.c()
    }

    composer2.u()
    if (composer2.p()) {
        composer2.o(factory3)
    } else {
        composer2.I()
    }

    val updater3 = j3_2.a(composer2)

    j3_2.c(
        updater3,
        columnMeasurePolicy2,
        updateLambda.e()
    )

    j3_2.c(
        updater3,
        directApplier3,
        updateLambda.g()
    )

    val setCompositeKey3 = updateLambda.b()
    if (updater3.p() || updater3.g() != current3) {
        updater3.K(current3)
        updater3.D(current3, setCompositeKey3)
    }
    materializerFun3.invoke(
        h2_2.a(
            h2_2.b(
                composer2
            )
        ), composer2, 0
    )

    composer2.e(2058660585)
    // The recommendation label from ResourceIds.recommendationLabel goes to k3_2.b in caption
    // style. ausFinding.recommendationRes follows in body style.
    val resolver = z2.g_2.c(
        ResourceIds.recommendationLabel,
        composer2,
        0
    )
    k3_2.b(
        resolver,
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        TextStyles.typography.caption,
        composer2,
        0,
        0,
        65534
    )

    val resolver2 = z2.g_2.c(
        ausFinding.recommendationRes,
        composer2,
        0
    )
    k3_2.b(
        resolver2,
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        TextStyles.typography.body,
        composer2,
        0,
        0,
        65534
    )

    // These four calls close the recommendation column. The loan purpose column then opens inside
    // the same row.
    composer2.O()

    composer2.P()
    composer2.O()

    composer2.O()

    // The loan purpose column is built from a modifier with 32 as its first value, which separates
    // it from the recommendation column.
    val modifier2_8 = l_2.m(
        modifierCompanion,
        o3.g_2.h(32f),
        0.0f,
        0.0f,
        0.0f,
        14,
        null
    )
    composer2.e(-483455358)

    val columnMeasurePolicy3 = a1.g_2.a(
        arrangement.g(),
        alignment.k(),
        composer2,
        0
    )
    composer2.e(-1323940314)

    val current4 = i_2.a(composer2, 0)

    val directApplier4 = composer2.G()

    val factory4 = updateLambda.a()

    val materializerFun4 = v_2.c(modifier2_8)

    if (composer2.x() !is q1.e_2) {
        i_2.c()
    }

    composer2.u()
    if (composer2.p()) {
        composer2.o(factory4)
    } else {
        composer2.I()
    }

    val updater4 = j3_2.a(composer2)

    j3_2.c(
        updater4,
        columnMeasurePolicy3,
        updateLambda.e()
    )

    j3_2.c(
        updater4,
        directApplier4,
        updateLambda.g()
    )

    val setCompositeKey4 = updateLambda.b()
    if (updater4.p() || updater4.g() != current4) {
        updater4.K(current4)
        updater4.D(current4, setCompositeKey4)
    }
    materializerFun4.invoke(
        h2_2.a(
            h2_2.b(
                composer2
            )
        ), composer2, 0
    )

    composer2.e(2058660585)
    val resolver3 = z2.g_2.c(
        ResourceIds.loanPurposeLabel,
        composer2,
        0
    )
    k3_2.b(
        resolver3,
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        TextStyles.typography.caption,
        composer2,
        0,
        0,
        65534
    )

    // loanPurpose is the third argument, so its group is changed shifted down by 6. All the other
    // text calls here pass 0.
    k3_2.b(
        loanPurpose,
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        TextStyles.typography.body,
        composer2,
        changed shr 6 and 14,
        0,
        65534
    )

    // The first four calls close the loan purpose column and the next four close the row.
    // Everything after them belongs to the outer column again.
    composer2.O()

    composer2.P()
    composer2.O()

    composer2.O()

    composer2.O()

    composer2.P()
    composer2.O()

    composer2.O()

    // dividerPadding reuses f, so the divider stays in step with the row above.
    val dividerPadding = o3.g_2.h(f)
    m0_2.a(
        l_2.j(modifierCompanion, o3.g_2.h(8f), dividerPadding),
        AppColors.divider,
        0.0f,
        0.0f,
        composer2,
        0,
        12
    )

    val resolver4 = z2.g_2.c(
        ResourceIds.loanAmountLabel,
        composer2,
        0
    )
    // A null loanAmount yields an empty value string instead of dropping the line, so every label
    // line is always emitted. The figures below follow the same rule.
    val loanAmountText = ausFinding.loanAmount?.formatAmount() ?: ""

    LabeledText(
        label = resolver4,
        value = loanAmountText,
        composer = composer2,
        changed = 0
    )

    val resolver6 = z2.g_2.c(
        ResourceIds.appraisedValueLabel,
        composer2,
        0
    )
    val appraisedValueText = ausFinding.appraisedValue?.formatAmount() ?: ""

    LabeledText(
        label = resolver6,
        value = appraisedValueText,
        composer = composer2,
        changed = 0
    )

    val resolver8 = z2.g_2.c(
        ResourceIds.ltvLabel,
        composer2,
        0
    )
    // The three figures fill ltvValuesFormat in the order ltv, cltv, hcltv. For example, when cltv
    // is null the second argument is an empty string and the other two stay formatted.
    val resolverId9 = ResourceIds.ltvValuesFormat
    val valueTotal = ausFinding.ltv?.formatPercent() ?: ""
    val valueHousing = ausFinding.cltv?.formatPercent() ?: ""
    val valueRecurring = ausFinding.hcltv?.formatPercent() ?: ""
    val valuesArray = arrayOf<Any>(valueTotal, valueHousing, valueRecurring)

    // Unlike the plain labels, this call receives the arguments array, so the order of valuesArray
    // decides where each figure lands in the format.
    val resolver16 = z2.g_2.d(
        resolverId9,
        valuesArray,
        composer2,
        64
    )
    LabeledText(
        label = resolver8,
        value = resolver16,
        composer = composer2,
        changed = 0
    )

    val totalIncomeLabel = z2.g_2.c(
        ResourceIds.totalIncomeLabel,
        composer2,
        0
    )
    val totalIncomeText = ausFinding.totalIncome?.formatAmount() ?: ""

    LabeledText(
        label = totalIncomeLabel,
        value = totalIncomeText,
        composer = composer2,
        changed = 0
    )

    val totalDebtLabel = z2.g_2.c(
        ResourceIds.totalDebtLabel,
        composer2,
        0
    )
    val totalDebtText = ausFinding.totalDebt?.formatAmount() ?: ""

    LabeledText(
        label = totalDebtLabel,
        value = totalDebtText,
        composer = composer2,
        changed = 0
    )

    val ratiosLabel = z2.g_2.c(
        ResourceIds.ratiosLabel,
        composer2,
        0
    )
    val ratiosFormatId = ResourceIds.ratiosFormat
    val housingRatioText = ausFinding.housingRatio?.formatPercent() ?: ""
    val debtRatioText = ausFinding.debtRatio?.formatPercent() ?: ""
    // housingRatio comes before debtRatio in ratiosFormat. A null ratio leaves an empty string in
    // its place.
    val ratiosArray = arrayOf<Any>(housingRatioText, debtRatioText)

    val ratiosText = z2.g_2.d(
        ratiosFormatId,
        ratiosArray,
        composer2,
        64
    )
    LabeledText(
        label = ratiosLabel,
        value = ratiosText,
        composer = composer2,
        changed = 0
    )

    val reservesLabel = z2.g_2.c(
        ResourceIds.reservesLabel,
        composer2,
        0
    )
    val reservesText = ausFinding.reserves?.formatAmount() ?: ""

    LabeledText(
        label = reservesLabel,
        value = reservesText,
        composer = composer2,
        changed = 0
    )

    val cashToCloseLabel = z2.g_2.c(
        ResourceIds.cashToCloseLabel,
        composer2,
        0
    )
    val cashToCloseText = ausFinding.cashToClose?.formatAmount() ?: ""

    LabeledText(
        label = cashToCloseLabel,
        value = cashToCloseText,
        composer = composer2,
        changed = 0
    )

    val eligibleLabel = z2.g_2.c(
        ResourceIds.eligibleLabel,
        composer2,
        0
    )
    val eligible: Boolean? = ausFinding.eligible

    // true maps to the ResourceIds.yes string, false to ResourceIds.no and null to an empty
    // string. Each of these branches pairs its own e(key) with an O(), so the call sequence stays
    // balanced whichever branch runs.
    val eligibleText = when {
        eligible == true -> {
            composer2.e(-922096225)
            val yesText = z2.g_2.c(
                ResourceIds.yes,
                composer2,
                0
            )
            composer2.O()
            yesText
        }

        eligible == false -> {
            composer2.e(-922096162)
            val noText = z2.g_2.c(
                ResourceIds.no,
                composer2,
                0
            )
            composer2.O()
            noText
        }

        eligible != null -> {
            composer2.e(-922100581)
            composer2.O()
            throw NoWhenBranchMatchedException()
        }

        else -> {
            composer2.e(1479791941)
            composer2.O()
            ""
        }
    }

    LabeledText(
        eligibleLabel,
        eligibleText,
        composer2,
        0
    )

    // This closing run ends the outer column that the first e(-483455358) opened.
    composer2.O()
    composer2.P()
    composer2.O()

    composer2.O()

    // Re-run with the same arguments when the scope is invalidated
    val endRestartGroupScopeRef = composer2.z()
    // The lambda passes modifier2, not modifier, so a default chosen through changed1 is reused.
    // changed goes through y1_2.a with its lowest bit set, and changed1 passes through unchanged.
    endRestartGroupScopeRef?.a { composer5: k_2, _: Int ->
        AusFindingContent(
            ausFinding,
            loanNumber,
            loanPurpose,
            modifier2,
            composer5,
            y1_2.a(changed or 1),
            changed1
        )
    }
}


/**
 * Lays out one header row: a box with field.backgroundColor holding field's icon, then a column
 * with the optional loan number line, the field.textRes title and the value caption. The only
 * caller fills just the label group of changed, so the field and value groups are worked out here.
 */
private fun ValueRow(
    label: String,
    field: AusFinding.AusFindingField,
    value: String,
    composer: k_2,
    changed: Int
) {
    val composer2 = composer.s(1494063235)
    // For each group that changed leaves at zero, a value chosen by R(arg) is ORed in: 4 or 2 for
    // label, 32 or 16 for field, and 256 or 128 for value.
    var i = changed
    if ((changed and 14 == 0)) {
        i = (if (composer2.R(label)) 4 else 2) or i
    }
    if (((changed and 112) == 0)) {
        i = i or (if (composer2.R(field)) 32 else 16)
    }
    if (((changed and 896) == 0)) {
        i = i or (if (composer2.R(value)) 256 else 128)
    }

    // The body is skipped in favour of C() only when i and 731 equals 146 and v() is true. For
    // example, with changed = 0 and every R false, i = 2 + 16 + 128 = 146 and 146 and 731 = 146,
    // so the choice rests on v(). If R(label) were true, i = 148 and 148 and 731 = 144, so the
    // body runs.
    if (!((i and 731) == 146 && composer2.v())) {
        val modifierCompanion = e_2.a_5
        val modifier2_2 = o_2.h(modifierCompanion, 0.0f, 1, null)
        // f = 16 supplies both of the row's first padding values and later the text column's
        // offset.
        val f = 16f
        val modifier2_3 = l_2.m(
            modifier2_2,
            o3.g_2.h(f),
            o3.g_2.h(f),
            0.0f,
            0.0f,
            12,
            null
        )

        val alignment = c2.b_2.a
        val rowAlignment = alignment.i()
        composer2.e(693286680)

        val arrangement = a1.b_2.a
        val rowMeasurePolicy = n0_2.a(
            arrangement.f(),
            rowAlignment,
            composer2,
            48
        )
        composer2.e(-1323940314)

        val current = i_2.a(composer2, 0)

        val directApplier = composer2.G()

        val updateLambda = w2.g_2.k1
        val factory = updateLambda.a()

        val materializerFun = v_2.c(modifier2_3)

        if (composer2.x() !is q1.e_2) {
            i_2.c()
        }

        composer2.u()
        if (composer2.p()) {
            composer2.o(factory)
        } else {
            composer2.I()
        }

        val updater = j3_2.a(composer2)

        j3_2.c(
            updater,
            rowMeasurePolicy,
            updateLambda.e()
        )

        j3_2.c(
            updater,
            directApplier,
            updateLambda.g()
        )

        val setCompositeKey = updateLambda.b()
        if (updater.p() || updater.g() != current) {
            updater.K(current)
            updater.D(current, setCompositeKey)
        }
        materializerFun.invoke(
            h2_2.a(
                h2_2.b(
                    composer2
                )
            ), composer2, 0
        )

        composer2.e(2058660585)

        // The box takes its background from field, and the icon resource, content description and
        // tint below also come from field, so each AusFindingField value sets all four together.
        val modifier2_4 = androidx.compose.foundation.c_2.c(
            o_2.q(modifierCompanion, o3.g_2.h(48f)),
            field.backgroundColor,
            g1.g_2.f()
        )
        val boxAlignment = alignment.e()
        composer2.e(733328855)

        val boxMeasurePolicy = androidx.compose.foundation.layout.f_2.h(boxAlignment, false, composer2, 6)
        composer2.e(-1323940314)

        val current2 = i_2.a(composer2, 0)

        val directApplier2 = composer2.G()

        val factory2 = updateLambda.a()

        val materializerFun2 = v_2.c(modifier2_4)

        if (composer2.x() !is q1.e_2) {
            i_2.c()
        }

        composer2.u()
        if (composer2.p()) {
            composer2.o(factory2)
        } else {
            composer2.I()
        }

        val updater2 = j3_2.a(composer2)

        j3_2.c(
            updater2,
            boxMeasurePolicy,
            updateLambda.e()
        )

        j3_2.c(
            updater2,
            directApplier2,
            updateLambda.g()
        )

        val setCompositeKey2 = updateLambda.b()
        if (updater2.p() || updater2.g() != current2) {
            updater2.K(current2)
            updater2.D(current2, setCompositeKey2)
        }
        materializerFun2.invoke(
            h2_2.a(
                h2_2.b(
                    composer2
                )
            ), composer2, 0
        )

        composer2.e(2058660585)

        val iconModifier = o_2.q(modifierCompanion, o3.g_2.h(18f))
        val painter = z2.h_2.b(
            l2.e_2.j,
            field.iconRes,
            composer2,
            8
        )
        val contentDescription = z2.g_2.c(
            field.contentDescriptionRes,
            composer2,
            0
        )
        d1_2.b(painter, contentDescription, iconModifier, field.tint, composer2, 384, 0)

        // These four calls close the icon box before the text column opens beside it in the row.
        composer2.O()

        composer2.P()
        composer2.O()

        composer2.O()

        val modifier2_5 = l_2.m(
            modifierCompanion,
            o3.g_2.h(f),
            0.0f,
            0.0f,
            0.0f,
            14,
            null
        )
        composer2.e(-483455358)

        val columnMeasurePolicy = a1.g_2.a(
            arrangement.g(),
            alignment.k(),
            composer2,
            0
        )
        composer2.e(-1323940314)
        val current3 = i_2.a(composer2, 0)

        val directApplier3 = composer2.G()

        val factory3 = updateLambda.a()

        val materializerFun3 = v_2.c(modifier2_5)

        if (composer2.x() !is q1.e_2) {
            i_2.c()
        }

        composer2.u()
        if (composer2.p()) {
            composer2.o(factory3)
        } else {
            composer2.I()
        }

        val updater3 = j3_2.a(composer2)

        j3_2.c(
            updater3,
            columnMeasurePolicy,
            updateLambda.e()
        )

        j3_2.c(
            updater3,
            directApplier3,
            updateLambda.g()
        )

        val setCompositeKey3 = updateLambda.b()
        if (updater3.p() || updater3.g() != current3) {
            updater3.K(current3)
            updater3.D(current3, setCompositeKey3)
        }
        materializerFun3.invoke(
            h2_2.a(
                h2_2.b(
                    composer2
                )
            ), composer2, 0
        )

        composer2.e(2058660585)

        // This e(key) and the O() after the if run whether or not the loan number line appears,
        // which keeps the sequence balanced in both cases.
        composer2.e(-1616428450)

        // The loan number line is only shown when it has text
        if (!n_2.A(label)) {
            // label is the only argument of ResourceIds.loanNumberFormat.
            val labelText = z2.g_2.d(
                ResourceIds.loanNumberFormat,
                arrayOf<Any>(label),
                composer2,
                64
            )

            k3_2.b(
                labelText,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.typography.caption,
                composer2,
                0,
                0,
                65534
            )
        }

        composer2.O()

        // field.textRes is shown in title style, followed by value in caption style.
        val valueLabel = z2.g_2.c(field.textRes, composer2, 0)

        k3_2.b(
            valueLabel,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            TextStyles.typography.title,
            composer2,
            0,
            0,
            65534
        )

        // value is the third argument, so its group is i shifted down by 6.
        k3_2.b(
            value,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            TextStyles.typography.caption,
            composer2,
            i shr 6 and 14,
            0,
            65534
        )

        // The first four calls close the text column and the next four close the row.
        composer2.O()

        composer2.P()
        composer2.O()

        composer2.O()


        composer2.O()

        composer2.P()
        composer2.O()

        composer2.O()
    } else {
        composer2.C()
    }

    // The lambda reuses the caller's changed with its lowest bit set, not the widened i.
    val endRestartGroupScopeRef = composer2.z()
    if (endRestartGroupScopeRef != null) {
        endRestartGroupScopeRef.a { composer5: k_2, _: Int ->
            ValueRow(label, field, value, composer5, y1_2.a(changed or 1))
        }
    }
}

/**
 * Shows one label and value pair on a row. The label uses TextStyles.typography.label with
 * textAlign.f(), and the value uses TextStyles.typography.value with textAlign.b() and takes the
 * remaining width. AusFindingContent always passes 0 for changed, so both groups come from R.
 */
private fun LabeledText(
    label: String,
    value: String,
    composer: k_2,
    changed: Int
) {
    val composer2 = composer.s(75008485)
    var i = changed
    if ((changed and 14 == 0)) {
        i = (if (composer2.R(label)) 4 else 2) or i
    }
    if ((changed and 112 == 0)) {
        i = i or (if (composer2.R(value)) 32 else 16)
    }

    // C() runs only when i and 91 equals 18 and v() is true. For example, changed = 0 with both R
    // false gives i = 2 + 16 = 18, and 18 and 91 = 18. If R(value) were true, i = 34 and 34 and 91
    // = 2, so the body runs.
    if (((i and 91) == 18) && composer2.v()) {
        composer2.C()
    } else {
        val modifierCompanion = e_2.a_5

        val modifier2_2 = o_2.h(modifierCompanion, 0.0f, 1, null)

        val f = 16f
        // The same 16 supplies the first, third and fourth padding values, and the second stays at
        // 0.
        val bottomPadding = o3.g_2.h(f)
        val modifier2_3 = l_2.m(
            modifier2_2,
            o3.g_2.h(f),
            0.0f,
            o3.g_2.h(f),
            bottomPadding,
            2,
            null
        )

        composer2.e(693286680)

        val rowMeasurePolicy = n0_2.a(
            a1.b_2.a.f(),
            c2.b_2.a.l(),
            composer2,
            0
        )
        composer2.e(-1323940314)

        val current = i_2.a(composer2, 0)

        val directApplier = composer2.G()

        val updateLambda = w2.g_2.k1
        val factory = updateLambda.a()

        val materializerFun = v_2.c(modifier2_3)

        if (composer2.x() !is q1.e_2) {
            i_2.c()
        }

        composer2.u()
        if (composer2.p()) {
            composer2.o(factory)
        } else {
            composer2.I()
        }

        val updater = j3_2.a(composer2)

        j3_2.c(
            updater,
            rowMeasurePolicy,
            updateLambda.e()
        )

        j3_2.c(
            updater,
            directApplier,
            updateLambda.g()
        )

        val setCompositeKey = updateLambda.b()
        if (updater.p() || updater.g() != current) {
            updater.K(current)
            updater.D(current, setCompositeKey)
        }
        materializerFun.invoke(
            h2_2.a(
                h2_2.b(
                    composer2
                )
            ), composer2, 0
        )

        composer2.e(2058660585)

        // rowScope is needed further down to build the value's width modifier.
        val rowScope = p0_2.a
        var defaultTextStyle = TextStyles.typography.label
        val textAlign = j_2.b

        // label is the first argument, so its group is i and 14.
        k3_2.b(
            label,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            j_2.g(textAlign.f()),
            0L,
            0,
            false,
            0,
            0,
            null,
            defaultTextStyle,
            composer2,
            i and 14,
            0,
            65022
        )

        // The value takes the remaining width of the row
        val modifier2_6 = o0_2.b(
            rowScope,
            modifierCompanion,
            1.0f,
            false,
            2,
            null
        )
        // defaultTextStyle is reassigned only after the label call. Moving this line above that
        // call would give the label the value style as well.
        defaultTextStyle = TextStyles.typography.value

        // value is the second argument, so its group is i shifted down by 3.
        k3_2.b(
            value,
            modifier2_6,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            j_2.g(textAlign.b()),
            0L,
            0,
            false,
            0,
            0,
            null,
            defaultTextStyle,
            composer2,
            i shr 3 and 14,
            0,
            65020
        )

        composer2.O()

        composer2.P()
        composer2.O()

        composer2.O()
    }

    // As in ValueRow, the lambda passes the original changed with its lowest bit set.
    val scopeUpdateScope = composer2.z()
    if (scopeUpdateScope != null) {
        scopeUpdateScope.a { composer3: k_2, _: Int ->
            LabeledText(
                label,
                value,
                composer3,
                y1_2.a(changed or 1)
            )
        }
    }
}
