package app.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import app.ui.util.optString
import app.dashboard.fragment.FormResponse

/**
 * Holds a form type with its button label and converts it to and from JSON, a FormResponse, a
 * Parcel and a map; equals and hashCode compare both fields.
 */
data class CustomFormType(val formType: String, val buttonLabel: String) : Parcelable {

    /** The form type as the server takes it. */
    val key: String
        get() = formType

    /** The label a request button shows: the server's label, else the form type. */
    fun displayName(): String = buttonLabel.ifBlank { formType }

    override fun describeContents(): Int = 0

    /**
     * Writes formType before buttonLabel; the Parcel constructor reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formType)
        parcel.writeString(buttonLabel)
    }

    override fun toString(): String {
        return "AllowableCustomFormRequest(formType=" + formType + ", buttonLabel=" + buttonLabel + ")"
    }

    object FromJsonParser : Function1<JSONObject, CustomFormType> {
        override fun invoke(it: JSONObject): CustomFormType {
            // Reads the same "form_type" and "button_label" keys that toMap writes.
            return CustomFormType(optString(it, "form_type"), optString(it, "button_label"))
        }
    }

    object FromResponseConverter :
        Function1<FormResponse, CustomFormType> {
        override fun invoke(response: FormResponse): CustomFormType {
            // Takes the name string of response.formType, so key holds that name.
            return CustomFormType(response.formType.name, response.buttonLabel)
        }
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomFormType> {
        override fun createFromParcel(parcel: Parcel): CustomFormType = CustomFormType(parcel)

        override fun newArray(size: Int): Array<out CustomFormType?> =
            kotlin.arrayOfNulls(size)

        /**
         * fromJson and parser share one FromJsonParser object, and mapper and fromResponse share
         * one FromResponseConverter.
         */
        val fromJson = FromJsonParser
        val parser: (JSONObject) -> CustomFormType = FromJsonParser
        val mapper: (FormResponse) -> CustomFormType = FromResponseConverter
        val fromResponse = FromResponseConverter
    }

    // Missing strings in the parcel fall back to empty values.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    fun toMap(): Map<String, String> {
        return mapOf("form_type" to formType, "button_label" to buttonLabel)
    }
}
