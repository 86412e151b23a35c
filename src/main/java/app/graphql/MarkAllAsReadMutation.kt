/*
 * Sends an Apollo mutation with no variables that marks everything as read and reports whether it
 * succeeded. MarkAllAsReadDataAdapter parses the reply into MarkAllAsReadData.
 */
package app.graphql

import app.graphql.adapter.MarkAllAsReadDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class MarkAllAsReadMutation : Mutation<MarkAllAsReadMutation.MarkAllAsReadData> {
  /**
   * The operation takes no variables, so nothing is written.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<MarkAllAsReadData> = MarkAllAsReadDataAdapter.obj()

  public override fun document(): String = MarkAllAsReadDocument.getDocument()

  public override fun id(): String = "3f7a2f1ed605d126eac27392e754f3a40b82a0603910e275e51e3a2b03a763e4"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun name(): String = "markAllAsRead"

  /**
   * With no fields, any two instances are interchangeable: equality checks only the runtime class,
   * and hashCode hashes that class, so it agrees with equals.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = MarkAllAsReadMutation::class.hashCode()

  /**
   * markAllAsRead may be null when the server returns no result object.
   */
  public data class MarkAllAsReadData(
    public val markAllAsRead: MarkAllAsRead?,
  ) : Mutation.Data {
    // String form uses the GraphQL type name.
    public override fun toString(): String = "Data(markAllAsRead=$markAllAsRead)"
  }

  /**
   * success is nullable, so callers see three states: true, false or null.
   */
  public data class MarkAllAsRead(
    public val success: Boolean?,
  )

  public companion object MarkAllAsReadDocument {
    /**
     * The document declares no variables, which is why serializeVariables leaves the writer
     * untouched.
     */
    public fun getDocument(): String = "mutation markAllAsRead { markAllAsRead { success } }"
  }
}
