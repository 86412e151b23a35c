/*
 * Immutable state of the expert chooser screen; each with-method returns a copy with one field
 * changed, suited to atomic StateFlow updates.
 */
package app.auth

data class ExpertChooserScreenState(
    val showDialog: Boolean = false,
    val selectedExpert: Expert? = null,
    val searchString: String = "",
    val defaultCode: String? = null
) {
    fun withShowDialog(visibility : Boolean) = copy(showDialog = visibility)
    fun withSelectedExpert(expert: Expert) = copy(selectedExpert = expert)
    fun withSearchString(fieldValue: String) = copy(searchString = fieldValue)
    fun withDefaultCode(defaultCode: String?) = copy(defaultCode = defaultCode)
}
