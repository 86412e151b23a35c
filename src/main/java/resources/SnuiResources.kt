package resources

// Resource holders the design-system views and a few screens read their ids through; each member
// is the generated R id of the same resource.

object ResourceIds {
    val overlayBackground = R.color.overlay_background
}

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
    val contactIconTint = R.color.contact_icon_tint
    val disabledText = R.color.disabled_text
    val enabledText = R.color.enabled_text
}

object Drawables {
    val iconButtonBackground = R.drawable.icon_button_background
    val iconButtonDisabledBackground = R.drawable.icon_button_disabled_background
    val iconButtonPressedBackground = R.drawable.icon_button_pressed_background
    val recentContactBackground = R.drawable.recent_contact_background
}

object Ids {
    val inputEditText = R.id.input_edit_text
    val inputLabel = R.id.input_label
    val searchText = R.id.search_text
}

object Layouts {
    val input = R.layout.snui_input
    val searchDropdown = R.layout.snui_search_dropdown
    val searchDropdownItem = R.layout.snui_search_dropdown_item
}

object Fonts {
    val inputDefault = R.font.opensans_regular
}

object Styleables {
    val snuiInput: IntArray = R.styleable.SNUIInput
    val snuiInputHint = R.styleable.SNUIInput_snuiHint
    val snuiInputText = R.styleable.SNUIInput_snuiText
    val snuiInputLabel = R.styleable.SNUIInput_snuiLabel
    val snuiInputTypeface = R.styleable.SNUIInput_snuiTypeface
    val snuiInputTextSize = R.styleable.SNUIInput_snuiTextSize
    val snuiInputInputType = R.styleable.SNUIInput_snuiInputType
    val snuiInputEditable = R.styleable.SNUIInput_snuiEditable
}
