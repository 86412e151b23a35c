/*
 * Lets the user set a partner's profile photo and header logo on a live mockup, then save the
 * partner and move on. A picker menu records a PendingImage and starts the camera or gallery;
 * onActivityResult sends either result through the uCrop cropper and, when the crop returns,
 * stores the file on the view model, uploads it and shows it. bindMockupViews prefers those local
 * files over the saved image URLs. The partner-access switch decides whether a logo is shown, and
 * toggling it rebuilds the mockup.
 */
package com.ralmetia.contacts.controllers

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
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
import contacts.AbstractContact
import contacts.MockupViews
import databinding.PartnerFlow2Binding
import app.di.ComponentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import org.json.JSONObject
import popup.popupMenu
import app.contacts2.ContactRepository2
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import retrofit2.HttpException
import theme.ColorResources
import app.profile.ContactPhotoUploader
import app.ui.util.optStringValue as getStringValue
import app.ui.util.showLongToastRes
import app.ui.util.showLongToastText
import app.ui.util.showShortToastRes

class PartnerFlowFragment2 : PartnerFlowFragment() {
  companion object {}

  @Inject lateinit var imageUploadUtils: ContactPhotoUploader
  @Inject lateinit var contactsRepository: ContactRepository2

  private lateinit var binding: PartnerFlow2Binding
  /**
   * Replaced on every loadMockupViews call, so the picker's menu actions always target the image
   * views of the mockup currently shown.
   */
  var currentPartner: MockupViews? = null
  /**
   * Set by openCamera or pickFromGallery and only read afterwards, so it must survive both the
   * source result and the later crop result; its type decides the crop destination file on each
   * pass.
   */
  private var pendingImage: PendingImage? = null
  /**
   * Created with mkdir, so only this one folder level is made, on first access.
   */
  private val imagesDir: File by lazy {
    File(activity?.filesDir, "PartnerFlowImages").apply { if (!exists()) mkdir() }
  }
  /**
   * The camera writes the full-size photo to this shared URI through EXTRA_OUTPUT, so each capture
   * overwrites the same file and the result intent's data is not read.
   */
  private val cameraImageUri: Uri by lazy {
    FileProvider.getUriForFile(requireContext(), "com.ralmetia.loans.client.sn_file_provider.s__30551",
        File(imagesDir, "camera_image.jpg"))
  }
  private val croppedProfileFile: File by lazy { File(imagesDir, "cropped_profile_image.png") }
  private val croppedLogoFile: File by lazy { File(imagesDir, "cropped_logo_image.png") }
  /**
   * Registered in onCreate because activity-result launchers must be registered before the
   * fragment is started.
   */
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

  override fun injectDependencies(appComponent: ComponentInjector) {
    appComponent.injectPartnerFlowFragment2(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When permission is granted, the capture starts right away with the PendingImage that
    // openCamera already stored.
    requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
      if (isGranted)
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri) }, 123)
      else
        requireContext().showShortToastRes(ResourceIds.cameraPermissionDenied)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = PartnerFlow2Binding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
    loadMockupViews()
  }

  override fun onProfilesReady() {
    loadMockupViews()
  }

  private fun setupListeners() {
    binding.profileImageButton.setOnClickListener {
      showPickerMenu(profile = true)
    }
    // The logo button is nullable in the binding, so some layouts have no logo picker.
    binding.logoImageButton?.setOnClickListener {
      showPickerMenu(profile = false)
    }
    // The initial state is set before the listener is attached, so restoring it does not call
    // setPartnerEnabled or rebuild the mockup.
    binding.logoSwitch.apply {
      isChecked = viewModel.hasPartnerAccess()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.setPartnerEnabled(isChecked)
        onProfilesReady()
      }
    }
    binding.nextButton.setOnClickListener {
      onNextClicked()
    }
  }
  private fun onNextClicked() {
    // The third handler runs when the call completes without a value; with no throwable,
    // handleSaveError skips the 400 parsing and shows the generic error.
    trackDisposable(contactsRepository.resolvePartner(viewModel.partnerState)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          viewModel.partnerState = it
          viewModel.nextPage()
        }, {
          handleSaveError(it)
        }, {
          handleSaveError()
        }))
  }

  private fun showPickerMenu(profile: Boolean) {
    // Options are built once per menu, so the aspect ratio matches the button that opened it.
    val options = buildCropOptions(profile)
    val menu = popupMenu {
      section {
        title(getString(ResourceIds.selectImageTitle))
        item {
          title(getString(ResourceIds.takePhoto))
          icon(DrawableResources.cameraIcon)
          onClick {
            currentPartner?.let {
              if (profile) it.profileImage?.let { view -> openCamera(view, options, ImageType.PROFILE) }
              else it.logoImage?.let { view -> openCamera(view, options, ImageType.LOGO) }
            }
          }
        }
        item {
          title(getString(ResourceIds.chooseFromGallery))
          icon(DrawableResources.galleryIcon)
          onClick {
            currentPartner?.let {
              if (profile) it.profileImage?.let { view -> pickFromGallery(view, options, ImageType.PROFILE) }
              else it.logoImage?.let { view -> pickFromGallery(view, options, ImageType.LOGO) }
            }
          }
        }
      }
    }
    // Anchors the menu to whichever button was pressed.
    activity?.let { menu.show(it, (if (profile) binding.profileImageButton else binding.logoImageButton)!!) }
  }

  /**
   * A local file from a finished crop wins over the stored URL, so the preview updates before the
   * upload returns; if neither exists, the mockup's own image is left in place.
   */
  private fun bindMockupViews(mockup: MockupViews) {
    mockup.nameView.text = viewModel.partnerState.fullName
    viewModel.exportFile?.let { showBitmap(mockup.profileImage, it) }
        ?: run {
          if (viewModel.partnerState.profileImgUrl.isNotBlank())
            picassoUtils.loadUrl(viewModel.partnerState.profileImgUrl).into(mockup.profileImage)
        }
    // The logo is filled only with partner access, matching the mockup variant created for that
    // flag.
    if (viewModel.hasPartnerAccess()) {
      viewModel.tempFile?.let { showBitmap(mockup.logoImage, it) }
          ?: run {
            if (viewModel.partnerState.headerImgUrl.isNotBlank())
              picassoUtils.loadUrl(viewModel.partnerState.headerImgUrl).into(mockup.logoImage)
          }
    }
  }

  private fun loadMockupViews() {
    // Each emission clears the container before adding the new mockup, so toggling the switch
    // never stacks two mockups.
    createMockupViews(viewModel.hasPartnerAccess()).subscribe { mockup ->
      currentPartner = mockup
      binding.mockupContainer?.removeAllViews()
      binding.mockupContainer?.addView(mockup.view)
      bindMockupViews(mockup)
    }
  }

  private fun buildCropOptions(profile: Boolean): UCrop.Options {
    val options = UCrop.Options()
    // Without an activity every setting, including the aspect ratio, is skipped and uCrop's
    // defaults apply.
    activity?.let { context ->
      options.setToolbarColor(ContextCompat.getColor(context, ColorResources.primary))
      options.setStatusBarColor(ContextCompat.getColor(context, ColorResources.primary))
      options.setToolbarWidgetColor(ContextCompat.getColor(context, ColorResources.onPrimary))
      options.setActiveWidgetColor(ContextCompat.getColor(context, ColorResources.accent))
      options.setCompressionFormat(Bitmap.CompressFormat.PNG)
      options.setCompressionQuality(100)
      // Logos start at 16:5, so a 1600 px wide crop is 500 px tall, and free-style crop lets the
      // user change that ratio; profile photos are fixed square.
      if (!profile) {
        options.setFreeStyleCropEnabled(true)
        options.withAspectRatio(16F, 5F)
      } else {
        options.withAspectRatio(1F, 1F)
      }
    }
    return options
  }

  private fun openCamera(view: ImageView, options: UCrop.Options, type: ImageType) {
    pendingImage = PendingImage(view, options, type)
    // The permission check comes first; otherwise the launcher's callback starts the same capture
    // intent once access is granted.
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri) }, 123)
    } else {
      requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
  }

  private fun pickFromGallery(view: ImageView, options: UCrop.Options, type: ImageType) {
    pendingImage = PendingImage(view, options, type)
    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).apply {
      this.type = "image/*"
      addCategory(Intent.CATEGORY_OPENABLE)
    }, 456)
  }

  private fun showBitmap(imageView: ImageView, file: File) {
    // decodeFile returns null for an unreadable file, which clears the image view.
    imageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Error results are routed by the code of the step that failed, so capture, pick and crop
    // failures each get their own message.
    if (resultCode == UCrop.RESULT_ERROR && data != null) {
      UCrop.getError(data)?.apply {
        when (requestCode) {
          123 -> showCaptureError(this)
          456 -> showUploadError(this)
          UCrop.REQUEST_CROP -> handleSaveError(this)
        }
      }
    } else if (resultCode == Activity.RESULT_OK && pendingImage != null) {
      // The destination comes from the pending type on both passes, so the crop result is read
      // from the same file the cropper was told to write.
      val destFile = when (pendingImage!!.type) {
        ImageType.PROFILE -> croppedProfileFile
        ImageType.LOGO -> croppedLogoFile
      }
      // 123 is the camera capture, 456 is the gallery pick, and 69 is the code
      // the crop activity (UCrop.REQUEST_CROP) reports back with. Both sources are cropped first, and only
      // the crop result is stored and uploaded.
      when (requestCode) {
        123 -> UCrop.of(cameraImageUri, Uri.fromFile(destFile))
            .withOptions(pendingImage!!.options)
            .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
        // A gallery result without a data URI is ignored and no crop starts.
        456 -> data?.data?.let { uri ->
          UCrop.of(uri, Uri.fromFile(destFile))
              .withOptions(pendingImage!!.options)
              .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
        }
        // cropped image is ready
        69 -> {
          when (pendingImage!!.type) {
            ImageType.PROFILE -> {
              viewModel.exportFile = destFile
              uploadProfilePhoto(destFile)
            }
            ImageType.LOGO -> {
              viewModel.tempFile = destFile
              uploadLogoPhoto(destFile)
              // If the switch was off, setting it fires its listener, which enables partner access
              // and rebuilds the mockup; the rebuild reads the tempFile assigned just above.
              binding.logoSwitch.isChecked = true
            }
          }
          // The local preview is shown at once, whether or not the upload later succeeds.
          showBitmap(pendingImage!!.view, destFile)
        }
      }
    }
  }

  private fun uploadProfilePhoto(imageFile: File) {
    trackDisposable(imageUploadUtils
        .uploadProfileImage(viewModel.partnerState, imageFile)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // The uploader's result replaces the partner state, so a later resolvePartner call sends
          // the new image data.
          viewModel.partnerState = it as AbstractContact.PartnerContact
        }, {
          showUploadError(it)
        }, {
          showUploadError(Exception("Error uploading image"))
        }))
  }

  private fun uploadLogoPhoto(imageFile: File) {
    trackDisposable(imageUploadUtils
        .uploadHeaderImage(viewModel.partnerState, imageFile)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          viewModel.partnerState = it as AbstractContact.PartnerContact
        }, {
          showUploadError(it)
        }, {
          showUploadError(Exception("Error uploading image"))
        }))
  }

  private fun handleSaveError(throwable: Throwable? = null) {
    // Only a 400 response is parsed; a body such as {"error":"Name taken"} shows that text, while
    // a blank message, any other body or any parse failure falls through to the generic error
    // toast.
    if (throwable is HttpException && throwable.code() == 400) {
      try {
        val body = throwable.response()?.errorBody()
        if (body != null) {
          // errorBody().string() reads the body once, so it is parsed here and not read again.
          val jsonObject = JSONObject(body.string())
          val errorMsg = jsonObject.getStringValue("error")
          if (errorMsg.isNotBlank()) {
            activity?.showLongToastText(errorMsg)
            return
          }
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
    throwable?.printStackTrace()
    analytics.logError(throwable)
    activity?.showLongToastRes(ResourceIds.genericError)
  }

  private fun showCaptureError(throwable: Throwable) {
    throwable.printStackTrace()
    analytics.logError(throwable)
    activity?.showLongToastText(resources.getString(ResourceIds.cameraImageError))
  }

  private fun showUploadError(throwable: Throwable) {
    throwable.printStackTrace()
    analytics.logError(throwable)
    activity?.showLongToastText(resources.getString(ResourceIds.imageUploadError))
  }

  /**
   * Holds the target view, crop options and image type between launching a picker and receiving
   * the crop, because onActivityResult gets only request codes and intents.
   */
  private class PendingImage(val view: ImageView, val options: UCrop.Options, val type: ImageType)
  private enum class ImageType { PROFILE, LOGO }
}
