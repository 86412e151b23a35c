package app.mapper2

import com.apollographql.apollo3.api.Optional

/**
 * Ids as GraphQL operations take them.
 */
object IdMapper {
    /** The numeric id as the string input the server takes; absent when there is no id. */
    fun toGlobalId(id: Int?): Optional<String?> = Optional.presentIfNotNull(id?.toString())
}
