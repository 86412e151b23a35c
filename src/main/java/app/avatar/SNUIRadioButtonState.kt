package app.avatar

import android.os.Parcel
import android.os.Parcelable
import app.ui.theme.SnuiIcon

data class SNUIRadioButtonState(
    val key: String,
    val displayText: String,
    val descriptionText: String? = null,
    val snuiAvatarState: AvatarState? = null,
    val snuiIcon: SnuiIcon? = null,
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val error: Boolean = false,
) : Parcelable {

    // The leading avatar and icon under the names the radio row reads them by
    val avatarState: AvatarState? = snuiAvatarState
    val icon: SnuiIcon? = snuiIcon

    // The row with a leading avatar, built under the avatar's short name
    constructor(
        key: String,
        displayText: String,
        descriptionText: String? = null,
        avatarState: AvatarState?,
        selected: Boolean = false,
    ) : this(key, displayText, descriptionText, snuiAvatarState = avatarState, selected = selected)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them, so reordering or adding a
     * field on one side only misreads every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(displayText)
        out.writeString(descriptionText)
        // Written as a 0 or 1 presence flag, then the AvatarState body when present.
        // createFromParcel reads the same flag before calling AvatarState.CREATOR.
        out.writeNullParcelable(snuiAvatarState, flags)
        // The icon is stored by its enum name behind a presence flag
        if (snuiIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(snuiIcon.name)
        }
        // Booleans go out as 1 or 0. On read, any nonzero int counts as true.
        out.writeBooleanAsInt(selected)
        out.writeBooleanAsInt(enabled)
        out.writeBooleanAsInt(error)
    }


    private fun Parcel.writeNullParcelable(value: Parcelable?, flags: Int) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            value.writeToParcel(this, flags)
        }
    }

    private fun Parcel.writeBooleanAsInt(value: Boolean) {
        writeInt(if (value) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SNUIRadioButtonState> = object : Parcelable.Creator<SNUIRadioButtonState> {
            // A null key or displayText throws here. An icon name missing from SnuiIcon makes
            // valueOf throw.
            override fun createFromParcel(parcel: Parcel) = SNUIRadioButtonState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else AvatarState.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SnuiIcon.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<SNUIRadioButtonState?> = arrayOfNulls(size)
        }
    }
}

// The same state under the names the screens use for it
typealias RadioButtonState = SNUIRadioButtonState
typealias SnuiRadioButtonState = SNUIRadioButtonState
