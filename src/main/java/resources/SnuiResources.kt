/*
 * Groups resource ids into objects mostly split by resource kind, such as colours, strings,
 * drawables, view ids, layouts, fonts and styleable attributes; each member is a val set once when
 * its object is first used. R appears without an import, so it resolves to the R class of package
 * resources, not the app.R that the Java holders in this package read.
 */
package resources

// Resource holders the design-system views and a few screens read their ids through; each member
// is the generated R id of the same resource.

object ResourceIds {
    /**
     * overlayBackground reads a colour, though its object is named for ids in general.
     */
    val overlayBackground = R.color.overlay_background
}

/**
 * Members are plain vals, not const, so Kotlin reads each through its object at run time and Java
 * reaches it as a getter on INSTANCE.
 */
object StringIds {
    val selectContactError = R.string.selectContactError
    val sendingEmailMessage = R.string.sendingEmailMessage
    val emailSentMessage = R.string.emailSentMessage
    val shareFailedMessage = R.string.shareFailedMessage
    val nameRequiredError = R.string.nameRequiredError
    val contactRequiredError = R.string.contactRequiredError
    val invalidPhoneError = R.string.invalidPhoneError
    val invalidEmailError = R.string.invalidEmailError
    val default_borrower_name = R.string.default_borrower_name
    val snackbarIconDescription = R.string.snackbarIconDescription
}

object Colors {
    /**
     * Member and resource names may differ in spelling: contactIconTint reads
     * R.color.contact_icon_tint, so a search for one name misses the other.
     */
    val contactIconTint = R.color.contact_icon_tint
    val disabledText = R.color.disabled_text
    val enabledText = R.color.enabled_text
    val accent = R.color.accent
    val caution = R.color.caution
    val chat_preview_placeholder_text = R.color.chat_preview_placeholder_text
    val chat_preview_text = R.color.chat_preview_text
    val defaultCardBackground = R.color.defaultCardBackground
    val disabled = R.color.disabled
    val failed = R.color.failed
    val image_viewer_background = R.color.image_viewer_background
    val linkedCardBackground = R.color.linkedCardBackground
    val success = R.color.success
    val systemBarBackground = R.color.systemBarBackground
    val tab_divider = R.color.tab_divider
    val textPrimary = R.color.textPrimary
    val toolbar_background = R.color.toolbar_background
    val toolbar_icon = R.color.toolbar_icon
}

object Drawables {
    val iconButtonBackground = R.drawable.icon_button_background
    val iconButtonDisabledBackground = R.drawable.icon_button_disabled_background
    val iconButtonPressedBackground = R.drawable.icon_button_pressed_background
    val recentContactBackground = R.drawable.recent_contact_background
    val chat_placeholder = R.drawable.chat_placeholder
    val collapsedIcon = R.drawable.collapsed_icon
    val emptyAvatarIcon = R.drawable.empty_avatar_icon
    val emptyIcon = R.drawable.empty_icon
    val expandedIcon = R.drawable.expanded_icon
    val ic_call = R.drawable.ic_call
    val ic_email = R.drawable.ic_email
    val ic_share = R.drawable.ic_share
    val ic_text = R.drawable.ic_text
    val iconBackground = R.drawable.icon_background
    val linkedIcon = R.drawable.linked_icon
    val unlinkedIcon = R.drawable.unlinked_icon
}

object Ids {
    val inputEditText = R.id.input_edit_text
    val inputLabel = R.id.input_label
    val searchText = R.id.search_text
    val detailChevron = R.id.detailChevron
    val detailKey = R.id.detailKey
    val detailValue = R.id.detailValue
}

object Layouts {
    /**
     * input reads the snui_input layout; the member name drops the prefix the layout name carries.
     */
    val input = R.layout.snui_input
    val searchDropdown = R.layout.snui_search_dropdown
    val searchDropdownItem = R.layout.snui_search_dropdown_item
    val voaAccountDetailRow = R.layout.voa_account_detail_row
}

object Fonts {
    val inputDefault = R.font.opensans_regular
}

object Styleables {
    /**
     * The attribute id array to pass to obtainStyledAttributes; the vals below are indices into
     * the TypedArray that call returns, so snuiInputHint picks out the snuiHint value.
     */
    val snuiInput: IntArray = R.styleable.SNUIInput
    val snuiInputHint = R.styleable.SNUIInput_snuiHint
    val snuiInputText = R.styleable.SNUIInput_snuiText
    val snuiInputLabel = R.styleable.SNUIInput_snuiLabel
    val snuiInputTypeface = R.styleable.SNUIInput_snuiTypeface
    val snuiInputTextSize = R.styleable.SNUIInput_snuiTextSize
    val snuiInputInputType = R.styleable.SNUIInput_snuiInputType
    val snuiInputEditable = R.styleable.SNUIInput_snuiEditable
}
