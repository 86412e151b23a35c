/*
 * Describes one GraphQL query for Apollo Kotlin that fetches the context picker list for a given
 * app user. An instance holds the only variable, appUserGuid, which serializeVariables writes. The
 * reply is decoded through adapter() into Data, and the query text, id and name are exposed
 * through document(), id() and name(). Each list item is a ContextPicker that carries its
 * __typename plus one nullable field per fragment spread in the document.
 */
package app.graphql

import app.dashboard.fragment.ContextGroupFragment
import app.dashboard.fragment.PropertyCardFragment
import app.dashboard.fragment.SmallButtonFragment
import app.dashboard.fragment.SpacerFragment
import app.dashboard.fragment.TitleFragment
import app.graphql.adapter.BorrowerContextPickerQueryDataAdapter
import app.graphql.adapter.BorrowerContextPickerQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class BorrowerContextPickerQuery(
   val appUserGuid: String
) : Query<BorrowerContextPickerQuery.Data> {
   /**
    * Writing is delegated to the generated variables adapter, which receives this whole instance;
    * appUserGuid is non-null here to match the ID! declaration in the document.
    */
   override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      BorrowerContextPickerQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
   }

   /**
    * obj() wraps the data adapter so the response's data object is read into Data, and that
    * adapter must stay in step, field by field, with OPERATION_DOCUMENT.
    */
   override fun adapter(): Adapter<Data> = BorrowerContextPickerQueryDataAdapter.obj()

   override fun document(): String = OPERATION_DOCUMENT

   override fun id(): String = OPERATION_ID

   /**
    * Root of the operation's selection: a field named data typed as the schema's Query type.
    */
   override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

   override fun name(): String = OPERATION_NAME

   data class Data(
      val contextPicker: List<ContextPicker>
   )
   : Query.Data

   /**
    * The list mixes several item types, and each fragment applies only to items matching its type
    * condition, so these fields are nullable; callers check __typename or which fragment is set.
    */
   data class ContextPicker(
      val __typename: String,
      val propertyCardFragment: PropertyCardFragment?,
      val titleFragment: TitleFragment?,
      val smallButtonFragment: SmallButtonFragment?,
      val contextGroupFragment: ContextGroupFragment?,
      val spacerFragment: SpacerFragment?
   )

   companion object {
      /**
       * The backslashes before $ stop Kotlin string templates, so $appUserGuid reaches the server
       * as a GraphQL variable. Fragment definitions follow the operation. The rows inside a
       * ContextGroup spread every fragment except ContextGroupFragment, so groups are fetched only
       * one level deep. In SmallButtonFragment, wrapInCard comes back under the alias inCard.
       */
      val OPERATION_DOCUMENT: String
         get() =
            "query borrowerContextPicker(\$appUserGuid: ID!) { " +
            "contextPicker(appUserGuid: \$appUserGuid) { " +
            "__typename " +
            "...PropertyCardFragment " +
            "...TitleFragment " +
            "...SmallButtonFragment " +
            "...ContextGroupFragment " +
            "...SpacerFragment " +
            "} " +
            "}" +
            "  " +
            "fragment PropertyCardFragment on PropertyCard { " +
            "title " +
            "subtitle " +
            "description " +
            "alertCount " +
            "accentColor " +
            "guid " +
            "guidType " +
            "sac " +
            "primaryAvatar " +
            "primaryInitials " +
            "secondaryAvatar " +
            "secondaryInitials " +
            "}" +
            "  " +
            "fragment TitleFragment on Title { " +
            "__typename " +
            "title " +
            "headingLevel " +
            "count " +
            "countColor " +
            "}" +
            "  " +
            "fragment SmallButtonFragment on SmallButton { " +
            "__typename " +
            "title " +
            "icon " +
            "action " +
            "actionIcon " +
            "appendedIcon " +
            "appendedIconText " +
            "inCard: wrapInCard " +
            "style " +
            "cardColor " +
            "}" +
            "  " +
            "fragment SpacerFragment on Spacer { " +
            "__typename " +
            "space " +
            "}" +
            "  " +
            "fragment ContextGroupFragment on ContextGroup { " +
            "title " +
            "rows { " +
            "__typename " +
            "...PropertyCardFragment " +
            "...TitleFragment " +
            "...SmallButtonFragment " +
            "...SpacerFragment " +
            "} " +
            "}"

      /**
       * This is a fixed constant rather than a value computed from OPERATION_DOCUMENT, so editing
       * the document text leaves it unchanged and the two must be updated together.
       */
      const val OPERATION_ID: String =
        "ec8f4af3030d3e7bfe1fcdf5f5eb0a0ce8be1dd2174386149287f06c7bdfe52e"

      const val OPERATION_NAME: String = "borrowerContextPicker"
   }
}
