/*
 * Holds one loan assignment as a set of mostly read-only fields, and moves it between processes
 * and responses as JSON. Parcelling writes toMap as a single JSON string, and createFromParcel
 * feeds that string back through AssignmentParser, so the key names in both places must stay in
 * step. The companion object serves as the Parcelable creator and also exposes two parsers, each
 * paired with a converter built by toResponseConverter: one for a bare object and one for an
 * object wrapped under "assignment". equals, hashCode and toString cover all thirteen constructor
 * fields, including the private startedAt.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.json.toJsonString
import app.json.toResponseConverter
import cache.UniqueIdentifiable
import contacts.AbstractContact
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
@SerialName("com.ralmetia.loans.client.models.Assignment")
class Assignment2 constructor(
    val guid: String = "",

    val label: String = "",

    val subLabel: String = "",

    val typeLabel: String = "",

    val dueDate: String = "",

    private val startedAt: String = "",

    val completedAt: String = "",

    val formattedVendor: String = "",

    val assignee: AbstractContact.AssignmentContact? = null,

    var completed: Boolean = false,

    val actionType: String = "",

    var actionOptions: List<ActionOption> = emptyList(),

    var entity: String = "",
):UniqueIdentifiable, Parcelable {
    /**
     * Copied from guid once, at construction; guid is a val, so the two cannot drift apart.
     */
    override val uniqueId: String = guid

    /** The contact the assignment is assigned to. */
    val assignedContact: AbstractContact.AssignmentContact?
        get() = assignee

    /** The assignment's title, shown as its label. */
    val title: String
        get() = label

    /**
     * Reads the mutable completed, so it reflects any later assignment to that var.
     */
    val isCompleted: Boolean
        get() = completed

    /**
     * Keys match the ones AssignmentParser reads, because the parcelled copy is rebuilt from this
     * map.
     */
    fun toMap(): Map<String, Any?> =
            mapOf("guid" to guid,
                  "label" to label,
                  "sub_label" to subLabel,
                  "type_label" to typeLabel,
                  "due_date" to dueDate,
                  "started_at" to startedAt,
                  "completed_at" to completedAt,
                  "formatted_vendor" to formattedVendor,
                  "assignee" to assignee?.toMap(),
                  "completed" to completed,
                  "action_type" to actionType,
                  "action_options" to actionOptions.map {
                      // Each option is flattened through its own toMap, so the list holds maps
                      // rather than ActionOption objects.
                      it.toMap()
                  },
                  "entity" to entity)

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole assignment goes in as one string, so createFromParcel must read exactly one
        // string back, and the flags are not used.
        parcel.writeString(toJsonString(toMap()))
    }

    companion object CREATOR : Parcelable.Creator<Assignment2> {
        /**
         * Expects the assignment wrapped under an "assignment" key rather than at the top level.
         */
        internal val NESTED_PARSER: (JSONObject) -> Assignment2 = NestedAssignmentParser
        internal val NESTED_DESCRIPTOR = this.NESTED_PARSER.toResponseConverter()

        /**
         * The flat-object parser; createFromParcel, fromJson, serializer and the nested parser all
         * route through it.
         */
        internal val PARSER: (JSONObject) -> Assignment2 = AssignmentParser

        val parser: (JSONObject) -> Assignment2
            get() = PARSER

        /**
         * Despite its name, this is built from PARSER, so it reads assignments rather than writing
         * them.
         */
        val serializer = PARSER.toResponseConverter()

        /** Rebuilds an assignment from the map toMap writes. */
        fun fromJson(json: JSONObject): Assignment2 = PARSER(json)

        override fun createFromParcel(parcel: Parcel): Assignment2 {
            // A null read becomes an empty string, which JSONObject rejects with a JSONException.
            return PARSER(JSONObject(parcel.readString()?: ""))
        }

        override fun newArray(size: Int): Array<Assignment2?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Compares every constructor field in declaration order. assignee falls back to its own
     * equals, and actionOptions is compared element by element through list equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Assignment2) return false
        
        if(guid != other.guid) return false
        if(label != other.label) return false
        if(subLabel != other.subLabel) return false
        if(typeLabel != other.typeLabel) return false
        if(dueDate != other.dueDate) return false
        if(startedAt != other.startedAt) return false
        if(completedAt != other.completedAt) return false
        if(formattedVendor != other.formattedVendor) return false
        if (assignee != other.assignee) return false
        if(completed != other.completed) return false
        if(actionType != other.actionType) return false
        if(actionOptions != other.actionOptions) return false
        if(entity != other.entity) return false

        return true
    }
    /**
     * Folds the fields in the same order as equals, as h = 31 * h + next. A null assignee adds 0,
     * completed adds 1 or 0, and an empty actionOptions list adds 1. Because completed,
     * actionOptions and entity are vars, assigning to them changes the hash.
     */
    override fun hashCode(): Int =  31 * (
               31 * (
                      31 * (
                             31 * (
                                    31 * (
                                           31 * (
                                                  31 * (
                                                         31 * (
                                                                31 * (
                                                                       31 * (
                                                                              31 * (
                                                                                     31 * guid.hashCode() +
                                                                                     label.hashCode()
                                                                              ) + subLabel.hashCode()
                                                                       ) + typeLabel.hashCode()
                                                                ) + dueDate.hashCode()
                                                         ) + startedAt.hashCode()
                                                  ) + completedAt.hashCode()
                                           ) + formattedVendor.hashCode()
                                    ) + assignee.hashCode()
                             ) + (if (completed) 1 else 0)
                      ) + actionType.hashCode()
               ) + actionOptions.hashCode()
    ) + entity.hashCode()

    /**
     * Prints "Assignment" rather than the class name, and exposes the private startedAt.
     */
    override fun toString(): String = "Assignment(guid=$guid, label=$label, subLabel=$subLabel, typeLabel=$typeLabel, dueDate=$dueDate, startedAt=$startedAt, completedAt=$completedAt, formattedVendor=$formattedVendor, assignee=$assignee, completed=$completed, actionType=$actionType, actionOptions=$actionOptions, entity=$entity)"
}
