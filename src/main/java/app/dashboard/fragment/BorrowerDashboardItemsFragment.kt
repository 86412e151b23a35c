/*
 * Holds one dashboard item as a required __typename string beside sixteen nullable fragment
 * values, each typed by its own class. Nothing here checks which of them are set, and as a data
 * class its equality, hashing and copy cover all seventeen properties.
 */
package app.dashboard.fragment

public data class BorrowerDashboardItemsFragment(
  public val __typename: String,
  public val taskCardFragment: LoanDto?,
  public val taskListGroupFragment: SectionDto?,
  public val zeroStateCardFragment: IllustrationDto?,
  public val smallButtonFragment: ButtonDto?,
  public val titleFragment: TitleDto?,
  public val spacerFragment: NoticeDto?,
  public val expansionPanelFragment: ExpansionCardsDto?,
  public val addDocPaneFragment: LinkDto?,
  public val folderHeaderFragment: BadgeDto?,
  public val documentFragment: FieldDto?,
  public val documentDraftsFragment: DividerDto?,
  public val quickLinkCardFragment: ContactListDto?,
  public val quickLinkFragment: QuickLinkFragment?,
  public val feedCardFragment: GroupDto?,
  public val flexRowFragment: ContainerDto?,
  public val callToActionCardFragment: IconDto?,
)
