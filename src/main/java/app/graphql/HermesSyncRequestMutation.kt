package app.graphql

import app.graphql.adapter.HermesSyncRequestMutationDataAdapter
import app.graphql.adapter.HermesSyncRequestMutationVariablesAdapter
import app.dashboard.fragment.HermesSyncFragment
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.o_2
import l7.g_2
import lending.SnContactOwnerType

/**
 * Instances are equal when ownerGuid and ownerType match, so two requests for the same owner
 * compare and hash alike.
 */
public class HermesSyncRequestMutation(
  public val ownerGuid: String,
  public val ownerType: SnContactOwnerType,
) : a0_2<HermesSyncRequestMutation.Data> {
  override fun id(): String = "ff5b6fbb9cb83c1f8c5907fd5a5368054df40c4a25deb8a85bd8dd801414d9d8"

  override fun c(): String = document()

  override fun name(): String = "hermesSyncRequest"

  /**
   * Writes the two variables from this instance; both are non-null here, as ID! and
   * SnContactOwnerType! require.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    HermesSyncRequestMutationVariablesAdapter.write(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(HermesSyncRequestMutationDataAdapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HermesSyncRequestMutation) return false
    return ownerGuid == other.ownerGuid && ownerType == other.ownerType
  }

  /**
   * Keep these fields in step with equals, or equal mutations could hash differently.
   */
  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = result * 31 + ownerType.hashCode()
    return result
  }

  override fun toString(): String {
    return "HermesSyncRequestMutation(ownerGuid=$ownerGuid, ownerType=$ownerType)"
  }

  public companion object Document {
    /**
     * The fragment's fields come back nested under syncRequest, so SyncRequest holds the fragment
     * object rather than flat fields.
     */
    public fun document(): String = "mutation hermesSyncRequest(\$ownerGuid: ID!, \$ownerType: SnContactOwnerType!) { hermesSyncContacts(ownerGuid: \$ownerGuid, ownerType: \$ownerType) { syncRequest { __typename ...HermesSyncFragment } } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"
  }

  public class Data(
    val hermesSyncContacts: HermesSyncContacts?,
  ) : d0_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return hermesSyncContacts == other.hermesSyncContacts
    }

    override fun hashCode(): Int {
      // A null hermesSyncContacts hashes to 0.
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

  /**
   * __typename is non-null and compared in equals, so the same fragment data under another type
   * name is unequal.
   */
  public class SyncRequest(
    public val __typename: String,
    public val hermesSyncFragment: HermesSyncFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SyncRequest) return false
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
