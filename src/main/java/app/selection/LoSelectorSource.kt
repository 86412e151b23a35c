package app.selection

import api.ApiClients
import app.graphql.SelectableLOsQuery
import app.mapper2.PageInfoMapper
import e5.g1_2
import e5.h1_2
import e5.i1_2
import e5.l1_2
import e5.n1_2
import h7.f0_2
import oo.g
import oo.x0_2
import ro.f_2

/**
 * Loads pages of [SelectableLO] from the API and places the current user in the results.
 */
class LoSelectorSource(
    private val query: String? = null,
    private val serviceProvider: ApiClients? = null,
    private val currentUser: SelectableLO? = null,
    private val includeSelf: Boolean = false,
    private val showAll: Boolean = false
    ) : l1_2<String, SelectableLO>() {
    override suspend fun f(params: l1_2.a_2<String>): l1_2.b_2<String, SelectableLO> {
        // With no service provider, an empty page is returned for the requested cursor, with no
        // following cursor.
        if (serviceProvider == null) {
            return l1_2.b_2.c_2(emptyList(), params.a(), null)
        }
        return g(x0_2.b()) {
            try {
                val cursor = params.a()
                val response = serviceProvider.apolloClient.y(
                    SelectableLOsQuery(
                        after = f0_2.c_2(cursor),
                        search = f0_2.c_2(query),
                        pageSize = f0_2.c_2(params.b())
                    )
                ).a()
                var nextList = response.c?.servicerProfiles?.toSelectableLos() ?: emptyList()
                currentUser?.let { user ->
                    if (showAll || !includeSelf && query != null && query.isNotBlank()) {
                        nextList = nextList.map { {  if (it.id == user.id) user else it  }() }
                    } else {
                        // Otherwise the current user is first on the first page (null cursor) and
                        // removed everywhere else. For example, [A, me, B] becomes [me, A, B], and
                        // a later [C, me] becomes [C].
                        nextList = if (cursor == null) listOf(user) + nextList.filter { it.id != user.id } else nextList.filter { it.id != user.id }
                    }
                }

                // Missing page info gives a null next cursor.
                val newNext = response.c?.servicerProfiles?.pageInfo?.pageInfoDetails?.let { PageInfoMapper.toCursor(it) }

                l1_2.b_2.c_2(nextList, params.a(), newNext)
            } catch (ex: Exception) {
                l1_2.b_2.a_2(ex)
            }
        }
    }
    companion object {
        // Flow over a source without a service provider, which only loads empty pages.
        private val defaultState = g1_2(h1_2(0), null) { LoSelectorSource() }.a()
        fun create (
            query: String? = null,
            snServiceProvider: ApiClients,
            currentUser: SelectableLO? = null,
            includeSelf: Boolean = false,
            showAll: Boolean = false
        ): f_2<i1_2<SelectableLO>> = g1_2(
            h1_2(20),
            null
        ) { LoSelectorSource(query, snServiceProvider, currentUser, includeSelf = includeSelf, showAll = showAll) }.a()
    }
    override fun d(state: n1_2<String, SelectableLO>): String? = null
}
