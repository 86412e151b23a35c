package contacts

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.EnumUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tuple reference type used as the identity of an [AbstractContact].
 *
 * @property contactType The [ContactType] of the associated contact.
 * @property guid The [AbstractContact.getGuid] id.
 * @property id The [AbstractContact.getId] entity id.
 */
@Serializable
@SerialName("com.ralmetia.contacts.models.ContactID")
class ContactID : Parcelable {

    @SerialName("type")
    val contactType: ContactType
    val guid: String
    /**
     * equals and hashCode use only contactType and guid, so two IDs that differ only in id compare
     * equal.
     */
    val id: String

    /** The contact's type, as the loan screens name it. */
    val type: ContactType
        get() = contactType

    /**
     * When id is omitted it defaults to guid. With the default guid of "" the result is an ID that
     * hasGuid reports as false.
     */
    constructor(contactType: ContactType, guid: String = "", id: String? = guid) {
        this.contactType = contactType
        this.guid = guid
        // A missing or blank id falls back to the guid.
        this.id = if (id.isNullOrBlank()) guid else id
    }

    /**
     * Parcelable constructor.
     */
    constructor(parcel: Parcel) : this(
        contactType = EnumUtils.typeByCodeOrDefault(
            parcel.readInt(),
            ContactType.APP_USER
        ),
        guid = parcel.readString().orEmpty(),
        id = parcel.readString(),
    )

    /** @suppress */
    override fun describeContents() = 0

    /** @suppress */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the Parcel constructor's read order: type code, then guid,
        // then id. An unknown type code reads back as APP_USER.
        parcel.writeInt(contactType.id)
        parcel.writeString(guid)
        parcel.writeString(id)
    }

    /** @suppress */
    override fun equals(other: Any?) =
        other is ContactID && other.guid == guid && other.contactType == contactType

    /** @suppress */
    override fun hashCode() = contactType.hashCode() * 31 + guid.hashCode()

    /** @suppress */
    companion object CREATOR : Parcelable.Creator<ContactID?> {
        override fun createFromParcel(parcel: Parcel) = ContactID(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ContactID?>(size)
    }

}
