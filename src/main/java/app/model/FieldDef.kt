package app.model

/**
 * The definition of one form field as the account forms read it (its type and label): the same
 * definition the forms decode into [ChatController].
 */
typealias FieldDef = ChatController
