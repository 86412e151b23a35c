/*
 * Turns Apollo GraphQL responses for the borrower context picker and the context check into screen
 * models. toSectionList dispatches each picker entry on its GraphQL type name to the per-fragment
 * mappers, and context groups map their children through toItemList. Unknown types and missing
 * fragments are dropped. toAction picks a context id by priority and fills missing flags with
 * true. ComponentMappers exposes both response mappers as plain functions.
 */
package app.mapper2

import app.auth.ScreenItem
import app.borrower.BorrowerContext
import app.borrower.BorrowerContext.LoanContextType
import app.dashboard.fragment.ButtonDto
import app.dashboard.fragment.ContextGroupDto
import app.dashboard.fragment.NoticeDto
import app.dashboard.fragment.PropertyCardDto
import app.dashboard.fragment.TitleDto
import app.graphql.BorrowerContextCheckQuery
import app.graphql.BorrowerContextPickerQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Missing response data or a missing picker gives an empty list, and entry order is kept: for
 * example, [Title, unknown type, Spacer] becomes [Title, Spacer].
 */
fun ApolloResponse<BorrowerContextPickerQuery.Data>.toSectionList(): List<ScreenItem> {
    val picker = data?.contextPicker?.map {when(it.__typename) {
        "Spacer" -> it.spacerFragment?.toSpacer()
        "PropertyCard" -> it.propertyCardFragment?.toPropertyCard()
        "Title" -> it.titleFragment?.toTitle()
        "SmallButton" -> it.smallButtonFragment?.toSmallButton()
        "ContextGroup" -> it.contextGroupFragment?.toContextGroup()
        else -> null
    }}
    return picker.orEmpty().filterNotNull()
}

/**
 * Uses the same dispatch as the picker but has no ContextGroup case, so a group nested inside a
 * group is dropped rather than expanded.
 */
fun List<ContextGroupDto.Item>.toItemList(): List<ScreenItem> {
    val items = mapNotNull {
        when (it.typename) {
            "Spacer" -> it.spacerFragment?.toSpacer()
            "PropertyCard" -> it.propertyCardFragment?.toPropertyCard()
            "Title" -> it.titleFragment?.toTitle()
            "SmallButton" ->  it.smallButtonFragment?.toSmallButton()
            else -> null
        }
    }
    return items.filterNotNull()
}

fun ContextGroupDto.toContextGroup(): ScreenItem {
    return ScreenItem.ContextGroup(title, items.toItemList())
}

fun PropertyCardDto.toPropertyCard(): ScreenItem {
    return ScreenItem.PropertyCard(
        guid = guid,
        title = title,
        subtitle = subtitle,
        description = description,
        alertCount = alertCount,
        accentColor = accentColor,
        guidType = guidType,
        sac = sac,
        primaryAvatar = primaryAvatar,
        primaryInitials = primaryInitials,
        secondaryAvatar = secondaryAvatar,
        secondaryInitials = secondaryInitials
    )
}

fun ButtonDto.toSmallButton() : ScreenItem {
    return ScreenItem.SmallButton(text, url, action, actionData)
}

fun NoticeDto.toSpacer() : ScreenItem {
    return ScreenItem.Spacer(height)
}

fun TitleDto.toTitle() : ScreenItem {
    return ScreenItem.Title(text)
}

fun ApolloResponse<BorrowerContextCheckQuery.Data>.toAction() : BorrowerContext? {
    val data = this.data
    val context = data?.contextPickerContext ?: return null
    val loan = data.loan
    val type = LoanContextType.USER
    // The first non-null id wins. With both loanGuid and appUserGuid set, the result is loanGuid
    // with LOAN; with none set, the id is an empty string and the type is USER.
    val (id, contextType) = when {
        context.loanGuid != null -> context.loanGuid to LoanContextType.LOAN
        context.loanAppGuid != null -> context.loanAppGuid to LoanContextType.LOAN_APP
        context.appUserGuid != null -> context.appUserGuid to LoanContextType.USER
        else -> "" to type
    }
    // Missing menu texts become empty strings, and a missing switch flag or a missing loan makes
    // canSwitch or isActive true.
    return BorrowerContext(
        title = context.sideMenuTitle.orEmpty(),
        subtitle = context.sideMenuSubtitle.orEmpty(),
        contextId = id,
        contextType = contextType,
        canSwitch = context.showSwitchLoan ?: true,
        isActive = loan?.active ?: true,
    )
}

/**
 * The response mappers above, called as ComponentMappers.x(response).
 */
object ComponentMappers {
    fun toAction(response: ApolloResponse<BorrowerContextCheckQuery.Data>): BorrowerContext? = response.toAction()

    fun toSectionList(response: ApolloResponse<BorrowerContextPickerQuery.Data>): List<ScreenItem> = response.toSectionList()
}
