/*
 * Hosts a Compose selector screen for loan filters, backed by a LoansViewModel scoped to this
 * activity. onCreate picks the loan type from the "loans_source" extra and loads its filters.
 * finish saves them and plays the close animation, so the screen's own close callback also
 * persists them.
 */
package com.ralmetia.loSelector.controllers

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.loan.LoanType2 as LoanType
import app.loans2.LoansViewModel
import app.graphql.AnimRes
import app.lookup.SelectorScreen

class LOFilterActivity : ComponentActivity() {

    private val viewModel by viewModels<LoansViewModel>()

    override fun finish() {
        super.finish()
        viewModel.saveFilters()
        overridePendingTransition(AnimRes.closeEnterAnim, AnimRes.closeExitAnim)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null from fromKey, for example when the extra is missing, falls back to LOANS.
        val loanType: LoanType = LoanType.fromKey(intent.getStringExtra("loans_source")) ?: LoanType.LOANS
        viewModel.loadFilters(loanType)
        setContent {
            SelectorScreen(
                vm = viewModel
            ) {
                finish()
            }
        }
    }

    companion object
}
