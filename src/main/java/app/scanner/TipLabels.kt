package app.scanner

import app.R

/**
 * The labels of the scanner tips' header button: next on every tip but the last, done on the last.
 */
object TipLabels {
    val done: Int = R.string.done
    val next: Int = R.string.scanner_tip_next
}
