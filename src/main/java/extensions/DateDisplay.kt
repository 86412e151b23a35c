package extensions

import app.ui.util.DateFormatter
import java.util.Date

/** The date as the screens show it, e.g. "Mar 5, 2024". */
fun Date.toDisplayString(): String = DateFormatter.toDisplayString(this)
