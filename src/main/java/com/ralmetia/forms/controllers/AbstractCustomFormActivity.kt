package com.ralmetia.forms.controllers

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.R
import app.databinding.ActivityCustomFormBinding
import app.di.ComponentInjector
import app.model.LoanAppReviewViewModel
import app.model.LoanScenario
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Hosts a paged custom form. The pages run in [FormFragment]; a checked page is reported through
 * [showValidationErrors] and reaching the end of the form through [showFormReview].
 */
abstract class AbstractCustomFormActivity : SNAppCompatActivity() {

    protected lateinit var binding: ActivityCustomFormBinding

    val formViewModel: LoanAppReviewViewModel by viewModels()

    /** The form on screen, or null before one has been applied. */
    val currentForm: LoanScenario?
        get() = formViewModel.currentForm()

    val formState: LoanScenario?
        get() = currentForm

    /** Called after a page of the form has been checked. */
    abstract fun showValidationErrors(form: LoanScenario)

    /** Called once the end of the form has been reached. */
    abstract fun showFormReview(form: LoanScenario)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.form_container, FormFragment(), FORM_TAG)
                .commitNow()
        }
    }

    /** Shows the given form from its first page (or the page a deep link asks for). */
    open fun applyForm(form: LoanScenario) {
        val fragment = supportFragmentManager.findFragmentByTag(FORM_TAG) as? FormFragment
        if (fragment != null && fragment.view != null) {
            fragment.bind(form)
        } else {
            formViewModel.setForm(form)
        }
    }

    fun updateForm(form: LoanScenario) = applyForm(form)

    /** A form that could not be loaded is reported and the screen closed. */
    protected open fun handleLoadError(error: Throwable) {
        logError(error)
        Toast.makeText(this, R.string.form_load_error, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(FORM_TAG) as? FormFragment
        if (fragment != null && fragment.view != null) {
            fragment.navigateBack()
        } else {
            super.onBackPressed()
        }
    }

    /** The pager of the host activity's form. */
    class FormFragment : AbstractCustomFormFragment() {

        private val host: AbstractCustomFormActivity?
            get() = activity as? AbstractCustomFormActivity

        fun bind(form: LoanScenario) = bindForm(form)

        override fun onFormChecked(form: LoanScenario) {
            host?.showValidationErrors(form)
        }

        override fun onFormInvalid(form: LoanScenario) {
            host?.showFormReview(form)
        }
    }

    companion object {
        private const val FORM_TAG = "custom_form"
    }
}
