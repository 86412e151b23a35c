/*
 * Lists the borrowers a custom form can be sent to as checkable rows and submits the checked ones.
 * newInstance stores the form type and an optional loan key as arguments. onViewCreated reads them
 * back and asks the view model to load the form, and every view-model change redraws the whole
 * list. The adapter reads rows directly from the view model and records only the unchecked
 * borrowers, so the selection is whatever is not excluded. Pressing send submits that selection,
 * then finishes the activity on success or shows the error on failure.
 */
package com.ralmetia.forms.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNFragment
import databinding.FormRequestItemBinding
import databinding.FragmentCustomFormRequestSenderBinding
import app.di.ComponentInjector
import app.attrs2.ResourceIdsC
import app.loan.LoanKey
import app.loan.LoanType
import app.model.CustomFormType
import app.model.CustomFormViewModel
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.loans.DrawableUtils

class CustomFormRequestSenderFragment : SNFragment() {
  companion object {
    /**
     * CustomFormRequestSenderActivity uses the same two keys to read its intent extras, so
     * renaming a key changes what both classes look up.
     */
    const val FORM_TYPE = "FORM_TYPE"
    const val ABSTRACT_LOAN_ID = "abstract_loan_id"

    fun newInstance(
      formType: CustomFormType,
      abstractLoanId: LoanKey?,
    ): CustomFormRequestSenderFragment {
      return CustomFormRequestSenderFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable(FORM_TYPE, formType)
            // A null loan key is stored as-is, and onViewCreated's lookup then returns null and
            // takes the fallback.
            putParcelable(ABSTRACT_LOAN_ID, abstractLoanId)
          }
      }
    }
  }

  /**
   * Pairs each request status with the label string and drawable icon that a borrower row shows.
   */
  private enum class RequestStatus(
    @StringRes private val labelRes: Int,
    @DrawableRes private val iconRes: Int,
  ) {
    REQUESTED(ResourceIds.status_requested, ResourceIdsC.ic_status_requested),
    ACCEPTED(ResourceIds.status_accepted, ResourceIdsC.ic_status_accepted),
    REJECTED(ResourceIds.status_rejected, ResourceIdsC.ic_status_rejected),
    ;

    fun getIconRes(): Int = iconRes

    fun getLabelRes(): Int = labelRes
  }

  private val viewModel by viewModels<CustomFormViewModel>()

  override fun injectDependencies(appComponent: ComponentInjector) {
    appComponent.injectCustomFormRequestSenderFragment(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Removes any children of the container that are still running a removal animation before the
    // new layout is inflated.
    container?.clearDisappearingChildren()
    return inflater.inflate(LayoutRes.fragment_custom_form_request_sender, container, false) as ViewGroup
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onViewCreated(
    v: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(v, savedInstanceState)
    val binding = FragmentCustomFormRequestSenderBinding.bind(v)
    val context = requireContext()
    val adapter = FormRequestAdapter(context, viewModel)

    binding.formRequestList.adapter = adapter
    binding.formRequestList.layoutManager =
      LinearLayoutManager(requireContext()).apply {
        orientation = RecyclerView.VERTICAL
      }

    // The adapter has no diffing, so each change rebinds every row. The exclusion set is kept
    // across these redraws.
    viewModel.observe(this) { adapter.notifyDataSetChanged() }

    binding.sendButton.setOnClickListener {
      val disposable =
        viewModel
          .submitSelected(adapter.getSelectedItems())
          .subscribe(
            { activity?.finish() },
            ::showError,
          )

      // The subscription is handed to addViewModelDisposable rather than kept in this listener.
      addViewModelDisposable(disposable)
    }

    // Checking clears all exclusions. Unchecking excludes every borrower the view model lists at
    // that moment.
    binding.selectAllCheckbox.setOnCheckedChangeListener { _, isChecked ->
      adapter.setAllSelected(isChecked)
    }

    // The form type is a required argument, and a fragment created without it throws here.
    val formType = arguments?.getParcelable<CustomFormType>(FORM_TYPE)!!
    // Without a loan id an empty key is passed, and loadForm falls back to the last opened loan.
    val abstractLoanId = arguments?.getParcelable<LoanKey>(ABSTRACT_LOAN_ID) ?: LoanKey(LoanType.LOAN)

    viewModel.loadForm(formType, abstractLoanId)
  }

  private inner class FormRequestAdapter(
    ctx: Context,
    private val vm: CustomFormViewModel,
  ) : RecyclerView.Adapter<FormRequestViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    // Items the user unchecked; every other item counts as selected.
    private val excludedModels: MutableSet<CustomFormViewModel.SelectedBorrower> = mutableSetOf()

    /**
     * Only borrowers present when unchecking happens are excluded. Borrowers the view model lists
     * later are not in the set, so they count as selected.
     */
    fun setAllSelected(isAllSelected: Boolean) {
      if (isAllSelected) {
        excludedModels.clear()
      } else {
        excludedModels.addAll(vm.getSelectedBorrowerList())
      }
      notifyDataSetChanged()
    }

    /**
     * Keeps the view model's order. For example, borrowers [A, B, C] with B excluded give [A, C].
     */
    fun getSelectedItems(): List<CustomFormViewModel.SelectedBorrower> =
      vm.getSelectedBorrowerList()
        .filter { it !in excludedModels }

    fun getExcludedModels(): Set<CustomFormViewModel.SelectedBorrower> = excludedModels

    /**
     * The row count comes straight from the view model, so it changes as soon as the model's list
     * does.
     */
    override fun getItemCount(): Int = vm.getSelectedBorrowerCount()

    override fun onBindViewHolder(
      holder: FormRequestViewHolder,
      position: Int,
    ) {
      // When the view model has no borrower at a position, the holder is left unbound.
      val item = vm.getSelectedBorrower(position) ?: return
      holder.bind(item, item !in excludedModels)
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
    ): FormRequestViewHolder {
      val view = inflater.inflate(LayoutRes.form_request_item, parent, false)
      val formType = vm.formType.key
      // The callback only updates the exclusion set and does not notify the adapter, because the
      // checkbox already shows the new state.
      return FormRequestViewHolder(view, formType) { isChecked, model ->
        if (isChecked) {
          excludedModels.remove(model)
        } else {
          excludedModels.add(model)
        }
      }
    }
  }

  private inner class FormRequestViewHolder(
    private val v: View,
    private val formType: String,
    private val onChecked: (Boolean, CustomFormViewModel.SelectedBorrower) -> Unit,
  ) : RecyclerView.ViewHolder(v) {
    fun bind(
      model: CustomFormViewModel.SelectedBorrower,
      isChecked: Boolean,
    ) {
      val binding = FormRequestItemBinding.bind(v)
      binding.nameText.text = model.borrower.fullName()
      binding.detailText.text = model.borrower.email

      // A request status is only shown for eConsent requests.
      val status: RequestStatus? =
        when (formType) {
          "econsent_request" -> {
            // Lowercasing makes the match case-insensitive. For example, "Pending" maps to
            // REQUESTED, and any unlisted value gives no status.
            when (model.borrower.econsentStatus.lowercase()) {
              "accepted" -> RequestStatus.ACCEPTED
              "requested" -> RequestStatus.REQUESTED
              "pending" -> RequestStatus.REQUESTED
              "requestedmuted" -> RequestStatus.REQUESTED
              "declined" -> RequestStatus.REJECTED
              "rejected" -> RequestStatus.REJECTED
              else -> null
            }
          }
          else -> null
        }

      if (status == null) {
        // INVISIBLE keeps the status view's space in the layout, so rows with and without a status
        // line up.
        binding.statusText.visibility = View.INVISIBLE
      } else {
        binding.statusText.visibility = View.VISIBLE
        binding.statusText.setText(status.getLabelRes())
        // The icon goes in the top drawable slot, above the label text.
        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
          null, DrawableUtils.getDrawable(v.context, status.getIconRes()),
          null, null,
        )
      }

      // A recycled holder still carries the previous row's listener. Clearing it first stops the
      // checked-state change below from updating that earlier borrower's exclusion.
      binding.checkbox.setOnCheckedChangeListener(null)
      binding.checkbox.isChecked = isChecked
      binding.checkbox.setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked, model) }
    }
  }
}
