package scanner

import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.FlowScreen

/**
 * One page of the scanner tips: an illustration, a title and a description with bold parts.
 */
data class Tip(
	val illustration: FlowScreen,
	val title: String,
	val description: AnnotatedString,
)
