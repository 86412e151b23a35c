package app.mapper2

import app.auth.ScreenItem
import app.borrower.BorrowerContext
import app.graphql.BorrowerContextCheckQuery
import app.graphql.BorrowerContextPickerQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

/**
 * The borrower context a context check returns; null when the response has none.
 */
@JvmName("toBorrowerContextOf")
fun toBorrowerContext(response: ApolloResponse<BorrowerContextCheckQuery.Data>): BorrowerContext? = response.toAction()

fun ApolloResponse<BorrowerContextCheckQuery.Data>.toBorrowerContext(): BorrowerContext? = toAction()

/**
 * A guid as a GraphQL ID argument; a null guid leaves the argument out.
 */
fun toGraphQLId(guid: String?): Optional<String> = Optional.presentIfNotNull(guid)

/**
 * An id as a GraphQL argument; a null id leaves the argument out.
 */
fun String?.of(): Optional<String> = Optional.presentIfNotNull(this)

fun mapResponse(response: ApolloResponse<BorrowerContextCheckQuery.Data>): BorrowerContext? = response.toAction()

/**
 * The loans and loan applications the borrower can switch between, as the context picker lists
 * them.
 */
fun toBorrowerContextItems(response: ApolloResponse<BorrowerContextPickerQuery.Data>): List<ScreenItem> =
    response.toSectionList()
