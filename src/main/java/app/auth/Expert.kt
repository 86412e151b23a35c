/*
 * Models a selectable expert and derives, once at construction, a display location and lowercase
 * search tokens, plus an avatar builder. Companion mappers build instances from JSON or from a
 * GraphQL servicer profile.
 */
package app.auth

import app.avatar.AvatarState
import app.graphql.SearchServicersQuery
import app.ui.util.optStringOrDefault
import app.ui.util.optStringOrEmpty
import org.json.JSONObject

data class Expert(
    val code: String = "",
    val name: String = "",
    private val city: String = "",
    private val state: String = "",
    private val zip: String = "",
    val imageUrl: String = ""
) {

    /**
     * Gives "Austin, TX" when both are set, else the city, else the state, which may be blank.
     */
    val location: String = if (!city.isBlank() && !state.isBlank())
        "$city, $state"
    else if (!city.isBlank())
        city
    else
        state

    /**
     * Splits on single spaces at each call, so a one-word name fills both first and last name.
     */
    val profileProvider: () -> AvatarState = {
        val tokens = name.split(" ")
        AvatarState(
            imageUrl = this.imageUrl,
            firstName = tokens.first(),
            lastName = tokens.last()
        )
    }

    /**
     * Splits the name at its first space only, so "Ana Maria Lopez" yields "ana" and "maria
     * lopez"; blank entries are dropped.
     */
    val searchTokens = listOf(
        Regex(" ").split(name, 2).first(),
        Regex(" ").split(name, 2).last(),
        city, zip, state
    )
        .filter {
            !it.isBlank()
        }
        .map {
            it.lowercase()
        }

    companion object {
        val jsonMapper: (JSONObject) -> Expert = {
            Expert(
                // Without a code, one is built from the sid
                it.optStringOrDefault("code", "S__${it.optStringOrEmpty("sid")}"),
                it.optStringOrEmpty("name"),
                it.optStringOrEmpty("city"),
                it.optStringOrEmpty("state"),
                it.optStringOrEmpty("zip"),
                it.optStringOrEmpty("imageUrl")
            )
        }
        /**
         * No zip is set, so it stays empty and is dropped from searchTokens.
         */
        val responseMapper: (SearchServicersQuery.Servicer_profile?) -> Expert = { profile ->
            Expert(
                code = profile?.default_code ?: "",
                name = "${profile?.name} ${profile?.last_name}",
                city = profile?.city ?: "",
                state = profile?.state ?: "",
                imageUrl = profile?.presigned_profile_url ?: ""
            )
        }
    }
}
