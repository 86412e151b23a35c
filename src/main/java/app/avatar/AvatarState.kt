package app.avatar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

/**
 * What one avatar shows: the image at imageUrl when there is one, else the initials of firstName
 * and lastName, else label (with its prefix, as in "+3"). backgroundColor is an ARGB int; null
 * leaves the theme's avatar background.
 */
data class AvatarState(
    val imageUrl: String? = null,
    val imageDescription: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val size: AvatarSize = AvatarSize.Medium,
    @ColorInt val backgroundColor: Int? = null,
    val label: String? = null,
    val prefix: String? = null,
    val showBadge: Boolean = false,
    val isVeteran: Boolean = false,
) : Parcelable {

    val style: AvatarSize get() = size

    /** The state of an avatar drawn at [avatarSize]. */
    constructor(
        imageUrl: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        avatarSize: AvatarSize,
    ) : this(imageUrl = imageUrl, firstName = firstName, lastName = lastName, size = avatarSize)

    /** The state of an avatar that shows [firstInitial] and [secondInitial] when it has no image. */
    constructor(
        imageUrl: String?,
        firstInitial: String,
        secondInitial: String,
    ) : this(imageUrl = imageUrl, firstName = firstInitial, lastName = secondInitial)

    override fun describeContents(): Int = 0

    // Written in constructor order; CREATOR reads the same order back
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(imageDescription)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(size.name)
        out.writeValue(backgroundColor)
        out.writeString(label)
        out.writeString(prefix)
        out.writeInt(if (showBadge) 1 else 0)
        out.writeInt(if (isVeteran) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvatarState> = object : Parcelable.Creator<AvatarState> {
            override fun createFromParcel(parcel: Parcel) = AvatarState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                AvatarSize.valueOf(parcel.readString()!!),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<AvatarState?> = arrayOfNulls(size)
        }

        fun empty(): AvatarState = AvatarState()

        fun placeholder(): AvatarState = AvatarState(label = "?")

        fun sample(): AvatarState = AvatarState(firstName = "Alex", lastName = "Rivera")
    }
}
