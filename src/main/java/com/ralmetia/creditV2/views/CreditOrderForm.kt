/*
 * Shows one borrower's name, SSN and date of birth either as read-only text or as an editable
 * form, and switches between the two with the edit, cancel and save buttons. bindBorrower must run
 * first. It stores the borrower that reset and save read from, fills both the display section and
 * the inputs, and validates them. Edit mode is tracked both in the editMode LiveData and in which
 * of the two sections is visible. Saving validates all four inputs, builds a new Borrower from
 * them, rebinds it, leaves edit mode, and only then passes the new Borrower to the save callback.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import lending.CreditBorrowerType
import databinding.CreditOrderFormBinding
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import model.Borrower
import app.graphql.ResourceIds
import app.ui.util.DateFormatter
import app.ui.util.StringUtils

class CreditOrderForm(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Set by bindBorrower and read by reset and save, so clicking cancel or save before any
     * borrower is bound throws.
     */
    private lateinit var borrower: Borrower

    private var binding = CreditOrderFormBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Observable flag that is true between enterEditMode and exitEditMode. It is written with
     * setValue, so those calls must happen on the main thread.
     */
    var editMode = MutableLiveData(false)
    /**
     * Holds the result of the most recent validateForm run and is not updated as the user types.
     */
    var formValid = false

    init {
        binding.creditFields.firstNameInput.setLabelText(this.context.getString(ResourceIds.firstNameLabel))
        binding.creditFields.lastNameInput.setLabelText(this.context.getString(ResourceIds.lastNameLabel))
        binding.creditFields.ssnInput.setLabelText(this.context.getString(ResourceIds.ssnLabel))
        binding.creditFields.ssnInput.setSSNFormatting()
        binding.creditFields.dobInput.setLabelText(this.context.getString(ResourceIds.dateOfBirthLabel))
        binding.creditFields.dobInput.setDobFormatting()

        binding.borrowerSection.editButton.setOnClickListener {
            onEditClicked()
        }

        binding.creditFields.cancelButton.setOnClickListener {
            onResetClicked()
        }

        binding.creditFields.dismissKeyboardArea.setOnClickListener {
            onKeyboardDismissClicked()
        }
    }

    /**
     * Copies the borrower into both the read-only section and the edit inputs, then validates so
     * that any field starting empty or malformed shows its error at once.
     */
    fun bindBorrower(borrower: Borrower) {
        this.borrower = borrower
        // Any other borrower type keeps whatever titles were already shown.
        when (borrower.borrowerType) {
            CreditBorrowerType.BORROWER -> {
                binding.borrowerSection.titleText.text = this.context.getString(ResourceIds.borrowerTitle)
                binding.creditFields.titleText.text = this.context.getString(ResourceIds.borrowerTitle)
            }
            CreditBorrowerType.CO_BORROWER -> {
                binding.borrowerSection.titleText.text = this.context.getString(ResourceIds.coBorrowerTitle)
                binding.creditFields.titleText.text = this.context.getString(ResourceIds.coBorrowerTitle)
            }
            else -> {
            }
        }

        binding.borrowerSection.firstNameText.text = borrower.firstName
        binding.borrowerSection.lastNameText.text = borrower.lastName
        binding.borrowerSection.ssnText.text = formatSsn(borrower.ssn)
        binding.borrowerSection.dobText.text = DateFormatter.toDisplayFormat(borrower.dateOfBirth)

        binding.creditFields.firstNameInput.setInputText(borrower.firstName)
        binding.creditFields.lastNameInput.setInputText(borrower.lastName)
        binding.creditFields.ssnInput.setInputText(formatSsn(borrower.ssn))
        binding.creditFields.dobInput.setInputText(DateFormatter.toInputFormat(borrower.dateOfBirth))

        validateForm()
    }

    /**
     * Each call replaces the save button's listener, so only the latest callback is ever invoked.
     */
    fun setOnSaveListener(callback: (Borrower) -> Unit) {
        binding.creditFields.saveButton.setOnClickListener {
            onSaveClicked(binding, callback, it)
        }
    }

    fun showEditButton() {
        binding.borrowerSection.editButton.visibility = VISIBLE
    }

    fun hideEditButton() {
        binding.borrowerSection.editButton.visibility = GONE
    }

    /**
     * Public so a caller can open the form directly; the edit button also goes through here.
     */
    fun enterEditMode() {
        editMode.setValue(true)
        binding.borrowerSection.root.visibility = GONE
        binding.creditFields.root.visibility = VISIBLE
    }

    private fun exitEditMode() {
        editMode.setValue(false)
        binding.borrowerSection.root.visibility = VISIBLE
        binding.creditFields.root.visibility = GONE
    }

    // A nine-digit SSN is shown as the current borrower's SSN in XXX-XX-XXXX form
    private fun formatSsn(ssn: String): String {
        var formatted = ssn
        if (ssn.length == 9) {
            formatted = StringBuilder(borrower.ssn)
                .insert(3, "-")
                .insert(6, "-")
                .toString()
                .lowercase(Locale.ROOT)
        }
        return formatted
    }

    /**
     * All four validators run before their results are combined, rather than short-circuiting with
     * &&. This way every invalid field shows its error and every valid one clears it in a single
     * pass.
     */
    private fun validateForm(): Boolean {
        val isValidFirstName = validateFirstName()
        val isValidLastName = validateLastName()
        val isValidSSN = validateSsn()
        val isValidDob = validateDob()
        val formValid = isValidFirstName && isValidLastName && isValidSSN && isValidDob
        this.formValid = formValid
        return formValid
    }

    private fun validateFirstName(): Boolean {
        if (this.binding.creditFields.firstNameInput.value.isBlank()) {
            this.binding.creditFields.firstNameInput.showError(context.getString(ResourceIds.requiredFieldError))
            return false
        }
        this.binding.creditFields.firstNameInput.hideError()
        return true
    }

    private fun validateLastName(): Boolean {
        if (this.binding.creditFields.lastNameInput.value.isBlank()) {
            this.binding.creditFields.lastNameInput.showError(context.getString(ResourceIds.requiredFieldError))
            return false
        }
        this.binding.creditFields.lastNameInput.hideError()
        return true
    }

    private fun validateSsn(): Boolean {
        // Dashes from the formatted input are dropped before checking, so 123-45-6789 is checked
        // as 123456789.
        val ssn = this.binding.creditFields.ssnInput.value.replace("-", "")
        if (ssn.isBlank()) {
            this.binding.creditFields.ssnInput.showError(context.getString(ResourceIds.requiredFieldError))
            return false
        }

        if (!StringUtils.isValidSsn(ssn)) {
            this.binding.creditFields.ssnInput.showError(context.getString(ResourceIds.invalidSsnError))
            return false
        }
        this.binding.creditFields.ssnInput.hideError()
        return true
    }

    private fun validateDob(): Boolean {
        val dobString = binding.creditFields.dobInput.value

        // Non-lenient parsing rejects out-of-range values such as 02-30-1990 instead of rolling
        // them into March.
        val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        dateFormat.isLenient = false
        try {
            val position = ParsePosition(0)
            // A null result and an unconsumed tail both count as failure. For example, 01-02-1990x
            // parses only up to index 10, which is short of its length of 11, so it is rejected.
            // Throwing here sends both cases into the same catch.
            if (dateFormat.parse(dobString, position) == null || position.index != dobString.length) {
                throw ParseException(dobString, position.errorIndex)
            }
        } catch (e: ParseException) {
            this.binding.creditFields.dobInput.showError(context.getString(ResourceIds.invalidDateError))
            return false
        }

        this.binding.creditFields.dobInput.hideError()
        return true
    }

    private fun onEditClicked() {
        this.enterEditMode()
    }

    /**
     * Cancel discards edits by reloading the stored borrower into the inputs, revalidates to
     * refresh the error states, then shows the read-only section again.
     */
    private fun onResetClicked() {
        val creditFieldsBinding = this.binding.creditFields
        creditFieldsBinding.firstNameInput.setInputText(this.borrower.firstName)
        creditFieldsBinding.lastNameInput.setInputText(this.borrower.lastName)
        creditFieldsBinding.ssnInput.setInputText(formatSsn(this.borrower.ssn))
        creditFieldsBinding.dobInput.setInputText(DateFormatter.toInputFormat(this.borrower.dateOfBirth))

        this.validateForm()
        this.exitEditMode()
    }

    private fun onKeyboardDismissClicked() {
        this.hideKeyboard()
    }

    /**
     * Does nothing when any field is invalid, leaving the form open with its errors shown.
     */
    private fun onSaveClicked(binding: CreditOrderFormBinding, callback: (Borrower) -> Unit, view: View) {
        if (this.validateForm()) {
            // Id, authorization state and type come from the bound borrower. The SSN is saved
            // without dashes, and the date of birth is saved as typed in MM-dd-yyyy form.
            val borrower = Borrower(
                this.borrower.id,
                binding.creditFields.firstNameInput.value,
                binding.creditFields.lastNameInput.value,
                binding.creditFields.ssnInput.value.replace("-", "").uppercase(Locale.ROOT),
                binding.creditFields.dobInput.value,
                this.borrower.authorizationState,
                this.borrower.borrowerType
            )
            this.hideKeyboard()
            // Rebinding before leaving edit mode makes the read-only section show the saved
            // values. The callback runs last, after the view is already updated.
            this.bindBorrower(borrower)
            this.exitEditMode()
            callback(borrower)
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's window token, so the keyboard is hidden for the window the form is
        // attached to.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
