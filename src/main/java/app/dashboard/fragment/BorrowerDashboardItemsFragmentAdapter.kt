/*
 * Reads one dashboard item whose shape depends on its __typename. A first pass over the object
 * finds the typename; then the reader is rewound and the matching fragment adapter reads the same
 * object again. The result keeps the typename and at most one non-null fragment, because each
 * branch compares against a different string. Writing goes the other way: writeValue puts the
 * typename first, and writeFragments adds the fields of each fragment that is set to the same
 * object through that adapter's writeValue.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Finds __typename first, then reads the member whose type condition it names from the same
 * object.
 */
object BorrowerDashboardItemsFragmentAdapter : Adapter<BorrowerDashboardItemsFragment> {
  /**
   * The first pass looks only for the typename, so every other key is passed over there.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardItemsFragment {
    var __typename: String? = null
    // Ends when no keys are left, so the first pass consumes the whole object. The rewind calls
    // below need a reader that can go back to the start of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException before any fragment is read.
    check(__typename != null) {
      "__typename was not found"
    }
    // All sixteen start null; only the one whose branch matches below is set.
    var _taskCardFragment: LoanDto? = null
    var _taskListGroupFragment: SectionDto? = null
    var _zeroStateCardFragment: IllustrationDto? = null
    var _smallButtonFragment: ButtonDto? = null
    var _titleFragment: TitleDto? = null
    var _spacerFragment: NoticeDto? = null
    var _expansionPanelFragment: ExpansionCardsDto? = null
    var _addDocPaneFragment: LinkDto? = null
    var _folderHeaderFragment: BadgeDto? = null
    var _documentFragment: FieldDto? = null
    var _documentDraftsFragment: DividerDto? = null
    var _quickLinkCardFragment: ContactListDto? = null
    var _quickLinkFragment: QuickLinkFragment? = null
    var _feedCardFragment: GroupDto? = null
    var _flexRowFragment: ContainerDto? = null
    var _callToActionCardFragment: IconDto? = null
    // Each branch rewinds to the start of the object before its adapter reads it, since the first
    // pass has already consumed the keys. For example, __typename "FolderHeader" leads
    // BadgeDtoAdapter to read the title, subtitle and other keys from the same object, while the
    // other fifteen fields stay null.
    if (__typename == "TaskCard") {
      reader.rewind()
      _taskCardFragment = LoanDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "TaskGroup") {
      reader.rewind()
      _taskListGroupFragment = SectionDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "ZeroStateCard") {
      reader.rewind()
      _zeroStateCardFragment = IllustrationDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "SmallButton") {
      reader.rewind()
      _smallButtonFragment = ButtonDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Title") {
      reader.rewind()
      _titleFragment = TitleDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Spacer") {
      reader.rewind()
      _spacerFragment = NoticeDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "ExpansionPanel") {
      reader.rewind()
      _expansionPanelFragment = ExpansionCardsDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "AddDocPane") {
      reader.rewind()
      _addDocPaneFragment = LinkDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "FolderHeader") {
      reader.rewind()
      _folderHeaderFragment = BadgeDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Document") {
      reader.rewind()
      _documentFragment = FieldDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "DocumentDrafts") {
      reader.rewind()
      _documentDraftsFragment = DividerDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "QuickLinkCard") {
      reader.rewind()
      _quickLinkCardFragment = ContactListDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "QuickLink") {
      reader.rewind()
      _quickLinkFragment = QuickLinkFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "DashboardFeedCard") {
      reader.rewind()
      _feedCardFragment = GroupDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "FlexRow") {
      reader.rewind()
      _flexRowFragment = ContainerDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "DashboardCallToActionCard") {
      reader.rewind()
      _callToActionCardFragment = IconDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    // A typename that no branch names still returns an item, with only __typename set and every
    // fragment null, rather than failing.
    return BorrowerDashboardItemsFragment(
      __typename = __typename,
      taskCardFragment = _taskCardFragment,
      taskListGroupFragment = _taskListGroupFragment,
      zeroStateCardFragment = _zeroStateCardFragment,
      smallButtonFragment = _smallButtonFragment,
      titleFragment = _titleFragment,
      spacerFragment = _spacerFragment,
      expansionPanelFragment = _expansionPanelFragment,
      addDocPaneFragment = _addDocPaneFragment,
      folderHeaderFragment = _folderHeaderFragment,
      documentFragment = _documentFragment,
      documentDraftsFragment = _documentDraftsFragment,
      quickLinkCardFragment = _quickLinkCardFragment,
      quickLinkFragment = _quickLinkFragment,
      feedCardFragment = _feedCardFragment,
      flexRowFragment = _flexRowFragment,
      callToActionCardFragment = _callToActionCardFragment
    )
  }

  /**
   * Delegates to writeValue so that a caller building a larger object can reuse the same writing.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardItemsFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes names and values only, so the enclosing object must already be open.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardItemsFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writeFragments(writer, customScalarAdapters, value)
  }

  /** Writes the fields of the fragment that is set, without the __typename. */
  fun writeFragments(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardItemsFragment) {
    // Writes a fragment's fields only when that fragment is set, so an item read by fromJson
    // writes at most one fragment. An item built in code with several fragments set would have all
    // of them written, in this order.
    if (value.taskCardFragment != null) {
      LoanDtoAdapter.writeValue(writer, customScalarAdapters, value.taskCardFragment)
    }
    if (value.taskListGroupFragment != null) {
      SectionDtoAdapter.writeValue(writer, customScalarAdapters, value.taskListGroupFragment)
    }
    if (value.zeroStateCardFragment != null) {
      IllustrationDtoAdapter.writeValue(writer, customScalarAdapters, value.zeroStateCardFragment)
    }
    if (value.smallButtonFragment != null) {
      ButtonDtoAdapter.writeValue(writer, customScalarAdapters, value.smallButtonFragment)
    }
    if (value.titleFragment != null) {
      TitleDtoAdapter.writeValue(writer, customScalarAdapters, value.titleFragment)
    }
    if (value.spacerFragment != null) {
      NoticeDtoAdapter.writeValue(writer, customScalarAdapters, value.spacerFragment)
    }
    if (value.expansionPanelFragment != null) {
      ExpansionCardsDtoAdapter.writeValue(writer, customScalarAdapters, value.expansionPanelFragment)
    }
    if (value.addDocPaneFragment != null) {
      LinkDtoAdapter.writeValue(writer, customScalarAdapters, value.addDocPaneFragment)
    }
    if (value.folderHeaderFragment != null) {
      BadgeDtoAdapter.writeValue(writer, customScalarAdapters, value.folderHeaderFragment)
    }
    if (value.documentFragment != null) {
      FieldDtoAdapter.writeValue(writer, customScalarAdapters, value.documentFragment)
    }
    if (value.documentDraftsFragment != null) {
      DividerDtoAdapter.writeValue(writer, customScalarAdapters, value.documentDraftsFragment)
    }
    if (value.quickLinkCardFragment != null) {
      ContactListDtoAdapter.writeValue(writer, customScalarAdapters, value.quickLinkCardFragment)
    }
    if (value.quickLinkFragment != null) {
      QuickLinkFragmentAdapter.writeValue(writer, customScalarAdapters, value.quickLinkFragment)
    }
    if (value.feedCardFragment != null) {
      GroupDtoAdapter.writeValue(writer, customScalarAdapters, value.feedCardFragment)
    }
    if (value.flexRowFragment != null) {
      ContainerDtoAdapter.writeValue(writer, customScalarAdapters, value.flexRowFragment)
    }
    if (value.callToActionCardFragment != null) {
      IconDtoAdapter.writeValue(writer, customScalarAdapters, value.callToActionCardFragment)
    }
  }
}
