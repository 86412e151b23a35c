/*
 * Describes an Apollo GraphQL query that fetches the ValvoRio item list for a loan, which can be
 * narrowed by folderGuid. ValvoRioQueryAdapter writes the four variables, and the request uses
 * document() or the fixed id(). The reply is parsed into Data, and each of its ValvoRio entries
 * pairs a __typename with a ValvoRioItemsFragment.
 */
package app.graphql

import app.dashboard.fragment.ValvoRioItemsFragment
import app.graphql.adapter.ValvoRioQueryAdapter
import app.graphql.adapter.ValvoRioQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * These Optionals have no defaults, unlike those of BorrowerDashboardLoanProgressQuery, so each
 * caller must pass all four and use Optional.Absent for any value it does not set. The document
 * declares folderGuid as String, while the other three are ID.
 */
data class ValvoRioQuery(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val appUserGuid: Optional<String?>,
  val folderGuid: Optional<String?>,
) : Query<ValvoRioQuery.Data> {
  /**
   * Returns a fixed identifier string unchanged. It is not computed from OPERATION_DOCUMENT here,
   * so changing the document leaves it as it is.
   */
  override fun id(): String = "26ebd20fe634fc914aa079ee8796d887f148d0ba1462886768a25bcce6555cab"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes this so the adapter can read all four variables; customScalarAdapters is forwarded as
    // it came in.
    ValvoRioQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads one JSON object for the data root.
   */
  override fun adapter(): Adapter<Data> = ValvoRioQueryDataAdapter.obj()

  /**
   * The list is non-null but its elements are nullable. A null entry has no fragment to map, so
   * callers reading fragment must filter out nulls first.
   */
  data class Data(
    val valvoRio: List<ValvoRio?>,
  ) : Query.Data

  /**
   * __typename tells which ValvoRioItemUnion member ValvoRioItemsFragment holds.
   */
  data class ValvoRio(
    val __typename: String,
    val valvoRioItemsFragment: ValvoRioItemsFragment,
  ) {
    /** The entry, as the portal mapper reads it. */
    val fragment: ValvoRioItemsFragment get() = valvoRioItemsFragment
  }

  /**
   * The document carries each fragment that ValvoRioItemsFragment uses, either directly or
   * through CardSliderFragment. Every spread needs its definition, and every definition must be
   * spread.
   */
  companion object {
    /**
     * Full GraphQL document of this operation, including all the fragments it uses.
     */
    const val OPERATION_DOCUMENT: String =
        "query ValvoRio(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}appUserGuid: ID, ${'$'}folderGuid: String) { valvoRio(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, appUserGuid: ${'$'}appUserGuid, folderGuid: ${'$'}folderGuid) { __typename ...ValvoRioItemsFragment } }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment SpacerFragment on Spacer { __typename space }  fragment DocumentFolderCardFragment on DocumentFolderCard { __typename title subtitle image guid }  fragment CardSliderItemsFragment on CardSliderCardUnion { __typename ...DocumentFolderCardFragment }  fragment CardSliderFragment on CardSlider { __typename sliderTitle: title { __typename ...TitleFragment } cards { __typename ...CardSliderItemsFragment } }  fragment HeroBannerFragment on HeroBanner { __typename bannerTitle: title subtitle image fullScreen wrapInCard }  fragment DocumentCardButtonFragment on DocumentCardButton { __typename docButtonIcon: icon docButtonIconColor: iconColor title docButtonSubtitle: subtitle docButtonActionIcon: actionIcon documentType documentGuid }  fragment ValvoRioItemsFragment on ValvoRioItemUnion { __typename ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...CardSliderFragment ...HeroBannerFragment ...DocumentCardButtonFragment }"

    /**
     * Name of the operation as declared in the document.
     */
    const val OPERATION_NAME: String = "ValvoRio"
  }
}
