/*
 * Builds an AnimatedImageVector from an animated-vector XML element. It reads the base vector's
 * resource id from the element's attributes, then walks the parser forward and collects one
 * AnimatedVectorTarget for each nested target tag. Finally it pairs the loaded ImageVector with
 * those targets in document order. Attribute arrays come from the theme when one is given,
 * otherwise from the plain Resources, and each array is recycled in a finally block even when
 * loading throws.
 */
package animation

import android.content.res.Resources
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import androidx.compose.animation.graphics.res.loadAnimatorResource
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.animation.graphics.vector.AnimatedVectorTarget
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

fun parseAnimatedVector(
    parser: XmlPullParser,
    res: Resources,
    theme: Resources.Theme?,
    attrs: AttributeSet,
): AnimatedImageVector {
    val a =
        theme?.obtainStyledAttributes(attrs, AnimatedVectorStyleable.animatedVectorAttrs, 0, 0)
            ?: res.obtainAttributes(attrs, AnimatedVectorStyleable.animatedVectorAttrs)

    try {
        // Takes the resource id at index 0 of the styled array, or 0 when the attribute is absent.
        val vectorId = a.getResourceId(0, 0)
        val targets = mutableListOf<AnimatedVectorTarget>()
        // Moves off the current event so that the loop starts at the first event after it.
        parser.next()

        // The loop stops at the end of the document or at the closing animated-vector tag, and it
        // skips any nested element that is not a target.
        while (!ParserUtils.isEndOfDocument(parser) && !(parser.eventType == XmlPullParser.END_TAG && parser.name == "animated-vector")) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "target") {
                targets.add(parseTarget(res, theme, attrs))
            }
            parser.next()
        }
        return AnimatedImageVector(ImageVector.vectorResource(theme, res, vectorId), targets)
    } finally {
        a.recycle()
    }
}

private fun parseTarget(
    resources: Resources,
    theme: Resources.Theme?,
    set: AttributeSet,
): AnimatedVectorTarget {
    val a =
        theme?.obtainStyledAttributes(set, AnimatedVectorStyleable.targetAttrs, 0, 0)
            ?: resources.obtainAttributes(set, AnimatedVectorStyleable.targetAttrs)
    try {
        // A target with no name becomes an empty string. A missing animator id is passed on as 0.
        val name = a.getString(0) ?: ""
        val animator =
            loadAnimatorResource(theme, resources, a.getResourceId(1, 0))
        return AnimatedVectorTarget(name, animator)
    } finally {
        a.recycle()
    }
}
