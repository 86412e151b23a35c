package app.mapper2

import app.dashboard.fragment.PageInfoDetails

object PageInfoMapper {
    /**
     * The cursor to ask for the next page with, or null on the last page.
     */
    fun toCursor(pageInfo: PageInfoDetails): String? =
        if (pageInfo.hasNextPage == true) pageInfo.endCursor else null
}

/**
 * The paging step of the loan-application lists.
 */
object ActionOption {
    /**
     * The cursor of the next page, or null when there is none or the page info is missing.
     */
    fun nextCursor(pageInfo: PageInfoDetails?): String? = pageInfo?.let { PageInfoMapper.toCursor(it) }
}
