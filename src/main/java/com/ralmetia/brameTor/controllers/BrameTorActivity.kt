package com.ralmetia.brameTor.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.loan.LoanKey
import com.ralmetia.aus.controllers.AUSActivity

/**
 * The dual AUS entry of a loan app's sheet: opens the AUS findings screen for the loan given as
 * "ABSTRACT_LOAN_ID" and steps out of the back stack. Without a loan key it just closes.
 */
class BrameTorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val loanKey = intent.extras?.get("ABSTRACT_LOAN_ID") as? LoanKey
        if (savedInstanceState == null && loanKey != null) {
            startActivity(Intent(this, AUSActivity::class.java).putExtra("AUS_LOAN_ID", loanKey))
        }
        finish()
    }
}
