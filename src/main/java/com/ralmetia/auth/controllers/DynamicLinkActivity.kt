package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.auth.ServiceRequest
import app.auth2.LinkRouter
import app.di.ComponentInjector
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * Receives the app's links and hands them to the launch screen. A link naming a custom form
 * request opens that form, one naming a disclosure package or assignment opens the disclosures,
 * and a "/c/<code>" link binds the app to the lender with that activation code (looked up at once).
 * The other requests are kept by the [LinkRouter], which the launch screen asks for the screen to open once the session
 * and passcode checks are done.
 */
class DynamicLinkActivity : SNAppCompatActivity() {

    @Inject
    lateinit var linkRouter: LinkRouter

    override fun setupComponent(component: ComponentInjector) {
        component.injectDynamicLinkActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent.data?.let { toRequest(it) }
        request?.let { linkRouter.setPendingLink(it) }
        // An activation-code link is acted on here, before any sign-in: the router looks the code up
        // and stores it when no one is signed in, whichever launch screen the lender uses.
        val launch = if (request is ServiceRequest.SACRequest) linkRouter.buildIntent(this) else Intent(this, RalmeTiaMain::class.java)
        startActivity(launch.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("SKIP_SPLASH_ANIM", true)
        })
        finish()
    }

    private fun toRequest(link: Uri): ServiceRequest? {
        fun param(name: String): String? = link.getQueryParameter(name)?.takeIf { it.isNotBlank() }
        val path = link.path.orEmpty()
        return when {
            param("custom_form_request_guid") != null ->
                ServiceRequest.CustomFormRequest(param("custom_form_request_guid"), param("loan_guid"))
            param("package_guid") != null || param("assignment_guid") != null ->
                ServiceRequest.DisclosureRequest(param("loan_guid"), param("package_guid"), param("assignment_guid"))
            path.contains("/c/") ->
                ServiceRequest.SACRequest(path.substringAfter("/c/").substringBefore("/").takeIf { it.isNotBlank() })
            else -> null
        }
    }
}
