/*
 * Holds one action's label, type and style, which can be read from JSON through parser, sent
 * between Android components as a Parcelable, and turned back into a string map with toMap.
 * writeToParcel writes the three strings in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.optStringValue
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class ActionOption(
    val label: String = "",
    val type: String = "",
    val style: String = "",
) : Parcelable {

    fun toMap(): Map<String, String> {
        return mapOf(
            "label" to label,
            "type" to type,
            "style" to style,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(type)
        parcel.writeString(style)
    }

    /**
     * A null string read from the parcel becomes an empty string, matching the property defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    companion object {
        val parser: (JSONObject) -> ActionOption = {
            ActionOption(
                label = it.optStringValue("label"),
                type = it.optStringValue("type"),
                style = it.optStringValue("style"),
            )
        }

        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionOption> {
            override fun createFromParcel(parcel: Parcel): ActionOption {
                return ActionOption(parcel)
            }

            override fun newArray(size: Int): Array<ActionOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
