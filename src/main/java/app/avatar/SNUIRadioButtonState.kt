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

    /** The same row, selected or not as [isSelected] says. */
    fun copy(isSelected: Boolean): SNUIRadioButtonState = copy(selected = isSelected)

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

    // The row as the demo and payment screens build it: an id (or key) and a label
    constructor(
        key: String = "",
        label: String,
        selected: Boolean = false,
        id: String = key,
        isSelected: Boolean = selected,
        description: String? = null,
        isEnabled: Boolean = true,
        avatar: AvatarState? = null,
        icon: SnuiIcon? = null,
    ) : this(
        key = id, displayText = label, descriptionText = description, snuiAvatarState = avatar,
        snuiIcon = icon, selected = isSelected, enabled = isEnabled
    )

    // The row with a leading icon, as the share screen builds it
    constructor(
        key: String,
        name: String,
        leadingIcon: SnuiIcon?,
        isSelected: Boolean = false,
    ) : this(key, name, snuiIcon = leadingIcon, selected = isSelected)

    // The key, text and selection under the names some screens read them by
    val id: String get() = key
    val label: String get() = displayText
    val name: String get() = displayText
    val isSelected: Boolean get() = selected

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

/** A copy with the selection set, under the name some screens give it. */
fun SNUIRadioButtonState.copy(isSelected: Boolean): SNUIRadioButtonState = copy(selected = isSelected)
