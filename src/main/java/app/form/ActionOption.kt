/*
 * Supplies the personal-info form's title and, for each field, an InputIcons pairing a localised
 * label with a filled Material icon. Every member is composable because stringResource needs a
 * composition.
 */
package app.form

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import components.InputIcons

/**
 * The title of the personal-info form and the label and icon of each of its fields, named as the
 * form names its fields.
 */
object ActionOption {
    @Composable
    fun screenTitle(): String = stringResource(R.string.form_personal_info)

    /**
     * Gives the first-name label with the person icon.
     */
    @Composable
    fun zipNameIcon() = InputIcons(stringResource(R.string.form_first_name), Icons.Filled.Person)

    /**
     * Gives the last-name label, also with the person icon.
     */
    @Composable
    fun titleIcon() = InputIcons(stringResource(R.string.form_last_name), Icons.Filled.Person)

    /**
     * Cell and office phone both use the phone icon.
     */
    @Composable
    fun jobTitleIcon() = InputIcons(stringResource(R.string.form_cell_phone), Icons.Filled.Phone)

    @Composable
    fun subtitleIcon() = InputIcons(stringResource(R.string.form_office_phone), Icons.Filled.Phone)

    /**
     * Gives the email label with the email icon.
     */
    @Composable
    fun websiteIcon() = InputIcons(stringResource(R.string.form_email), Icons.Filled.Email)

    /**
     * Gives the website label with the language icon.
     */
    @Composable
    fun notesIcon() = InputIcons(stringResource(R.string.form_website), Icons.Filled.Language)

    /**
     * Gives the role label with the badge icon.
     */
    @Composable
    fun orgIcon() = InputIcons(stringResource(R.string.form_role), Icons.Filled.Badge)

    /**
     * Gives the bio label with the info icon.
     */
    @Composable
    fun websiteUrlIcon() = InputIcons(stringResource(R.string.form_bio), Icons.Filled.Info)
}
