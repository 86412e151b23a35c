/*
 * Maps query nodes to SelectableLO, skipping null nodes and profiles without a full name; null
 * nodes give empty.
 */
package app.selection

import app.graphql.SelectableLOsQuery

fun SelectableLOsQuery.Servicer_profiles.toSelectableLos(): List<SelectableLO> {
    return nodes?.mapNotNull {
        it?.let { profile ->
            profile.full_name?.let { name ->
                SelectableLO(
                    fullName = name,
                    id = profile.id
                )
            }
        }
    } ?: emptyList()
}
