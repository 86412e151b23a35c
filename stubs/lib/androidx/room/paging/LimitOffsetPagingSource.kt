/*
 * Pages a Room query's rows by LIMIT and OFFSET after counting them, and invalidates itself when
 * the given tables change. The count and the page are two queries outside a transaction, unlike
 * room-paging, which runs its first load in a transaction.
 */
package androidx.room.paging

// Stand-in for room-paging's LimitOffsetPagingSource: no registry serves room-paging for Room 2.6.1.
// Pages the rows of a Room query by LIMIT/OFFSET and invalidates itself when one of the given tables changes.

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        val offset = params.key ?: 0
        val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { if (it.moveToFirst()) it.getInt(0) else 0 }
        val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", params.loadSize.toLong(), offset.toLong()) { convertRows(it) }
        val next = offset + rows.size
        return LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (next >= count || rows.isEmpty()) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - next)
        )
    }

    private fun <T> query(sql: String, vararg extra: Long, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extra.size)
        statement.copyArgumentsFrom(sourceQuery)
        extra.forEachIndexed { i, value -> statement.bindLong(sourceQuery.argCount + i + 1, value) }
        try {
            return db.query(statement, null).use(read)
        } finally {
            statement.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
