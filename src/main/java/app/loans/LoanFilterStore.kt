/*
 * Persists loan filter selections and custom filter definitions as JSON strings in app
 * preferences. Each filter map is stored as one JSON object with the map's own keys, and each
 * value is the filter's toMap form; readFilterMap and writeFilterMap handle this conversion for
 * every map-valued setting. Writing null clears a key, so later reads return null or an empty map.
 * Custom filter definitions are stored whole under their own key and are parsed back with
 * CustomLoanFiltersResponse.parser.
 */
package app.loans

import app.json.toJsonString
import app.loan.CustomLoanFiltersResponse
import app.loan.LoanFilter
import app.loan.LoanType2
import app.prefs.AppPreferences
import app.prefs.StringPref
import org.json.JSONObject

class LoanFilterStore(private val prefs: AppPreferences) {

    fun getLoanAppFilterValues(): Map<String, LoanFilter> {
        val keys = StringPref.CUSTOM_LOAN_APP_FILTER_VALUES
        // A missing key yields an empty map here, while getFiltersFor returns null.
        return readFilterMap(keys) ?: emptyMap()
    }

    fun getLoanFilterValues(): Map<String, LoanFilter> {
        val keys = StringPref.CUSTOM_LOAN_FILTER_VALUES
        return readFilterMap(keys) ?: emptyMap()
    }

    fun loadCustomFilters(): CustomLoanFiltersResponse? {
        if (hasCustomFilters()) {
            try {
                val filterStr = prefs.getStringValue(StringPref.CUSTOM_LOAN_FILTERS)
                // A null stored string becomes empty text, which JSONObject rejects; the catch
                // turns that and any parse failure into null.
                val json = JSONObject(filterStr ?: "")
                val result = CustomLoanFiltersResponse.parser(json)
                return result
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    fun getFiltersFor(source: LoanType2): Map<String, LoanFilter>? {
        val key = keyFor(source)
        // Null means nothing was saved for this source, and saveFilters stores an empty map as {},
        // so that reads back as an empty map.
        return readFilterMap(key)
    }

    fun hasCustomFilters(): Boolean {
        return prefs.hasKey(StringPref.CUSTOM_LOAN_FILTERS)
    }

    fun saveLoanAppFilterValues(filters: Map<String, LoanFilter>) {
        val key = StringPref.CUSTOM_LOAN_APP_FILTER_VALUES
        // An empty map becomes null, so writeFilterMap clears the key instead of storing {}.
        val map = filters.takeIf { it.isNotEmpty() }
        writeFilterMap(key, map)
    }

    fun saveLoanFilterValues(filters: Map<String, LoanFilter>) {
        val key = StringPref.CUSTOM_LOAN_FILTER_VALUES
        val map = filters.takeIf { it.isNotEmpty() }
        writeFilterMap(key, map)
    }

    fun saveCustomFilters(customFilters: CustomLoanFiltersResponse?) {
        if (customFilters == null) {
            prefs.setStringValue(StringPref.CUSTOM_LOAN_FILTERS, null)
        } else {
            val json = customFilters.toMap()
            val encoded = json.toJsonString()
            prefs.setStringValue(StringPref.CUSTOM_LOAN_FILTERS, encoded)
        }
    }

    fun saveFilters(source: LoanType2, filters: Map<String, LoanFilter>) {
        val key = keyFor(source)
        writeFilterMap(key, filters)
    }

    private fun readFilterMap(key: StringPref): Map<String, LoanFilter>? {
        // Neither the JSONObject constructor nor getJSONObject is caught here, so malformed text
        // or a non-object value throws to the caller.
        if (!prefs.hasKey(key)) return null

        val jsonStr = prefs.getStringValue(key) ?: return null
        val json = JSONObject(jsonStr)

        val map = mutableMapOf<String, LoanFilter>()
        val keysIter = json.keys()
        while (keysIter.hasNext()) {
            val k = keysIter.next()
            // Each value must be a JSON object, as writeFilterMap produces from LoanFilter.toMap.
            val obj = json.getJSONObject(k)
            val filter = LoanFilter.parser(obj)
            map[k] = filter
        }
        return map
    }

    // A null map removes the stored value
    private fun writeFilterMap(key: StringPref, map: Map<String, LoanFilter>?) {
        if (map == null) {
            prefs.setStringValue(key, null)
        } else {
            // Each filter is converted to its map form first so the whole map serialises as nested
            // JSON objects.
            val entries = map.mapValues { it.value.toMap() }
            val jsonStr = entries.toJsonString()
            prefs.setStringValue(key, jsonStr)
        }
    }

    private fun keyFor(source: LoanType2) =
        when (source) {
            LoanType2.LOANS -> StringPref.LOAN_LO_FILTER_SELECTIONS
            LoanType2.LOAN_APPS -> StringPref.LOAN_APP_LO_FILTER_SELECTIONS
        }
}
