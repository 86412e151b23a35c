/*
 * Flattens a portal GraphQL response into an ordered list of ValvoRioItem. Each response entry
 * goes through mapDocumentEntry, which maps only the first non-null field it finds, in this order:
 * action, title, notice, link, document, document set. Only the document-set case gives more than
 * one item: a title, then a DocumentSetItem that wraps one FolderItem per entry. ValvoRioMapper
 * offers the same flattening as a call that returns a mutable list.
 */
package app.valvorio.actions

import app.dashboard.fragment.ButtonDto
import app.dashboard.fragment.DocumentDto
import app.dashboard.fragment.ValvoRioItemsFragment
import app.dashboard.fragment.DocumentSetDto
import app.dashboard.fragment.FolderRefDto
import app.dashboard.fragment.LinkDto
import app.dashboard.fragment.NoticeDto
import app.dashboard.fragment.TitleDto
import app.valvorio.items.ValvoRioItem
import app.graphql.ValvoRioQuery
import com.apollographql.apollo3.api.ApolloResponse as ApiResponse

fun ApiResponse<ValvoRioQuery.Data>.mapFolderTree(): List<ValvoRioItem> {
  return buildList {
   // Items are added in response order; a null entry or fragment adds nothing, and null data gives
   // an empty list.
   this@mapFolderTree.data?.valvoRio?.map {
       val data = it?.fragment?.mapDocumentEntry()
        data?.let { list -> addAll(list) }
    } }
}


fun DocumentSetDto.mapDocumentSet(): List<ValvoRioItem> {
  return buildList<ValvoRioItem> {
    val folderItems = buildList {
      // An entry with no folderRef becomes a default FolderItem, so there is one folder item for
      // each entry.
      this@mapDocumentSet.entries?.map {
        add(it.folder.folderRef?.mapFolderRef() ?: ValvoRioItem.FolderItem())
      }
    }
    // A missing header gives a default TitleItem, so a document set always gives exactly two
    // items: the title, then the set.
    add(this@mapDocumentSet.header?.title?.mapSectionItem() ?: ValvoRioItem.TitleItem())

    add(ValvoRioItem.DocumentSetItem(folderItems))

  }
}

fun ValvoRioItemsFragment.mapDocumentEntry(): List<ValvoRioItem> {
  return buildList {
    val entryAction = this@mapDocumentEntry.action
    val entryTitle = this@mapDocumentEntry.title
    val entryFooterNotice = this@mapDocumentEntry.notice
    val entryLink = this@mapDocumentEntry.link
    val entryDocument = this@mapDocumentEntry.document
    val entryDocumentSet = this@mapDocumentEntry.documentSet

    // Only the first non-null field counts. An entry with both an action and a title maps to just
    // an ActionItem, and an entry with no fields maps to an empty list.
    if (entryAction != null) {
      add(entryAction.mapActionItem())
    } else if (entryTitle != null) {
      add(entryTitle.mapSectionItem())
    } else if (entryFooterNotice != null) {
      add(entryFooterNotice.mapFooterItem())
    } else if (entryLink != null) {
      add(entryLink.mapLinkItem())
    } else if (entryDocument != null) {
      add(entryDocument.mapDocument())
    } else if (entryDocumentSet != null) {
      addAll(entryDocumentSet.mapDocumentSet())
    }
  }
}


fun DocumentDto.mapDocument(): ValvoRioItem.DocumentCardButton {
  return ValvoRioItem.DocumentCardButton(
    id = this.id,
    name = this.name,
    parentId = this.parentId,
    guid = this.guid,
    canView = this.canView,
    url = this.url,
    notes = this.notes,
    type = this.documentType
  )
}

fun FolderRefDto.mapFolderRef(): ValvoRioItem.FolderItem {
    return ValvoRioItem.FolderItem(
        guid = this.guid,
        name = this.name,
        loanId = this.loanId,
        loanAppId = this.loanAppId
    )

}

fun LinkDto.mapLinkItem(): ValvoRioItem.DocumentPlaceholder {
    return ValvoRioItem.DocumentPlaceholder(
        id = this.id,
        title = this.title,
        subTitle = this.subtitle,
        url = this.url,
        iconUrl = this.icon
    )
}

fun ButtonDto.mapActionItem(): ValvoRioItem.ActionItem {
    return ValvoRioItem.ActionItem(
        id = this.id,
        label = this.label,
        key = this.key,
        value = this.value,
        enabled = this.enabled ?: true,
        iconUrl = this.icon,
        style = this.style
    )
}

fun TitleDto.mapSectionItem(): ValvoRioItem.TitleItem {
    return ValvoRioItem.TitleItem(
        title = title,
        subTitle = subtitle,
        level = level ?: 0,
        iconUrl = icon
    )
}

fun NoticeDto.mapFooterItem(): ValvoRioItem.NoticeItem {
    return ValvoRioItem.NoticeItem(
        text = this.message
    )
}

/** The mapping of a portal response, in call form. */
object ValvoRioMapper {
    /**
     * Returns a mutable copy of the extension's result.
     */
    fun mapFolderTree(response: ApiResponse<ValvoRioQuery.Data>): MutableList<ValvoRioItem> = response.mapFolderTree().toMutableList()
}
