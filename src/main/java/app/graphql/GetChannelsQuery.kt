/*
 * Defines one GraphQL query operation for Apollo Kotlin: it holds three optional variables (a page
 * cursor, search text and a page size), supplies the query text with its name and fixed id, and
 * hands variable writing and response reading to two adapter objects. The nested classes mirror
 * the selected response tree: Data holds a User, a Channels page and
 * EffectiveServicerProfileSettings; Channels holds PageInfo and a list of Edge, each wrapping a
 * Node that carries a list of UserDetails. Every class compares by value over all its fields, so
 * two queries with the same variables, or two identical parsed responses, are equal and hash
 * alike.
 */
package app.graphql

import app.graphql.adapter.GetChannelsQueryResponseAdapter
import app.graphql.adapter.GetChannelsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Each variable defaults to Optional.Absent, which is a different state from
 * Optional.Present(null), so "not given" and "given as null" remain distinct values and compare
 * unequal.
 */
class GetChannelsQuery(val after: Optional<String> = Optional.Absent, val search: Optional<String> = Optional.Absent, val pageSize: Optional<Int> = Optional.Absent) : Query<GetChannelsQuery.Data> {
	/**
	 * Returned as a fixed string; nothing here derives it from QUERY_DOCUMENT, so editing the
	 * document does not change this id.
	 */
	override fun id(): String = "74aaca0f2266b1e3eea7b2ece96aeaa6175604500a95b13fcd4bb56eb765d7f3"
	/**
	 * Describes the response root as an object of GraphQL type Query under the name "data".
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

	/**
	 * Matches the operation name written after "query" in QUERY_DOCUMENT.
	 */
	override fun name(): String = "getChannels"

	override fun document(): String = QUERY_DOCUMENT

	/**
	 * Only the three variables are compared, so two instances built with the same after, search
	 * and pageSize count as the same operation.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is GetChannelsQuery) {
			return false
		}
		if (this.after != other.after) {
			return false
		}
		if (this.search != other.search) {
			return false
		}
		if (this.pageSize != other.pageSize) {
			return false
		}
		return true
	}
	override fun hashCode(): Int {
		var result = 0
		// Folding with 31 gives 961·hash(after) + 31·hash(search) + hash(pageSize) in Int
		// arithmetic, where overflow wraps silently; this stays consistent with equals because
		// both use the same three fields.
		result = 31 * result + this.after.hashCode()
		result = 31 * result + this.search.hashCode()
		result = 31 * result + this.pageSize.hashCode()
		return result
	}
	override fun toString(): String {
		return "GetChannelsQuery(after=$after, search=$search, pageSize=$pageSize)"
	}

	/**
	 * pageInfo is always present, but edges may be null, and any element inside it may also be
	 * null.
	 */
	class Channels(
		val pageInfo: PageInfo,
		val edges: List<Edge?>?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Channels) {
				return false
			}
			if (this.pageInfo != other.pageInfo) {
				return false
			}
			if (this.edges != other.edges) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + this.pageInfo.hashCode()
			// A null edges list adds 0, while an empty list adds the List hash of 1, so null and
			// empty edges differ in both hashCode and equals.
			result = 31 * result + (this.edges?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			return "Channels(pageInfo=$pageInfo, edges=$edges)"
		}
	}

	/**
	 * Every field is nullable, so a response with some of the three root fields missing or null
	 * still produces a Data.
	 */
	class Data(
		val user: User?,
		val channels: Channels?,
		val effectiveServicerProfileSettings: EffectiveServicerProfileSettings?
	) : Query.Data {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Data) {
				return false
			}
			if (this.user != other.user) {
				return false
			}
			if (this.channels != other.channels) {
				return false
			}
			if (this.effectiveServicerProfileSettings != other.effectiveServicerProfileSettings) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + (this.user?.hashCode() ?: 0)
			result = 31 * result + (this.channels?.hashCode() ?: 0)
			result = 31 * result + (this.effectiveServicerProfileSettings?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			// The label for the settings field uses the snake_case name from the query, not the
			// property name.
			return "Data(user=$user, channels=$channels, effective_servicer_profile_settings=$effectiveServicerProfileSettings)"
		}
	}

	class Edge(
		val node: Node?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Edge) {
				return false
			}
			if (this.node != other.node) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + (this.node?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			return "Edge(node=$node)"
		}
	}

	/**
	 * Wraps a non-null ContentSetting, so a settings object always carries a disclaimer string.
	 */
	class EffectiveServicerProfileSettings(
		val contentSetting: ContentSetting
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is EffectiveServicerProfileSettings) {
				return false
			}
			if (this.contentSetting != other.contentSetting) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + this.contentSetting.hashCode()
			return result
		}
		override fun toString(): String {
			return "Effective_servicer_profile_settings(content_setting=$contentSetting)"
		}
	}

	/**
	 * id and guid are non-null, while the remaining text fields, updatedAt and users may be null;
	 * users can also contain null entries.
	 */
	class Node(
		val id: String,
		val guid: String,
		val displayName: String?,
		val unread: Boolean,
		val previewText: String?,
		val updatedAt: Date?,
		val userGuidsString: String?,
		val users: List<UserDetails?>?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is Node) {
				return false
			}
			if (this.id != other.id) {
				return false
			}
			if (this.guid != other.guid) {
				return false
			}
			if (this.displayName != other.displayName) {
				return false
			}
			if (this.unread != other.unread) {
				return false
			}
			if (this.previewText != other.previewText) {
				return false
			}
			// Date equality compares millisecond timestamps, so two separate Date objects holding
			// the same instant are equal.
			if (this.updatedAt != other.updatedAt) {
				return false
			}
			if (this.userGuidsString != other.userGuidsString) {
				return false
			}
			if (this.users != other.users) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + this.id.hashCode()
			result = 31 * result + this.guid.hashCode()
			result = 31 * result + (this.displayName?.hashCode() ?: 0)
			// A Boolean contributes 1 for true and 0 for false, so nodes that differ only in
			// unread usually differ in hash.
			result = 31 * result + (if (this.unread) 1 else 0)
			result = 31 * result + (this.previewText?.hashCode() ?: 0)
			result = 31 * result + (this.updatedAt?.hashCode() ?: 0)
			result = 31 * result + (this.userGuidsString?.hashCode() ?: 0)
			result = 31 * result + (this.users?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			return "Node(id=$id, guid=$guid, displayName=$displayName, unread=$unread, previewText=$previewText, updatedAt=$updatedAt, userGuidsString=$userGuidsString, " +
				"users=$users)"
		}
	}

	/**
	 * A caller can request the next page by building a new GetChannelsQuery with endCursor as
	 * after; hasNextPage reports whether that page exists.
	 */
	class PageInfo(
		val endCursor: String?,
		val hasNextPage: Boolean
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is PageInfo) {
				return false
			}
			if (this.endCursor != other.endCursor) {
				return false
			}
			if (this.hasNextPage != other.hasNextPage) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + (this.endCursor?.hashCode() ?: 0)
			result = 31 * result + (if (this.hasNextPage) 1 else 0)
			return result
		}
		override fun toString(): String {
			return "PageInfo(endCursor=$endCursor, hasNextPage=$hasNextPage)"
		}
	}

	/**
	 * Only guid is non-null here; the name parts and accountType may each be absent independently,
	 * so fullName is not derived from name and lastName.
	 */
	class User(
		val guid: String,
		val accountType: String?,
		val name: String?,
		val lastName: String?,
		val fullName: String?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is User) {
				return false
			}
			if (this.guid != other.guid) {
				return false
			}
			if (this.accountType != other.accountType) {
				return false
			}
			if (this.name != other.name) {
				return false
			}
			if (this.lastName != other.lastName) {
				return false
			}
			if (this.fullName != other.fullName) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + this.guid.hashCode()
			result = 31 * result + (this.accountType?.hashCode() ?: 0)
			result = 31 * result + (this.name?.hashCode() ?: 0)
			result = 31 * result + (this.lastName?.hashCode() ?: 0)
			result = 31 * result + (this.fullName?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			return "User(guid=$guid, account_type=$accountType, name=$name, last_name=$lastName, full_name=$fullName)"
		}
	}

	/**
	 * chatDisclaimer is non-null, so a present content setting always has a disclaimer string,
	 * even if it is empty.
	 */
	class ContentSetting(
		val chatDisclaimer: String
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ContentSetting) {
				return false
			}
			if (this.chatDisclaimer != other.chatDisclaimer) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + this.chatDisclaimer.hashCode()
			return result
		}
		override fun toString(): String {
			return "Content_setting(chat_disclaimer=$chatDisclaimer)"
		}
	}

	/**
	 * Unlike User, name, lastName and guid are all non-null here, and isMe is a plain Boolean.
	 */
	class UserDetails(
		val name: String,
		val lastName: String,
		val guid: String,
		val profileImageUrl: String?,
		val isMe: Boolean,
		val email: String?,
		val contactTypeFormatted: String?
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is UserDetails) {
				return false
			}
			if (this.name != other.name) {
				return false
			}
			if (this.lastName != other.lastName) {
				return false
			}
			if (this.guid != other.guid) {
				return false
			}
			if (this.profileImageUrl != other.profileImageUrl) {
				return false
			}
			if (this.isMe != other.isMe) {
				return false
			}
			if (this.email != other.email) {
				return false
			}
			if (this.contactTypeFormatted != other.contactTypeFormatted) {
				return false
			}
			return true
		}
		override fun hashCode(): Int {
			var result = 0
			result = 31 * result + this.name.hashCode()
			result = 31 * result + this.lastName.hashCode()
			result = 31 * result + this.guid.hashCode()
			result = 31 * result + (this.profileImageUrl?.hashCode() ?: 0)
			result = 31 * result + (if (this.isMe) 1 else 0)
			result = 31 * result + (this.email?.hashCode() ?: 0)
			result = 31 * result + (this.contactTypeFormatted?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			// The printed label is User1 rather than UserDetails, so log output names this class
			// differently from the code.
			return "User1(name=$name, lastName=$lastName, guid=$guid, profileImageUrl=$profileImageUrl, isMe=$isMe, email=$email, contactTypeFormatted=$contactTypeFormatted)"
		}
	}

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Passes this whole query to the variables adapter, which reads the three Optional fields
		// from it.
		GetChannelsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	/**
	 * obj() wraps the Data adapter so it reads an enclosing JSON object; the parsed tree must
	 * match the nested classes above.
	 */
	override fun adapter(): Adapter<Data> = GetChannelsQueryResponseAdapter.Data.obj()

	companion object {
		// ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string
		// template; pageSize defaults to 50 in the document, which GraphQL uses when the variable
		// is not sent, and it feeds channels(first:). The getter builds the string again on each
		// access, and its selections must stay in step with the nested classes and the response
		// adapter.
		val QUERY_DOCUMENT: String
			get() = "query getChannels(${'$'}after: String, ${'$'}search: String, ${'$'}pageSize: Int = 50 ) { user { guid account_type name last_name full_name } " +
				"channels(first: ${'$'}pageSize, after: ${'$'}after, search: ${'$'}search) { pageInfo { endCursor hasNextPage } edges { node { id guid displayName unread previewText updatedAt " +
				"userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } } } } effective_servicer_profile_settings { content_setting { chat_disclaimer } } }"
	}
}
