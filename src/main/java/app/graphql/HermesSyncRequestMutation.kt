/*
 * Describes the hermesSyncRequest mutation for the Apollo runtime. Each instance carries the two
 * variables, and serializeVariables hands them to a variables adapter. adapter() parses the
 * response into the nested Data, HermesSyncContacts and SyncRequest classes. The request text
 * comes from the companion's document(), which selects the sync request's state and timestamps
 * through HermesSyncFragment. Instances compare and hash by their variables alone, so two
 * mutations built with the same ownerGuid and ownerType are equal.
 */
package app.graphql

import app.graphql.adapter.HermesSyncRequestMutationDataAdapter
import app.graphql.adapter.HermesSyncRequestMutationVariablesAdapter
import app.dashboard.fragment.HermesSyncFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.SnContactOwnerType

public class HermesSyncRequestMutation(
  public val ownerGuid: String,
  public val ownerType: SnContactOwnerType,
) : Mutation<HermesSyncRequestMutation.Data> {
  /**
   * Returns the same fixed string for every instance, because the variables do not enter it.
   */
  override fun id(): String = "ff5b6fbb9cb83c1f8c5907fd5a5368054df40c4a25deb8a85bd8dd801414d9d8"

  override fun document(): String = Document.document()

  /**
   * The root field is named data with type Mutation, so parsing starts at the top-level data
   * object of the mutation result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "hermesSyncRequest"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes ownerGuid and ownerType through the generated variables adapter, and their JSON names
    // line up with the $ownerGuid and $ownerType declared in the document text.
    HermesSyncRequestMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so that it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = HermesSyncRequestMutationDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HermesSyncRequestMutation) return false
    // Equality covers both variables, so two requests for the same guid but different owner types
    // are distinct.
    return ownerGuid == other.ownerGuid && ownerType == other.ownerType
  }

  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    // Combines the two hashes with multiplier 31: a guid hash h and a type hash t give 31h + t,
    // using the same fields as equals.
    result = result * 31 + ownerType.hashCode()
    return result
  }

  override fun toString(): String {
    return "HermesSyncRequestMutation(ownerGuid=$ownerGuid, ownerType=$ownerType)"
  }

  public companion object Document {
    /**
     * Both variables are declared non-null (ID! and SnContactOwnerType!), matching the non-null
     * constructor properties. In the parsed classes hermesSyncContacts may be null, but
     * syncRequest inside it is not.
     */
    public fun document(): String = "mutation hermesSyncRequest(\$ownerGuid: ID!, \$ownerType: SnContactOwnerType!) { hermesSyncContacts(ownerGuid: \$ownerGuid, ownerType: \$ownerType) { syncRequest { __typename ...HermesSyncFragment } } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"
  }

  public class Data(
    val hermesSyncContacts: HermesSyncContacts?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return hermesSyncContacts == other.hermesSyncContacts
    }

    override fun hashCode(): Int {
      // A null hermesSyncContacts hashes to 0, so two empty results compare and hash equal.
      var result = hermesSyncContacts?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(hermesSyncContacts=$hermesSyncContacts)"
    }
  }

  public class HermesSyncContacts(
    val syncRequest: SyncRequest,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HermesSyncContacts) return false
      return syncRequest == other.syncRequest
    }

    override fun hashCode(): Int {
      var result = syncRequest.hashCode()
      return result
    }

    override fun toString(): String {
      return "HermesSyncContacts(syncRequest=$syncRequest)"
    }
  }

  public class SyncRequest(
    public val __typename: String,
    public val hermesSyncFragment: HermesSyncFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SyncRequest) return false
      // __typename is selected beside the fragment spread in the document and is kept here with
      // the fragment's fields, and both take part in equality.
      return __typename == other.__typename && hermesSyncFragment == other.hermesSyncFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + hermesSyncFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "SyncRequest(__typename=$__typename, hermesSyncFragment=$hermesSyncFragment)"
    }
  }
}
