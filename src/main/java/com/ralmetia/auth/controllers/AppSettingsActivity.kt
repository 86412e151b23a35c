/*
 * Runs the signed-in settings as one Compose navigation graph that starts on the home page and
 * reaches the profile, licence and crop pages by their route keys. One activity-scoped
 * ProfileViewModel2 loads the profile in onCreate and backs the profile, licence and crop pages.
 * Picking an image is a hand-off across the system picker: pickImage stores the image type in a
 * field and launches the picker, and the result callback reads that field, puts the bitmap and
 * type into the view model state, and navigates to the crop route with the controller kept from
 * composition. Sign-out and turning the passcode on leave this screen for the launch or passcode
 * activity.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import com.ralmetia.notifications.activities.NotificationControlActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import android.graphics.BitmapFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.AuthUtils
import app.auth2.ConfigManager
import app.auth2.PasscodeStorage
import app.auth2.SessionChangeRegistrar
import app.auth2.SessionRepository
import app.auth2.SettingsPage
import app.crop.CropScreen
import app.crop.renderProfileEditor
import app.di.ComponentInjector
import app.loans.ShortcutCreator
import app.navigation.Screen
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.profile.ProfileRepository
import app.profile2.LicenseInfoScreen
import app.profile2.ProfileViewModel2
import app.profile2.SettingsContent
import app.ui.theme.AppTheme
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.update

/**
 * The signed-in user's app settings: notifications, caller id, the passcode and sign-out, with the
 * profile, licence and profile-image pages reached from them. The pages are routed by their
 * [SettingsPage] keys; a picked profile or header image is cropped on [Screen.CropImage].
 */
class AppSettingsActivity : SNAppCompatActivity() {

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var shortcutCreator: ShortcutCreator

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var authUtils: AuthUtils

    @Inject
    lateinit var passcodeStorage: PasscodeStorage

    /**
     * Its reset() is the step signOut runs to end the session before the launch screen starts.
     */
    @Inject
    lateinit var sessionChanges: ConfigManager

    @Inject
    lateinit var sessionChangeRegistrar: SessionChangeRegistrar

    /**
     * Activity-scoped, so every route in the graph and the picker callback share this one instance
     * and its state.
     */
    private val profileViewModel: ProfileViewModel2 by viewModels()

    /**
     * Written by pickImage just before the picker opens and read when its result arrives, because
     * the result carries only the uri; it is empty until the first pick.
     */
    private var pickedImageType = ""
    /**
     * Kept so the picker callback, which runs outside composition, can navigate; it is null until
     * setContent first composes, and the safe call then skips navigation.
     */
    private var navController: NavHostController? = null

    /**
     * The picked image is read into the upload state with the type it is for, and the crop screen
     * opens on it.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bitmap = uri?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) } ?: return@registerForActivityResult
        // A cancelled pick (null uri) or an unreadable stream (null bitmap) has already returned,
        // so the state is only replaced when there is a bitmap; it is reset first, then given the
        // bitmap and the stored type.
        profileViewModel.state.update { it.reset().withBitmap(bitmap).withImageType(pickedImageType) }
        navController?.navigate(Screen.CropImage.route)
    }

    override fun setupComponent(component: ComponentInjector) {
        // Fills this activity's @Inject fields from the component; onCreate reads them.
        component.injectAppSettingsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate may already have finished the activity; returning avoids loading the
        // profile and setting content for a closing screen.
        if (isFinishing) return
        // The profile and licence routes observe profileLiveData and draw nothing until this load
        // gives it a value.
        profileViewModel.loadProfile()

        setContent {
            AppTheme {
                // Remembered across recompositions and also copied into the field for the picker
                // callback.
                val navController = rememberNavController().also { this.navController = it }
                NavHost(navController = navController, startDestination = SettingsPage.Home.key) {
                    composable(SettingsPage.Home.key) {
                        // Caller id flips the stored flag, so true is written back as false and
                        // false as true; the passcode callback ignores its first argument and acts
                        // only on the enabled flag.
                        SettingsContent(
                            navController = navController,
                            passcodeUtils = authUtils,
                            prefs = prefs,
                            permissions = userPermissions,
                            launchNotifications = { openNotificationSettings() },
                            toggleCallerId = {
                                prefs.setFlag(BoolPref.CALLER_ID_ENABLED, !prefs.getFlag(BoolPref.CALLER_ID_ENABLED))
                            },
                            passcodeCallback = { _, enabled -> setPasscodeEnabled(enabled) },
                            sessionUtils = sessionUtils,
                            signoutCallback = { signOut() },
                        )
                    }
                    composable(SettingsPage.Profile.key) {
                        val profile by profileViewModel.profileLiveData.observeAsState()
                        profile?.let {
                            // Saves go through saveProfile; the editor's image request passes its
                            // type to pickImage.
                            renderProfileEditor(
                                profile = it,
                                updateProfileCallback = { edited -> profileViewModel.saveProfile(edited) },
                                chooseImageCallback = { type -> pickImage(type) },
                            )
                        }
                    }
                    composable(SettingsPage.LicenseInfo.key) {
                        val profile by profileViewModel.profileLiveData.observeAsState()
                        profile?.let {
                            // Licence edits go through updateProfile rather than saveProfile.
                            LicenseInfoScreen(it) { edited -> profileViewModel.updateProfile(edited) }
                        }
                    }
                    composable(Screen.CropImage.route) {
                        CropScreen(profileViewModel, navController) { message -> showError(message) }
                    }
                }
            }
        }
    }

    /** Picks a gallery image for the profile ("profile") or header ("header") picture. */
    private fun pickImage(type: String) {
        pickedImageType = type
        imagePicker.launch("image/*")
    }

    /** The app's own notification settings (what it may notify about, and the system permission). */
    private fun openNotificationSettings() {
        startActivity(Intent(this, NotificationControlActivity::class.java))
    }

    /**
     * Turning the passcode on asks for a new one; turning it off removes the stored one.
     */
    private fun setPasscodeEnabled(enabled: Boolean) {
        if (enabled) {
            startActivity(Intent(this, PasscodeActivity::class.java).apply {
                // Starts on PASSCODE_RESET, which asks for a new passcode and its confirmation;
                // allowExit is not set, so it is true and the passcode screen's finish-at-once
                // branch, which needs allowExit false, cannot apply.
                putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.PASSCODE_RESET.name)
                putExtra("showBack", true)
            })
        } else {
            // Removes the stored passcode at once, without asking for it first.
            passcodeStorage.clearPassCode()
        }
    }

    private fun showError(message: String) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show()
    }

    /**
     * Ends the session and returns to the launch screen with a fresh task.
     */
    private fun signOut() {
        // The session ends before the launch screen starts.
        sessionChanges.reset()
        startActivity(Intent(this, RalmeTiaMain::class.java).apply {
            // CLEAR_TASK with NEW_TASK empties the task, so the launch screen is its only activity
            // and Back cannot return to settings.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        finish()
    }
}
