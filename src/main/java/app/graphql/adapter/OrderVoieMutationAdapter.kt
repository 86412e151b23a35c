/*
 * Writes the variables of the VOIE order mutation. Four required values are written every time,
 * and orderForm only when it is Present. The nested BorrowerTypeEnumAdapter converts borrowerType
 * to and from its raw string.
 */
package app.graphql.adapter

import app.adapters.PersonInputAdapter
import app.graphql.OrderVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import lending.BorrowerTypeEnum

/**
 * Writes the variables of OrderVOIEMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object OrderVoieMutationAdapter : Adapter<OrderVOIEMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOIEMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOIEMutation) {
    // servicerProfileGuid, loanGuid and userLoanAppGuid all go through StringAdapter, so each must
    // be a non-null String.
    writer.name("servicerProfileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("userLoanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.userLoanAppGuid)
    writer.name("borrowerType")
    BorrowerTypeEnumAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
    if (value.orderForm is Optional.Present) {
      writer.name("orderForm")
      // The adapter chain unwraps Present. It writes JSON null for Present(null) and otherwise
      // writes the PersonInput as a nested object.
      PersonInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.orderForm)
    }
  }

  object BorrowerTypeEnumAdapter : Adapter<BorrowerTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerTypeEnum =
      BorrowerTypeEnum.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerTypeEnum) {
      writer.value(value.rawValue)
    }
  }
}
