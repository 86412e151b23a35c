/*
 * Models a prospect contact that moves between JSON responses, request maps and Android parcels.
 * prospectFromJson builds an instance from JSON, and the companion wraps it and toMap with the
 * app's response and request converters. ProspectCreator rebuilds an instance by reading fields in
 * the same order that writeToParcel writes them. partnerGuid and sacID travel only through
 * parcels: JSON parsing leaves them at their empty defaults, and toMap omits them.
 */
package app.contacts3

import android.os.Parcel
import android.os.Parcelable
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optString
import org.json.JSONObject

data class Prospect(val guid: String = "", var firstName: String = "", var lastName: String = "",
                    var email: String = "", var phone: String = "", var sentText: Boolean = false,
                    var sentEmail: Boolean = false, var note: String = "",
                    val partnerGuid: String = "", var sacID: String = "") : Parcelable {

    /** The prospect's guid, which identifies it to the server. */
    val id: String
        get() = guid

    /**
     * True only when both phone and email contain non-whitespace text; hasEmailOnly and
     * hasPhoneOnly cover the one-sided cases, and all three are false when both are blank.
     */
    fun hasPhoneAndEmail(): Boolean {
        return !phone.isBlank() && !email.isBlank()
    }

    fun hasEmailOnly(): Boolean {
        return !email.isBlank() && phone.isBlank()
    }

    fun hasPhoneOnly(): Boolean {
        return !phone.isBlank() && email.isBlank()
    }

    companion object {

        /**
         * Missing boolean keys fall back to false; partnerGuid and sacID are not read here, so
         * they stay empty.
         */
        val prospectFromJson = { json: JSONObject ->
            Prospect(guid = optString(json, "guid"),
                    firstName = optString(json, "first_name"),
                    lastName = optString(json, "last_name"),
                    email = optString(json, "email"),
                    phone = optString(json, "phone"),
                    sentText = optBoolean(json, "sent_text", false),
                    sentEmail = optBoolean(json, "sent_email", false),
                    note = optString(json, "note"))
        }

        val fromJson = toResponseConverter(prospectFromJson)
        val prospectToMap = toRequestConverter { prospect: Prospect -> prospect.toMap() }

        @JvmField val CREATOR: Parcelable.Creator<Prospect> = ProspectCreator()
    }

    class ProspectCreator : Parcelable.Creator<Prospect> {
        override fun createFromParcel(inp: Parcel): Prospect {
            // Reads five strings, two ints and three strings, matching the order in writeToParcel;
            // any nonzero int decodes as true, and a null string read from the parcel throws at
            // the !! assertion.
            return Prospect(inp.readString()!!, inp.readString()!!, inp.readString()!!, inp.readString()!!,
                    inp.readString()!!, inp.readInt() != 0, inp.readInt() != 0, inp.readString()!!,
                    inp.readString()!!, inp.readString()!!)
        }

        override fun newArray(size: Int): Array<Prospect?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Keys match the names prospectFromJson reads, so these eight fields survive a JSON round
     * trip.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf("guid" to guid, "first_name" to firstName,
                "last_name" to lastName, "email" to email,
                "phone" to phone, "sent_text" to sentText,
                "sent_email" to sentEmail, "note" to note)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, and the write order here must stay in step with
     * ProspectCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(phone)
        out.writeInt(if (sentText) 1 else 0)
        out.writeInt(if (sentEmail) 1 else 0)
        out.writeString(note)
        out.writeString(partnerGuid)
        out.writeString(sacID)
    }
}
