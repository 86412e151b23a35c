/*
 * Holds a default state abbreviation, a default county and a list of county locations, all read
 * from a JSON object. PARSER reads the two default strings and passes the "counties" array to
 * parseList. parseList splits each pipe-separated string into fields and builds a LoanLocation
 * from them. Any entry it cannot build is dropped, so counties holds only the entries that were
 * read in full.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optJsonArrayOrEmpty
import app.ui.util.optStringValue as optJsonString
import org.json.JSONArray
import org.json.JSONObject

class CountyCalcConfig(
        val  defaultStateAbb     : String,
        val  defaultCounty       : String,
        val  counties            : List<LoanLocation>
) {

    companion object {

        /**
         * Kept private, so other code reaches this parsing only through lazyParser.
         */
        private val PARSER: (JSONObject) -> CountyCalcConfig = {
            CountyCalcConfig(
                    defaultStateAbb     = it.optJsonString("calc_default_state_abb"),
                    defaultCounty       = it.optJsonString("calc_default_county"),
                    counties            = parseList(it.optJsonArrayOrEmpty("counties"))
            )
        }
        val lazyParser: Response<CountyCalcConfig, FolderServiceError> = toResponseConverter(PARSER)

        // Each entry is a pipe-separated line; entries with a blank fourth field are skipped.
        fun parseList(array: JSONArray) = (0 until array.length())
                .mapNotNull { index ->
                    val listStr = array.getString(index)
                    // Fields after the sixth are ignored, because only indexes 0 to 5 are read.
                    val list    = listStr.split("|")
                    when {
                        // Field order is state abbreviation, state name, county, FIPS code, start
                        // year, end year. For example, "XX|Name|Some|123|2019|2024" gives stateAbb
                        // XX, state Name, county Some, fipsCode 123 and years 2019 to 2024.
                        list.getOrNull(3)?.isNotBlank() == true -> try {
                            LoanLocation(
                                    state       = list[1].trim(),
                                    stateAbb    = list[0].trim(),
                                    county      = list[2].trim(),
                                    fipsCode    = list[3].trim().toInt(),
                                    startYear   = list[4].trim().toInt(),
                                    endYear     = list[5].trim().toInt()
                            )
                        }
                        catch(e: Exception) {
                            // A non-numeric code or year throws here, and so does an entry with
                            // fewer than six fields. Either way the entry is logged and dropped,
                            // and the rest of the list is still parsed.
                            e.printStackTrace()
                            null
                        }
                        else            -> null
                    }
        }
    }
}
