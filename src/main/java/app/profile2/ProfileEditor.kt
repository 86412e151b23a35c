/*
 * Shows an editable form for a partner's license number and address, with a save footer that
 * appears only while the edits differ from the loaded profile. LicenseInfoScreen holds an editing
 * flag and a PartnerLicenseState copy of the profile. ProfileFields writes each keystroke or
 * dropdown choice into that copy and then recomputes the flag through hasProfileChanges. When the
 * flag is true, the save button runs ProfileCommitAction, which sends a new PartnerProfile to the
 * caller's callback and clears the flag.
 */
@file:JvmName("ProfileEditor")

package app.profile2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.AppColors
import app.avatar.DropdownField
import app.avatar.TextFieldWithLabel
import app.avatar.button
import app.auth.PartnerLicenseState
import app.auth.PartnerProfile
import app.ui.util.StateCodes.stateCodes
import app.ui.util.StateCodes.stateName
import app.graphql.ResourceIds

@Composable
fun LicenseInfoScreen(profile: PartnerProfile, updateLicenseInfoCallback: (PartnerProfile) -> Unit) {
    // Editing means "there are unsaved differences", not a mode the user toggles; ProfileFields
    // sets it after every change, and the commit action resets it.
    val (isEditing, setEditing) = remember { mutableStateOf(false) }
    // Built once from the first profile passed in, because remember has no key; a later profile
    // argument does not rebuild this edit copy.
    val licenseState = remember { PartnerLicenseState(profile) }
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .background(AppColors.background())
    ) {
        // The content fills the whole parent, and the footer sits over its bottom edge; the zip
        // field's extra bottom padding keeps the last input from hiding under it.
        val (content, footer) = createRefs()
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .constrainAs(content, ContentConstraints)
            .verticalScroll(rememberScrollState())
        ) {
            ProfileFields(licenseState, profile, isEditing, setEditing)
        }
        if (isEditing) {
            // Footer height is 15% of the screen height, e.g. 800dp gives 120dp, matching the
            // padding added under the zip field.
            Column(modifier = Modifier
                .background(AppColors.surface())
                .padding(horizontal = 16.dp)
                .constrainAs(footer, HeaderConstraints)
                .height(LocalConfiguration.current.screenHeightDp.dp * 0.15f)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                val context = LocalContext.current
                button(
                    onClick = ProfileCommitAction(updateLicenseInfoCallback, profile, licenseState, setEditing),
                    text = context.getString(ResourceIds.saveButtonLabel),
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    enabled = checkNameValid(licenseState, context),
                    isPrimary = true
                )
            }
        }
    }
}

@Composable
fun ProfileFields(profile: PartnerLicenseState, readProfile: PartnerProfile, isEditing: Boolean, setEditing: (Boolean) -> Unit) {
    // The focus manager is used to dismiss the keyboard, both from the IME Done action and from
    // taps on empty form space.
    val keyboardController = LocalFocusManager.current
    val keyboardActions = KeyboardActions(onDone = { keyboardController.clearFocus() })
    Column(modifier = Modifier
        .pointerInput(Unit) {
            detectTapGestures(onTap = TapCallback(keyboardController)
            )
        }, verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val context = LocalContext.current
        TextFieldWithLabel(
            label = context.getString(ResourceIds.licenseLabel),
            placeholder = context.getString(ResourceIds.licenseLabel),
            modifier = Modifier.fillMaxWidth(),
            value = profile.license,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.license = it
                setEditing(hasProfileChanges(profile, readProfile))
            },
        )
        // The stored state may be a code, a name or "code - name".
        val selectedStateIndex = stateCodes().indices.firstOrNull { i ->
            stateCodes()[i] == profile.state ||
                    stateName(stateCodes()[i]) == profile.state ||
                    "${stateCodes()[i]} - ${stateName(stateCodes()[i])}" == profile.state
        }
        // Set only after the user picks an entry, so the prompt shown on first load is not flagged
        // as an error.
        var showStateError by remember { mutableStateOf(false) }
        DropdownField.ExposedDropdown(
            label = context.getString(ResourceIds.stateLabel),
            items = listOf(context.getString(ResourceIds.selectStateOption)) + stateCodes().map { "$it - ${stateName(it)}" },
            selectedIndex =  selectedStateIndex?.plus(1) ?: 0,
            onSelectionChange = { selectedItem ->
                showStateError = selectedItem == context.getString(ResourceIds.selectStateOption)
                if(profile.state != selectedItem) {
                    profile.state = selectedItem
                }
                setEditing(hasProfileChanges(profile, readProfile))
            },
            placeholder = context.getString(ResourceIds.statePlaceholder),
            isError = showStateError
        )
        TextFieldWithLabel(
            label = context.getString(ResourceIds.street1Label),
            placeholder = context.getString(ResourceIds.street1Label),
            modifier = Modifier.fillMaxWidth(),
            value = profile.street1,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.street1 = it
                setEditing(hasProfileChanges(profile, readProfile))
            }
        )
        TextFieldWithLabel(
            label = context.getString(ResourceIds.street2Label),
            placeholder = context.getString(ResourceIds.street2Label),
            modifier = Modifier.fillMaxWidth(),
            value = profile.street2,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.street2 = it
                setEditing(hasProfileChanges(profile, readProfile))
            }
        )
        TextFieldWithLabel(
            label = context.getString(ResourceIds.cityLabel),
            placeholder = context.getString(ResourceIds.cityLabel),
            modifier = Modifier.fillMaxWidth(),
            value = profile.city,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.city = it
                setEditing(hasProfileChanges(profile, readProfile))
            }
        )
        TextFieldWithLabel(
            label = context.getString(ResourceIds.zipLabel),
            placeholder = context.getString(ResourceIds.zipLabel),
            // Leaves room for the footer while it is shown
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = (if (isEditing) LocalConfiguration.current.screenHeightDp.dp * 0.15f else 0.dp) + 16.dp),
            value = profile.zip,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.zip = it
                setEditing(hasProfileChanges(profile, readProfile))
            }
        )
    }
}

/**
 * Runs as the save button's onClick. It copies the edit state into a fresh PartnerProfile that
 * keeps the loaded id, hands it to the caller, then hides the footer by clearing the editing flag.
 */
private class ProfileCommitAction(
    val updateProfile: (PartnerProfile) -> Unit,
    val profile: PartnerProfile,
    val licenseState: PartnerLicenseState,
    val setEditing: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        updateProfile(PartnerProfile(
            id = profile.id,
            license = licenseState.license,
            state = licenseState.state,
            street1 = licenseState.street1,
            street2 = licenseState.street2,
            city = licenseState.city,
            zip = licenseState.zip
        ))
        // Runs after the callback, so the footer disappears only once the update has been handed
        // off.
        setEditing(false)
    }
}

private object ContentConstraints : (ConstrainScope) -> Unit {
    /**
     * Pins the scrolling content to all four parent edges, and its width follows those
     * constraints.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}

private class TapCallback(val focusManager: FocusManager) : (Offset) -> Unit {
    /**
     * The tap position is ignored; any tap on the form background drops focus and so dismisses the
     * keyboard.
     */
    override fun invoke(it: Offset) {
        focusManager.clearFocus()
    }

}

private object HeaderConstraints : (ConstrainScope) -> Unit {
    /**
     * Anchors the footer to the parent's bottom, spanning start to end, over the content.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}

private fun checkNameValid(profile: PartnerLicenseState, context: Context): Boolean {
    // Blank state passes, and so does any real selection; only the prompt text returns false.
    return profile.state.isBlank() || profile.state != context.getString(ResourceIds.selectStateOption)
}

private fun hasProfileChanges(profile: PartnerLicenseState, readProfile: PartnerProfile): Boolean {
    // Field texts are compared exactly, so trailing spaces count as a change.
    return profile.license != readProfile.license ||
           profile.street1 != readProfile.street1 ||
           profile.street2 != readProfile.street2 ||
           profile.city != readProfile.city ||
           profile.zip != readProfile.zip ||
            profile.state != readProfile.state
            && stateName(readProfile.state) != profile.state
            && "${readProfile.state} - ${stateName(readProfile.state)}" != profile.state
}
