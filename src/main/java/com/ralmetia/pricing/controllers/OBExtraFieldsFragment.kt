/*
 * Shows the extra loan fields in one of two ways: as the editable custom form from the base class,
 * or as a read-only list of field labels in its own layout when LOS fields are missing and
 * updating them is disabled. The two fragment arguments read in onCreateView decide which path
 * runs, and isUpdateAllowed is checked again in onViewCreated and in the lock-status observer so
 * that the same layout stays in use. When connected, each lock-status value dismisses dialogs and
 * either binds the form or fills the label list. An invalid form is sent as a lock request, and
 * the menu's edit action fetches the rate lock and reloads rates once pricing data arrives.
 */
package com.ralmetia.pricing.controllers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.snui.widget.SNUIInput
import databinding.ObExtraFieldsBinding
import app.model.LoanScenario
import app.ui.util.dpToRoundedPx
import app.ui.util.hide
import app.ui.util.setLeftMargin
import app.ui.util.setRightMargin

class OBExtraFieldsFragment : AbstractCustomFormFragment() {

    /**
     * Both flags come from the fragment arguments in onCreateView and default to false when
     * absent.
     */
    private var missingLosFields: Boolean = false
    private var updateLosFieldsEnabled: Boolean = false
    private lateinit var extraFieldsBinding: ObExtraFieldsBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.extra_fields_view, menu)
        // The edit action is a custom action view, so its own click listener handles taps instead
        // of onOptionsItemSelected.
        menu.findItem(R.id.menu_edit_loan)?.actionView?.let { actionView ->
            if (obActivity.isLosUpdateEnabled()) {
                val editButton: TextView? = actionView.findViewById(R.id.edit_button)
                editButton?.text = getString(R.string.update_los_fields)
            }
            actionView.setOnClickListener {
                obActivity.fetchRateLock()
                val data = obActivity.getPricingLiveData()
                // Old observers are removed first so that repeated taps do not stack up and reload
                // rates several times per pricing update.
                data.removeObservers(viewLifecycleOwner)
                data.observe(viewLifecycleOwner) {
                    obActivity.reloadRates(true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        missingLosFields = arguments?.getBoolean("MISSING_LOS_FIELDS") ?: false
        updateLosFieldsEnabled = arguments?.getBoolean("UPDATE_LOS_FIELDS_ENABLED") ?: false
        // For example, MISSING_LOS_FIELDS true with UPDATE_LOS_FIELDS_ENABLED false gives the
        // read-only layout, and any other combination uses the base form view.
        return if (isUpdateAllowed()) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            // extraFieldsBinding is initialized only on this path, so it must not be touched when
            // updates are allowed.
            extraFieldsBinding = ObExtraFieldsBinding.inflate(inflater, container, false)
            extraFieldsBinding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        obActivity.dismissAllDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        obActivity.dismissAllDialogs()
    }

    override fun onFormChecked(form: LoanScenario) {
    }

    override fun onFormInvalid(form: LoanScenario) {
        obActivity.submitLockRequest(form)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            obActivity.finish()
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (isUpdateAllowed()) {
            super.onViewCreated(view, bundle)
        } else {
            extraFieldsBinding.editButton.setOnClickListener {
                obActivity.reloadRates(true)
            }
        }
        setHasOptionsMenu(true)
        if (isUpdateAllowed()) {
            // binding comes from the base form view, which exists only on the update path.
            hide(binding.includedLayout.root)
        }
        val drawable = ResourcesCompat.getDrawable(obActivity.resources, icons.R.drawable.ic_action_close, null)
        drawable?.setTint(Color.WHITE)
        obActivity.supportActionBar?.setHomeAsUpIndicator(drawable)
        val activity = obActivity
        // Without connectivity no lock-status observer is added, so the screen stays unbound.
        if (activity.checkConnectivity()) {
            activity.getLockStatusLiveData().observe(viewLifecycleOwner) { form ->
                activity.dismissAllDialogs()
                if (isUpdateAllowed()) {
                    bindForm(form)
                } else {
                    populateFields(form)
                }
            }
        }
    }

    private val obActivity: OBActivity
        get() {
            return requireActivity() as? OBActivity
                ?: throw IllegalArgumentException("Fragment created on wrong activity")
        }

    // Editing is only blocked when LOS fields are missing and updating them is disabled
    private fun isUpdateAllowed(): Boolean {
        return if (missingLosFields) updateLosFieldsEnabled else true
    }

    private fun populateFields(form: LoanScenario) {
        val recyclerView = extraFieldsBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(obActivity)
        // Drops the obResultsType field and any hidden fields, keeping only the labels in the
        // definitions' order.
        val extraFieldLabelList = form.fieldDefinitions.filterNot {
            it.name == "obResultsType" || it.isHidden
        }.map { it.label }
        val extraFieldsAdapter = ExtraFieldsAdapter(obActivity)
        extraFieldsAdapter.submitList(extraFieldLabelList)
        recyclerView.adapter = extraFieldsAdapter
    }

    inner class ExtraFieldsAdapter(private val context: Context) : ListAdapter<String?, ExtraFieldsAdapter.ExtraFieldViewHolder?>(diffCallback) {


        override fun onBindViewHolder(holder: ExtraFieldViewHolder, position: Int) {
            val rootView = holder.itemView
            val view = rootView as? SNUIInput
            if (view != null) {
                // Each row is a non-editable input that shows one label with 16dp side margins.
                view.setText(getItem(position) as String)
                view.setEditable(false)
                rootView.setLeftMargin(16f.dpToRoundedPx(view.context.resources))
                rootView.setRightMargin(16f.dpToRoundedPx(view.context.resources))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraFieldViewHolder {
            return ExtraFieldViewHolder(SNUIInput(context))
        }

        inner class ExtraFieldViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<String?>() {
            // Labels are compared by value for both identity and content, so two fields with the
            // same label count as the same item.
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
