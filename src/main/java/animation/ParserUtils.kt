package animation

import org.xmlpull.v1.XmlPullParser

object ParserUtils {
    /**
     * True at the end of the document, or at the closing tag of the root element.
     */
    @JvmStatic
    fun isEndOfDocument(parser: XmlPullParser): Boolean =
        parser.eventType == XmlPullParser.END_DOCUMENT ||
            (parser.depth <= 1 && parser.eventType == XmlPullParser.END_TAG)
}
