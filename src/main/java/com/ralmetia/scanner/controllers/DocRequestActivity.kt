/*
 * Runs a screen where the user picks document definitions from a searchable dropdown, edits each
 * one's name and description, collects them into a list and submits them. The screen has two
 * phases that share one send button. While editing, the text fields write straight into the view
 * model's pendingDoc. The first press calls showRequestForm, which stores that entry, shows the
 * list and sets multipart. The next press submits, and the view model's LiveData values then drive
 * the suggestions, the progress dialog and the final result.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import theme.ColorIds
import app.di.ComponentInjector
import app.documents.DocDefinition
import app.documents.DocumentsViewModel
import app.graphql.PluralsRes
import app.graphql.ResourceIds
import app.ui.util.dpToPx
import app.ui.util.hideKeyboard
import app.ui.util.highlightBold
import app.ui.util.setBottomMargin
import app.ui.util.setHtmlText
import app.ui.util.setLowCardElevation
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui3.SnackbarStyler
import bindings.ActivityDocRequestBinding
import bindings.ItemDocBinding
import bindings.ItemSuggestionBinding

class DocRequestActivity : SNAppCompatActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: DocumentsViewModel by viewModels()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var inflater: LayoutInflater
    private lateinit var binding: ActivityDocRequestBinding
    /**
     * A new dialog replaces this reference each time loading turns true, so dismiss only reaches
     * the most recent one.
     */
    private var progressDialog: SNProgressDialog? = null

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectDocRequestActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The toolbar close action goes through onBackPressed, which is the same exit
        // removeDocument uses.
        createPermissionHelper()
            .setTitle(getString(ResourceIds.screenTitle))
            .setCloseCallback {
                onBackPressed()
            }
            .bindToolbar()

        window.statusBarColor = ContextCompat.getColor(this, ColorIds.systemBars)
        window.navigationBarColor = ContextCompat.getColor(this, ColorIds.systemBars)
        // The light flags ask for dark status and navigation icons over the systemBars colour.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // getStringExtra returns null for any extra the launching intent did not supply.
        viewModel.contactGuid = intent.getStringExtra("loan_guid")
        viewModel.loanGuid = intent.getStringExtra("loan_app_guid")
        viewModel.loanDocFolderGuid = intent.getStringExtra("app_user_guid")
        viewModel.loanDocGuid = intent.getStringExtra("borrower_id")

        // Each emission rebuilds the dropdown rows from scratch in showSuggestions.
        viewModel.selectedDocs.observe(this) { suggestions ->
            showSuggestions(suggestions)
        }

        // True ends the screen with RESULT_OK. False shows a five second snackbar whose retry
        // action calls submitDocuments again. If makeStyled returns null, apply is skipped and
        // nothing is shown.
        viewModel.validResult.observe(this) { isResultValid ->
            if (isResultValid) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                val targetView = binding.sendRequestButton
                SnackbarStyler.makeStyled(targetView, getString(ResourceIds.sendFailedMessage))?.apply {
                    setAction(getString(ResourceIds.retryLabel)) {
                        viewModel.submitDocuments()
                    }
                    setDuration(5000)
                    show()
                }
            }
        }

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                progressDialog = SNProgressDialog.newInstance()
                progressDialog?.show(supportFragmentManager, "SNPROGRESS")
            } else {
                progressDialog?.dismiss()
            }
        }

        // Starts loading. Its results reach the screen only through the observers registered
        // above.
        viewModel.loadDocuments()

        setLowCardElevation(binding.docDescriptionCard)

        // The button works in two stages. With multipart false it stores the pending entry and
        // opens the request form; with multipart true it submits.
        binding.sendRequestButton.setOnClickListener {
            if (!viewModel.multipart) {
                showRequestForm()
            } else {
                viewModel.submitDocuments()
            }
        }

        binding.backButton.setOnClickListener {
            resetFields()
        }

        binding.cancelButton.setOnClickListener {
            resetFields()
        }

        setupInputs()
    }

    /**
     * Scans every definition without stopping, so with duplicate names the last match becomes
     * pendingDoc; if nothing matches, pendingDoc stays as it was. Setting uploading makes the next
     * showRequestForm call commit an edit instead of adding a new entry.
     */
    private fun showDocument(docName: String) {
        viewModel.uploading = true
        viewModel.docs.forEach { docDef ->
            if (docDef.name == docName) {
                viewModel.pendingDoc = docDef
            }
        }

        binding.searchDropdown.setText(viewModel.pendingDoc.name)
        binding.docDescription.setText(viewModel.pendingDoc.description)
        binding.docListContent.visibility = View.VISIBLE
        binding.requestForm.visibility = View.GONE
        viewModel.multipart = false
        binding.sendRequestButton.text = getString(ResourceIds.sendRequestLabel)
    }

    /**
     * Focus is cleared before setText, so the text watcher takes its hide-popup branch instead of
     * filtering the list again for the chosen name.
     */
    private fun fillFromDefinition(selectedDoc: DocDefinition) {
        binding.searchDropdown.clearFocus()
        binding.searchDropdown.hidePopUp()
        hideKeyboard()

        binding.searchDropdown.setText(selectedDoc.name)
        binding.docDescription.setText(selectedDoc.description)
        binding.sendRequestButton.isEnabled = true
    }

    /**
     * Show documents in the dropdownComponent
     */
    private fun showSuggestions(docs: List<DocDefinition>) {
        val dropdown = binding.searchDropdown
        // The popup is shown only for a non-empty list while the field has focus; every other case
        // hides it.
        if (docs.isNotEmpty() && dropdown.hasFocus()) {
            dropdown.showPopUp()

            val items = ArrayList<LinearLayout>()

            docs.forEach { doc ->
                val binding = ItemSuggestionBinding.inflate(layoutInflater, null, false)
                val suggestion = binding.docRequestTextView
                // Marks the typed text, held in pendingDoc.name, in bold within each suggestion
                // name.
                suggestion.setHtmlText(
                    highlightBold(doc.name, viewModel.pendingDoc.name)
                )
                // The row and its text view both select the document, so a tap anywhere on the row
                // counts.
                binding.root.setOnClickListener { fillFromDefinition(doc) }
                binding.docRequestTextView.setOnClickListener { fillFromDefinition(doc) }
                items.add(binding.root)
            }

            dropdown.updateItems(items)
        } else {
            dropdown.hidePopUp()
        }
    }

    /**
     * The empty setText calls fire the text watchers, which clear pendingDoc's name and
     * description. The collected docs list is left unchanged.
     */
    private fun resetFields() {
        binding.titleText.text = resources.getString(ResourceIds.requestTitle)
        binding.searchDropdown.setText("")
        binding.docDescription.setText("")
        binding.docListContent.visibility = View.VISIBLE
        binding.requestForm.visibility = View.GONE
        viewModel.multipart = false
        binding.sendRequestButton.text = getString(ResourceIds.sendRequestLabel)
    }

    private fun createDocView(docDefinition: DocDefinition): View {
        val binding = ItemDocBinding.inflate(layoutInflater, null, false)
        // Elevation is converted from 2dp to pixels; the margin helpers take their raw numbers as
        // given.
        binding.root.elevation = dpToPx(2f, resources)
        binding.docName.text = docDefinition.name
        binding.root.setRightMargin(3)
        binding.root.setTopMargin(8)
        binding.root.setBottomMargin(8)

        binding.documentButton.setOnClickListener {
            showDocument(docDefinition.name)
        }

        binding.deleteButton.setOnClickListener {
            removeDocument(docDefinition.name)
        }
        return binding.root
    }

    /**
     * The count is used both to pick the plural form and as the format argument, so three docs
     * choose the "other" form and show 3.
     */
    private fun updateDocList() {
        val docSize = viewModel.docs.size
        binding.titleText.text = resources.getQuantityString(
            PluralsRes.docCountTitle,
            docSize,
            docSize
        )
        binding.sendRequestButton.text = resources.getQuantityString(
            PluralsRes.sendDocsLabel,
            docSize,
            docSize
        )

        // All rows are removed and rebuilt, so the rows always mirror viewModel.docs.
        binding.docsContainer.removeAllViews()
        viewModel.docs.forEach { docDef ->
            val view = createDocView(docDef)
            binding.docsContainer.addView(view)
        }
    }

    /**
     * The last remaining document is never removed here; the screen is left instead, so the list
     * this path shows never becomes empty.
     */
    private fun removeDocument(docName: String) {
        if (viewModel.docs.size > 1) {
            viewModel.removeDocument(docName)
            updateDocList()
        } else {
            onBackPressed()
        }
    }

    @Suppress("EmptyFunctionBlock")
    private fun setupInputs() {

        // Both fields are filled before their listeners are attached, so restoring a saved
        // pendingDoc does not trigger filtering.
        if (!viewModel.pendingDoc.name.isBlank()) {
            binding.searchDropdown.setText(viewModel.pendingDoc.name)
        }

        val editText = binding.searchDropdown
        editText.setHint(getString(ResourceIds.searchHint))
        editText.setInputType(InputType.TYPE_CLASS_TEXT)
        editText.setTextWatcher(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // Runs on every change, including setText calls made by code, so pendingDoc.name
                // always matches the field. The non-short-circuit "and" evaluates both operands;
                // the result is the same as with &&.
                viewModel.pendingDoc.name = sequence.toString()
                if (editText.hasFocus() and (sequence.isNotBlank())) {
                    viewModel.filterSelection(sequence.toString())
                } else if (editText.hasFocus() and sequence.isBlank()) {
                    viewModel.refreshSelection()
                } else {
                    editText.hidePopUp()
                }
            }
        })
        // On gaining focus the list is filtered by the current text, or fully refreshed when the
        // field is blank. On losing focus only the button state updates.
        editText.setOnFocusChangeCallback {
            if (binding.searchDropdown.text.isNotBlank() && editText.hasFocus()) {
                viewModel.filterSelection(binding.searchDropdown.text)
            } else {
                if (editText.hasFocus()) viewModel.refreshSelection()
            }
            // Enables the send request button if documentName is not blank
            binding.sendRequestButton.isEnabled = binding.searchDropdown.text.isNotBlank()
        }

        if (!viewModel.pendingDoc.description.isBlank()) {
            binding.docDescription.setText(viewModel.pendingDoc.description)
        }

        binding.docDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Without this, edits to the description would never reach pendingDoc.
                viewModel.pendingDoc.description = editable.toString()
            }
        })
    }

    /**
     * uploading is true only after showDocument opened an existing entry; in that case the edit is
     * committed in place, and otherwise a new entry is appended. uploading is then reset, and
     * multipart is set so that the next button press submits.
     */
    private fun showRequestForm() {
        if (viewModel.isUploading()) {
            viewModel.commitPendingDoc()
        } else {
            viewModel.addPendingDoc()
        }

        viewModel.uploading = false
        updateDocList()
        binding.docListContent.visibility = View.GONE
        binding.requestForm.visibility = View.VISIBLE
        viewModel.multipart = true
    }

    /** To hide keyboard on user *tap* */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. If it falls outside the focused EditText's visible
        // rectangle, the keyboard is hidden and focus cleared, which also fires the dropdown's
        // focus callback. The event is passed on either way.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    hideKeyboard(view)
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
