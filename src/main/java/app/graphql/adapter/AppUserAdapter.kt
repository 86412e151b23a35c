/*
 * Converts the User object of LoansAndLoanAppsQuery to and from JSON. Its only field, app_user, is
 * a nested object handed to the App_user response adapter. obj() wraps that adapter so that it
 * opens and closes the nested JSON object. nullable() lets a JSON null pass through as a null
 * app_user.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery.App_user as AppUser
import app.graphql.adapter.LoansAndLoanAppsQuery_ResponseAdapter.App_user as AppUserDataAdapter
import app.graphql.LoansAndLoanAppsQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AppUserAdapter : Adapter<User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "app_user",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      User {
    // Left null if the response omits app_user or sends null, so building User never fails for
    // this field.
    var app_user: AppUser? = null
    while(true) {
      // selectName returns the index of the matched name in RESPONSE_NAMES; any other result ends
      // the loop, which leaves the remaining fields unread.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> app_user =
            AppUserDataAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return User(
      app_user = app_user
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User,
  ) {
    writer.name("app_user")
    AppUserDataAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.app_user)
  }
}
