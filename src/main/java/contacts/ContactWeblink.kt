/*
 * Holds a titled URL and is Serializable, so Java serialization can write it.
 */
package contacts

import java.io.Serializable

data class ContactWeblink(val title: String, val url: String) : Serializable
