package app.adapters

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.api.Optional
import app.api.json.JsonReader
import app.api.json.JsonWriter
import lending.HermesContactsQueryFilter

object ContactsFilterAdapter : Adapter<HermesContactsQueryFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactsQueryFilter {
    // Input-only type, so parsing is refused rather than attempted.
    throw IllegalStateException("Input type used in output position")
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesContactsQueryFilter,
  ) {
    // Each field is written only when Present, so an all-Absent filter writes no keys at all.
    if (`value`.connectedContacts is Optional.Present) {
      writer.name("connectedContacts")
      // A Present null still writes the key, through the nullable adapter.
      Adapters.Optional(Adapters.NullableBooleanAdapter).write(writer, customScalarAdapters,
          `value`.connectedContacts)
    }
    if (`value`.crmOnlyContacts is Optional.Present) {
      writer.name("crmOnlyContacts")
      Adapters.Optional(Adapters.NullableBooleanAdapter).write(writer, customScalarAdapters,
          `value`.crmOnlyContacts)
    }
    // An Absent nameOrEmail is omitted rather than sent as null.
    if (`value`.nameOrEmail is Optional.Present) {
      writer.name("nameOrEmail")
      Adapters.Optional(Adapters.NullableStringAdapter).write(writer, customScalarAdapters,
          `value`.nameOrEmail)
    }
    if (`value`.snOnlyContacts is Optional.Present) {
      writer.name("snOnlyContacts")
      Adapters.Optional(Adapters.NullableBooleanAdapter).write(writer, customScalarAdapters,
          `value`.snOnlyContacts)
    }
  }
}
