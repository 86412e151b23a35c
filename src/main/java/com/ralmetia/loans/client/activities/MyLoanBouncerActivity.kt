/*
 * Forwards straight to the activity class chosen by the injected HomeActivityRouter and then
 * finishes itself, so the activity shows no UI of its own.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.di.ComponentInjector
import app.loans.HomeActivityRouter

class MyLoanBouncerActivity : SNAppCompatActivity() {

    lateinit var myLoanActivityResolver: HomeActivityRouter

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectMyLoanBouncerActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target always gets force_loan_reload set to true, and CLOSE_ACTIVITY set from
        // userPermissions.
        startActivity(Intent(this, myLoanActivityResolver.activityClass).apply {
            putExtra("force_loan_reload", true)
            putExtra("CLOSE_ACTIVITY", userPermissions.shouldCloseActivity())
        })
        // Finishing right after starting the target keeps this activity out of the back stack.
        finish()
    }

}
