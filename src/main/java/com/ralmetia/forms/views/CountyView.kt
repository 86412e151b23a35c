/*
 * Shows the selected county as clickable text and opens CountyDialog to change it. Each
 * constructor injects its dependencies and asks the repository for a starting county; only the
 * four-argument one passes a county and a state, and the rest pass nulls. A county picked in the
 * dialog becomes the selection and is saved to preferences. The read-only properties expose fields
 * of the selection, or 0 and null when nothing is selected.
 */
package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ralmetia.GlobalApplication
import com.ralmetia.R
import app.loan.LoanLocation as CountyLimit
import app.loans.LoanLimitRepository as LoanLimitDatabase
import io.reactivex.functions.Consumer
import app.di.providers.AnalyticsTracker
import app.prefs.AppPreferences
import app.prefs.StringPref

@SuppressLint("AppCompatCustomView")
class CountyView : TextView
{
    constructor(context: Context) : super(context)
    {
        loadCounty()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    {
        loadCounty()
    }
    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)
    {
        loadCounty()
    }

     // Looks up the given county and state instead of the null pair the other constructors use.
     constructor(context: Context, initialCounty: String, initialState: String): super(context) {
        loadCounty(initialCounty, initialState)
    }

    private var selectedCounty: CountyLimit? = null
    lateinit var prefs: AppPreferences

    // A null item keeps the current selection but still refreshes the text.
    private fun bindToCounty(item: CountyLimit?)
    {
        if (item != null) {
            this.selectedCounty = item
        }
        updateText()
    }

    lateinit var logUtils: AnalyticsTracker

    lateinit var countyDatabase: LoanLimitDatabase

    private fun handleError(error: Throwable)  {
        error.printStackTrace()
        logUtils.reportError(error)
    }

    private fun loadCounty(county: String? = null, state: String? = null) {
        // Returns early in the layout editor preview, so no injection, click handling or lookup
        // happens there.
        if (isInEditMode) return
        GlobalApplication.getComponent().injectCountyView(this)

        this.setOnClickListener { showDialog() }

        // A found county is bound, an empty result leaves the no-selection text, and an error is
        // printed and reported.
        countyDatabase.findLoanLimit(county, state).subscribe(
                { loanLimits -> this.bindToCounty(loanLimits) },
                { this.handleError(it) },
                { this.updateText() }
        )
    }

    private fun updateText() {
        selectedCounty?.let {
            this.text = it.toString()
            this.error = null
        } ?: let {
            this.setText(R.string.no_county_selected)
        }
    }

    // Updates the view first, then stores the county name and state abbreviation under COUNTY and
    // STATE.
    private fun saveSelection(mutualInfo: CountyLimit) {
        bindToCounty(mutualInfo)
        prefs.setStringValue(StringPref.COUNTY, mutualInfo.county);
        prefs.setStringValue(StringPref.STATE, mutualInfo.stateAbb);
    }

    // Each limit is the named field of the selection as a Long, or 0 when nothing is selected.
    val conventionalLimit: Long
        get() = selectedCounty?.endYear?.toLong() ?: 0L
    val vaLimit: Long
        get() = selectedCounty?.startYear?.toLong() ?: 0L
    val FHALimit: Long
        get() = selectedCounty?.fipsCode?.toLong() ?: 0L

    val selected: CountyLimit?
        get() = selectedCounty
    val state: String?
        get() = selectedCounty?.stateAbb
    val county: String?
        get() = selectedCounty?.county
    val countyState: String?
        get() = selectedCounty?.toString()

    // AppCompatActivity is itself a FragmentActivity, so both branches act alike, and with any
    // other context no dialog is shown. Each click builds a new dialog with its own listener.
    fun showDialog() {
        val dialog = CountyDialog.newInstance()
        dialog.setItemClickListener(Consumer<CountyLimit> { this.saveSelection(it) })
        val context = context
        if (context is AppCompatActivity) {
            dialog.show(context.supportFragmentManager, "COUNTY_VIEW")
        } else if (context is FragmentActivity) {
            dialog.show(context.supportFragmentManager, "COUNTY_VIEW")
        }
    }
}
