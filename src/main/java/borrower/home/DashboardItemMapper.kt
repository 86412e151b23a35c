/*
 * Converts the Apollo responses of the borrower dashboard queries into flat lists of
 * BorrowerDashboardItem, keeping the order of the response. Each query-level function walks its
 * response's data and returns an empty list when data is null. It hands each
 * BorrowerDashboardItemsFragment to mapFilteredSection, which picks one fragment variant and calls
 * the matching to…Item converter. Nested DTOs such as sections, cards, groups and contact lists
 * recurse through the same converters. Optional analytics values from the caller reach only the
 * buttons, links and document entries built by mapFilteredSection. The functions keep no state, so
 * they can be called in any order.
 */
package borrower.home

import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.fragment.BadgeDto
import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.ButtonDto
import app.dashboard.fragment.CardDto
import app.dashboard.fragment.ContactListDto
import app.dashboard.fragment.ContainerDto
import app.dashboard.fragment.DividerDto
import app.dashboard.fragment.ExpansionCardsDto
import app.dashboard.fragment.FieldDto
import app.dashboard.fragment.FlagDto
import app.dashboard.fragment.GroupDto
import app.dashboard.fragment.IconDto
import app.dashboard.fragment.IllustrationDto
import app.dashboard.fragment.ItemDto
import app.dashboard.fragment.LinkDto
import app.dashboard.fragment.LoanDto
import app.dashboard.fragment.LoanStep
import app.dashboard.fragment.NoticeDto
import app.dashboard.fragment.QuickLinkFragment
import app.dashboard.fragment.SectionDto
import app.dashboard.fragment.TidbitDto
import app.dashboard.fragment.TidbitSubtitleFragment
import app.dashboard.fragment.TitleDto
import app.graphql.BorrowerDashboardCompletedTasksQuery
import app.graphql.BorrowerDashboardFolderQuery
import app.graphql.BorrowerDashboardLoanDetailsQuery
import app.graphql.BorrowerDashboardLoanProgressQuery
import app.graphql.BorrowerDashboardQuery
import app.graphql.BorrowerDashboardQuickLinksQuery
import app.graphql.BorrowerDashboardTasksQuery
import app.graphql.BorrowerHomeQuery
import app.graphql.BorrowerHomeUserQuery
import com.apollographql.apollo3.api.ApolloResponse
import loan.ActionOption
import app.loan.Assignment2
import task.TaskStatus

/**
 * Flattens every container of every folder into items, passing both analytics values down. A
 * folder with null content contributes nothing.
 */
fun ApolloResponse<BorrowerDashboardFolderQuery.Data>.mapFilteredItems(
    analyticsItem: String?,
    analyticsId: String?,
): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    // A null data or folder list leaves the result empty rather than failing.
    query?.dashboardDocFolder?.forEach { browseDocFolder ->
        browseDocFolder.content?.forEach { container ->
            result += container.borrowerDashboardItemsFragment.mapFilteredSection(analyticsItem, analyticsId)
        }
    }
    return result
}

/**
 * Maps each loan-details entry with no analytics values. Null entries in the list are skipped by
 * filterNotNull before mapping.
 */
fun ApolloResponse<BorrowerDashboardLoanDetailsQuery.LoanDetailsData>.mapPlainItems(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    query?.dashboardLoanDetails?.filterNotNull()?.forEach { browseLoanDetails ->
        result += browseLoanDetails.borrowerDashboardItemsFragment.mapFilteredSection()
    }
    return result
}

/**
 * Same walk as mapPlainItems, over the progress entries of the loan progress query.
 */
fun ApolloResponse<BorrowerDashboardLoanProgressQuery.Data>.mapBannerItems(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    query?.dashboardProgress?.filterNotNull()?.forEach { dashboardProgress ->
        result += dashboardProgress.borrowerDashboardItemsFragment.mapFilteredSection()
    }
    return result
}

/**
 * Maps every quick-link entry through mapFilteredSection. Unlike the loan queries, the list
 * elements are not null-filtered here.
 */
fun ApolloResponse<BorrowerDashboardQuickLinksQuery.Data>.mapNoticeItems(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    query?.dashboardQuickLinks?.forEach { dashboardQuickLink ->
        result += dashboardQuickLink.borrowerDashboardItemsFragment.mapFilteredSection()
    }
    return result
}

/**
 * Keeps only the items that carry a quick link, turning each into a QuickLink in order. Items of
 * any other kind are dropped silently.
 */
fun ContainerDto.mapContactList(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    items?.forEach { item ->
        item.quickLink?.let { result.add(it.toContactItem()) }
    }
    return result
}

/**
 * Maps completed task lists. Entries whose items fragment is null are skipped instead of producing
 * the empty-title fallback.
 */
fun ApolloResponse<BorrowerDashboardCompletedTasksQuery.Data>.mapOptionalItems(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    query?.dashboardTasklist?.forEach { dashboardTasklist ->
        dashboardTasklist.borrowerDashboardItemsFragment?.let { content ->
            result += content.mapFilteredSection()
        }
    }
    return result
}

/**
 * Reads only the task list group fragment of each entry, producing one Section per entry that has
 * one.
 */
fun ApolloResponse<BorrowerDashboardTasksQuery.Data>.mapSectionList(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    query?.dashboardTasklist?.forEach { dashboardTasklist ->
        dashboardTasklist.taskListGroupFragment?.let { result += it.toSectionItem() }
    }
    return result
}

/**
 * Maps the main dashboard details. Both the details list and each content list are null-filtered.
 * All three optional values are forwarded, so a caller can demote loans carrying a given completed
 * label to Pending.
 */
fun ApolloResponse<BorrowerDashboardQuery.Data>.mapFilteredSections(
    analyticsItem: String? = null,
    analyticsId: String? = null,
    excludeLoanWithLabel: String? = null,
): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    val query = data
    query?.dashboardDetails?.filterNotNull()?.forEach { dashboardDetail ->
        dashboardDetail.content?.filterNotNull()?.forEach { container ->
            result += container.borrowerDashboardItemsFragment.mapFilteredSection(
                analyticsItem,
                analyticsId,
                excludeLoanWithLabel,
            )
        }
    }
    return result
}

/**
 * Dispatches on the first non-null fragment in the order of the when branches, so a fragment with
 * several variants set maps only the earliest one. Most branches add exactly one item; the
 * expansion panel and flex row branches can add zero or more.
 */
fun BorrowerDashboardItemsFragment.mapFilteredSection(
    analyticsItem: String? = null,
    analyticsId: String? = null,
    excludeLoanWithLabel: String? = null,
): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    when {
        // The button keeps its own analytics id; analyticsItem and analyticsId become its
        // analytics item and parent item.
        smallButtonFragment != null -> result.add(
            smallButtonFragment.toButtonItem(
                analyticsItem,
                analyticsId
            )
        )

        titleFragment != null -> result.add(titleFragment.toTitleItem())
        spacerFragment != null -> result.add(spacerFragment.toNoticeItem())
        zeroStateCardFragment != null -> result.add(zeroStateCardFragment.toIllustrationItem())
        // filterFlag is true only when an exclusion label is given and equals this loan's
        // completedLabel. For example, with excludeLoanWithLabel "Closed" and completedLabel
        // "Closed", a completed loan is shown as Pending, unless it is urgent and incomplete.
        taskCardFragment != null ->
            result.add(
                taskCardFragment.toLoanItem(
                    excludeLoanWithLabel != null && taskCardFragment.completedLabel == excludeLoanWithLabel,
                )
            )

        taskListGroupFragment != null -> result.add(taskListGroupFragment.toSectionItem())
        expansionPanelFragment != null -> result.addAll(expansionPanelFragment.mapTitledCards())
        addDocPaneFragment != null -> result.add(
            addDocPaneFragment.toLink(
                analyticsItem,
                analyticsId
            )
        )

        folderHeaderFragment != null -> result.add(folderHeaderFragment.toBadgeItem())
        documentFragment != null -> result.add(
            documentFragment.toField(
                analyticsItem,
                analyticsId
            )
        )

        documentDraftsFragment != null -> result.add(documentDraftsFragment.toDivider())
        quickLinkCardFragment != null -> result.add(quickLinkCardFragment.toContactListItem())
        quickLinkFragment != null -> result.add(quickLinkFragment.toContactItem())
        feedCardFragment != null -> result.add(feedCardFragment.toGroupItem())
        flexRowFragment != null -> result.addAll(flexRowFragment.mapContactList())
        callToActionCardFragment != null -> result.add(callToActionCardFragment.toIcon())
        // unknown content falls back to an empty title
        else -> result.add(BorrowerDashboardItem.Title())
    }
    return result
}

/**
 * Emits the optional panel title first, then one ExpansionCard per card. The casts hold because
 * toTitleItem and toCardItem always build those types.
 */
fun ExpansionCardsDto.mapTitledCards(): List<BorrowerDashboardItem> {
    val result = mutableListOf<BorrowerDashboardItem>()
    if (titleHolder != null) {
        result.add(titleHolder.title.toTitleItem() as BorrowerDashboardItem.Title)
    }
    cards?.forEach { elm ->
        result.add(elm.card.toCardItem() as BorrowerDashboardItem.ExpansionCard)
    }
    return result
}

// flattens the items of all cards into one list
fun ExpansionCardsDto.mapCardItems(): List<BorrowerDashboardItem> {
    // Card titles are dropped here; only each card's inner items survive, in card order.
    val result = mutableListOf<BorrowerDashboardItem>()
    cards?.forEach { elm ->
        val card = elm.card.toCardItem() as BorrowerDashboardItem.ExpansionCard
        result.addAll(card.items)
    }
    return result
}

/**
 * A null isEnabled maps to isTheme true, and a null isDisabled maps to enabled. Passing no
 * analytics values leaves the item and parent item null.
 */
fun ButtonDto.toButtonItem(
    analyticsItem: String? = null,
    analyticsId: String? = null,
): BorrowerDashboardItem = BorrowerDashboardItem.SelectableItem(
    label = label,
    iconName = icon,
    target = href,
    browserTarget = target,
    isTheme = isEnabled ?: true,
    size = size,
    variant = variant,
    isDisabled = isDisabled ?: false,
    analyticsId = this.analyticsId,
    analyticsItem = analyticsItem,
    analyticsParentItem = analyticsId,
)

/**
 * A missing level defaults to 0.
 */
fun TitleDto.toTitleItem(): BorrowerDashboardItem = BorrowerDashboardItem.Title(
    iconName = icon,
    label = text,
    level = level ?: 0,
    param = annotation,
)

/**
 * The file name is replaced only when transformFileName is true and the name contains the open-box
 * illustration name; otherwise it passes through unchanged. Only ItemDto.toItem passes true.
 */
fun IllustrationDto.toIllustrationItem(
    transformFileName: Boolean = false,
): BorrowerDashboardItem = BorrowerDashboardItem.Illustration(
    id = id,
    title = caption,
    altText = altText,
    fileName = if (fileName.contains("sn-illustration-open-box")
        && transformFileName
    ) "sn-illustration-empty-box" else fileName,
)

/**
 * Items and footer entries whose item is null, or whose variant toItem does not know, are dropped,
 * and the remaining order is kept.
 */
fun SectionDto.toSectionItem(): BorrowerDashboardItem {
    val sectionItems = mutableListOf<BorrowerDashboardItem?>()
    val footerItems = mutableListOf<BorrowerDashboardItem?>()
    items.forEach { sectionItems.add(it.item?.toItem()) }
    footer.forEach { footerItems.add(it.item?.toItem()) }
    return BorrowerDashboardItem.Section(
        items = sectionItems.filterNotNull(),
        footer = footerItems.filterNotNull(),
    )
}

/**
 * Returns null for an entry with no known variant, so callers must filter. Illustrations here get
 * the file-name swap, and buttons get no analytics values.
 */
fun ItemDto.toItem(): BorrowerDashboardItem? = when {
    notice != null -> notice.toNoticeItem()
    title != null -> title.toTitleItem()
    loan != null -> loan.toLoanItem()
    illustration != null -> illustration.toIllustrationItem(true)
    button != null -> button.toButtonItem()
    else -> null
}

/**
 * Status precedence: urgent and incomplete wins, then filterFlag forces Pending, then the
 * lowercased status string is matched. A null or unrecognised status becomes Incomplete; for
 * example "REJECTED" maps to Rejected. Null flags become an empty list, and null docGuids become
 * empty documents.
 */
fun LoanDto.toLoanItem(
    filterFlag: Boolean = false,
): BorrowerDashboardItem {
    summary?.__typename
    return BorrowerDashboardItem.Loan(
        id = guid,
        title = name,
        subtitle = subtitle,
        metric = amount,
        status = when {
            isUrgent == true && this.status?.lowercase() == "incomplete" ->
                TaskStatus.Urgent

            filterFlag -> TaskStatus.Pending
            else -> when (this.status?.lowercase()) {
                "completed" -> TaskStatus.Completed
                "incomplete" -> TaskStatus.Incomplete
                "pending" -> TaskStatus.Pending
                "rejected" -> TaskStatus.Rejected
                else -> TaskStatus.Incomplete
            }
        },
        progressLabel = progressLabel,
        footer = footer,
        statusLabel = completedLabel,
        dateLabel = dateLabel,
        flags = flags ?: listOf(),
        iconName = iconName,
        summary = summary?.toLoanSummary(),
        typeLabel = typeLabel,
        action = action,
        route = activationRoute,
        documents = docGuids.orEmpty(),
    )
}

/**
 * The tidbit's caption is used as the item's icon.
 */
fun TidbitDto.toTidbitItem(): BorrowerDashboardItem = BorrowerDashboardItem.Tidbit(
    label = label,
    value = value,
    icon = caption,
)

/**
 * Collects only the items that carry a tidbit into one TidbitList; items of other kinds are
 * dropped. The cast holds because toTidbitItem always builds a Tidbit.
 */
fun ContainerDto.toTidbitListItem(): BorrowerDashboardItem {
    val tidbits = mutableListOf<BorrowerDashboardItem.Tidbit>()
    items?.forEach { item ->
        item.tidbit?.let { tidbits.add(it.toTidbitItem() as BorrowerDashboardItem.Tidbit) }
    }
    return BorrowerDashboardItem.TidbitList(tidbits)
}

fun TidbitSubtitleFragment.toStatItem(): BorrowerDashboardItem = BorrowerDashboardItem.Stat(
    label = subtitle,
    iconName = icon
)

fun BadgeDto.toBadgeItem(): BorrowerDashboardItem = BorrowerDashboardItem.Badge(
    label = label,
    color = color,
    tooltip = tooltip,
    iconName = iconName,
    subtitle = subtitle,
)

/**
 * Returns null when the summary has no details, so the loan's summary stays null. Missing text
 * fields become empty strings, and email and middle name are always empty. A missing assignee
 * yields a blank APP_USER contact.
 */
fun LoanDto.Summary.toLoanSummary(): Assignment2? {
    val details = loanSummary.details
    if (details != null) {
        return Assignment2(
            id = details.guid,
            loanNumber = details.label ?: "",
            name = details.subLabel ?: "",
            email = "",
            status = details.statusCode.toString(),
            date = details.completedAt.toString(),
            daysWithLender = details.index.toString(),
            crlc = details.typeLabel ?: "",
            assigneeContact = details.assignee?.let {
                // An assignee type that ContactType.fromKey does not recognise falls back to
                // APP_USER.
                AbstractContact.AssignmentContact(
                    uuId = ContactID(
                        contactType = ContactType.fromKey(
                            // loan borrowers use the borrower contact type
                            contactKey = when (
                                it.type
                            ) {
                                "loan_borrower" -> "borrower"
                                else -> it.type ?: ""
                            }
                        ) ?: ContactType.APP_USER
                    ),
                    firstName = it.firstName ?: "",
                    middleName = "",
                    lastName = it.lastName ?: "",
                    phone = it.phone ?: "",
                )
            } ?: AbstractContact.AssignmentContact(
                uuId = ContactID(
                    contactType = ContactType.APP_USER,
                ),
                firstName = "",
                middleName = "",
                lastName = "",
                phone = "",
            ),
            assignedTo = details.creator?.name ?: "",
            isFinished = details.isActive,
            additionalInfo = details.description ?: "",
            options = details.members?.map {
                // Null members and null member fields become options with empty strings; a null
                // members list becomes no options.
                ActionOption(
                    colorRgb = it?.style ?: "",
                    option = it?.label ?: "",
                    type = it?.type ?: ""
                )
            } ?: listOf()
        )
    } else {
        return null
    }
}

/**
 * The title falls back from name to fallbackName to an empty string, and a missing icon name uses
 * the question-mark icon.
 */
fun IconDto.toIcon(): BorrowerDashboardItem = BorrowerDashboardItem.Icon(
    id = id,
    title = name ?: fallbackName ?: "",
    iconName = iconName ?: "snIconQuestionMark",
    altText = alt,
    orientation = flavor,
    style = style,
)

/**
 * The divider item is always built with true, whatever the DTO holds.
 */
fun DividerDto.toDivider(): BorrowerDashboardItem = BorrowerDashboardItem.Divider(
    true
)

/**
 * Links carry the caller's analytics values and the pane's icon.
 */
fun LinkDto.toLink(
    analyticsItem: String?,
    analyticsId: String?,
): BorrowerDashboardItem = BorrowerDashboardItem.Link(
    label = title,
    eventType = intent,
    target = target,
    analyticsName = analyticsItem,
    analyticsId = analyticsId,
    iconName = icon,
)

/**
 * Only the message is carried over.
 */
fun NoticeDto.toNoticeItem(): BorrowerDashboardItem = BorrowerDashboardItem.Notice(
    text = message,
)

/**
 * The DTO's status is passed as isUploaded, and the event URL as the event type.
 */
fun FieldDto.toField(
    analyticsItem: String?,
    analyticsId: String?,
): BorrowerDashboardItem = BorrowerDashboardItem.DocumentEntry(
    label = title,
    value = description,
    eventType = eventUrl,
    mimeType = documentType,
    fileName = fileName,
    documentGuid = documentGuid,
    isUploaded = status,
    color = accentColor,
    analyticsId = analyticsId,
    analyticsName = analyticsItem
)

/**
 * A null isFlagged maps to not a warning.
 */
fun FlagDto.toFlagItem(): BorrowerDashboardItem = BorrowerDashboardItem.Flag(
    isWarning = isFlagged ?: false,
)

/**
 * Walks the entries in order, and each entry maps at most one variant. Entries matching no variant
 * add nothing. The card title is set only when the title holder and its title are both present.
 */
fun CardDto.toCardItem(): BorrowerDashboardItem {
    val cardItems = mutableListOf<BorrowerDashboardItem>()
    items?.let { cardEntries ->
        // each progress step is told whether the step before it was completed
        var previousCompleted = false
        cardEntries.forEach { elm ->
            val variant = elm.variant
            when {
                variant.flag != null -> cardItems.add(variant.flag.toFlagItem())
                variant.step != null -> {
                    // The step's isLast is given previousCompleted, which starts false, so the
                    // first step always gets false.
                    cardItems.add(variant.step.toProgressItem(previousCompleted))
                    // This update happens after the step is added, so it affects only the
                    // following steps.
                    previousCompleted = variant.step.isCompleted
                }

                variant.tidbit != null -> cardItems.add(variant.tidbit.toTidbitItem())
                variant.title != null -> cardItems.add(variant.title.toTitleItem())
                variant.illustration != null -> cardItems.add(variant.illustration.toIllustrationItem())
            }
        }
    }
    titleHolder
    val cardTitle = if (titleHolder?.title != null) {
        titleHolder.title.toTitleItem() as BorrowerDashboardItem.Title
    } else {
        null
    }
    // The card's label fills both label and actionText.
    return BorrowerDashboardItem.ExpansionCard(
        title = cardTitle,
        items = cardItems,
        id = id,
        label = label,
        action = action,
        actionText = label,
    )
}

/**
 * Builds a Group from its elements in order. An expansion panel contributes the flattened items of
 * its cards without their titles, and elements matching no variant are skipped. A null isOpen
 * means collapsed.
 */
fun GroupDto.toGroupItem(): BorrowerDashboardItem {
    val groupItems = mutableListOf<BorrowerDashboardItem>()
    items?.forEach { elm ->
        when {
            elm.flag != null -> groupItems.add(elm.flag.toFlagItem())
            elm.expansionPanel != null -> groupItems.addAll(elm.expansionPanel.mapCardItems())
            elm.container != null -> groupItems.add(elm.container.toTidbitListItem())
            elm.subtitle != null -> groupItems.add(elm.subtitle.toStatItem())
            elm.notice != null -> groupItems.add(elm.notice.toNoticeItem())
        }
    }
    return BorrowerDashboardItem.Group(
        id = id,
        title = label,
        description = description,
        isExpanded = isOpen ?: false,
        items = groupItems,
        iconName = iconName,
        tag = tag,
    )
}

/**
 * The action becomes the subtitle, and launchBrowser sets isVisible, with null meaning false.
 */
fun QuickLinkFragment.toContactItem(): BorrowerDashboardItem.QuickLink =
    BorrowerDashboardItem.QuickLink(
        text = title,
        subtitle = action,
        url = actionUrl,
        isVisible = launchBrowser ?: false
    )

/**
 * Every item is expected to carry a quick link, and each one becomes a QuickLink in the same
 * order.
 */
fun ContactListDto.toContactListItem(): BorrowerDashboardItem {
    val contacts = mutableListOf<BorrowerDashboardItem.QuickLink>()
    items.forEach { contacts.add(it.quickLink.toContactItem()) }
    return BorrowerDashboardItem.ContactList(
        items = contacts,
    )
}

/**
 * initialIsLast is copied straight into isLast, and the step's action becomes its url.
 */
fun LoanStep.toProgressItem(
    initialIsLast: Boolean,
): BorrowerDashboardItem = BorrowerDashboardItem.Progress(
    label = label,
    value = value,
    isCompleted = isCompleted,
    isLast = initialIsLast,
    icon = icon,
    tooltip = tooltip,
    url = action,
)

/**
 * The items of a dashboard folder, in folder order. The loan application and loan guids of the
 * borrower context are passed on as the analytics item and id of the mapped buttons, links and
 * documents. The list is mutable so local drafts can be put in before the documents section.
 */
fun toDashboardItems(
    response: ApolloResponse<BorrowerDashboardFolderQuery.Data>,
    loanAppGuid: String?,
    loanGuid: String?,
): MutableList<BorrowerDashboardItem> = response.mapFilteredItems(loanAppGuid, loanGuid).toMutableList()

/**
 * The dashboard sections as the home view model asks for them, each built from its query's
 * response by the mapping functions above.
 */
object DashboardItemMapper {
    // Maps the main dashboard with no analytics values or loan exclusion, so no loan is forced to
    // Pending.
    fun loanItems(response: ApolloResponse<BorrowerDashboardQuery.Data>): List<BorrowerDashboardItem> =
        response.mapFilteredSections()

    // Delegates to mapBannerItems, which ignores null progress entries.
    fun loanProgressItems(response: ApolloResponse<BorrowerDashboardLoanProgressQuery.Data>): List<BorrowerDashboardItem> =
        response.mapBannerItems()

    // Delegates to mapPlainItems, which ignores null detail entries.
    fun loanDetailsItems(response: ApolloResponse<BorrowerDashboardLoanDetailsQuery.LoanDetailsData>): List<BorrowerDashboardItem> =
        response.mapPlainItems()

    // Only task list group fragments are mapped, each becoming a Section.
    fun taskItems(response: ApolloResponse<BorrowerDashboardTasksQuery.Data>): List<BorrowerDashboardItem> =
        response.mapSectionList()

    /**
     * The home page of a loan or loan application; the guids go to the mapped buttons, links and
     * documents as their analytics item and id.
     */
    fun homeItems(
        response: ApolloResponse<BorrowerHomeQuery.Data>,
        loanAppGuid: String?,
        loanGuid: String?,
    ): List<BorrowerDashboardItem> =
        response.data?.dashboardHome.orEmpty().filterNotNull().flatMap {
            // Each home entry may expand to several items, and flatMap keeps them in response
            // order.
            it.borrowerDashboardItemsFragment.mapFilteredSection(analyticsItem = loanAppGuid, analyticsId = loanGuid)
        }

    /** The home page of a borrower without loans. */
    fun userHomeItems(response: ApolloResponse<BorrowerHomeUserQuery.Data>): List<BorrowerDashboardItem> =
        response.data?.dashboardUserHome.orEmpty().filterNotNull().flatMap {
            // No analytics values are passed, so buttons, links and documents carry null analytics
            // item and parent values.
            it.borrowerDashboardItemsFragment.mapFilteredSection()
        }
}
