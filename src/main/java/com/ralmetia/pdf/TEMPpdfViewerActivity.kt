/*
 * Hosts a PDF viewer screen for a LoanDoc passed in the intent under loan_doc. It puts a
 * PdfViewerFragmentNew into the fragment container and shows toolbar_title_text as the title.
 * Dependencies are injected through setupComponent, and onCreate styles the system bars for a
 * light background before adding the fragment. Without a LoanDoc, the activity backs out at once.
 */
package com.ralmetia.pdf

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import attrs.ColorIds
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.PdfViewerBinding
import app.di.ComponentInjector
import graphql.ViewIds
import app.loan.LoanDoc
import app.ui.util.hide
import app.ui.util.show

class TEMPpdfViewerActivity : SNAppCompatActivity() {

    private lateinit var binding: PdfViewerBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectTEMPpdfViewerActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The permission helper from the base class is set up on every creation, before the loan
        // document check.
        createPermissionHelper().configure()

        // The standard top bar is hidden and only the back button is shown, which leads to
        // onBackPressed.
        hide(binding.toolbar.topBar.root)
        show(binding.toolbar.backButton)
        binding.toolbar.backButton.setOnClickListener { onBackClicked(it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, ColorIds.systemBarBackground)
            // The same flag is passed as both value and mask, so only that appearance bit changes
            // and the other bar appearance settings are kept.
            window.insetsController?.setSystemBarsAppearance(
                LIGHT_STATUS_BAR_FLAG, // or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS for windows with light nav bar background
                LIGHT_STATUS_BAR_FLAG,
            )
        } else {
            // Before Android 11, both bar colors and the light icon flags are set through the
            // deprecated window APIs; the newer branch sets only the status bar color.
            @Suppress("DEPRECATION")
            window.statusBarColor = ContextCompat.getColor(this, ColorIds.systemBarBackground)
            @Suppress("DEPRECATION")
            window.navigationBarColor = ContextCompat.getColor(this, ColorIds.systemBarBackground)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        // A missing title falls back to an empty string.
        val title = intent.getStringExtra("toolbar_title_text") ?: ""
        binding.toolbar.titleText.text = title

        val loanDoc = intent.getParcelableExtra<LoanDoc>("loan_doc")
        // apply returns the non-null LoanDoc, so the run block executes only when the extra is
        // missing.
        loanDoc?.apply {
            val f = PdfViewerFragmentNew.factory.newInstance(loanDoc)
            supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, f).commit()
        } ?: run {
            // With no document there is nothing to show, and the return ends onCreate right after
            // backing out.
            onBackPressed()
            return
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    companion object {
        /**
         * Used as both arguments of setSystemBarsAppearance in onCreate.
         */
        const val LIGHT_STATUS_BAR_FLAG = 0x00000008
    }
}
