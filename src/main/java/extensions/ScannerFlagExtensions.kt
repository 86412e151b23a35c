package extensions

/** A flag as stored in the scan tables: 1 for true, 0 for false. */
fun Boolean.toInt(): Int = if (this) 1 else 0

/** Reads a stored flag back: only 1 is true; null and any other value are false. */
fun Int?.isTrue(): Boolean = this == 1
