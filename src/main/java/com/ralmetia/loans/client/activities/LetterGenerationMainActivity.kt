/*
 * Loads a letter form for a loan, lets the user edit it, and on review submits it, writes the
 * returned PDF to app storage and opens it in a PDF viewer. The flow starts in onCreate, which
 * calls loadLetter to fetch the form and then applyForm. When auto-calculation is allowed, four
 * amounts are seeded from the form, missing ones are derived, and a field listener keeps them in
 * step. Each edit passes through onFieldChanged, then writeAmountsToForm, then validateAmounts. On
 * review, showFormReview runs submitLetter, savePdfFromDataUri and openLetterPdf in that order.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import android.widget.Toast
import app.di.ComponentInjector
import app.graphql.R
import app.loan.LetterParameterResponse
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.LoanManager
import app.model.LoanScenario
import app.profile.ProfileRepository
import app.ui.util.createConnectionDialog
import app.ui.util.formatNumber
import app.ui.util.isLoggedIn
import app.ui.util.roundTo
import app.ui.util.setStatusBar
import app.ui3.LoadingDialog
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.pdf.PdfViewerActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class LetterGenerationMainActivity : AbstractCustomFormActivity() {
    private var progressDialog: LoadingDialog? = null
    private var connectionDialog: Dialog? = null

    private var loanId: LoanKey? = null
    /**
     * Taken from the intent and, only when that is blank, from saved state; it stays an empty
     * string when neither supplies one.
     */
    private lateinit var letterType: String

    /**
     * Set once in onCreate from the letter type and user permissions; when false, no amounts are
     * tracked and no field listener is attached.
     */
    private var canAutoCalculate = false
    private var purchasePrice = 0.0
    private var loanAmount = 0.0
    private var downPayment = 0.0
    /**
     * Held as a fraction, so 20% is 0.2, while the form shows and takes a whole-number percent.
     */
    private var downPaymentPercent = 0.0

    @Inject
    lateinit var loanUtils: LoanManager
    @Inject
    lateinit var loanDocumentStore: ProfileRepository

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLetterGenerationMainActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loanId = intent.getParcelableExtra("abstract_loan_id")
        letterType = intent.getStringExtra("letter_type") ?: ""
        // Saved state is read only as a fallback, so a type given in the intent always wins.
        if (savedInstanceState != null && letterType.isBlank()) {
            letterType = savedInstanceState.getString("letter_type", "")
        }

        // Must come after letterType is settled, because the permission check depends on the type.
        canAutoCalculate = canAutoCalculateLoanAmount(letterType)

        // Without a login no form is requested; any existing connection dialog is dismissed before
        // a new one replaces the reference, so the old one is not left showing.
        if (isLoggedIn(this)) {
            progressDialog = LoadingDialog.create(this)
            loadLetter()
        } else {
            dismissConnectionDialog()
            connectionDialog = createConnectionDialog(this)
        }

        findViewById<TextView>(R.id.title_text).text = getLetterTypeTitle()

        setStatusBar(this)

        logUtils.logEvent("letter_wizard_screen_displayed")
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissConnectionDialog()
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()

        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    /**
     * Only a non-blank type is saved, which matches the blank check used on restore in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (letterType.isNotBlank()) {
            outState.putString("letter_type", letterType)
        }
        super.onSaveInstanceState(outState)
    }

    override fun showValidationErrors(form: LoanScenario) {
    }

    override fun showFormReview(form: LoanScenario) {
        if (isLoggedIn(this)) {
            progressDialog = LoadingDialog.createWithMessage(this, getString(R.string.generating_letter, getLetterTypeTitle()))

            // The email is read before submission so the viewer can prefill it as the recipient.
            val email = form.getCleanValue("email")

            // Each emitted response is turned into a file on disk and paired with the response's
            // email details before it reaches the subscriber.
            val saveLetterObservable = loanUtils.submitLetter(letterType, form, loanId)
                    .map {
                        EmailAttachment(savePdfFromDataUri(it.doc), it)
                    }

            addDisposable(saveLetterObservable.subscribe(
                    { attachment ->
                        openLetterPdf(email, attachment)
                    },
                    { error ->
                        handleError(error)
                    },
                    {
                        // Completion closes the progress dialog; the error path closes it through
                        // handleError.
                        dismissProgressDialog()
                    }))
        } else {
            dismissConnectionDialog()
            connectionDialog = createConnectionDialog(this)
        }
    }

    /**
     * The file is named after the letter title with spaces made hyphens and is overwritten on each
     * call. If writing throws an IOException, the error is logged and the same File is still
     * returned.
     */
    private fun savePdfFromDataUri(uri: String): File {
        val path = application.filesDir.toString()
        val sharedDir = File("$path/shared")
        if (!sharedDir.exists()) {
            sharedDir.mkdirs()
        }
        val pdfFile = File("$path/shared", "${getLetterTypeTitle().replace(" ", "-")}.pdf")

        try {
            // The data-URI prefix is removed before decoding; a string without that prefix is
            // decoded as is.
            val decodedPdf = Base64.decode(uri.replace("data:application/pdf;base64,", ""), Base64.DEFAULT)
            FileOutputStream(pdfFile, false).use {
                it.write(decodedPdf)
            }
        } catch (error: IOException) {
            error.printStackTrace()
            logUtils.logException(error)
        }

        return pdfFile
    }

    /**
     * Only two letter types qualify, and each needs its own permission.
     */
    private fun canAutoCalculateLoanAmount(letterType: String): Boolean {
        return (letterType == "pre_approval" && userPermissions.hasPermission("can_auto_calculate_loan_amount_preapproval")) ||
                (letterType == "prequal" && userPermissions.hasPermission("can_auto_calculate_loan_amount_prequal"))
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so it can be called from any path,
     * including onDestroy.
     */
    private fun dismissConnectionDialog() {
        connectionDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun getLetterTypeTitle() = loanUtils.getLetterTerm(letterType)

    override fun handleError(error: Throwable?) {
        dismissProgressDialog()
        logError(error)
    }

    /**
     * LOAN_APP forms use the down_payment_amount and down_payment_pct keys, while other types, or
     * a null loanId, use down_payment and down_payment_percent; a missing form counts as false.
     */
    private fun hasDownPaymentAmount() =
        if (loanId?.loanType == LoanType.LOAN_APP) {
            formViewModel.currentForm()?.containsField("down_payment_amount") ?: false
        } else {
            formViewModel.currentForm()?.containsField("down_payment") ?: false
        }

    private fun hasDownPaymentPercent() : Boolean {
        return if (loanId?.loanType == LoanType.LOAN_APP) {
            formViewModel.currentForm()?.containsField("down_payment_pct") ?: false
        } else {
            formViewModel.currentForm()?.containsField("down_payment_percent") ?: false
        }
    }

    /**
     * On success the amounts are seeded, backfilled and written, and the listener is attached, all
     * before applyForm. The applied form therefore already holds the derived values.
     */
    private fun loadLetter() {
        val loanRequestSingle = loanUtils.requestLetter(letterType, loanId)

        addDisposable(loanRequestSingle.subscribe(
                { form ->
                    dismissProgressDialog()
                    if (canAutoCalculate) {
                        updateAmounts(form)
                        recalculateFields(form)

                        formViewModel.setFieldChangeListener { key, value ->
                            onFieldChanged(key, value)
                        }
                    }
                    super.applyForm(form)
                },
                { error ->
                    dismissProgressDialog()
                    logError(error)
                }))
    }

    private fun onFieldChanged(key: String, value: String) {
        val form = formViewModel.currentForm()
        // Formatting is stripped before parsing, so "$250,000.00" becomes 250000.0; empty or
        // unparseable input counts as 0.0.
        val numericValue = value.filter { it.isDigit() || it == '.' || it == '-' }
        val dValue = numericValue.toDoubleOrNull() ?: 0.0

        when (key) {
            "down_payment", "down_payment_amount" -> {
                // Ignore if values are the same
                if (dValue == downPayment) {
                    return
                }
                // For example, price 300000 and down 60000 give percent 0.2 and loan 240000.
                downPayment = dValue
                downPaymentPercent = downPayment / purchasePrice
                loanAmount = purchasePrice - downPayment
            }
            "down_payment_percent", "down_payment_pct" -> {
                // The typed whole percent is made a fraction and compared with the stored value
                // rounded to four places, which is how the form shows it. For example, 20 becomes
                // 0.2, and with price 300000 that gives down 60000 and loan 240000.
                val newDownPaymentPercent = dValue / 100
                // Ignore if values are the same
                if (newDownPaymentPercent == roundTo(downPaymentPercent, 4)) {
                    return
                }
                downPaymentPercent = newDownPaymentPercent
                downPayment = purchasePrice * downPaymentPercent
                loanAmount = purchasePrice - downPayment
            }
            "loan_amount" -> {
                // Ignore if values are the same
                if (dValue == loanAmount) {
                    return
                }
                loanAmount = dValue
                // For example, loan 270000 of price 300000 gives percent 0.1 and down 30000.
                downPaymentPercent = 1 - (loanAmount / purchasePrice)
                downPayment = purchasePrice - loanAmount
            }
            "purchase_price" -> {
                // Ignore if values are the same
                if (dValue == purchasePrice) {
                    return
                }
                purchasePrice = dValue
                // A zero price clears everything. Otherwise a form with a percent field keeps the
                // percent and rescales the down payment: 0.2 of 400000 gives down 80000 and loan
                // 320000. Without that field the down amount stays and the loan absorbs the
                // change.
                if (purchasePrice == 0.0) {
                    // Reset all amounts when purchase price drops to zero
                    loanAmount = 0.0
                    downPayment = 0.0
                    downPaymentPercent = 0.0
                } else if (hasDownPaymentPercent()) {
                    downPayment = purchasePrice * downPaymentPercent
                }
                loanAmount = purchasePrice - downPayment
            }
            else -> return
        }

        writeAmountsToForm(form)
    }

    /**
     * The steps run in order, price, then percent, then down payment, then loan, and each later
     * step uses values filled by the earlier ones. For example, loan 240000 and percent 0.2 give
     * price 300000, then down 60000.
     */
    private fun recalculateFields(form: LoanScenario?) {
        // Backfill each amount we need to calculate the rest of the amounts. We try each formula
        // until we find one that will give us a positive result.

        // Calculate purchase price if needed
        if (purchasePrice == 0.0) {
            if (loanAmount > 0 && downPaymentPercent > 0) {
                purchasePrice = loanAmount / (1 - downPaymentPercent)
            } else if (loanAmount > 0 && downPayment > 0) {
                purchasePrice = loanAmount + downPayment
            } else if (downPayment > 0 && downPaymentPercent > 0) {
                // For example, down 60000 at 0.2 gives price 300000.
                purchasePrice = downPayment / downPaymentPercent
            }
        }

        // Calculate percentage if needed
        if (downPaymentPercent == 0.0) {
            if (purchasePrice > 0 && loanAmount > 0) {
                downPaymentPercent = 1 - (loanAmount / purchasePrice)
            } else if (purchasePrice > 0) {
                downPaymentPercent = downPayment / purchasePrice
            }
        }

        // Calculate down payment (amount) if needed
        if (downPayment == 0.0) {
            downPayment = if (purchasePrice > 0 && loanAmount > 0) {
                purchasePrice - loanAmount
            } else {
                // If the price is still 0, this leaves the down payment at 0.
                purchasePrice * downPaymentPercent
            }
        }

        // Calculate loan amount if needed
        if (loanAmount == 0.0) {
            loanAmount = if (purchasePrice > 0 && downPaymentPercent > 0) {
                purchasePrice * (1 - downPaymentPercent)
            }  else {
                purchasePrice - downPayment
            }
        }

        writeAmountsToForm(form)
    }

    /**
     * Reads the cleaned form values; a missing or unparseable value becomes 0.0, and percents are
     * divided by 100 to match the fraction held in downPaymentPercent.
     */
    private fun updateAmounts(form: LoanScenario?) {
        purchasePrice = form?.getCleanValue("purchase_price")?.let {
            it.toDoubleOrNull()
        } ?: 0.0
        loanAmount = form?.getCleanValue("loan_amount")?.let {
            it.toDoubleOrNull()
        } ?: 0.0
        if (loanId?.loanType == LoanType.LOAN_APP) {
            downPayment = form?.getCleanValue("down_payment_amount")?.let {
                it.toDoubleOrNull()
            } ?: 0.0
            downPaymentPercent = form?.getCleanValue("down_payment_pct")?.let {
                it.toDoubleOrNull()
            }?.div(100) ?: 0.0
        } else {
            downPayment = form?.getCleanValue("down_payment")?.let {
                it.toDoubleOrNull()
            } ?: 0.0
            downPaymentPercent = form?.getCleanValue("down_payment_percent")?.let {
                it.toDoubleOrNull()
            }?.div(100) ?: 0.0
        }
    }

    /**
     * The values are written under the keys the loan type's form holds, and the percent is written back
     * as a whole number rounded to four decimals. 0.2 is written as 20.0.
     */
    private fun writeAmountsToForm(form: LoanScenario?) {
        form?.setValue("purchase_price", formatNumber(purchasePrice))
        form?.setValue("loan_amount", formatNumber(loanAmount))
        form?.setValue(if (loanId?.loanType == LoanType.LOAN_APP) "down_payment_amount" else "down_payment", formatNumber(downPayment))
        form?.setValue(if (loanId?.loanType == LoanType.LOAN_APP) "down_payment_pct" else "down_payment_percent", roundTo(downPaymentPercent * 100, 4).toString())
        // Validation runs on the freshly written amounts, and formChanged is then set so observers
        // of the view model react.
        validateAmounts()
        formViewModel.formChanged.value = true
    }

    private fun validateAmounts() {
        val errors = formViewModel.validationErrors
        // Errors are cleared first, so fixed problems disappear on the next write.
        errors.clear()

        if (purchasePrice == 0.0) {
            errors["purchase_price"] = getString(R.string.purchase_price_error_missing)
        } else if (hasDownPaymentPercent() && purchasePrice != downPayment + loanAmount) {
            errors["purchase_price"] = getString(R.string.purchase_price_error_purchase_price_not_sum)
        } else if (hasDownPaymentAmount() && purchasePrice != downPayment + loanAmount) {
            errors["purchase_price"] = getString(R.string.purchase_price_error_purchase_price_not_sum2)
        }

        if (loanAmount > purchasePrice) {
            errors["loan_amount"] = getString(R.string.loan_amount_error_greater_than_purchase_price)
        }
        if (downPayment > purchasePrice) {
            errors["down_payment"] = getString(R.string.down_payment_error_greater_than_purchase_price)
        }
        // Errors use the down_payment and down_payment_percent keys whatever the loan type, and
        // the percent range checked is the fraction 0 to 1.
        if (downPaymentPercent < 0.0 || downPaymentPercent > 1.0) {
            errors["down_payment_percent"] = getString(R.string.down_payment_percent_error)
        }
    }

    /**
     * The viewer gets the file path, the email fields, the document guid, the loan id and the
     * letter type. OK is set and the screen finishes only if the viewer starts; otherwise the
     * screen stays and a toast is shown.
     */
    private fun openLetterPdf(email: String?, attachment: EmailAttachment) {
        dismissProgressDialog()

        try {
            val pdfViewerIntent = Intent(this, PdfViewerActivity::class.java).apply {
                putExtra("FILE_PATH_EXTRA", attachment.file.absolutePath)
                putExtra("ALLOW_SHARE", true)
                // The recipient array always has one element, which is null when the form had no
                // email.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_CC, attachment.emailResponse.ccList.toTypedArray())
                putExtra(Intent.EXTRA_SUBJECT, attachment.emailResponse.subject)
                putExtra(Intent.EXTRA_TEXT, attachment.emailResponse.body)
                putExtra("LOAN_DOC_GUID", attachment.emailResponse.loanDocGuid)
                putExtra("abstract_loan_id", loanId)
                putExtra("letter_type", letterType)
            }
            startActivity(pdfViewerIntent)
            setResult(Activity.RESULT_OK)
            finish()
        } catch (error: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.pdf_viewer_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pairs the decoded PDF file with the response that supplies the cc list, subject, body and
     * document guid.
     */
    private class EmailAttachment(
            val file: File,
            val emailResponse: LetterParameterResponse)

    companion object
}
