/*
 * Turns the JSON result of the loan-milestones query into ServicerLoanMilestonesQuery.Data and
 * writes it back out. Data reads servicer_profile, Servicer_profile reads organization, and
 * Organization reads a list of milestone definitions. DefaultLoanMilestoneDefinition reads an id
 * and a name. Each link in that chain may be null, so a JSON null at any level ends the tree there
 * without an error; only a definition's id is required. Writing walks the same chain in the same
 * order.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ServicerLoanMilestonesQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ServicerLoanMilestonesResponseAdapter : Adapter<ServicerLoanMilestonesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.Data {
    var _servicer_profile: ServicerLoanMilestonesQuery.Servicer_profile? = null

    // The loop stops when selectName has no further matching key. Without servicer_profile, Data
    // holds null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ServicerLoanMilestonesQuery.Data(
      servicer_profile = _servicer_profile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.Data) {
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }

  object Servicer_profile : Adapter<ServicerLoanMilestonesQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("organization")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.Servicer_profile {
      var _organization: ServicerLoanMilestonesQuery.Organization? = null

      // organization is read through obj().nullable(), so {"organization": null} builds a
      // Servicer_profile whose organization is null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _organization = Organization.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerLoanMilestonesQuery.Servicer_profile(
        organization = _organization
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.Servicer_profile) {
      writer.name("organization")
      Organization.obj().nullable().toJson(writer, customScalarAdapters, value.organization)
    }
  }

  object Organization : Adapter<ServicerLoanMilestonesQuery.Organization> {
    private val RESPONSE_NAMES: List<String> = listOf("defaultLoanMilestoneDefinitions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.Organization {
      var _defaultLoanMilestoneDefinitions: List<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reading from the inside out: obj() parses one definition object, nullable() allows a
          // null element, list() reads the JSON array, and the last nullable() allows the whole
          // array to be null. Example: [{"id": "a"}, null] gives a two-element list whose second
          // entry is null.
          0 -> _defaultLoanMilestoneDefinitions = DefaultLoanMilestoneDefinition.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerLoanMilestonesQuery.Organization(
        defaultLoanMilestoneDefinitions = _defaultLoanMilestoneDefinitions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.Organization) {
      writer.name("defaultLoanMilestoneDefinitions")
      // The same adapter chain writes JSON null for a null list and for each null element, so null
      // entries keep their positions in the array.
      DefaultLoanMilestoneDefinition.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.defaultLoanMilestoneDefinitions)
    }
  }

  object DefaultLoanMilestoneDefinition : Adapter<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition {
      var _id: String? = null
      var _name: String? = null

      // Example: {"id": "7", "name": null} yields id "7" and a null name. An element without id
      // makes the !! below throw, which fails the read of the whole list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition(
        id = _id!!,
        name = _name
      )
    }

    /**
     * name is written even when it is null, so every written definition carries both keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
