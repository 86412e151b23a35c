/*
 * Lets the user preview a saved contact on two mock cards and attach a profile photo or logo,
 * taken with the camera or picked from the gallery, then cropped with uCrop. An upload button sets
 * forProfile and opens a picker sheet. Two observed view-model flags then start the camera or
 * gallery path, and each path records a PendingCrop. onActivityResult passes the raw image to
 * uCrop, which writes a fixed file in imageDir. When the crop comes back, the file is stored on
 * the view model and the previews are redrawn. forProfile, pendingCrop and lastCropSource carry
 * state between these asynchronous steps.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.yalantis.ucrop.UCrop
import app.contacts3.ContactsViewModel
import databinding.FragmentUnifiedShareFlowAppCustomizeBinding
import app.di.ComponentInjector
import app.loans.ImageLoader
import app.bridge.NotifyBridge
import app.graphql.LayoutRes
import resource.NavigationIds
import app.graphql.ResourceIds
import app.auth2.SessionStorage
import theme.ThemeColors
import theme.ThemeDrawables
import app.ui.util.StringUtils
import app.ui.util.getErrorMessage
import app.ui.util.isLoggedIn
import app.ui.util.showLongToastText
import app.ui.util.showShortToastRes
import java.io.File

class UnifiedShareFlowAppCustomizeFragment : SNFragment() {

    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * starts. Its callback continues the camera path in onCameraPermissionResult.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Picks which cropped output file receives the crop, and whether photoFile or logoFile on the
     * view model is set when cropping succeeds.
     */
    private enum class ImageTarget {
        PROFILE, LOGO
    }

    /**
     * Holds the target view, crop options and image kind across the two activity results that
     * follow a launch: first the raw image, then the finished crop.
     */
    private class PendingCrop(
        val view: ImageView,
        val options: UCrop.Options,
        val type: ImageTarget
    )

    /**
     * Replaced on every camera or gallery launch. It stays null until the first launch, and
     * onActivityResult ignores successful results while it is null.
     */
    private var pendingCrop: PendingCrop? = null

    /**
     * Holds one of the two request codes, or 0 before any crop starts. A uCrop error under
     * UCrop.REQUEST_CROP uses it to show the camera or the gallery error message.
     */
    private var lastCropSource = 0

    private val viewModel: ContactsViewModel by activityViewModels()

    /**
     * Resolved lazily on first use, and the folder is created when absent. The camera capture file
     * and both crop outputs live here.
     */
    private val imageDir: File by lazy {
        File(activity?.filesDir, "PartnerFlowImages").also { dir ->
            if (!dir.exists()) {
                dir.mkdir()
            }
        }
    }

    /**
     * A FileProvider content Uri for one fixed file, handed to the camera app as EXTRA_OUTPUT.
     * Each capture overwrites it, and it then serves as the uCrop source.
     */
    private val cameraUri by lazy {
        androidx.core.content.FileProvider.getUriForFile(
            requireContext(),
            "com.ralmetia.loans.client.sn_file_provider.s__30551",
            File(imageDir, "camera_image.jpg")
        )
    }

    /**
     * Fixed destinations, so a new crop of the same kind replaces the earlier file.
     */
    private val croppedProfileFile by lazy {
        File(imageDir, "cropped_profile_image.jpg")
    }

    private val croppedLogoFile by lazy {
        File(imageDir, "cropped_logo_image.jpg")
    }

    /**
     * Set by the upload buttons before the picker sheet opens. It is read later, when a flag
     * fires, to choose crop options and the target view, and it keeps its value until the other
     * button is clicked.
     */
    private var forProfile = false

    /**
     * Filled by injectDependencies and must be set before onViewCreated calls refreshMockPreview.
     */
    lateinit var picassoUtils: ImageLoader
    lateinit var helper: SessionStorage
    lateinit var toaster: NotifyBridge

    override fun injectDependencies(appComponent: ComponentInjector) = appComponent.injectUnifiedShareFlowAppCustomizeFragment(this)

    private lateinit var binding: FragmentUnifiedShareFlowAppCustomizeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onCameraPermissionResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragmentUnifiedShareFlowAppCustomize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view inflated by layout id in onCreateView rather than inflating through
        // the binding.
        binding = FragmentUnifiedShareFlowAppCustomizeBinding.bind(view)

        binding.headerText.text = getString(ResourceIds.customizeHeader, viewModel.savedContact.firstName)
        binding.descriptionText.text = getString(ResourceIds.customizeDescription, viewModel.savedContact.firstName)

        binding.primaryContactSwitch.setOnCheckedChangeListener { button, isChecked -> onMockSwitchChanged(button, isChecked) }

        binding.uploadProfilePicButton.apply {
            setLabel(context.getString(ResourceIds.uploadProfilePhoto))
            setImageDrawable(ContextCompat.getDrawable(context, ThemeDrawables.profileIcon))
            setOnClickListener { onProfilePicClicked(it) }
        }

        binding.uploadLogoButton.apply {
            setLabel(context.getString(ResourceIds.uploadLogo))
            setImageDrawable(ContextCompat.getDrawable(context, ThemeDrawables.logoIcon))
            setOnClickListener { onLogoPicClicked(it) }
        }

        // When partner links are not allowed, the same button is relabelled and opens the share
        // sheet instead of navigating.
        if (viewModel.isPartnerLinkAllowed()) {
            binding.continueButton.setOnClickListener { onContinueClicked(it) }
        } else {
            binding.continueButton.setText(ResourceIds.editButtonLabel)
            binding.continueButton.setOnClickListener { onEditClicked(it) }
        }

        // A true loadingCompletedFlag starts the camera path and a true errorFlag starts the
        // gallery path. Each handler first sets its flag back to false, so the same true value is
        // not acted on again when the observer is attached anew.
        viewModel.loadingCompletedFlag.observe(viewLifecycleOwner) { onCameraStateChanged(it) }
        viewModel.errorFlag.observe(viewLifecycleOwner) { onPickImageRequested(it) }

        refreshMockPreview()
    }

    private fun onMockSwitchChanged(button: CompoundButton?, isChecked: Boolean) {
        viewModel.savedContact.setPrimaryContact(isChecked)
        refreshMockPreview()
    }

    /**
     * The card held in secondary shows the saved contact with its local photoFile. The other card
     * shows the search result, falling back to the current contact. With isPrimaryContact true,
     * firstMockUser gets the saved contact, secondMockUser the looked-up one, and mockLogo loads
     * logoFile. With it false, the cards swap and the logo comes from the header URL.
     */
    private fun refreshMockPreview() {
        val search = viewModel.searchResultsData.value
        val currentContact = viewModel.currentContactData.value
        val saved = viewModel.savedContact
        // The switch decides which of the two mock cards shows the saved contact
        val primary = if (saved.isPrimaryContact) binding.secondMockUser else binding.firstMockUser
        val secondary = if (saved.isPrimaryContact) binding.firstMockUser else binding.secondMockUser

        secondary.nameText.text = saved.fullName
        secondary.titleText.text = StringUtils.resolveStringResource(saved.title, requireContext())
        secondary.avatar.setMockUserInfoState(viewModel.photoFile, Pair(saved.firstName, saved.lastName))

        primary.nameText.text = search?.fullName ?: currentContact?.fullName
        primary.titleText.text = StringUtils.resolveStringResource(search?.title ?: currentContact?.title, requireContext())

        // The name initials come only from the search result, so they become empty strings even
        // when the image URL falls back to the current contact.
        primary.avatar.setUserInfoState(
            search?.profileImgUrl ?: currentContact?.profileImgUrl ?: "",
            Pair(search?.firstName ?: "", search?.lastName ?: "")
        )

        if (saved.isPrimaryContact) {
            picassoUtils.loadFile(viewModel.logoFile).into(binding.mockLogo)
        } else {
            picassoUtils.loadUrl(search?.headerImgUrl ?: currentContact?.headerImgUrl).into(binding.mockLogo)
        }
    }

    private fun onContinueClicked(button: View?) {
        binding.continueButton.findNavController().navigate(NavigationIds.continueAction)
    }

    /**
     * Only a logged-in activity opens the share sheet. Otherwise a toast shows the activity's
     * error message, or empty text if the fragment is detached.
     */
    private fun onEditClicked(button: View?) {
        if (activity?.isLoggedIn() == true) {
            UnifiedShareFlowBottomSheet.FACTORY.create(activity?.supportFragmentManager)
        } else {
            toaster.showToast(activity?.getErrorMessage() ?: "")
        }
    }

    /**
     * The sheet's choice is not handled here; this fragment acts only once one of the observed
     * flags turns true.
     */
    private fun onProfilePicClicked(i: View?) {
        forProfile = true
        UnifiedShareFlowPicBottomSheet.FACTORY.create(activity?.supportFragmentManager)
    }

    private fun onLogoPicClicked(i: View?) {
        forProfile = false
        UnifiedShareFlowPicBottomSheet.FACTORY.create(activity?.supportFragmentManager)
    }

    /**
     * On camera requests, a profile image is cropped square into the hidden profile view's
     * PendingCrop, and a logo is cropped for mockLogo.
     */
    private fun onCameraStateChanged(isOpen: Boolean) {
        if (isOpen) {
            viewModel.loadingCompletedFlag.value = false
            val options = createCropOptions(forProfile)
            if (forProfile) {
                launchCamera(binding.mockProfileImageHidden, options, ImageTarget.PROFILE)
            } else {
                launchCamera(binding.mockLogo, options, ImageTarget.LOGO)
            }
        }
    }

    /**
     * On gallery requests, the same target choice is made as in onCameraStateChanged.
     */
    private fun onPickImageRequested(isOpen: Boolean) {
        if (isOpen) {
            viewModel.errorFlag.value = false
            val options = createCropOptions(forProfile)

            if (forProfile) {
                pickFromGallery(binding.mockProfileImageHidden, options, ImageTarget.PROFILE)
            } else {
                if (viewModel.savedContact.isPrimaryContact) {
                    pickFromGallery(binding.mockLogo, options, ImageTarget.LOGO)
                } else {
                    pickFromGallery(binding.mockLogo, options, ImageTarget.LOGO)
                }
            }
        }
    }

    /**
     * pendingCrop must be set before launching because the result arrives in onActivityResult.
     * CATEGORY_OPENABLE limits the choice to images that can be opened as a stream, and the chosen
     * Uri returns in data.data.
     */
    private fun pickFromGallery(view: ImageView, options: UCrop.Options, type: ImageTarget) {
        pendingCrop = PendingCrop(view, options, type)

        Intent(Intent.ACTION_GET_CONTENT).apply {
            this.type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }.run {
            startActivityForResult(this, REQUEST_CODE_PICK_GALLERY)
        }
    }

    /**
     * pendingCrop was already stored by launchCamera before the permission prompt, so after a
     * grant only the capture intent remains to be sent.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            }.run {
                startActivityForResult(this, REQUEST_CODE_LAUNCH_CAMERA)
            }
        } else {
            showShortToastRes(requireContext(), ResourceIds.cameraPermissionDenied)
        }
    }

    /**
     * If CAMERA is already granted, the capture starts at once. Otherwise the permission is
     * requested and the flow resumes in onCameraPermissionResult.
     */
    private fun launchCamera(view: ImageView, options: UCrop.Options, type: ImageTarget) {
        pendingCrop = PendingCrop(view, options, type)
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                }.run {
                    startActivityForResult(this, REQUEST_CODE_LAUNCH_CAMERA)
                }
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Output is JPEG at quality 70 with brand colours. A logo gets a 16:5 starting frame that
     * freestyle cropping lets the user reshape, and a profile photo is held at 1:1. If the
     * fragment has no activity, plain default options come back.
     */
    private fun createCropOptions(forProfile: Boolean): UCrop.Options {

        return UCrop.Options().apply {
            activity?.also { activity ->
                setToolbarColor(ContextCompat.getColor(activity, ThemeColors.brandPrimary))
                setStatusBarColor(ContextCompat.getColor(activity, ThemeColors.brandPrimary))
                setActiveWidgetColor(ContextCompat.getColor(activity, ThemeColors.activeControls))
                setToolbarWidgetColor(ContextCompat.getColor(activity, ThemeColors.toolbarWidget))

                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setCompressionQuality(70)

                if (!forProfile) {
                    setFreeStyleCropEnabled(true)
                    withAspectRatio(16F, 5F)
                } else {
                    withAspectRatio(1F, 1F)
                }
            }
        }
    }

    /**
     * Runs in two stages: a camera or gallery result starts uCrop on this fragment, and the later
     * UCrop.REQUEST_CROP result applies the cropped file. uCrop errors are routed to the matching
     * error toast by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            UCrop.getError(data)?.also {
                when (requestCode) {
                    REQUEST_CODE_LAUNCH_CAMERA -> {
                        onCameraCropError(it)
                    }
                    REQUEST_CODE_PICK_GALLERY -> {
                        onGalleryCropError(it)
                    }
                    UCrop.REQUEST_CROP -> {
                        if (lastCropSource == REQUEST_CODE_LAUNCH_CAMERA) onCameraCropError(it) else onGalleryCropError(it)
                    }
                }
            }
            return
        }

        // Cancelled or other non-OK results end here without feedback.
        if (resultCode != Activity.RESULT_OK) return

        val pending = pendingCrop ?: return
        val targetFile = when (pending.type) {
            ImageTarget.PROFILE -> croppedProfileFile
            ImageTarget.LOGO -> croppedLogoFile
        }

        when (requestCode) {
            // The camera wrote to cameraUri, so data is not read; that file is cropped into the
            // target file.
            REQUEST_CODE_LAUNCH_CAMERA -> {
                lastCropSource = REQUEST_CODE_LAUNCH_CAMERA
                UCrop.of(cameraUri, Uri.fromFile(targetFile))
                    .withOptions(pending.options)
                    .start(requireContext(), this)
            }

            // A missing intent or Uri from the picker ends the flow silently.
            REQUEST_CODE_PICK_GALLERY -> {
                if (data == null) return
                val sourceUri = data.data ?: return
                lastCropSource = REQUEST_CODE_PICK_GALLERY
                UCrop.of(sourceUri, Uri.fromFile(targetFile))
                    .withOptions(pending.options)
                    .start(requireContext(), this)
            }

            UCrop.REQUEST_CROP -> {
                when (pending.type) {
                    ImageTarget.PROFILE -> {
                        // refreshMockPreview already draws the new photoFile on the saved
                        // contact's card. The following branch sets that card's avatar again
                        // directly, for example firstMockUser when isPrimaryContact is true.
                        viewModel.photoFile = targetFile
                        refreshMockPreview()
                        if (viewModel.savedContact.isPrimaryContact) {
                            binding.firstMockUser.avatar.setMockUserInfoState(targetFile, Pair(viewModel.savedContact.firstName, viewModel.savedContact.lastName))
                        } else {
                            binding.secondMockUser.avatar.setMockUserInfoState(targetFile, Pair(viewModel.savedContact.firstName, viewModel.savedContact.lastName))
                        }
                    }
                    ImageTarget.LOGO -> {
                        viewModel.logoFile = targetFile
                        // Changing isChecked fires the switch listener, which sets the primary
                        // flag and reloads mockLogo from logoFile. If the switch was already on,
                        // only showImage below updates the logo.
                        binding.primaryContactSwitch.isChecked = true
                        showImage(pending.view, targetFile)
                    }
                }

            }
        }
    }

    /**
     * Decodes the whole file at full size on the calling thread. decodeFile yields null for an
     * unreadable file, which leaves the view empty.
     */
    private fun showImage(view: ImageView, file: File) {
        val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
        view.setImageBitmap(myBitmap)
    }

    /**
     * Logs the error and shows a long toast only while attached to an activity.
     */
    private fun onCameraCropError(t: Throwable) {
        t.printStackTrace()
        logUtils.logException(t)
        activity?.also { activity ->
            showLongToastText(activity, resources.getString(ResourceIds.cameraCropError))
        }
    }
    private fun onGalleryCropError(t: Throwable) {
        t.printStackTrace()
        logUtils.logException(t)
        activity?.also { activity ->
            showLongToastText(activity, resources.getString(ResourceIds.galleryCropError))
        }
    }


    /**
     * These must differ from UCrop.REQUEST_CROP, because onActivityResult branches on all three
     * codes.
     */
    companion object {

        const val REQUEST_CODE_LAUNCH_CAMERA = 123
        const val REQUEST_CODE_PICK_GALLERY = 456

    }

}
