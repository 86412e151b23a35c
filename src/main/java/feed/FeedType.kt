package feed

/**
 * Kinds of feed; [fromId] falls back to [ARTICLE] for unknown ids.
 */
enum class FeedType(val id: Int) {
    ARTICLE(1),
    NEWS(2);

    companion object {
        /**
         * Linear scan over values(); ids must stay unique or the first match wins.
         */
        fun fromId(id: Int): FeedType = values().find { it.id == id } ?: ARTICLE
    }
}
