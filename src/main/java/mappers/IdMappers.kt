package mappers

import com.apollographql.apollo3.api.Optional

/**
 * Ids as GraphQL operations take them.
 */
object IdMappers {
    /** A present input for an id, an absent one for null, so a missing id is left out. */
    fun toInput(id: String?): Optional<String> = Optional.presentIfNotNull(id)
}
