package animation

import android.content.res.Resources
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import t0.c_2
import u0.a_2
import u0.b_2
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

fun parseAnimatedVector(
    parser: XmlPullParser,
    res: Resources,
    theme: Resources.Theme?,
    attrs: AttributeSet,
): a_2 {
    // Without a theme, attributes are read without theme resolution.
    val a =
        theme?.obtainStyledAttributes(attrs, AnimatedVectorStyleable.animatedVectorAttrs, 0, 0)
            ?: res.obtainAttributes(attrs, AnimatedVectorStyleable.animatedVectorAttrs)

    try {
        val vectorId = a.getResourceId(0, 0)
        val targets = mutableListOf<b_2>()
        // This skips the animated-vector start tag before scanning children.
        parser.next()

        // Scanning stops at the closing animated-vector tag or at document end. Only target start
        // tags are collected.
        while (!ParserUtils.isEndOfDocument(parser) && !(parser.eventType == XmlPullParser.END_TAG && parser.name == "animated-vector")) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "target") {
                targets.add(parseTarget(res, theme, attrs))
            }
            parser.next()
        }
        return a_2(ImageVector.vectorResource(theme, res, vectorId), targets)
    } finally {
        a.recycle()
    }
}

private fun parseTarget(
    resources: Resources,
    theme: Resources.Theme?,
    set: AttributeSet,
): b_2 {
    val a =
        theme?.obtainStyledAttributes(set, AnimatedVectorStyleable.targetAttrs, 0, 0)
            ?: resources.obtainAttributes(set, AnimatedVectorStyleable.targetAttrs)
    try {
        // A missing name becomes an empty string, and a missing resource id reads as 0.
        val name = a.getString(0) ?: ""
        val vectorData =
            c_2.k(theme, resources, a.getResourceId(1, 0))
        return b_2(name, vectorData)
    } finally {
        a.recycle()
    }
}
