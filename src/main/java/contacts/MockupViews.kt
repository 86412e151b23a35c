package contacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The share mockup of a partner card: the whole card (what the screenshot is taken of) and the
 * views the partner flow fills in, the profile photo, the logo and the name.
 */
data class MockupViews(
    val view: View,
    val profileImage: ImageView,
    val logoImage: ImageView,
    val nameView: TextView
)
