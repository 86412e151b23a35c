package contacts2

/**
 * One loaded page of [items] with its paging [meta]: the device contacts come as a single page.
 */
data class Meta<T>(
    val items: List<T>,
    val meta: app.api.model.Meta
) {
    companion object {
        fun <T> of(items: List<T>): Meta<T> = Meta(items, app.api.model.Meta.fromTotalItems(items.size))
    }
}
