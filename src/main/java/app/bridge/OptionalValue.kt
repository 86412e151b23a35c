package app.bridge

// Holds a possibly null value so it can pass through Rx streams.
class OptionalValue(val value: Any?) {
  /**
   * Two wrappers are equal when their values are equal, including both being null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalValue) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // Null hashes to 0, which is consistent with equals treating two null values as equal.
    return value?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "Optional(value=$value)"
  }

}
