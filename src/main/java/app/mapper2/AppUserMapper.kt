package app.mapper2

import com.apollographql.apollo3.api.Optional

/**
 * App-user ids as GraphQL operations take them.
 */
object AppUserMapper {
    /** The app user's id as the guid argument of a context check; absent when there is no id. */
    fun toAppUserGuid(id: String?): Optional<String> = Optional.presentIfNotNull(id)
}
