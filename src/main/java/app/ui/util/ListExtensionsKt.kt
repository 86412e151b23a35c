/*
 * Small list helpers for positional equality, rotation and second-element access.
 */
package app.ui.util

/**
 * This compares if every element is equal in 2 lists
 */
fun List<*>.sameElements(list: List<*>): Boolean {
    if (this.size != list.size) return false
    else {
        (0 until this.size).forEach { i ->
            if (this[i] != list[i]) {
                return false
            }
        }
    }

    return true
}

fun <T> List<T>.rotate(index: Int): List<T> {
    // An empty list rejects every index, so rotating it always throws.
    if (index !in 0 until size)
        throw IndexOutOfBoundsException()

    // Builds a new list from index to the end, then from the start up to index; rotating [a, b, c]
    // at 1 gives [b, c, a].
    return ArrayList<T>().apply {
        addAll(subList(index, size))
        addAll(subList(0, index))
    }
}

/**
 * @see List.first
 */
fun <T> List<T>.second2(): T {
    if (size < 2) {
        throw NoSuchElementException("Calling second() when list has less than two items")
    }

    return get(1)
}
