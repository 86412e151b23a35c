/*
 * Renders an editable partner profile screen with two image sections, a column of text fields and
 * a save bar. renderProfileEditor keeps a remembered PartnerProfileState built from the incoming
 * profile, plus two flags. renderFormFields writes every edit into that state and reports back
 * through callbacks. One callback says whether the state still differs from the profile
 * (differsFrom), which turns the save bar on or off. The other says whether a changed
 * email-labelled value has been typed a second time. The save button is enabled only when
 * validateFields passes and that confirmation holds, and ProfileSaveAction then copies the state
 * into a new profile.
 */
package app.crop

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.PartnerProfile
import app.auth.PartnerProfileState
import app.avatar.OutlinedTextFieldWithPlaceholder
import app.avatar.button
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles
import app.ui.util.StringUtils
import coil.compose.rememberAsyncImagePainter

/**
 * Returns true as soon as one of nine state/profile pairs is unequal, and stops at the first
 * mismatch. The pairs use the same mapping that ProfileSaveAction writes back, for example
 * state.phone against profile.email and state.street against profile.phone. So after a save with
 * the same values, this reports no difference.
 */
private fun differsFrom(state: PartnerProfileState, profile: PartnerProfile): Boolean {
    return state.firstName != profile.name ||
            state.lastName != profile.last_name ||
            state.phone != profile.email ||
            state.street != profile.phone ||
            state.email != profile.company_name ||
            state.city != profile.office_phone ||
            state.postalCode != profile.title ||
            state.country != profile.website ||
            state.region != profile.bio
}

/**
 * Returns false on the first rule that fails. The first name must not be blank, and the phone
 * value must pass the email check. Country, city and street may be blank, but if they are not,
 * they must pass the URL check (country) or the phone check (city, street). A country of only
 * spaces counts as blank and is never URL-checked.
 */
private fun validateFields(state: PartnerProfileState, context: Context): Boolean {
    if (state.firstName.isBlank()) return false
    if (!StringUtils.isValidEmail(state.phone)) return false
    if (!state.country.isBlank()) {
        if (!StringUtils.isValidWebUrl(state.country)) return false
    }
    if (!state.city.isBlank()) {
        if (!StringUtils.isValidPhone(state.city, context)) return false
    }
    if (!state.street.isBlank()) {
        if (!StringUtils.isValidPhone(state.street, context)) return false
    }
    return true
}

/**
 * Draws a title row with an 18dp round edit icon at its end, then the header image below it. Both
 * the icon and the image call onClick with "header". The image's clickable comes after
 * padding(16.dp), so only the 64dp-tall box inside the padding reacts. FillBounds stretches the
 * picture to that box without keeping its aspect ratio.
 */
@Composable
private fun renderHeaderItem(
    imageUrl: String,
    onClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row {
            // The two weight(1f) columns split the row in half, the title on the left and the icon
            // pushed to the right.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(
                    text = LocalContext.current.getString(ResourceIds.headerSectionTitle),
                    modifier = Modifier.padding(top = 0.dp, bottom = 4.dp).align(Alignment.Start),
                    color = AppColors.sectionTitle,
                    maxLines = 1,
                    style = TextStyles.typography.sectionTitle,
                )
            }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                val nodeTopField = Modifier.height(18.dp).width(18.dp).clip(CircleShape).clickable {
                    onClick("header")
                }
                Image(
                    painter = painterResource(AppTheme.images.icons.edit),
                    contentDescription = LocalContext.current.getString(ResourceIds.editIconDescription),
                    modifier = nodeTopField,
                )
            }
        }

        Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            val tvDescription = Modifier.fillMaxWidth().padding(16.dp).height(64.dp).clickable {
                onClick("header")
            }

            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = LocalContext.current.getString(ResourceIds.headerImageDescription),
                modifier = tvDescription,
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/**
 * isEditing becomes true when an edit makes the state differ from profile, and false when the
 * values match again or after saving. saveEnabled holds whether a changed email-labelled value has
 * been confirmed.
 */
@Composable
fun renderProfileEditor(
    profile: PartnerProfile,
    updateProfileCallback: (PartnerProfile) -> Unit,
    chooseImageCallback: (String) -> Unit,
) {
    val (isEditing, setEditing) = remember { mutableStateOf(false) }
    val (saveEnabled, setSaveEnabled) = remember { mutableStateOf(true) }
    // Remembered with no key, so a later profile passed in does not reset the edited values, while
    // differsFrom and the save action read the newer profile.
    val state = remember { PartnerProfileState(profile) }

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().background(AppColors.screenBackground),
    ) {
        val (formRef, buttonRef) = createRefs()

        // The form spans the parent's full height through TopFieldConstraints and scrolls within
        // it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(formRef, TopFieldConstraints())
                .verticalScroll(rememberScrollState())
                .graphicsLayer(clip = false),
        ) {
            // The editor's setters are passed in as the form's change callbacks, and isEditing
            // decides whether the last field reserves space for the bar.
            renderFormFields(state, profile, Modifier.padding(top = 24.dp), chooseImageCallback, isEditing, setEditing, setSaveEnabled)
        }

        // The bar is declared after the form, so it is drawn over the form's lower part. The last
        // field's extra bottom padding lets the user scroll content out from under it.
        if (isEditing) {
            // Bar height is 15% of the screen height in dp. An 800dp screen gives a 120dp bar, the
            // same amount the region field adds below itself while editing (120 + 16 = 136dp).
            Column(
                modifier = Modifier
                    .background(AppColors.buttonBarBackground)
                    .padding(horizontal = 16.dp)
                    .constrainAs(buttonRef, BottomFieldConstraints())
                    .height(LocalConfiguration.current.screenHeightDp.dp * 0.15f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
            ) {
                // saveEnabled only matters when the value differs from profile.email, so a false
                // left behind after the confirmation field disappears does not block saving.
                val isLaunching = validateFields(state, LocalContext.current.applicationContext) &&
                        (state.phone == profile.email || saveEnabled)
                val tvDescription = Modifier.fillMaxWidth().height(56.dp)
                // A fresh ProfileSaveAction is built on each composition from the current profile
                // and state.
                button(
                    ProfileSaveAction(updateProfileCallback, profile, state, setEditing),
                    LocalContext.current.getString(ResourceIds.saveButton),
                    tvDescription,
                    enabled = isLaunching,
                    visible = isEditing,
                )
            }
        }
    }
}

/**
 * Same layout as renderHeaderItem, but it reports "profile" and shows the image as a 104dp circle
 * cropped to fill it.
 */
@Composable
private fun renderSectionItem(
    imageUrl: String,
    onClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row {
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(
                    text = LocalContext.current.getString(ResourceIds.profileSectionTitle),
                    modifier = Modifier.padding(top = 0.dp, bottom = 4.dp).align(Alignment.Start),
                    color = AppColors.sectionTitle,
                    maxLines = 1,
                    style = TextStyles.typography.sectionTitle,
                )
            }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                val nodeTopField = Modifier.height(18.dp).width(18.dp).clip(CircleShape).clickable {
                    onClick("profile")
                }
                Image(
                    painter = painterResource(AppTheme.images.icons.edit),
                    contentDescription = LocalContext.current.getString(ResourceIds.editIconDescription),
                    modifier = nodeTopField,
                )
            }
        }

        Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            val painter = rememberAsyncImagePainter(imageUrl)
            val tvDescription = Modifier.clip(CircleShape).height(104.dp).width(104.dp).clickable {
                onClick("profile")
            }

            Image(
                painter = painter,
                contentDescription = LocalContext.current.getString(ResourceIds.profileSectionTitle),
                modifier = tvDescription,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Each onValueChange sets its state field before calling differsFrom, so the comparison sees the
 * new value; reversing that order would report the previous text. showImageSpace only changes the
 * region field's bottom padding.
 */
@Composable
private fun renderFormFields(
    state: PartnerProfileState,
    profile: PartnerProfile,
    modifier: Modifier,
    onSectionClick: (String) -> Unit,
    showImageSpace: Boolean,
    onHasChangesChange: (Boolean) -> Unit,
    onRelatedChange: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    Column(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(onTap = FocusResetAction(focusManager))
        },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Missing image URLs are passed on as empty strings.
        renderSectionItem(profile.profile_img_url ?: "", onSectionClick)
        renderHeaderItem(profile.header_img_url ?: "", onSectionClick)

        // One KeyboardActions is shared by every field, so Done clears focus the same way in each.
        val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })

        // Error flags are remembered locally and start false, so a field that loads with invalid
        // text shows no error until it is edited. validateFields still blocks saving in that case.
        var nameError by remember { mutableStateOf(false) }
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.nameLabel),
            LocalContext.current.getString(ResourceIds.nameLabel),
            Modifier.fillMaxWidth(),
            value = state.firstName,
            isError = nameError,
            errorMessage = context.getString(ResourceIds.nameRequired),
            keyboardActions = keyboardActions,
            onValueChange = {
                nameError = it.isBlank()
                state.firstName = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.lastNameLabel),
            LocalContext.current.getString(ResourceIds.lastNameLabel),
            Modifier.fillMaxWidth(),
            value = state.lastName,
            keyboardActions = keyboardActions,
            onValueChange = {
                state.lastName = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.companyLabel),
            LocalContext.current.getString(ResourceIds.companyLabel),
            Modifier.fillMaxWidth(),
            value = state.email,
            keyboardActions = keyboardActions,
            onValueChange = {
                state.email = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        var phoneError by remember { mutableStateOf(false) }
        // This field edits state.phone under the email label, checks it with isValidEmail, and is
        // compared against profile.email.
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.emailLabel),
            LocalContext.current.getString(ResourceIds.emailLabel),
            Modifier.fillMaxWidth(),
            value = state.phone,
            isError = phoneError,
            errorMessage = context.getString(ResourceIds.phoneInvalid),
            keyboardActions = keyboardActions,
            onValueChange = {
                phoneError = !StringUtils.isValidEmail(it)
                state.phone = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        // A changed value has to be entered a second time before it can be saved
        if (state.phone != profile.email) {
            // Remembered inside the if. When the block leaves composition the text is lost, and it
            // starts empty again when the block reappears.
            var phoneConfirmation by remember { mutableStateOf("") }
            val phoneConfirmed = phoneConfirmation == state.phone
            // Runs after every successful composition. This keeps saveEnabled in step when
            // state.phone changes while the confirmation text stays the same, a case the
            // confirmation field's own onValueChange never sees.
            SideEffect { onRelatedChange(phoneConfirmed) }
            OutlinedTextFieldWithPlaceholder(
                LocalContext.current.getString(ResourceIds.confirmPhoneLabel),
                LocalContext.current.getString(ResourceIds.confirmPhoneLabel),
                Modifier.fillMaxWidth(),
                value = phoneConfirmation,
                isError = !phoneConfirmed,
                errorMessage = context.getString(ResourceIds.confirmPhoneMismatch),
                keyboardActions = keyboardActions,
                onValueChange = {
                    phoneConfirmation = it
                    onRelatedChange(it == state.phone)
                },
            )
        }

        var streetError by remember { mutableStateOf(false) }
        // Application context is used for phone checks here, as in the validation that gates the
        // save button.
        val phoneContext = LocalContext.current.applicationContext
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.streetLabel),
            LocalContext.current.getString(ResourceIds.streetLabel),
            Modifier.fillMaxWidth(),
            value = state.street,
            isError = streetError,
            errorMessage = context.getString(ResourceIds.invalidPhoneNumber),
            keyboardActions = keyboardActions,
            onValueChange = {
                streetError = !it.isBlank() && !StringUtils.isValidPhone(it, phoneContext)
                state.street = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        // The city field is validated as a phone number, with the same rule as street: blank is
        // accepted.
        var cityError by remember { mutableStateOf(false) }
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.officePhoneLabel),
            LocalContext.current.getString(ResourceIds.officePhoneLabel),
            Modifier.fillMaxWidth(),
            value = state.city,
            isError = cityError,
            errorMessage = context.getString(ResourceIds.invalidPhoneNumber),
            keyboardActions = keyboardActions,
            onValueChange = {
                cityError = !it.isBlank() && !StringUtils.isValidPhone(it, phoneContext)
                state.city = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        // Postal code has no check and is compared with profile.title.
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.postalCodeLabel),
            LocalContext.current.getString(ResourceIds.postalCodeLabel),
            Modifier.fillMaxWidth(),
            value = state.postalCode,
            keyboardActions = keyboardActions,
            onValueChange = {
                state.postalCode = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        // Country is checked as a web URL only when non-blank, matching validateFields.
        var countryError by remember { mutableStateOf(false) }
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.countryLabel),
            LocalContext.current.getString(ResourceIds.countryLabel),
            Modifier.fillMaxWidth(),
            value = state.country,
            isError = countryError,
            errorMessage = context.getString(ResourceIds.countryInvalid),
            keyboardActions = keyboardActions,
            onValueChange = {
                state.country = it
                countryError = !it.isBlank() && !StringUtils.isValidWebUrl(it)
                onHasChangesChange(differsFrom(state, profile))
            },
        )

        // Leaves room below the last field for the save button bar while editing
        OutlinedTextFieldWithPlaceholder(
            LocalContext.current.getString(ResourceIds.regionLabel),
            LocalContext.current.getString(ResourceIds.regionLabel),
            Modifier.fillMaxWidth().padding(
                bottom = (if (showImageSpace) LocalConfiguration.current.screenHeightDp.dp * 0.15f else 0.dp) + 16.dp,
            ),
            value = state.region,
            maxLength = 50,
            keyboardActions = keyboardActions,
            onValueChange = {
                state.region = it
                onHasChangesChange(differsFrom(state, profile))
            },
        )
    }
}
