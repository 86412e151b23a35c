/*
 * Runs the borrower charge payment flow. It reads the loan id and borrower name from the intent,
 * asks the activity-scoped LoanChargeViewModel to load charges, and hosts ChargeNavHost with that
 * same view model. The flow ends through finishActivity, which sets RESULT_OK and closes the
 * activity.
 */
package com.ralmetia.borrowerPayments.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import app.di.ComponentInjector
import app.loan.charges.LoanChargeViewModel
import app.payment.ChargeNavHost
import app.ui.theme.ThemedSurface
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Activity for borrower payment flow using Jetpack Compose Navigation
 */
class BorrowerPaymentActivity : SNAppCompatActivity() {

    companion object

    // ViewModel using delegate (activity-scoped)
    private val viewModel: LoanChargeViewModel by viewModels()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectBorrowerPaymentActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Get required data from intent
        val loanGuid = intent.getStringExtra("loanGuid") ?: ""
        // A missing extra becomes an empty string and is passed to loadCharges unchanged.
        val borrowerName = intent.getStringExtra("borrowerName") ?: ""

        // Load charges
        viewModel.loadCharges(loanGuid, borrowerName)

        // The view model outlives recreation, but loadCharges still runs on every onCreate,
        // including after a configuration change.
        setContent {
            val navController = rememberNavController()

            ThemedSurface {
                ChargeNavHost(
                    navController = navController,
                    viewModel = viewModel,
                    finishActivity = {
                        setResult(RESULT_OK)
                        finish()
                    }
                )
            }
        }
    }
}
