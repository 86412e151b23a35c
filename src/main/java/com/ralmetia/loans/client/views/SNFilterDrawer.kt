/*
 * Builds and runs a side drawer of loan filters for one loan source at a time. fetchFilters asks
 * the repository for the filter definitions. On success, bindFilters empties the sections
 * container and rebuilds it in a fixed order: the ascending/descending group, the server sorting
 * sections, an optional loan officer section, then the checkbox sections. Each control's click
 * handler builds a new filter value and passes it to applyFilter or clearFilter, which write to
 * the repository and re-check the clear button against the map the repository returns. The drawer
 * listens to its own open and close events, and bindFilters resets the shared currentSource and
 * isFirstPass on every rebuild.
 */
package com.ralmetia.loans.client.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loSelector.controllers.LOFilterActivity
import app.loans.DrawableUtils
import app.loans.LoanFilterRepository
import databinding.CheckBoxItemBinding
import databinding.DrawerContentBinding
import databinding.RadioGroupBinding
import databinding.SectionBinding
import design.DrawableRes
import extensions.getOrDefaultCompat
import app.ui.util.hide
import extensions.inflateView
import app.ui.util.showErrorMessage
import app.ui.filter.AssignmentFilter
import javax.inject.Inject
import app.di.providers.AnalyticsTracker
import app.loan.LoanFilter as AbstractLoanFilter
import app.loan.LoanFilter.BoolLoanFilter
import app.loan.LoanFilter.FolderLoanFilter
import app.loan.LoanFilter.LoanOfficerFilter
import app.loan.LoanFilter.MilestoneLoanFilter
import app.loan.LoanFilter.SortingFilter
import app.loan.CustomLoanFiltersResponse
import app.loan.FilterSection
import app.loan.LoanType2 as LoanType
import app.graphql.AnimRes
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import resources.StringRes
import app.ui.theme.ThemedSurface

/**
 * Every constructor registers the drawer as its own DrawerListener, so the open and close
 * callbacks at the end of the class fire for its own panels.
 */
class SNFilterDrawer : SNDrawerLayout, DrawerLayout.DrawerListener {

    /**
     * Injected in each constructor only outside edit mode. In a layout preview it stays
     * uninitialized, and reading a lateinit property there throws.
     */
    @Inject
    lateinit var loanFiltersRepo: LoanFilterRepository
    @Inject
    lateinit var logUtils: AnalyticsTracker
    /**
     * Null until addFilterSections inflates its first non-empty section. Until then the safe calls
     * in updateClearButtonEnabled and onClearClick do nothing.
     */
    private var clearButton: Button? = null
    /**
     * Set by bindFilters and used as the default argument of getFiltersForSource, so the drawer
     * callbacks read the filters of the page bound last.
     */
    private var currentSource: LoanType = LoanType.LOANS
    /**
     * Reset to true on every bind so that only the first non-empty filter section receives the
     * clear button.
     */
    private var isFirstPass = true
    /**
     * Receives the total from updateCountListener on each fetch success and on each drawer close.
     */
    var countListener: ((Int) -> Unit)? = null


    /**
     * The edit-mode guard keeps layout previews away from the application component. Injection has
     * to happen before any fetch, because every path reads the lateinit repository.
     */
    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            this.addDrawerListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            this.addDrawerListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            this.addDrawerListener(this)
        }
    }

    /**
     * Appends a section with its title hidden. Its Compose content shows how many loan officers
     * are selected for source and opens LOFilterActivity when tapped.
     */
    private fun addLoanOfficerSection(source: LoanType) {
        val sectionView = inflateView(this, LayoutRes.filter_drawer_section)
        val section = SectionBinding.bind(sectionView)
        section.filterDrawerTitle.hide()

        section.filterDrawerCompose.setContent {
            ThemedSurface {
                // The flow is collected as state, so the count recomposes whenever the repository
                // emits a new selection for this source.
                val flow = loanFiltersRepo.getFilterFlow(source)
                val selectedLOs = flow.collectAsState()

                // Keyed on the current list value, so the size is derived again only when the list
                // changes. For example, three selected officers show a count of 3.
                val count = remember(selectedLOs.value) {
                    derivedStateOf { selectedLOs.value.size }
                }

                AssignmentFilter(count.value) {
                    val context = context
                    // Navigation happens only from an SNAppCompatActivity host. In any other
                    // context the tap does nothing.
                    if (context is SNAppCompatActivity) {
                        val intent = Intent(context, LOFilterActivity::class.java)
                        // The source key travels as the loans_source extra, so the launched
                        // activity works on the same page's selection.
                        intent.putExtra("loans_source", source.key)
                        context.startActivity(intent)
                        context.overridePendingTransition(AnimRes.enter_anim, AnimRes.exit_anim)
                    }
                }
            }
        }

        val drawerContent = DrawerContentBinding.bind(findViewById(ResourceIds.filter_drawer_content))
        drawerContent.filterDrawerSections.addView(sectionView)
    }

    /**
     * Adds one radio group per server sorting section. It checks the stored option, or the first
     * option when none matches, and writes that default back to the repository.
     */
    private fun addSortingSections(
        sections: List<FilterSection>,
        filters: Map<String, AbstractLoanFilter>,
        source: LoanType
    ) {
        // Sections without options are skipped entirely, so no empty title is added.
        sections.forEach { sorterSection ->
            if (sorterSection.filters.isEmpty()) return@forEach
            // The stored choice is read under the section key, the same key that
            // onSortingOptionClick writes under.
            val selectedFilter = filters[sorterSection.sectionKey]

            val sorterSectionView = inflateView(this, LayoutRes.filter_drawer_section)
            val sorterSectionBinding = SectionBinding.bind(sorterSectionView)
            sorterSectionBinding.filterDrawerTitle.text = sorterSection.sectionTitle

            val radioGroup = inflateView(this, LayoutRes.filter_drawer_radio_group)
            val radioGroupBinding = RadioGroupBinding.bind(radioGroup)

            var selected: View? = null
            sorterSection.filters.forEachIndexed { index, loanFilter ->
                loanFilter as SortingFilter
                val radioButton = createRadioButton(loanFilter.labelName)
                radioButton.setOnClickListener {
                    onSortingOptionClick(source, sorterSection, loanFilter)
                }
                // If there is no stored choice, only index 0 is applied and checked. A stored
                // choice that matches none of the options is replaced by the first one.
                if (selectedFilter == null || sorterSection.filters.none { it.keyValue == selectedFilter.keyValue }) {
                    // Without a stored choice the first option is applied
                    if (index == 0) {
                        // Writing the default back means a non-empty sorting section always has a
                        // stored choice after a bind. For example, with no stored key and options
                        // [A, B], A is stored under the section key and its button is checked.
                        applyFilter(source, sorterSection.sectionKey, loanFilter)
                        selected = radioButton
                    }
                } else if (selectedFilter.keyValue == loanFilter.keyValue) {
                    selected = radioButton
                }

                radioGroupBinding.radioGroup.addView(radioButton)
            }

            radioGroupBinding.radioGroup.refreshButtons()
            sorterSectionBinding.filterDrawerItems.addView(radioGroup)

            // The section is attached to the drawer before its button is checked. In a non-empty
            // section exactly one button is chosen above: the match or index 0.
            val drawerContent = DrawerContentBinding.bind(findViewById(ResourceIds.filter_drawer_content))
            drawerContent.filterDrawerSections.addView(sorterSectionView)

            (selected as? RadioButton)?.isChecked = true
        }
    }

    /**
     * Merges the applied filters from the LiveData (empty when the LiveData or its value is null)
     * with the flow value fetched with the true flag. Entries on the right of plus replace
     * same-key entries from the LiveData.
     */
    private fun getFiltersForSource(source: LoanType = currentSource): Map<String, AbstractLoanFilter> =
        loanFiltersRepo.getLiveData(source)?.value.orEmpty().let {
            it + (loanFiltersRepo.getFilterFlow(source, true).value)
        }

    /**
     * Each dynamically added option gets wrap-content RadioGroup params and the shared radio
     * selector drawable.
     */
    private fun createRadioButton(text: String): RadioButton {
        val rb = RadioButton(context)
        rb.layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        rb.text = text
        rb.setButtonDrawable(
            DrawableUtils.getDrawable(context, DrawableRes.radio_button_selector)
        )
        return rb
    }

    /**
     * Sends one LOAN_FILTER_select event per stored filter whose type is Milestone, Sorting, Bool
     * or Loan Officer. Other types, such as Loan Folder, are not logged.
     */
    private fun logFilterSelections(filters: Map<String, AbstractLoanFilter>) {
        filters.forEach { entry ->
            when (entry.value.filterType) {
                "Milestone" -> {
                    val args = Bundle()
                    val milestoneSelected = (entry.value as MilestoneLoanFilter).milestonesSelected
                    // A Bundle keeps one value per key, so when several milestones are true only
                    // the last true entry in iteration order is sent as loan_filter_value.
                    milestoneSelected.entries.forEach {
                        if (it.value) args.putString("loan_filter_value", it.key)
                    }
                    args.putString("loan_filter_key", entry.key)
                    logUtils.logEvent("LOAN_FILTER_select", args)
                }
                "Sorting" -> {
                    val args = Bundle()
                    args.putString("loan_filter_value", entry.value.keyValue)
                    args.putString("loan_filter_key", entry.key)
                    logUtils.logEvent("LOAN_FILTER_select", args)
                }
                "Bool" -> {
                    val args = Bundle()
                    // The checked side is folded into the key and no value is sent. For example,
                    // key submitted with the true side checked logs submitted:TRUE.
                    if ((entry.value as BoolLoanFilter).trueChecked) {
                        args.putString("loan_filter_key", "${entry.key}:TRUE")
                    } else {
                        args.putString("loan_filter_key", "${entry.key}:FALSE")
                    }
                    logUtils.logEvent("LOAN_FILTER_select", args)
                }
                "Loan Officer" -> {
                    val args = Bundle()
                    // A Loan Officer entry of another class logs an empty value instead of
                    // throwing.
                    val loName = (entry.value as? LoanOfficerFilter)?.loName ?: ""
                    args.putString("loan_filter_key", entry.key)
                    args.putString("loan_filter_value", loName)
                    logUtils.logEvent("LOAN_FILTER_select", args)
                }
            }
        }
    }

    /**
     * The repository returns the updated map or null. Only a non-null map re-evaluates the clear
     * button.
     */
    private fun clearFilter(source: LoanType, key: String) {
        val filters = loanFiltersRepo.removeFilter(source, key)
        filters?.let { updateClearButtonEnabled(filters) }
    }

    /**
     * This is the shared write path for bind-time defaults and every click handler. Like
     * clearFilter, it refreshes the clear button only when the repository hands back a map.
     */
    private fun applyFilter(source: LoanType, key: String, filter: AbstractLoanFilter) {
        val filters = loanFiltersRepo.putFilter(source, key, filter)
        filters?.let { updateClearButtonEnabled(filters) }
    }

    /**
     * Enables clearing when any stored filter is a Bool filter, or a Milestone filter with at
     * least one true entry. Sorting, loan officer and folder entries alone leave it disabled. For
     * example, {sort, Milestone{A=false}} gives false, and adding any Bool filter gives true.
     */
    private fun updateClearButtonEnabled(filters: Map<String, AbstractLoanFilter>) {
        clearButton?.isEnabled = filters.values.map {
            it is BoolLoanFilter ||
                    (it is MilestoneLoanFilter &&
                            it.milestonesSelected.containsValue(true))
        }.any { it }
    }

    /**
     * Counts each Loan Officer and Bool filter as one and each Milestone filter by its true
     * entries. For example, one Bool plus milestones {A=true, B=true, C=false} totals 3. Sorting
     * and folder entries add nothing.
     */
    private fun updateCountListener(filters: Map<String, AbstractLoanFilter> = getFiltersForSource()) {
        val total = filters.values.sumBy {
            when (it.filterType) {
                "Loan Officer",
                "Bool" -> 1
                "Milestone" -> (it as MilestoneLoanFilter).milestonesSelected.values.count { selected -> selected }
                else -> 0
            }
        }
        countListener?.invoke(total)
    }

    /**
     * Removes every existing section, then adds the sort controls, sorting sections, loan officer
     * section and filter sections in that order, so the ascending/descending group is always
     * first. Returns the stored map as it was read before the sort defaults were written.
     */
    private fun bindFilters(
        source: LoanType,
        filterResponse: CustomLoanFiltersResponse
    ): Map<String, AbstractLoanFilter> {
        currentSource = source
        isFirstPass = true
        val sources = filterResponse.getFilters(source)

        // This snapshot is taken before the sort defaults below are applied. The sections render
        // their check states from it.
        val filters = loanFiltersRepo.getLiveData(source)?.value ?: mapOf()
        val drawerContent = DrawerContentBinding.bind(findViewById(ResourceIds.filter_drawer_content))
        drawerContent.filterDrawerSections.removeAllViews()
        addSortingControls(source, filters)
        addSortingSections(sources?.sortingSections.orEmpty(), filters, source)

        val context = context
        // The loan officer section needs the host activity's permissions to be loaded and to
        // include loan_officer_loan_access. Otherwise the section is left out without notice.
        if (
            context is SNAppCompatActivity
            && context.userPermissions.isLoaded()
            && context.userPermissions.hasPermission("loan_officer_loan_access")
        ) {
            addLoanOfficerSection(source)
        }
        // Only the LOANS page uses server filter sections. Every other source gets the single
        // local submitted-status section.
        val content = if (source == LoanType.LOANS) sources?.filterSections.orEmpty()
        else getLoanAppFilterOptions()

        addFilterSections(content, filters, source)
        return filters
    }

    /**
     * Builds one section keyed loan_app_status that holds a Bool filter keyed submitted, with both
     * labels and the title taken from string resources.
     */
    private fun getLoanAppFilterOptions(): List<FilterSection> {
        val filters = listOf(
            BoolLoanFilter(
                "submitted",
                trueLabel = context.getString(StringRes.submitted_true_label),
                falseLabel = context.getString(StringRes.submitted_false_label)
            )
        )
        return listOf(
            FilterSection(
                "loan_app_status",
                sectionTitle = context.getString(StringRes.loan_app_status_title),
                filters = filters
            )
        )
    }

    /**
     * Adds the titled ascending/descending group together with the drawer's close button. It
     * always writes the current sort back under ASCENDING_DESCENDING, so that key is stored after
     * every bind.
     */
    private fun addSortingControls(source: LoanType, filters: Map<String, AbstractLoanFilter>) {
        val sorterSection = inflateView(this, LayoutRes.filter_drawer_section)
        val siderBinding = SectionBinding.bind(sorterSection)
        // Falls back to the companion default, which sorts Descending. A stored entry of another
        // type under this key throws on the cast.
        val currentFilter = filters.getOrDefaultCompat(
            "ASCENDING_DESCENDING",
            defaultSortingFilter
        ) as SortingFilter
        siderBinding.filterDrawerTitle.setText(StringRes.sort_title)

        val radioGroup = inflateView(this, LayoutRes.filter_drawer_radio_group)
        val radioGroupBinding = RadioGroupBinding.bind(radioGroup)

        // Both handlers capture currentFilter as it was at bind time, so each click derives its
        // value from that filter with only sortType changed.
        val ascendingBtn = createRadioButton(context.getString(StringRes.ascending_label))
            .apply {
                setOnClickListener {
                    onAscendingClick(source, currentFilter)
                }
            }

        val descendingBtn = createRadioButton(context.getString(StringRes.descending_label))
            .apply {
                setOnClickListener {
                    onDescendingClick(source, currentFilter)
                }
            }

        radioGroupBinding.radioGroup.addView(ascendingBtn)
        radioGroupBinding.radioGroup.addView(descendingBtn)

        val drawerContent = DrawerContentBinding.bind(findViewById(ResourceIds.filter_drawer_content))

        siderBinding.filterDrawerItems.addView(radioGroup)
        // Only this section shows the close button; tapping it closes the filter panel through
        // onCloseClick.
        siderBinding.filterDrawerClose.visibility = VISIBLE
        siderBinding.filterDrawerClose.setOnClickListener {
            onCloseClick(drawerContent)
        }
        radioGroupBinding.radioGroup.refreshButtons()
        sorterSection.invalidate()
        drawerContent.filterDrawerSections.addView(sorterSection)

        // Any sortType other than Ascending, including an unknown string, checks the descending
        // button.
        if (currentFilter.sortType == "Ascending") {
            ascendingBtn.isChecked = true
        } else {
            descendingBtn.isChecked = true
        }
        applyFilter(source, "ASCENDING_DESCENDING", currentFilter)
    }

    /**
     * Renders checkbox rows for Bool, Milestone and Loan Folder types. A filter of any other type
     * produces no rows, but its section and title are still added.
     */
    private fun addFilterSections(
        sections: List<FilterSection>,
        filters: Map<String, AbstractLoanFilter>,
        source: LoanType
    ) {
        sections.forEach { filterSection ->
            if (filterSection.filters.isEmpty()) return@forEach

            val filterSectionView = inflateView(this, LayoutRes.filter_drawer_section)
            val filterSectionBinding = SectionBinding.bind(filterSectionView)
            // Only the first section shows the clear button
            if (isFirstPass) {
                isFirstPass = false
                clearButton = filterSectionBinding.filterDrawerClear.apply {
                    visibility = VISIBLE
                    setOnClickListener {
                        onClearClick(source)
                    }
                }
                // The initial enabled state uses the bind-time snapshot, before any default or
                // click updates it.
                updateClearButtonEnabled(filters)
            }
            filterSectionBinding.filterDrawerTitle.text = filterSection.sectionTitle;
            val sectionLayout = filterSectionBinding.filterDrawerItems
            filterSection.filters.forEach { sourceFilter ->
                when (sourceFilter.filterType) {
                    "Bool" -> {
                        // A stored filter under the definition's key wins over the definition
                        // itself, so both the check states and the labels come from the stored
                        // copy.
                        val boolFilter =
                            filters.getOrDefaultCompat(sourceFilter.keyValue, sourceFilter) as BoolLoanFilter

                        val trueSection = inflateView(this, LayoutRes.filter_drawer_checkbox_item)
                        val trueSectionSiderBinding = CheckBoxItemBinding.bind(trueSection)
                        val trueCheckBox = trueSectionSiderBinding.booleanItemCheckbox.apply {
                            isChecked = boolFilter.trueChecked
                            // Tapping anywhere on the row forwards to performClick on the box, so
                            // row taps and box taps reach the same shared listener set below.
                            trueSection.setOnClickListener {
                                clickTrueBox(this)
                            }
                        }

                        trueSectionSiderBinding.booleanItemLabel.text = boolFilter.trueLabel

                        val falseSection = inflateView(this, LayoutRes.filter_drawer_checkbox_item)
                        val falseSectionSiderBinding = CheckBoxItemBinding.bind(falseSection)
                        val falseCheckBox = falseSectionSiderBinding.booleanItemCheckbox.apply {
                            isChecked = boolFilter.falseChecked
                            falseSection.setOnClickListener {
                                clickFalseBox(this)
                            }
                        }

                        falseSectionSiderBinding.booleanItemLabel.text = boolFilter.falseLabel

                        // One listener serves both boxes and reads both states on each click.
                        // Checking true and false together therefore clears the filter, just like
                        // checking neither.
                        val clickListener = View.OnClickListener {
                            onBoolFilterClick(
                                boolFilter,
                                trueCheckBox,
                                falseCheckBox,
                                source
                            )
                        }
                        trueCheckBox.setOnClickListener(clickListener)
                        falseCheckBox.setOnClickListener(clickListener)

                        sectionLayout.addView(trueSection)
                        sectionLayout.addView(falseSection)
                    }
                    "Milestone" -> {
                        val sourceMilestoneFilter = filters.getOrDefaultCompat(
                            sourceFilter.keyValue,
                            sourceFilter
                        ) as MilestoneLoanFilter

                        // Each milestone group gets one mutable copy that all its rows' listeners
                        // share, so successive clicks build on each other instead of restarting
                        // from the bind-time map.
                        val milestonesSelected = sourceMilestoneFilter.milestonesSelected.toMutableMap()
                        sourceMilestoneFilter.milestones.forEach { mString ->
                            val mSection = inflateView(this, LayoutRes.filter_drawer_checkbox_item)
                            val mSectionBinding = CheckBoxItemBinding.bind(mSection)
                            val checkBox = mSectionBinding.booleanItemCheckbox.apply {
                                setOnClickListener(
                                    MilestoneClickListener(
                                        this,
                                        milestonesSelected,
                                        mString,
                                        this@SNFilterDrawer,
                                        source,
                                        sourceMilestoneFilter
                                    )
                                )
                                // A milestone missing from the stored map renders unchecked.
                                isChecked = sourceMilestoneFilter.milestonesSelected[mString]
                                    ?: false
                            }

                            mSectionBinding.booleanItemLabel.text = mString

                            mSectionBinding.booleanItemRow.setOnClickListener {
                                clickMilestoneBox(checkBox)
                            }

                            sectionLayout.addView(mSection)
                        }
                    }
                    "Loan Folder" -> {
                        val sourceFolderFilter = filters.getOrDefaultCompat(
                            sourceFilter.keyValue,
                            sourceFilter
                        ) as FolderLoanFilter

                        // Uses the same pattern as milestones: one mutable copy per folder group,
                        // shared by every folder row's listener.
                        val foldersSelected = sourceFolderFilter.foldersSelected.toMutableMap()
                        sourceFolderFilter.folders.forEach { mString ->
                            val mSection = inflateView(this, LayoutRes.filter_drawer_checkbox_item)
                            val mSectionBinding = CheckBoxItemBinding.bind(mSection)
                            val checkBox = mSectionBinding.booleanItemCheckbox.apply {
                                setOnClickListener(
                                    FolderClickListener(
                                        this,
                                        foldersSelected,
                                        mString,
                                        this@SNFilterDrawer,
                                        source,
                                        sourceFolderFilter
                                    )
                                )
                                isChecked = sourceFolderFilter.foldersSelected[mString] ?: false
                            }

                            mSectionBinding.booleanItemLabel.text = mString

                            mSectionBinding.booleanItemRow.setOnClickListener {
                                clickFolderBox(checkBox)
                            }

                            sectionLayout.addView(mSection)
                        }
                    }
                }
            }
            // Each non-empty section is appended after its rows are built, which keeps the order
            // of the sections list.
            val drawerContent = DrawerContentBinding.bind(findViewById(ResourceIds.filter_drawer_content))
            drawerContent.filterDrawerSections.addView(filterSectionView)
        }
    }

    /**
     * Both refresh and addFilterSection rebuild by refetching, so each call starts a new
     * repository fetch and a full rebind.
     */
    fun refresh(source: LoanType) = fetchFilters(source)

    /**
     * Builds the drawer's sections for [source], the page now shown.
     */
    fun addFilterSection(source: LoanType) = fetchFilters(source)

    /**
     * Targets the same filterDrawerPanel that onCloseClick closes, passing it to openDrawer.
     */
    fun collapseDrawer() {
        val drawerContent = DrawerContentBinding.bind(findViewById(ResourceIds.filter_drawer_content))
        openDrawer(drawerContent.filterDrawerPanel)
    }

    /**
     * Subscribes to the repository fetch; the returned subscription is not stored. On success it
     * rebuilds the drawer, then refreshes the clear button and the count. On error it shows a
     * message only when hosted by an SNAppCompatActivity.
     */
    fun fetchFilters(source: LoanType) {
        loanFiltersRepo.fetchFilters().subscribe(
            { result ->
                val filters = bindFilters(source, result)
                updateClearButtonEnabled(filters)
                // Called without arguments, so it counts through getFiltersForSource for
                // currentSource. bindFilters has just set currentSource to source, and the count
                // includes the defaults written during the bind.
                updateCountListener()
            },
            { error ->
                val context = context
                if (context is SNAppCompatActivity)
                    context.showErrorMessage(logUtils, error)
            }
        )
    }

    /**
     * Refetches only when the repository reports sorting filters for source. A null result leaves
     * the drawer as it is.
     */
    private fun reloadIfCached(source: LoanType) {
        if (loanFiltersRepo.extractSortingFilters(source) != null) {
            fetchFilters(source)
        }
    }

    companion object {

        /**
         * Used when nothing is stored under ASCENDING_DESCENDING; its sort type starts as
         * Descending.
         */
        private val defaultSortingFilter = SortingFilter(
            "ASCENDING_DESCENDING",
            "Sorting",
            "ASCENDING_DESCENDING",
            "Descending"
        )
    }

    /**
     * On a CheckBox, performClick toggles the box first and then calls its click listener, so a
     * row tap acts like a tap on the box itself.
     */
    private fun clickFalseBox(falseBox: CheckBox) = falseBox.performClick()

    private fun onBoolFilterClick(
        boolFilter: BoolLoanFilter,
        trueCheckBox: CheckBox,
        falseCheckBox: CheckBox,
        source: LoanType
    ) {
        // The new filter comes from the live states of both boxes. For example, true checked with
        // false unchecked stores the filter with trueChecked under its key.
        val checkedFilter = boolFilter.withChecked(
            trueCheckBox.isChecked,
            falseCheckBox.isChecked
        )
        // Exactly one checked box applies the filter, otherwise it is cleared
        when (Pair(checkedFilter.trueChecked, checkedFilter.falseChecked)) {
            Pair(true, false), Pair(false, true) -> applyFilter(
                source, checkedFilter.keyValue,
                checkedFilter
            )
            else -> {
                clearFilter(source, checkedFilter.keyValue)
            }
        }
    }

    /**
     * Runs after the CheckBox has toggled, so isChecked already holds the new state. Unchecked
     * milestones are removed from the shared map rather than stored as false, so an empty map
     * means none is selected and the whole key is cleared.
     */
    private class MilestoneClickListener(
        private val checkBox: CheckBox,
        private val milestonesSelected: MutableMap<String, Boolean>,
        private val mString: String,
        private val drawer: SNFilterDrawer,
        private val source: LoanType,
        private val milestoneFilter: MilestoneLoanFilter,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (checkBox.isChecked) {
                milestonesSelected[mString] = true
            } else {
                milestonesSelected.remove(mString)
            }
            if (milestonesSelected.isNotEmpty()) {
                drawer.applyFilter(
                    source,
                    milestoneFilter.keyValue,
                    milestoneFilter.withMilestonesSelected(milestonesSelected)
                )
            } else {
                drawer.clearFilter(source, milestoneFilter.keyValue)
            }
        }
    }

    /**
     * Works like the milestone listener but for folders. For example, with folders {A} selected,
     * unchecking A empties the map and clears the folder key in the repository.
     */
    private class FolderClickListener(
        private val checkBox: CheckBox,
        private val foldersSelected: MutableMap<String, Boolean>,
        private val mString: String,
        private val drawer: SNFilterDrawer,
        private val source: LoanType,
        private val folderFilter: FolderLoanFilter,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (checkBox.isChecked) {
                foldersSelected[mString] = true
            } else {
                foldersSelected.remove(mString)
            }
            if (foldersSelected.isNotEmpty()) {
                drawer.applyFilter(
                    source,
                    folderFilter.keyValue,
                    folderFilter.withFoldersSelected(foldersSelected)
                )
            } else {
                drawer.clearFilter(source, folderFilter.keyValue)
            }
        }
    }

    /**
     * Row taps use this to toggle the milestone box and fire its MilestoneClickListener.
     */
    private fun clickMilestoneBox(checkBox: CheckBox) = checkBox.performClick()

    /**
     * Row taps use this to toggle the folder box and fire its FolderClickListener.
     */
    private fun clickFolderBox(checkBox: CheckBox) = checkBox.performClick()

    /**
     * Stores the chosen option under its section key, replacing the default written at bind time.
     */
    private fun onSortingOptionClick(
        source: LoanType,
        sorterSection: FilterSection,
        sortingFilter: AbstractLoanFilter
    ) {
        applyFilter(source, sorterSection.sectionKey, sortingFilter)
    }

    /**
     * Only the sort type changes; the other fields come from the filter captured at bind time.
     */
    private fun onAscendingClick(source: LoanType, currentFilter: SortingFilter) {
        applyFilter(
            source, "ASCENDING_DESCENDING",
            currentFilter.withSortType("Ascending")
        )
    }

    private fun onDescendingClick(source: LoanType, currentFilter: SortingFilter) {
        applyFilter(
            source, "ASCENDING_DESCENDING",
            currentFilter.withSortType("Descending")
        )
    }

    private fun onCloseClick(drawerContent: DrawerContentBinding) {
        closeDrawer(drawerContent.filterDrawerPanel)
    }

    /**
     * Removes nothing from the repository directly. It refetches when sorting filters are cached
     * for source and disables the button until updateClearButtonEnabled runs again on the next
     * bind or drawer open.
     */
    private fun onClearClick(source: LoanType) {
        reloadIfCached(source)
        clearButton?.isEnabled = false
    }

    private fun clickTrueBox(trueBox: CheckBox) = trueBox.performClick()

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    /**
     * On every close it reports the count and logs each stored filter for the last bound source,
     * even when nothing changed.
     */
    override fun onDrawerClosed(drawerView: View) {
        val filters = getFiltersForSource()
        updateCountListener(filters)
        logFilterSelections(filters)
    }

    /**
     * Opening re-checks the clear button against the merged filters, so changes made while the
     * drawer was closed are reflected.
     */
    override fun onDrawerOpened(drawerView: View) {
        updateClearButtonEnabled(getFiltersForSource())
    }
}
