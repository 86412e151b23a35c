/*
 * Shows a bottom sheet that asks the user to confirm unlinking a related contact from a loan, and
 * lets them call, text or email that contact first. The companion's create puts the loan guid,
 * contact guid, parcelable contact and buyer-agent flag into the fragment arguments, and the lazy
 * properties read them back on first use. onCreateView builds one row per non-empty phone, then
 * shows or hides the text, email and number-selection parts. Confirming passes the guids and flag
 * to the constructor callback, then dismisses the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.R
import design.R as DesignR
import app.di.ComponentInjector
import app.ui.util.createUnsynchronizedLazy
import app.ui.util.formatDottedPhone
import app.ui.util.hide
import app.ui.util.setLeftMargin
import app.ui.util.setRightMargin
import app.ui.util.show
import app.ui.util.toggleVisibility
import app.loan.RelatedContactPartner
import app.data.loans.LoanViewModel
import kotlin.math.roundToInt

/**
 * The default no-op callback lets the framework recreate the sheet through a no-argument
 * constructor. A recreated sheet keeps its arguments but gets the no-op callback, so confirming it
 * does nothing.
 */
class UnrelateContactBottomSheet(private val unlinkCallback: (String, String, Boolean) -> Unit = { _, _, _ -> }):
    AbstractVOABottomSheet() {

    // Holds the visibility returned by the last toggle of the numbers list. It starts false, which
    // matches the unchecked icon.
    private var checked: Boolean = false

    // A missing or null argument becomes an empty string, so the callback always receives non-null
    // guids.
    private val loanGuid: String by createUnsynchronizedLazy {
        arguments?.getString(LOAN_GUID) ?: ""
    }

    private val contactGuid: String by createUnsynchronizedLazy {
        arguments?.getString(CONTACT_GUID) ?: ""
    }

    // This is null when create was given a null contact. Every use below goes through safe calls,
    // so a null contact hides the phone rows, the text option and the email option.
    private val contact: RelatedContactPartner? by createUnsynchronizedLazy {
        arguments?.getParcelable(CONTACT)
    }

    private val buyerAgent: Boolean by createUnsynchronizedLazy {
        arguments?.getBoolean(IS_BUYER_AGENT, false) ?: false
    }

    private val viewModel: LoanViewModel by viewModels()

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnrelateContactBottomSheet(this)
    }

    // The flag is ignored, and every path goes to notifyAndDismiss.
    override fun dismissBottomSheet(flag: Boolean) {
        super.notifyAndDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent's returned view is discarded, and only the layout inflated here is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.unrelate_contact_bottom_sheet, container, false)

        val confirmContainer = rootView.findViewById<LinearLayout>(R.id.unrelate_dialog_unlink_container)
        rootView.findViewById<TextView>(R.id.unrelate_dialog_title).text =
            if (buyerAgent) getString(R.string.buyers_agent_unrelate_msg)
            else getString(R.string.partner_unrelate_msg)
        val btnCancel: Button = rootView.findViewById(R.id.unrelate_dialog_unlink_no_button)
        val sendTextContainer = rootView.findViewById<LinearLayout>(R.id.send_text)
        val checkBoxImage = rootView.findViewById<ImageView>(R.id.unrelate_dialog_checkbox_image)
        val contactNumberContainer = rootView.findViewById<LinearLayout>(R.id.contact_number_layout)
        val emailContainer = rootView.findViewById<LinearLayout>(R.id.email_send_layout)
        val contactNumbersLayout = rootView.findViewById<LinearLayout>(R.id.unrelate_dialog_contact_numbers_layout)

        // The list is cleared so the rows added below are the only rows it holds.
        contactNumbersLayout.removeAllViews()

        val hasPhone: Boolean
        // A null contact, a null phone and an empty phone all count as having no mobile number.
        if (contact?.phone?.isNotEmpty() == true) {
            val phoneRow = View.inflate(context, R.layout.contact_row, null)
            // 12dp converted to pixels
            val horizontalMargin = (12 * phoneRow.resources.displayMetrics.density).roundToInt()
            phoneRow.setLeftMargin(horizontalMargin)
            phoneRow.setRightMargin(horizontalMargin)

            val phoneLabel = phoneRow.findViewById<TextView>(R.id.contact_row_label)
            phoneLabel.text = getString(R.string.mobile_phone_lbl)
            val phoneNumber = phoneRow.findViewById<TextView>(R.id.contact_row_value)
            phoneNumber.text = contact?.phone.formatDottedPhone()
            phoneRow.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. If no dialer exists, the exception is swallowed and nothing happens.
                intent.data = Uri.parse("tel:${this.contact?.phone}")
                try { context?.startActivity(intent) } catch (e: ActivityNotFoundException) { }
            }
            contactNumbersLayout.addView(phoneRow)
            sendTextContainer.show()
            sendTextContainer.setOnClickListener {
                val sendTextIntent = Intent(Intent.ACTION_SENDTO)
                // Uri.encode escapes characters such as spaces and '+', so they survive inside the
                // smsto URI.
                val smsToUri = "smsto:" + Uri.encode(this.contact?.phone)
                sendTextIntent.data = Uri.parse(smsToUri)
                try { context?.startActivity(sendTextIntent) } catch (e: ActivityNotFoundException) { }
            }

            // hasPhone is a val assigned exactly once in each branch. Together with
            // hasSecondPhone, it decides whether the selection row appears.
            hasPhone = true
        } else {
            sendTextContainer.hide()
            hasPhone = false
        }

        var hasSecondPhone = false
        // The office number adds a dialable row but, unlike the mobile number, never enables the
        // text option.
        contact?.unformattedOfficePhone?.let {
            if (it.isNotEmpty()) {
                hasSecondPhone = true

                val phoneRow = View.inflate(context, R.layout.contact_row, null)
                // 12dp converted to pixels
                val horizontalMargin = (12 * phoneRow.resources.displayMetrics.density).roundToInt()
                phoneRow.setLeftMargin(horizontalMargin)
                phoneRow.setRightMargin(horizontalMargin)

                val phoneLabel = phoneRow.findViewById<TextView>(R.id.contact_row_label)
                phoneLabel.text = getString(R.string.other_phone_lbl)
                val phoneNumber = phoneRow.findViewById<TextView>(R.id.contact_row_value)
                phoneNumber.text = contact?.unformattedOfficePhone.formatDottedPhone()
                phoneRow.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${this.contact?.unformattedOfficePhone}")
                    try { context?.startActivity(intent) } catch (e: ActivityNotFoundException) { }
                }
                contactNumbersLayout.addView(phoneRow)
            }
        }

        // The email option appears only for a non-empty address.
        if (contact?.email?.isNotEmpty() == true) {
            emailContainer.show()
            emailContainer.setOnClickListener {
                try {
                    val email = this.contact?.email
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    // The recipient goes in EXTRA_EMAIL as an array, while the bare mailto data
                    // limits the chooser to email apps. A missing mail app shows a toast, unlike
                    // the phone rows, which fail silently.
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        getString(R.string.error_no_mail_client),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            emailContainer.hide()
        }

        // Toggles the contact numbers list and updates the checkbox and the selection row background
        val toggleContactSelectionBlock = { icon: ImageView, contactsContainer: LinearLayout ->
            checked = contactsContainer.toggleVisibility()
            icon.setImageDrawable(context?.getDrawable(if (checked) DesignR.drawable.ic_select_checkbox else DesignR.drawable.ic_unselect_checkbox))
            if (checked) contactNumberContainer.setBackgroundColor(ResourcesCompat.getColor(resources, DesignR.color.lightBlue, null))
            else contactNumberContainer.setBackgroundColor(ResourcesCompat.getColor(resources, DesignR.color.white, null))
        }

        // The selection row appears only when at least one number row was added. Tapping it flips
        // the list's visibility, the checkbox icon and the row background together.
        if (hasPhone || hasSecondPhone) {
            contactNumberContainer.show()
            contactNumberContainer.setOnClickListener { toggleContactSelectionBlock(checkBoxImage, contactNumbersLayout) }
        } else {
            // Hide the option selection part
            contactNumberContainer.hide()
        }

        // The sheet does not unlink anything itself. It hands the guids (empty when absent) and
        // the buyer-agent flag to the callback, then closes.
        confirmContainer.setOnClickListener {
            unlinkCallback.invoke(loanGuid, contactGuid, buyerAgent)
            dismiss()
        }
        btnCancel.setOnClickListener { dismiss() }
        return rootView
    }

    companion object {
        private const val LOAN_GUID: String = "LOAN_GUID"
        private const val CONTACT_GUID: String = "CONTACT_GUID"
        private const val CONTACT: String = "CONTACT"
        private const val IS_BUYER_AGENT: String = "IS_BUYER_AGENT"

        /**
         * Every parameter goes into the arguments bundle, so the values survive recreation, while
         * the callback does not. With a null fragmentManager, the instance is returned without
         * being shown.
         */
        fun create(fragmentManager: FragmentManager?, loanGuid: String?, contactGuid: String?, contact: RelatedContactPartner?, buyerAgent: Boolean, unlinkCallback: (String, String, Boolean) -> Unit): UnrelateContactBottomSheet {
            val instance = UnrelateContactBottomSheet(unlinkCallback)
            val args = Bundle()
            args.putString(LOAN_GUID, loanGuid)
            args.putString(CONTACT_GUID, contactGuid)
            args.putParcelable(CONTACT, contact)
            args.putBoolean(IS_BUYER_AGENT, buyerAgent)

            // The arguments must be attached before show, so that the lazy properties find them
            // when the view is created.
            instance.arguments = args

            fragmentManager?.let { instance.show(it, "UnrelateContactBottomSheet") }

            return instance
        }
    }
}
