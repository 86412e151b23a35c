/*
 * Holds one feed entry and moves it through Android Parcels. writeToParcel writes the type id and
 * then seven fields, and the private constructor reads them back in the same order, so the two
 * must change together. The derived getters fall back between the long and short texts, keep the
 * summary only when it is a web URL, and format the timestamp as relative time. toString joins the
 * non-blank fields, one per line.
 */
package feed

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.StringUtils

/**
 * Immutable feed item that can be written to a [Parcel].
 */
class FeedItem(
    val type: FeedType,
    val title: String? = null,
    val summary: String? = null,
    val caption: String? = null,
    val source: String? = null,
    val shortText: String? = null,
    val longText: String? = null,
    val timestamp: Long? = null
) : Parcelable {

    /**
     * The long text when it is meaningful, otherwise the short text.
     */
    val longTextOrNull: String?
        get() = if (StringUtils.isMeaningful(longText)) longText else shortText

    /**
     * The short text when it is meaningful, otherwise the long text, which may itself be null.
     */
    val shortTextOrNull: String?
        get() = if (StringUtils.isMeaningful(shortText)) shortText else longText

    /**
     * The summary is returned only when it passes isValidWebUrl; any other value gives null.
     */
    val summaryOrNull: String?
        get() = summary?.takeIf { StringUtils.isValidWebUrl(it) }

    /**
     * When the item was posted, relative to now ("5 minutes ago"); null without a timestamp.
     */
    val alternateText: String?
        get() = timestamp?.let { android.text.format.DateUtils.getRelativeTimeSpanString(it).toString() }

    /**
     * 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes title, source, summary, caption and shortText in that order, leaving out longText and
     * timestamp.
     */
    override fun toString(): String = buildString {
        appendLine(title)
        appendLine(source)
        appendLine(summary)
        appendLine(caption)
        appendLine(shortText)
    }

    /**
     * The write order must match the read order at the private constructor; writeValue keeps a
     * null timestamp distinct from a number.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.id)
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeString(caption)
        dest.writeString(source)
        dest.writeString(shortText)
        dest.writeString(longText)
        dest.writeValue(timestamp)
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem = FeedItem(parcel)
        override fun newArray(size: Int): Array<FeedItem?> = arrayOfNulls(size)
    }

    /**
     * An unknown type id is read back as ARTICLE through fromId.
     */
    private constructor(parcel: Parcel) : this(
        type = FeedType.fromId(parcel.readInt()),
        title = parcel.readString(),
        summary = parcel.readString(),
        caption = parcel.readString(),
        source = parcel.readString(),
        shortText = parcel.readString(),
        longText = parcel.readString(),
        timestamp = parcel.readValue(Long::class.java.classLoader) as Long?
    )

    /**
     * Null or blank values add nothing, so toString never contains empty lines; each value that is
     * written gets a trailing newline.
     */
    private fun StringBuilder.appendLine(value: String?): StringBuilder {
        if (!value.isNullOrBlank()) {
            append(value).append('\n')
        }
        return this
    }
}
