/*
 * Models a multi-phase loan form: a definition made of phases of pages, field definitions, and a
 * mutable values object holding the answers. Page navigation checks each page's condition against
 * the current values and skips pages whose condition fails. The values object is the shared state:
 * setValue, setValues and removeValue change it, and satisfaction checks, equality, hashing,
 * serialization and both pricing request builders read it. The companion parses scenarios from
 * JSON in two ways: fieldParser reads only the definition, while fromJson also keeps raw,
 * structure, fields and error. The companion also turns the values into
 * PricingMortechProductSearchParams or PricingSupremeProductSearchParams requests.
 */
package app.model

import app.json.toJsonRequestConverter
import app.json.toList
import app.json.toResponseConverter
import app.ui.util.nullIfBlank
import app.ui.util.optBoolean
import app.ui.util.optDouble
import app.ui.util.optInt
import app.ui.util.optJsonArrayOrEmpty
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optMappedList
import app.ui.util.optString
import app.ui.util.optStringList
import app.ui.util.optStringOrNull
import app.ui.util.putValue
import com.apollographql.apollo3.api.Optional
import lending.AmortizationTermInMonths
import lending.AmortizationType
import lending.AusSystem
import lending.DocType
import lending.EligibleProductFilter
import lending.LoanType
import lending.LockPeriod
import lending.MortechPmiCompany
import lending.MortgageInsuranceType
import lending.NumberOfStories
import lending.NumberOfUnits
import lending.OccupancyPurpose
import lending.PrepaymentPenaltyType
import lending.PricingMortechCashOutReason
import lending.PricingMortechCoverageType
import lending.PricingMortechDeliveryType
import lending.PricingMortechLoanProgram
import lending.PricingMortechLoanPurpose
import lending.PricingMortechOccupancyType
import lending.PricingMortechProductSearchParams
import lending.PricingMortechPropertyType
import lending.PricingMortechVAType
import lending.PricingSupremeLoanPurpose
import lending.PricingSupremeProductSearchParams
import lending.PricingSupremePropertyType
import lending.ResidenceStatus
import lending.StateCode
import org.json.JSONArray
import org.json.JSONObject

/**
 * The phases are nested: the outer list is phases and each inner list is that phase's pages. Only
 * values is changed after construction, and it is changed in place. Only fromJson sets structure,
 * fields, raw and error, so a scenario from fieldParser keeps their defaults.
 */
class LoanScenario(
    private val name: String = "",
    private val phases: List<List<EntityType>> = emptyList(),
    val fieldDefinitions: List<ChatController> = emptyList(),
    val values: JSONObject = JSONObject(),
    private val formJSON: JSONObject = JSONObject(),
    val error: String = "",
    val structure: List<Any?> = emptyList(),
    val fields: List<FieldDefinition>? = null,
    val raw: JSONObject? = null,
) {
    /** Number of phases in this form. */
    val phaseCount: Int = phases.size

    /** Returns the list of pages for a phase, or null if out of bounds. */
    private fun getPhase(phase: Int): List<EntityType>? = phases.getOrNull(phase)

    /** Returns the number of pages in a phase. */
    fun getPageCount(phase: Int): Int = getPhase(phase)?.size ?: 0

    /**
     * Precondition: both indexes must be in range. A missing phase fails on the non-null
     * assertion, and a bad page index fails on the list access.
     */
    fun getPageDef(phase: Int, page: Int): EntityType {
        return getPhase(phase)!![page]
    }

    /**
     * Scans every page of every phase and returns on the first page whose fieldNames lists the
     * key. The result is false when no page lists it, including when there are no phases.
     */
    fun containsField(key: String): Boolean {
        for (phase in phases) {
            for (page in phase) {
                if (key in page.fieldNames) return true
            }
        }
        return false
    }

    /**
     * Holds only the answers under "values", with no definition, which makes it the payload
     * stateSerializer sends.
     */
    fun toJSON(): JSONObject = JSONObject().putValue("values", values)

    /**
     * Combines the form definition with the current answers under "values", so one object carries
     * both the pages and the answers.
     */
    fun toMergedJson(): JSONObject = formJSON.putValue("values", values)

    /**
     * findLast means that when two definitions share an id, the later one in the list wins.
     * Returns null when no id matches.
     */
    fun findFieldDef(defID: String): ChatController? {
        return fieldDefinitions.findLast { it.id == defID }
    }

    /**
     * Returns the first satisfied page after the given one. For example, with four pages, starting
     * at page 1 where page 2 fails and page 3 passes, the result is 3. If no later page passes,
     * the current index is clamped into the page range instead.
     */
    fun findNextValidPage(phase: Int, page: Int): Int {
        // An unknown phase returns the page unchanged, with no clamping.
        val phasePages = getPhase(phase) ?: return page
        // A negative start scans from the front. For example, page -1 begins at page 0, so it
        // finds the first satisfied page of the phase.
        for (next in (page + 1) until getPageCount(phase)) {
            if (isPageSatisfied(phasePages[next])) {
                return next
            }
        }
        // Fallback clamp for when no later page passes. For example, page 7 in a four-page phase
        // becomes 3, and page -2 becomes 0.
        return when {
            page < 0 -> 0
            page >= getPageCount(phase) -> getPageCount(phase) - 1
            else -> page
        }
    }

    /**
     * Mirror of findNextValidPage: walks backward to the nearest satisfied page before the given
     * one, and clamps the index the same way when none passes.
     */
    fun findPrevValidPage(phase: Int, page: Int): Int {
        val phasePages = getPhase(phase) ?: return page
        // minOf lets a start past the end begin at the last page. For example, page 9 in a
        // five-page phase starts the scan at page 4, not at page 8.
        for (prev in minOf(page - 1, phasePages.size - 1) downTo 0) {
            if (isPageSatisfied(phasePages[prev])) {
                return prev
            }
        }
        return when {
            page < 0 -> 0
            page >= getPageCount(phase) -> getPageCount(phase) - 1
            else -> page
        }
    }

    /**
     * For a page inside the phase, the fallback returns the same index, so this is true only when
     * a later satisfied page really exists.
     */
    fun hasLaterValidPage(phase: Int, page: Int): Boolean = findNextValidPage(phase, page) > page

    /**
     * A page's condition is the single pair fieldName/fieldValue, checked against the current
     * values.
     */
    fun isPageSatisfied(pageDef: EntityType): Boolean {
        return isFieldSatisfied(pageDef.fieldName, pageDef.fieldValue)
    }

    /**
     * Condition rules, checked in order: a blank name always passes; a null expected value needs
     * the flag to be true; a blank expected value needs the stored answer to be blank; a
     * multi_choice field passes if any selected item matches; any other field compares its cleaned
     * value. All text comparisons ignore case.
     */
    fun isFieldSatisfied(name: String?, value: String?): Boolean {
        if (name.isNullOrBlank()) return true
        if (value == null) return getFlag(name)
        // Uses the raw stored string rather than getCleanValue, so the dob and year_built slash
        // rewrite is not applied here.
        if (value.isBlank()) return optString(values, name).isBlank()
        val field = findFieldDef(name)
        // The type comes from the field definition with the same id as the condition's name. A
        // field without a definition falls through to the single-value comparison.
        if (field?.type == "multi_choice") {
            // For example, expected "Fha" passes when the stored list is ["va", "FHA"].
            return getArray(name).any { item -> value.equals(item, ignoreCase = true) }
        }
        // For example, expected "yes" passes when "YES" is stored. A stored literal "null" cleans
        // to "", so it matches nothing but blank, and the blank case has already returned.
        return value.equals(getCleanValue(name), ignoreCase = true)
    }

    /**
     * Only the first field named on the page decides. The page counts as simple when that field's
     * type is one of simpleFieldTypes. A page with no fields is never simple.
     */
    fun isSimpleField(phase: Int, page: Int): Boolean {
        val phaseDef = getPhase(phase) ?: return false
        // The page index must be in range, because this list access is not guarded the way the
        // phase lookup is.
        val fields = phaseDef[page].fieldNames
        if (fields.isEmpty()) return false
        val fieldType = findFieldDef(fields.first())?.type
        return fieldType in simpleFieldTypes
    }

    /**
     * Answers to multi-select fields are read as a string list and copied into an array, which is
     * the form the multi_choice check iterates.
     */
    fun getArray(key: String): Array<String> {
        return optStringList(values, key).toTypedArray()
    }

    /**
     * A missing key reads as false, so a condition with a null expected value fails until the flag
     * is set.
     */
    fun getFlag(key: String): Boolean {
        return optBoolean(values, key, false)
    }

    /**
     * -1 is the fallback passed to optInt, so a stored -1 cannot be told apart from a missing key.
     */
    fun getInt(key: String): Int {
        return optInt(values, key, -1)
    }

    /**
     * As with getInt, -1.0 serves as the fallback for a missing value.
     */
    fun getDouble(key: String): Double {
        return optDouble(values, key, -1.0)
    }

    /**
     * The text used for comparisons: for dob and year_built, slashes become dashes, so
     * "01/02/1990" reads as "01-02-1990". A stored literal "null" in any case reads as "".
     */
    fun getCleanValue(key: String): String {
        var value = optString(values, key)
        if ((key == "dob" || key == "year_built") && "/" in value) {
            value = value.replace("/", "-")
        }
        if (value.equals("null", ignoreCase = true)) {
            value = ""
        }
        return value
    }

    /**
     * A null or blank key is ignored, so a page with no field name can call this without writing a
     * key.
     */
    fun setValue(key: String?, value: String?) {
        if (key.isNullOrBlank()) return
        values.putValue(key, value)
    }

    /**
     * Unlike setValue, the key is not checked for blank.
     */
    fun setValues(key: String, value: Array<String>) {
        values.putValue(key, value)
    }

    /**
     * Null or blank keys are ignored, as in setValue.
     */
    fun removeValue(key: String?) {
        if (key.isNullOrBlank()) return
        values.remove(key)
    }

    /**
     * All checking logic lives in the validator; this scenario is passed to it whole.
     */
    fun validate(validator: FormValidator): Boolean {
        return validator.validate(this)
    }

    /**
     * Used for enum fields. A missing key, a non-string value or a blank string gives
     * Present(null), and the parser runs only on non-blank text. Every result is Present, so the
     * request always carries the field, with null meaning no answer.
     */
    private fun <T> readOptionalValueOf(key: String, parser: (String) -> T): Optional.Present<T?> {
        return Optional.Present((values.opt(key) as? String).nullIfBlank()?.let(parser))
    }

    private fun <T> readOptionalFieldOf(key: String, parser: (String) -> T): Optional<T?> {
        return Optional.Present((values.opt(key) as? String)?.let(parser))
    }

    /**
     * Equality compares only the compact text of values. Two scenarios with different definitions
     * but the same answers are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoanScenario && other.values.toString(0) == values.toString(0)
    }

    /**
     * Matches equals. Because values changes in place, the hash changes after any setValue, so a
     * scenario must not be changed while it sits in a hash set or serves as a map key.
     */
    override fun hashCode(): Int = values.toString(0).hashCode()

    /**
     * Writes name and values, plus raw's "structure" entry when raw exists. org.json's put drops
     * the key when the value is null, so a missing structure writes nothing.
     */
    fun generateOutputJSON(): JSONObject = JSONObject().apply {
        put("name", name)
        put("values", values)
        raw?.let { put("structure", it.opt("structure")) }
    }

    /**
     * The companion itself is a (JSONObject) -> LoanScenario, so it can be passed wherever such a
     * function is expected, and it reads a definition the way fieldParser does. fromJson reads
     * more keys than fieldParser; the two share the phase parsing and the field definitions.
     */
    companion object mapper : (JSONObject) -> LoanScenario {
        /** This mapper as a function value: reads a form definition. */
        fun jsonParser(): (JSONObject) -> LoanScenario = this

        /**
         * The whole input object is kept as raw so toJson can write its structure back unchanged.
         * A form sent this way (the pricing search's LOS fields, the compliance questions) keeps
         * its pages and field definitions as fieldParser reads them, so its fields are shown.
         */
        val fromJson: (JSONObject) -> LoanScenario = {
            LoanScenario(
                name = it.optStringOrNull("name") ?: "",
                phases = it.optJSONArray("phases")?.parseArray() ?: emptyList(),
                fieldDefinitions = fieldParser(it).fieldDefinitions,
                formJSON = it,
                structure = parseStructure(it.optJsonArrayOrEmpty("structure")),
                fields = it.optMappedList("fields", FieldDefinition.fromJson),
                values = it.optJsonObjectOrEmpty("values"),
                raw = it,
                error = it.optStringOrNull("error") ?: ""
            )
        }

        // Entries that are not JSON objects, or that the parser rejects, are skipped.
        val optionsFromJsonArray: (JSONArray) -> List<ScenarioOption> = { array ->
            val parse = ScenarioOption.fromJson
            (0 until array.length()).mapNotNull { index ->
                (array.get(index) as? JSONObject)?.let(parse)
            }
        }

        /**
         * The counterpart of fromJson: name, values and raw's structure survive the round trip.
         * Phases and field definitions are not written.
         */
        val toJson: (LoanScenario) -> JSONObject = LoanScenario::generateOutputJSON

        // Converts each string entry of the structure array with the parser at the same position.
        private fun parseStructure(structure: JSONArray?): List<Any?> {
            // There is one parser per position, 31 in all, and the result always has exactly 31
            // entries whatever the array's length. The double and int parsers give null on text
            // that is not a number. toBooleanStrictOrNull accepts only exactly "true" or "false".
            val parsers: List<(String) -> Any?> = listOf(
                String::toDoubleOrNull,
                String::toBooleanStrictOrNull,
                String::toDoubleOrNull,
                String::toDoubleOrNull,
                String::toBooleanStrictOrNull,
                PricingMortechLoanProgram.Companion::safeValueOf,
                String::toDoubleOrNull,
                String::toDoubleOrNull,
                String::toIntOrNull,
                String::toBooleanStrictOrNull,
                EligibleProductFilter.Companion::safeValueOf,
                String::toDoubleOrNull,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                PricingMortechOccupancyType.Companion::safeValueOf,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                OccupancyPurpose.Companion::safeValueOf,
                String::toDoubleOrNull,
                PricingMortechCashOutReason.Companion::safeValueOf,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                String::toDoubleOrNull,
                PricingMortechPropertyType.Companion::safeValueOf,
                String::toBooleanStrictOrNull,
                PricingSupremePropertyType.Companion::safeValueOf,
                String::toIntOrNull,
                StateCode.Companion::safeValueOf,
                PricingSupremeLoanPurpose.Companion::safeValueOf
            )
            // optString returns "" for a missing index, and non-string entries are turned into
            // text first. Empty text gives null without calling the parser, and array entries past
            // the last parser are ignored. For example, ["250000", "true"] gives 250000.0, then
            // true, then 29 nulls.
            return parsers.mapIndexed { index, parse ->
                structure?.optString(index)?.takeIf { it.isNotEmpty() }?.let(parse)
            }
        }

        /** Reads a form definition, as fieldParser does. */
        override fun invoke(json: JSONObject): LoanScenario = fieldParser(json)

        /** Builds a form from its JSON definition. */
        val fieldParser: (JSONObject) -> LoanScenario = { json ->
            LoanScenario(
                name = json.optString("name"),
                phases = json.optJSONArray("phases")?.parseArray() ?: emptyList(),
                fieldDefinitions = json.optJSONArray("fields")?.let { fields ->
                    (0 until fields.length()).map { ChatController(fields.getJSONObject(it)) }
                } ?: emptyList(),
                values = json.optJSONObject("values") ?: JSONObject(),
                formJSON = json,
            )
        }
        /**
         * Performs the same parsing as fieldParser, wrapped by toResponseConverter for places that
         * expect a response converter.
         */
        val fieldParserLazy = fieldParser.toResponseConverter()
        /**
         * Sends only the answers (toJSON), never the form definition.
         */
        val stateSerializer = (LoanScenario::toJSON).toJsonRequestConverter()

        /** Parses the pages of a single phase. */
        private val valueConverter: (JSONArray) -> List<EntityType> = { pages ->
            (0 until pages.length()).map { EntityType(pages.getJSONObject(it)) }
        }
        /**
         * Matching is exact and case-sensitive against the first field's type in isSimpleField.
         */
        val simpleFieldTypes = setOf("currency", "email", "integer", "percentage", "phone", "zip", "ssn", "text")

        /** The Mortech search parameters of [scenario], as [toProductRequest] builds them. */
        fun toMortechInput(scenario: LoanScenario): PricingMortechProductSearchParams = scenario.toProductRequest()

        /** The Supreme search parameters of [scenario], as [toScenarioRequest] builds them. */
        fun toSupremeInput(scenario: LoanScenario): PricingSupremeProductSearchParams = scenario.toScenarioRequest()

        /**
         * Preconditions: formJSON must hold a "fields" array, and a field keyed "products" must
         * carry a "remote_mapping" map. Otherwise one of the casts below throws. Each other
         * request field reads one answer of the same name from values.
         */
        fun LoanScenario.toProductRequest(): PricingMortechProductSearchParams {
            // The selected products, each turned into text. A missing or non-array entry means no
            // products.
            val productStrings = (values.opt("products") as? JSONArray)
                ?.toList()
                ?.map { "$it" }
                ?: emptyList()

            // Reads the raw definition rather than fieldDefinitions, because the remote_mapping
            // entry is taken straight from the JSON.
            val formFields = formJSON.opt("fields") as JSONArray

            // Entries are compared as maps. When more than one is keyed "products", the last one
            // is used.
            val productsField = formFields.toList()
                .lastOrNull { it is HashMap<*, *> && (it as HashMap<*, *>)["key"] == "products" }

            val remoteMapping = (productsField as? HashMap<*, *>)?.get("remote_mapping") as HashMap<*, *>

            // Translates each selected product through remote_mapping and turns the result into
            // text. For example, selection ["a"] with mapping {"a": 12} gives ["12"], and a
            // product missing from the mapping gives the text "null".
            val productIds = productStrings.map { "${remoteMapping[it]}" }

            // loanAmount is the only field that is not Optional: missing or non-numeric text sends
            // 0.0. Enum fields use readOptionalValueOf, and numbers and flags use
            // readOptionalFieldOf. propertyZip passes the stored value of any type unparsed, and
            // targetPrice is parsed as a double and then truncated, so "101.9" sends 101.
            return PricingMortechProductSearchParams(
                appraisedValue = readOptionalFieldOf("appraisedValue") { it.toDoubleOrNull() },
                cashOutReason = readOptionalValueOf("cashOutReason", PricingMortechCashOutReason.Companion::fromRawValue),
                cltv = readOptionalFieldOf("cltv") { it.toDoubleOrNull() },
                coverageType = readOptionalValueOf("coverageType", PricingMortechCoverageType.Companion::fromRawValue),
                currentMortgageBalance = readOptionalFieldOf("currentMortgageBalance") { it.toDoubleOrNull() },
                deliveryType = readOptionalValueOf("deliveryType", PricingMortechDeliveryType.Companion::fromRawValue),
                downPayment = readOptionalFieldOf("downPayment") { it.toDoubleOrNull() },
                dtiPercent = readOptionalFieldOf("dtiPercent") { it.toDoubleOrNull() },
                fico = readOptionalFieldOf("fico") { it.toIntOrNull() },
                financeMi = readOptionalFieldOf("financeMi") { it.toBoolean() },
                firstTimeHomeBuyer = readOptionalFieldOf("firstTimeHomeBuyer") { it.toBoolean() },
                ignoreProductMapping = readOptionalFieldOf("ignoreProductMapping") { it.toBoolean() },
                includeCompliance = readOptionalFieldOf("includeCompliance") { it.toBoolean() },
                insurance = readOptionalFieldOf("insurance") { it.toDoubleOrNull() },
                lenderPaidYsp = readOptionalFieldOf("lenderPaidYsp") { it.toBoolean() },
                loanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                loanPurpose = readOptionalValueOf("loanPurpose", PricingMortechLoanPurpose.Companion::fromRawValue),
                lockInDays = readOptionalFieldOf("lockInDays") { it.toIntOrNull() },
                ltv = readOptionalFieldOf("ltv") { it.toDoubleOrNull() },
                maxRate = readOptionalFieldOf("maxRate") { it.toDoubleOrNull() },
                minRate = readOptionalFieldOf("minRate") { it.toDoubleOrNull() },
                noClosingCost = readOptionalFieldOf("noClosingCost") { it.toBoolean() },
                noMi = readOptionalFieldOf("noMi") { it.toIntOrNull() },
                ntc = readOptionalFieldOf("ntc") { it.toBoolean() },
                occupancy = readOptionalValueOf("occupancy", PricingMortechOccupancyType.Companion::fromRawValue),
                pmi = readOptionalFieldOf("pmi") { it.toDoubleOrNull() },
                pmiCompany = readOptionalValueOf("pmiCompany", MortechPmiCompany.Companion::fromRawValue),
                productIdList = Optional.Present(productIds),
                program = readOptionalValueOf("program", PricingMortechLoanProgram.Companion::fromRawValue),
                propertyCounty = Optional.Present(values.opt("propertyCounty") as? String),
                propertyState = readOptionalValueOf("propertyState", StateCode.Companion::fromRawValue),
                propertyType = readOptionalValueOf("propertyType", PricingMortechPropertyType.Companion::fromRawValue),
                propertyZip = Optional.Present(values.opt("propertyZip")),
                rebateAmount = readOptionalFieldOf("rebateAmount") { it.toDoubleOrNull() },
                roundPrice = readOptionalFieldOf("roundPrice") { it.toBoolean() },
                subsequentUse = readOptionalFieldOf("subsequentUse") { it.toBoolean() },
                targetPrice = Optional.Present((values.opt("targetPrice") as? String)?.toDoubleOrNull()?.toInt()),
                taxes = readOptionalFieldOf("taxes") { it.toDoubleOrNull() },
                units = readOptionalFieldOf("units") { it.toIntOrNull() },
                vaType = readOptionalValueOf("vaType", PricingMortechVAType.Companion::fromRawValue),
                view = readOptionalFieldOf("view") { it.toIntOrNull() },
                waiveEscrow = readOptionalFieldOf("waiveEscrow") { it.toBoolean() },
                lienPosition = readOptionalFieldOf("lienPosition") { it.toIntOrNull() }
            )
        }

        /**
         * Builds the PricingSupremeProductSearchParams request from values with the same
         * conventions as toProductRequest, but it needs nothing from the form definition. Each key
         * read matches its parameter name.
         */
        fun LoanScenario.toScenarioRequest(): PricingSupremeProductSearchParams {
            // The list parameters wrap one stored answer in a one-element list. amortizationTerms,
            // amortizationTypes and docTypes send an empty list when absent, while
            // armFixedTermMonths sends null when absent or when the text is not an integer.
            // reserves truncates, so "3.7" sends 3. occupancyPurpose is read with safeValueOf
            // rather than fromRawValue.
            return PricingSupremeProductSearchParams(
                loanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                totalLoanAmount = readOptionalFieldOf("totalLoanAmount") { it.toDoubleOrNull() },
                loanPurpose = readOptionalValueOf("loanPurpose", PricingSupremeLoanPurpose.Companion::fromRawValue),
                purchasePrice = readOptionalFieldOf("purchasePrice") { it.toDoubleOrNull() },
                propertyValue = readOptionalFieldOf("propertyValue") { it.toDoubleOrNull() },
                propertyType = readOptionalValueOf("propertyType", PricingSupremePropertyType.Companion::fromRawValue),
                stateShortCode = readOptionalValueOf("stateShortCode", StateCode.Companion::fromRawValue),
                countyName = Optional.Present(values.opt("countyName") as? String),
                city = Optional.Present(values.opt("city") as? String),
                zipCode = Optional.Present(values.opt("zipCode")),
                ltv = readOptionalFieldOf("ltv") { it.toDoubleOrNull() },
                cltv = readOptionalFieldOf("cltv") { it.toDoubleOrNull() },
                hcltv = readOptionalFieldOf("hcltv") { it.toDoubleOrNull() },
                firstTimeHomeBuyer = readOptionalFieldOf("firstTimeHomeBuyer") { it.toBoolean() },
                borrowerFico = readOptionalFieldOf("borrowerFico") { it.toIntOrNull() },
                nonTraditionalCredit = readOptionalFieldOf("nonTraditionalCredit") { it.toBoolean() },
                desiredPrice = readOptionalFieldOf("desiredPrice") { it.toDoubleOrNull() },
                minRate = readOptionalFieldOf("minRate") { it.toDoubleOrNull() },
                maxRate = readOptionalFieldOf("maxRate") { it.toDoubleOrNull() },
                debtToIncome = readOptionalFieldOf("debtToIncome") { it.toDoubleOrNull() },
                desiredLockPeriod = readOptionalValueOf("desiredLockPeriod", LockPeriod.Companion::fromRawValue),
                waiveEscrow = readOptionalFieldOf("waiveEscrow") { it.toBoolean() },
                currentMortgageBalance = readOptionalFieldOf("currentMortgageBalance") { it.toDoubleOrNull() },
                numberOfStories = readOptionalValueOf("numberOfStories", NumberOfStories.Companion::fromRawValue),
                numberOfUnits = readOptionalValueOf("numberOfUnits", NumberOfUnits.Companion::fromRawValue),
                financeMi = readOptionalFieldOf("financeMi") { it.toBoolean() },
                subordinateFinancing = readOptionalFieldOf("subordinateFinancing") { it.toDoubleOrNull() },
                desiredRateInPoints = readOptionalFieldOf("desiredRateInPoints") { it.toDoubleOrNull() },
                productEligibilityFilter = readOptionalValueOf("productEligibilityFilter", EligibleProductFilter.Companion::fromRawValue),
                includeAdjustments = readOptionalFieldOf("includeAdjustments") { it.toBoolean() },
                includeProductDetails = readOptionalFieldOf("includeProductDetails") { it.toBoolean() },
                includeIneligibilityReason = readOptionalFieldOf("includeIneligibilityReason") { it.toBoolean() },
                includeFees = readOptionalFieldOf("includeFees") { it.toBoolean() },
                reserves = Optional.Present((values.opt("reserves") as? String)?.toDoubleOrNull()?.toInt()),
                residenceStatus = readOptionalValueOf("residenceStatus", ResidenceStatus.Companion::fromRawValue),
                selfEmployed = readOptionalFieldOf("selfEmployed") { it.toBoolean() },
                armFixedTermMonths = Optional.Present((values.opt("armFixedTermMonths") as? String)?.toIntOrNull()?.let { schema ->
                    listOf(schema)
                }),
                amortizationTerms = Optional.Present((values.opt("amortizationTerms") as? String)?.let { schema ->
                    listOf(AmortizationTermInMonths.fromRawValue(schema))
                } ?: emptyList()),
                amortizationTypes = Optional.Present((values.opt("amortizationTypes") as? String)?.let { schema ->
                    listOf(AmortizationType.fromRawValue(schema))
                } ?: emptyList()),
                ausSystem = readOptionalValueOf("ausSystem", AusSystem.Companion::fromRawValue),
                docTypes = Optional.Present((values.opt("docTypes") as? String)?.let { schema ->
                    listOf(DocType.fromRawValue(schema))
                } ?: emptyList()),
                isInterestOnly = readOptionalFieldOf("isInterestOnly") { it.toBoolean() },
                isTempBuydown = readOptionalFieldOf("isTempBuydown") { it.toBoolean() },
                loanType = readOptionalValueOf("loanType", LoanType.Companion::fromRawValue),
                lpmiFactor = readOptionalFieldOf("lpmiFactor") { it.toDoubleOrNull() },
                mortgageInsuranceType = readOptionalValueOf("mortgageInsuranceType", MortgageInsuranceType.Companion::fromRawValue),
                prepaymentPenalty = readOptionalValueOf("prepaymentPenalty", PrepaymentPenaltyType.Companion::fromRawValue),
                helocDrawnTotal = readOptionalFieldOf("helocDrawnTotal") { it.toDoubleOrNull() },
                helocCreditLimit = readOptionalFieldOf("helocCreditLimit") { it.toDoubleOrNull() },
                totalOtherLiens = readOptionalFieldOf("totalOtherLiens") { it.toDoubleOrNull() },
                landInitialAcquisition = readOptionalFieldOf("landInitialAcquisition") { it.toBoolean() },
                landConstructionRefinance = readOptionalFieldOf("landConstructionRefinance") { it.toBoolean() },
                landAsCompletedAppraisedValue = readOptionalFieldOf("landAsCompletedAppraisedValue") { it.toDoubleOrNull() },
                landAsCompletedPurchasePrice = readOptionalFieldOf("landAsCompletedPurchasePrice") { it.toDoubleOrNull() },
                landCost = readOptionalFieldOf("landCost") { it.toDoubleOrNull() },
                maximumMortgageAmount = readOptionalFieldOf("maximumMortgageAmount") { it.toDoubleOrNull() },
                finalBaseMortgageAmount = readOptionalFieldOf("finalBaseMortgageAmount") { it.toDoubleOrNull() },
                isLogHome = readOptionalFieldOf("isLogHome") { it.toBoolean() },
                occupancyPurpose = readOptionalValueOf("occupancyPurpose", OccupancyPurpose.Companion::safeValueOf),
                isWarrantable = readOptionalFieldOf("isWarrantable") { it.toBoolean() }
            )
        }

        /**
         * The first element decides the shape. For example, [[{..},{..}],[{..}]] gives two phases
         * with two pages and one page, and [{..},{..}] gives one phase with two pages. Any other
         * first element gives no phases.
         */
        private fun JSONArray.parseArray(): List<List<EntityType>> {
            // An empty array fails at get(0), and a page that is not an object fails inside
            // valueConverter. Both end in the catch below.
            return try {
                when (val item = get(0)) {
                    is JSONArray -> {
                        // An array of phases; entries that are not arrays are skipped
                        (0 until length()).mapNotNull {
                            (get(it) as? JSONArray)?.let(valueConverter)
                        }
                    }

                    is JSONObject -> {
                        // A single phase given directly as its pages
                        listOf(valueConverter(this))
                    }

                    else -> emptyList()
                }
            } catch (e: Exception) {
                // Any failure discards every phase rather than keeping the ones already parsed,
                // and the form then reports a phaseCount of 0.
                e.printStackTrace()
                emptyList()
            }

        }
    }
}
