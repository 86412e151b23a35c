/*
 * Describes one form field that the server sends for sign-in and onboarding, built from JSON by
 * the companion factory, and checks user input against it. Both validate paths have the same
 * shape. A blank input passes only when the field is not required; otherwise the field type picks
 * a check, and the result is a pass flag paired with a "res:" message key. The AndRecord wrappers
 * store that key in the mutable error property so it can be shown next to the field.
 */
package app.auth

import app.loans.Validators
import app.ui.util.isValidName
import app.ui.util.isValidPassword
import app.ui.util.optBoolean
import app.ui.util.optMappedList
import app.ui.util.optString
import org.json.JSONObject

/**
 * Every property defaults to an empty value, so JSON that lacks a key still builds a field. error
 * is the only var, and because it is a data class property, equals and copy also compare and carry
 * the last recorded message.
 */
data class AuthenticationField(
    val hint: String = "",
    var error: String = "",
    val type: FieldType = FieldType.DEFAULT,
    val key: String = "",
    val value: String = "",
    val required: Boolean = false,
    val matches: String = "",
    val expertChooserKey: String = "",
    val options: List<LabelValueOption>? = null,
    val text: String = "",
    val label: String = "",
    val ncinoPrivacyPolicyPreviewText: String = "",
    val lenderTermsAndConditionsPreviewText: String = "",
    val lenderTermsAndConditionsLinkText: String = ""
) {
    /** The field's key identifies it. */
    val id: String get() = key

    // A terms or notice field under the names the terms screen reads: its label is the title,
    // its text (HTML from the server) the content, the lender's preview and link texts the sentence under it.
    val title: String get() = label

    val content: String get() = text

    val description: String get() = lenderTermsAndConditionsPreviewText

    val secondaryTitle: String get() = lenderTermsAndConditionsLinkText

    val secondaryDescription: String get() = ncinoPrivacyPolicyPreviewText

    enum class FieldType {
        TEXT,
        EMAIL,
        NAME,
        PHONE,
        EXPERT_CHOOSER,
        PASSWORD,
        RADIO,
        INTEGER,
        SINGLE_CHOICE,
        AGREEMENT;

        companion object {
            val DEFAULT = TEXT

            // Each type can be looked up by its lowercase or its exact name.
            private val KEY_MAPPING: Map<String, FieldType> = values().flatMap {
                listOf(it.name.lowercase() to it, it.name to it)
            }.toMap()

            /**
             * Mixed-case keys such as "Email" are in neither form of the mapping, so they fall
             * back to TEXT, as do unknown keys.
             */
            fun fromKey(key: String): FieldType {
                return KEY_MAPPING[key] ?: DEFAULT
            }

            /**
             * An ordinal outside 0..9 gives TEXT instead of throwing, because the lookup scans
             * values() rather than indexing into them.
             */
            fun fromOrdinal(ordinal: Int): FieldType {
                return values().firstOrNull { it.ordinal == ordinal } ?: DEFAULT
            }
        }
    }

    /**
     * Stores the failure message in error, or clears error on success, so error always reflects
     * the latest check; callers get only the pass flag.
     */
    fun validateAndRecord(s: String?): Boolean {
        val result = validate(s)
        error = when {
            !result.first -> result.second
            else -> ""
        }
        return result.first
    }

    /**
     * Records results the same way as validateAndRecord, but with the onboarding rules and message
     * keys.
     */
    fun validateOnboardingAndRecord(s: String?): Boolean {
        val result = validateOnboarding(s)
        error = when {
            !result.first -> result.second
            else -> ""
        }
        return result.first
    }

    /**
     * Unlike validate, this also checks NAME with isValidName and PASSWORD with isValidPassword,
     * and every message key carries an onboarding_ prefix.
     */
    private fun validateOnboarding(s: String?): Pair<Boolean, String> {

        // Example: a required field with hint Email and input "  " gives false with
        // "res:onboarding_validation_is_required:Email". An optional field gives true, so the
        // recorder clears error.
        if (s.isNullOrBlank()) {
            return !required to "res:onboarding_validation_is_required:$hint"
        }

        return when (type) {
            FieldType.EMAIL -> {
                Validators.INSTANCE.isEmail(s) to "res:onboarding_validations_email";
            }
            FieldType.PHONE -> {
                Validators.INSTANCE.isPhone(s) to "res:onboarding_validations_phone";
            }
            // The input must equal some option's displayValue exactly; when no options were
            // parsed, no input passes.
            FieldType.RADIO -> {
                (options.orEmpty().any { it.displayValue == s }) to "res:onboarding_validations_radio";
            }
            // Only "true", in any letter case, counts as agreed, so a required agreement fails on
            // "false" or "yes". An optional agreement passes with any non-blank value.
            FieldType.AGREEMENT -> {
                (!required || s.toBoolean()) to "res:onboarding_validations_agreement"
            }
            // Values beyond Int range such as "3000000000" fail, as do decimals like "1.5".
            FieldType.INTEGER -> {
                (s.toIntOrNull() != null) to "res:onboarding_validations_integer"
            }
            FieldType.NAME -> {
                (isValidName(s) to "res:onboarding_validations_name")
            }
            FieldType.PASSWORD -> {
                (isValidPassword(s) to "res:onboarding_validations_password")
            }
            else -> true to ""
        }
    }

    /**
     * In this sign-in variant, NAME and PASSWORD accept any non-blank input, just like TEXT,
     * EXPERT_CHOOSER and SINGLE_CHOICE.
     */
    fun validate(s: String?): Pair<Boolean, String> {

        if (s.isNullOrBlank()) {
            return (!required to "res:validation_is_required:$hint")
        }

        return when (type) {
            FieldType.EMAIL -> {
                Validators.INSTANCE.isEmail(s) to "res:validations_email";
            }
            FieldType.PHONE -> {
                Validators.INSTANCE.isPhone(s) to "res:validations_phone";
            }
            FieldType.RADIO -> {
                (options.orEmpty().any { it.displayValue == s }) to "res:validations_radio"
            }
            FieldType.AGREEMENT -> {
                (!required || s.toBoolean()) to "res:validations_agreement"
            }
            FieldType.INTEGER -> {
                (s.toIntOrNull() != null) to "res:validations_integer"
            }
            else -> true to ""
        }
    }

    /**
     * The arguments are positional, so their order must match the constructor's. type goes through
     * fromKey, required is false when absent, and options are parsed with LabelValueOption.parser.
     */
    internal companion object {
        // Builds a field from its JSON representation.
        val factory = { obj: JSONObject ->
            AuthenticationField(
                optString(obj, "hint"),
                optString(obj, "error"),
                FieldType.fromKey(optString(obj, "type")),
                optString(obj, "key"),
                optString(obj, "value"),
                optBoolean(obj, "required", false),
                optString(obj, "matches"),
                optString(obj, "expert_chooser_key"),
                optMappedList(obj, "options", LabelValueOption.parser),
                optString(obj, "text"),
                optString(obj, "label"),
                optString(obj, "ncino_p_and_c_preview_text"),
                optString(obj, "lender_t_and_c_preview_text"),
                optString(obj, "lender_t_and_c_link_text")
            )
        }
    }
}
