/*
 * Only the shared instance exists, since the constructor is private; currentMillis delegates to a
 * function object that reads System.currentTimeMillis on every call.
 */
package app.lifecycle

/**
 * Supplies the current time in milliseconds.
 */
internal class Clock private constructor() {
    private val currentTimeMillisProvider: () -> Long = CurrentTimeMillis.instance

    fun currentMillis() = currentTimeMillisProvider.invoke()

    private class CurrentTimeMillis : () -> Long {
        override fun invoke() = System.currentTimeMillis()

        companion object {
            val instance = CurrentTimeMillis()
        }
    }

    companion object {
        val instance = Clock()
    }
}
