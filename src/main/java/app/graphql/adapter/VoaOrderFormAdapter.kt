/*
 * Converts the order form of OrderVoaFormQuery between JSON and model objects. The form has a
 * name, an optional layout list called structure, optional prefilled values and a required list of
 * field definitions. Structure and Values are read in a single flat pass. Each Field is read first
 * for its common keys and __typename, and then, when __typename names one of three concrete field
 * kinds, the object is rewound and read again by the matching inline-fragment adapter; Field
 * therefore sits behind obj(true) so that each of its objects is buffered. The enum adapter at the
 * end maps the field's type string to CustomFormFieldType and back.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import lending.CustomFormFieldType

/**
 * Reads and writes one Voa_order_form object of OrderVoaFormQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object VoaOrderFormAdapter : Adapter<OrderVoaFormQuery.Voa_order_form> {
  /**
   * The indices are 0 name, 1 structure, 2 values and 3 fields, and they must match the when
   * branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("name", "structure", "values", "fields")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Voa_order_form {
    var _name: String? = null
    var _structure: List<OrderVoaFormQuery.Structure?>? = null
    var _values: OrderVoaFormQuery.Values? = null
    var _fields: List<OrderVoaFormQuery.Field>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The wrappers apply from the outside in: the whole array may be null, and each element
        // may be null or a Structure object. For example, "structure": [null] gives a one-entry
        // list holding null.
        1 -> _structure = Structure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> _values = Values.obj().nullable().fromJson(reader, customScalarAdapters)
        // fields is a non-null list of non-null elements, and obj(true) buffers each element so
        // that Field.fromJson can rewind it for its inline fragments.
        3 -> _fields = Field.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only fields is forced non-null here; name, structure and values may all be absent.
    return OrderVoaFormQuery.Voa_order_form(
      name = _name,
      structure = _structure,
      values = _values,
      fields = _fields!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Voa_order_form) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("structure")
    Structure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.structure)
    writer.name("values")
    Values.obj().nullable().toJson(writer, customScalarAdapters, value.values)
    writer.name("fields")
    Field.obj(true).list().toJson(writer, customScalarAdapters, value.fields)
  }

  object Structure : Adapter<OrderVoaFormQuery.Structure> {
    private val RESPONSE_NAMES: List<String> = listOf("fields", "instructions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Structure {
      var _fields: List<Any?>? = null
      var _instructions: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // These fields are untyped: NullableAnyAdapter reads each element as whatever JSON value
          // it holds, giving generic values rather than models, and the list itself may be null.
          0 -> _fields = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _instructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrderVoaFormQuery.Structure(
        fields = _fields,
        instructions = _instructions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Structure) {
      writer.name("fields")
      NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("instructions")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.instructions)
    }
  }

  object Values : Adapter<OrderVoaFormQuery.Values> {
    /**
     * There are eleven keys, indices 0 to 10, in the same order as the local vars and the when
     * branches. All of them are nullable strings, so any subset may be missing.
     */
    private val RESPONSE_NAMES: List<String> = listOf("email", "first_name", "last_name", "ssn", "dob", "street1", "street2", "city", "state", "zip", "phone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Values {
      var _email: String? = null
      var _first_name: String? = null
      var _last_name: String? = null
      var _ssn: String? = null
      var _dob: String? = null
      var _street1: String? = null
      var _street2: String? = null
      var _city: String? = null
      var _state: String? = null
      var _zip: String? = null
      var _phone: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _first_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _dob = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every value is optional, so an empty JSON object yields a Values object with all eleven
      // fields null.
      return OrderVoaFormQuery.Values(
        email = _email,
        first_name = _first_name,
        last_name = _last_name,
        ssn = _ssn,
        dob = _dob,
        street1 = _street1,
        street2 = _street2,
        city = _city,
        state = _state,
        zip = _zip,
        phone = _phone
      )
    }

    /**
     * All eleven keys are written, with nulls for missing values, so the output always has the
     * full shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Values) {
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("first_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
      writer.name("ssn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
      writer.name("dob")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)
      writer.name("street1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
      writer.name("street2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    }
  }

  object Field : Adapter<OrderVoaFormQuery.Field> {
    /**
     * The indices are 0 __typename, 1 title, 2 key, 3 description, 4 required and 5 type. Only
     * these common keys are taken in the first pass; keys of the inline fragments, such as min or
     * max, are left for the passes after the rewinds below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "key", "description", "required", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Field {
      var ___typename: kotlin.String? = null
      var _title: String? = null
      var _key: String? = null
      var _description: String? = null
      var _required: Boolean? = null
      var _type: CustomFormFieldType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // required has three states: true, false, or null when the key is absent or the value is
          // null in JSON.
          4 -> _required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // type goes through the local enum adapter, which needs a non-null string, and the !!
          // below also rejects a missing key.
          5 -> _type = CustomFormFieldTypeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This runs before any fragment pass, so a Field without __typename throws
      // IllegalStateException here.
      check(___typename != null) {
        "__typename was not found"
      }

      var _onCustomFormSSNField: OrderVoaFormQuery.OnCustomFormSSNField? = null
      // Each check compares ___typename with one concrete type name, and the three names differ,
      // so at most one fragment is filled. For example, __typename "CustomFormDateField" leaves
      // onCustomFormSSNField null, rewinds once, fills onCustomFormDateField and skips the state
      // check; any other typename leaves all three null.
      if (possibleTypes("CustomFormSSNField").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // The rewind is needed because the first loop has already consumed every key of this
        // object.
        reader.rewind()
        _onCustomFormSSNField = OnCustomFormSSNField.fromJson(reader, customScalarAdapters)
      }
      var _onCustomFormDateField: OrderVoaFormQuery.OnCustomFormDateField? = null
      if (possibleTypes("CustomFormDateField").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onCustomFormDateField = OnCustomFormDateField.fromJson(reader, customScalarAdapters)
      }
      var _onCustomFormStateField: OrderVoaFormQuery.OnCustomFormStateField? = null
      if (possibleTypes("CustomFormStateField").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onCustomFormStateField = OnCustomFormStateField.fromJson(reader, customScalarAdapters)
      }

      return OrderVoaFormQuery.Field(
        __typename = ___typename!!,
        title = _title,
        key = _key!!,
        description = _description,
        required = _required,
        type = _type!!,
        onCustomFormSSNField = _onCustomFormSSNField,
        onCustomFormDateField = _onCustomFormDateField,
        onCustomFormStateField = _onCustomFormStateField
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Field) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("required")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.required)
      writer.name("type")
      CustomFormFieldTypeAdapter.toJson(writer, customScalarAdapters, value.type)
      // Fragment keys are written into the same object after the common keys and without a name,
      // while a null fragment adds nothing.
      if (value.onCustomFormSSNField != null) {
        OnCustomFormSSNField.toJson(writer, customScalarAdapters, value.onCustomFormSSNField)
      }
      if (value.onCustomFormDateField != null) {
        OnCustomFormDateField.toJson(writer, customScalarAdapters, value.onCustomFormDateField)
      }
      if (value.onCustomFormStateField != null) {
        OnCustomFormStateField.toJson(writer, customScalarAdapters, value.onCustomFormStateField)
      }
    }
  }

  object OnCustomFormSSNField : Adapter<OrderVoaFormQuery.OnCustomFormSSNField> {
    /**
     * The SSN and date fields both carry min and max as nullable strings; this adapter lists min
     * first.
     */
    private val RESPONSE_NAMES: List<String> = listOf("min", "max")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormSSNField {
      var _min: String? = null
      var _max: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _min = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _max = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrderVoaFormQuery.OnCustomFormSSNField(
        min = _min,
        max = _max
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.OnCustomFormSSNField) {
      writer.name("min")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }

  object OnCustomFormDateField : Adapter<OrderVoaFormQuery.OnCustomFormDateField> {
    /**
     * Here the key order is max then min, and toJson writes the keys in that order too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("max", "min")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormDateField {
      var _max: String? = null
      var _min: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _max = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _min = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrderVoaFormQuery.OnCustomFormDateField(
        max = _max,
        min = _min
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.OnCustomFormDateField) {
      writer.name("max")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.max)
      writer.name("min")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.min)
    }
  }

  object OnCustomFormStateField : Adapter<OrderVoaFormQuery.OnCustomFormStateField> {
    private val RESPONSE_NAMES: List<String> = listOf("allowAllStates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.OnCustomFormStateField {
      var _allowAllStates: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // allowAllStates is nullable, so an absent key and a null value both give null.
          0 -> _allowAllStates = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrderVoaFormQuery.OnCustomFormStateField(
        allowAllStates = _allowAllStates
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.OnCustomFormStateField) {
      writer.name("allowAllStates")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowAllStates)
    }
  }

  /**
   * Converts between the JSON string form of CustomFormFieldType and the enum. It writes a bare
   * value, so the caller writes the key name first, as Field.toJson does.
   */
  object CustomFormFieldTypeAdapter : Adapter<CustomFormFieldType> {
    /**
     * nextString()!! throws if the JSON value is null, and the raw string is passed to
     * fromRawValue unchanged.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomFormFieldType =
      CustomFormFieldType.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomFormFieldType) {
      writer.value(value.rawValue)
    }
  }
}
