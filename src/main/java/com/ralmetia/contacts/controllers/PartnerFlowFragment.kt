/*
 * Builds a framed mockup view tree that previews a partner's contact card from two inputs: the
 * user's profile from the repository and the partner state in the activity-scoped ContactModel.
 * createMockupViews fetches the profile as a Maybe and maps it through buildMockupLayout. That
 * method derives one scale factor from the screen width and the top frame image, then stacks the
 * top, left, content, right and bottom frame pieces at that scale. The content area inflates the
 * partner-flow binding, fills two profile views according to partner access, and adds one row per
 * contact. scale is written during each build before scaledWidth and scaledHeight read it.
 */
package com.ralmetia.contacts.controllers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.activityViewModels

import com.ralmetia.contacts.views.ProfileView
import com.ralmetia.contacts.views.ProfileViewMockup
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import app.di.providers.AnalyticsTracker

import contacts.LOProfile
import contacts.MockupViews

import databinding.FragmentPartnerFlowBinding

import app.attrs2.ResourceIdsA
import app.attrs2.ResourceIdsB

import io.reactivex.Maybe
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import app.profile.ProfileRepository

import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds3

import app.ui.util.lazyFragmentColor
import app.ui.util.lazyFragmentDrawable
import app.ui.util.tintDrawable

import app.loans.ImageLoader
import app.loans.ScreenshotCache

import app.contacts.ContactModel

/**
 * Base for partner-flow pages; the injected fields must be set before createMockupViews is called,
 * since it reads profileProvider and picassoUtils directly.
 */
abstract class PartnerFlowFragment : SNFragment() {

    /**
     * Left to each page; nothing in this class calls it.
     */
    abstract fun onProfilesReady()

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var screenshotUtils: ScreenshotCache

    @Inject
    lateinit var picassoUtils: ImageLoader

    /**
     * Obtained with activityViewModels, so every fragment of the same activity shares this one
     * ContactModel instance.
     */
    val viewModel by activityViewModels<ContactModel>()

    /** The flow's shared state, as the pages that edit the partner call it. */
    val userInterface: ContactModel
        get() = viewModel

    /** The flow's shared state, as the link page calls it. */
    val viewModel8: ContactModel
        get() = viewModel

    /** The crash reporter the pages record failures with. */
    protected fun log(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /** The host activity's analytics. */
    protected val analytics: AnalyticsTracker
        get() = (requireActivity() as SNAppCompatActivity).logUtils
    /**
     * Screen-to-drawable ratio set by buildMockupLayout; it stays 0 until the first build, so
     * scaledWidth and scaledHeight return 0 before then.
     */
    private var scale = 0f
    /**
     * The four frame drawables are later cast to BitmapDrawable, and topDrawable is dereferenced
     * with !!, so each resource must resolve to a bitmap drawable.
     */
    private val topDrawable: Drawable? by lazyFragmentDrawable(DrawableResources.mockupTop)
    private val leftDrawable: Drawable? by lazyFragmentDrawable(DrawableResources.mockupLeft)
    private val rightDrawable: Drawable? by lazyFragmentDrawable(DrawableResources.mockupRight)
    private val bottomDrawable: Drawable? by lazyFragmentDrawable(DrawableResources.mockupBottom)
    private val dividerColor: Int by lazyFragmentColor(ResourceIdsA.dividerColor)
    private val borderWidth: Int by lazyFragmentColor(ResourceIdsA.borderWidth)

    /**
     * Colour used to tint every contact row icon.
     */
    @get:ColorInt
    private val themeRes: Int by lazyFragmentColor(ResourceIdsA.themeColor)

    /**
     * The default argument is evaluated at each call, so it reflects the model's partner access at
     * call time.
     */
    fun createMockupViews(
        hasPartnerAccess: Boolean = viewModel.hasPartnerAccess()
    ): Maybe<MockupViews> {
        val maybe = profileProvider.getProfile(false)

        // Nothing is built until the Maybe is subscribed; if the profile source completes empty,
        // no layout is created.
        return maybe.map {
            buildMockupLayout(hasPartnerAccess, it)
        }
    }


    @ColorInt
    private fun getTheme(): Int {
        return themeRes
    }

    private fun buildMockupLayout(
        hasPartnerAccess: Boolean,
        loProfile: LOProfile
    ): MockupViews {
        val metrics = DisplayMetrics()
        // Real metrics include system bars; API 30+ reads the activity's display, older releases
        // use the deprecated defaultDisplay. If the fragment is detached, activity is null and
        // metrics keep zero widths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(metrics)
        } else {
            activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
        }

        val screenWidthPixels = metrics.widthPixels
        val fullWidthMargin = resources.getDimension(ResourceIdsB.fullWidthMargin)
        val drawableWidth = topDrawable!!.intrinsicWidth
        // fullWidthMargin is a float, so the division is floating-point; for example a 1440 px
        // screen, 60 px margins and a 660 px wide top image give (1440 - 120) / 660 = 2.0.
        scale = (screenWidthPixels - (2 * fullWidthMargin)) / drawableWidth


        val linearParentLayout = LinearLayout(context)
        with(linearParentLayout) {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        // top drawable
        val topDrawableBitmap = (topDrawable as BitmapDrawable).bitmap
        // Every frame piece is resized by the same factor with filtering on, so the pieces line up
        // at their native proportions.
        val topDrawableScaledBitmap: Bitmap = Bitmap.createScaledBitmap(
            topDrawableBitmap,
            scaledWidth(topDrawable),
            scaledHeight(topDrawable),
            true
        )
        val finalTopDrawable = BitmapDrawable(resources, topDrawableScaledBitmap)
        val relativeTopParent = RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val topImage = ImageView(context)
        topImage.setImageDrawable(finalTopDrawable)
        topImage.layoutParams = relativeTopParent
        // Generated ids give the RelativeLayout rules below a view to refer to.
        topImage.id = View.generateViewId()
        linearParentLayout.addView(topImage)

        // Middle Layout holding left, main, and right background
        val middleLayout = LinearLayout(context)
        with(middleLayout) {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            )
        }
        // The horizontal row sits between the top and bottom images and holds the left piece, the
        // content frame and the right piece, in that order.
        linearParentLayout.addView(middleLayout)

        // Left Background Image
        val leftDrawableBitmap = (leftDrawable as BitmapDrawable).bitmap
        val leftDrawableScaledBitmap: Bitmap = Bitmap.createScaledBitmap(
            leftDrawableBitmap,
            scaledWidth(leftDrawable),
            scaledHeight(leftDrawable),
            true
        )
        val finalLeftDrawable = BitmapDrawable(resources, leftDrawableScaledBitmap)
        val relativeLeftMargin = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        with(relativeLeftMargin) {
            addRule(RelativeLayout.BELOW, topImage.id)
        }
        val leftImageView = ImageView(context)
        leftImageView.setImageDrawable(finalLeftDrawable)
        leftImageView.layoutParams = relativeLeftMargin
        leftImageView.id = View.generateViewId()
        middleLayout.addView(leftImageView)

        // Main Content Layout which changes depending on Partner Access
        val frameLayout = FrameLayout(requireContext())
        // Width is the top image's width minus both side pieces, so the middle row matches the
        // top; at scale 2 with widths 500, 20 and 20 this gives 1000 - 40 - 40 = 920. Height
        // follows the left piece. Each term is truncated separately, so rounding can differ by a
        // pixel or two.
        val frameMargin = ViewGroup.LayoutParams(
            scaledWidth(topDrawable) - scaledWidth(leftDrawable) - scaledWidth(rightDrawable),
            scaledHeight(leftDrawable)
        )
        frameLayout.layoutParams = frameMargin
        middleLayout.addView(frameLayout)

        // Main Content
        val contentBinding: FragmentPartnerFlowBinding = FragmentPartnerFlowBinding.inflate(
            LayoutInflater.from(context)
        )
        val inflater = LayoutInflater.from(context)
        frameLayout.addView(contentBinding.root)

        // Populate profiles
        val logoView = contentBinding.logo
        // With partner access the partner fills the primary view and the user's profile the
        // secondary; without it the two swap.
        if (hasPartnerAccess) {
            // populate proper logo
            val tempFile = viewModel.tempFile
            // A local temp file takes precedence over the remote header image; the placeholder
            // shows only while the remote load is pending.
            if (tempFile != null) {
                val thumbnailBitmap = BitmapFactory.decodeFile(tempFile.absolutePath)
                logoView.setImageBitmap(thumbnailBitmap)
            } else {
                picassoUtils.loadUrl(loProfile.headerImgUrl)
                    .placeholder(DrawableResources.logoPlaceholder)
                    .into(logoView)
            }
            // exportFile may be null, in which case the primary view is bound with a null bitmap.
            val partnerBitmap = viewModel.exportFile?.let { file ->
                BitmapFactory.decodeFile(file.absolutePath)
            }
            contentBinding.primaryProfileView.bindToProfile(
                viewModel.partnerState,
                partnerBitmap
            )

            contentBinding.secondaryProfileView.bindToProfile(
                loProfile
            )
        } else {
            // populate proper logo
            picassoUtils
                .loadUrl(loProfile.headerImgUrl)
                .into(logoView)

            contentBinding.primaryProfileView.bindToProfile(
                loProfile
            )

            contentBinding.secondaryProfileView.bindToProfile(
                viewModel.partnerState
            )
        }
        
        // Both branches pick the view that was bound to partnerState, so MockupViews always refers
        // to the partner's image and text.
        val preBlurViews = if (hasPartnerAccess) {
            MockupViews(
                linearParentLayout,
                contentBinding.primaryProfileView.findViewById(ResourceIds3.profileImage),
                logoView,
                contentBinding.primaryProfileView.findViewById(ResourceIds3.profileText)
            )
        } else {
            MockupViews(
                linearParentLayout,
                contentBinding.secondaryProfileView.findViewById(ResourceIds3.profileImage),
                logoView,
                contentBinding.secondaryProfileView.findViewById(ResourceIds3.profileText)
            )
        }


        // Right Background
        val rightBgDrawableBitmap = (rightDrawable as BitmapDrawable).bitmap
        // Sized with the same scale so its height matches the left piece and the content frame.
        val rightBgDrawableScaledBitmap: Bitmap = Bitmap.createScaledBitmap(
            rightBgDrawableBitmap,
            scaledWidth(rightDrawable),
            scaledHeight(rightDrawable),
            true
        )
        val finalRightBgDrawable = BitmapDrawable(resources, rightBgDrawableScaledBitmap)
        val relativeRightBgMargin = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        with(relativeRightBgMargin) {
            addRule(RelativeLayout.BELOW, topImage.id)
            addRule(RelativeLayout.ALIGN_RIGHT, topImage.id)
        }
        val rightBgImageView = ImageView(context)
        rightBgImageView.setImageDrawable(finalRightBgDrawable)
        rightBgImageView.layoutParams = relativeRightBgMargin
        rightBgImageView.id = View.generateViewId()

        middleLayout.addView(rightBgImageView)

        // Bottom Bg
        val bottomDrawableBitmap = (bottomDrawable as BitmapDrawable).bitmap
        // Bottom piece appended last to the vertical parent, completing the top, middle, bottom
        // stack.
        val bottomDrawableScaledBitmap: Bitmap = Bitmap.createScaledBitmap(bottomDrawableBitmap,
            scaledWidth(bottomDrawable), scaledHeight(bottomDrawable), true)
        val finalBottomDrawable = BitmapDrawable(resources, bottomDrawableScaledBitmap)

        val relativeBottomParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        with(relativeBottomParams) {
            addRule(RelativeLayout.BELOW, leftImageView.id)
        }
        val bottomImage = ImageView(context)
        bottomImage.setImageDrawable(finalBottomDrawable)
        bottomImage.layoutParams = relativeBottomParams
        bottomImage.id = View.generateViewId()

        linearParentLayout.addView(bottomImage)

        // Add contacts to the view
        viewModel.contacts.forEach { contactModel ->
            val inflatedView = inflater.inflate(
                LayoutRes.contactItem,
                contentBinding.contactsContainer,
                false
            )

            // The icon drawable is tinted in place with SRC_ATOP; the !! requires the contact row
            // layout to give this ImageView a drawable.
            val icon = inflatedView.findViewById<ImageView>(ResourceIds3.contactIcon).drawable
            icon!!.tintDrawable(getTheme(), BlendModeCompat.SRC_ATOP)

            with(inflatedView.findViewById<TextView>(ResourceIds3.contactLabel)) {
                text = contactModel.label
            }

            // Because the row was inflated against contactsContainer with attachToRoot false, its
            // params come from that container, and the cast holds only while it is a LinearLayout.
            val layoutParams = inflatedView.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(
                0,
                resources.getDimension(ResourceIdsB.contactItemTopMargin).toInt(),
                0, 0
            )
            inflatedView.layoutParams = layoutParams
            contentBinding.contactsContainer.addView(inflatedView)
        }

        // Returned views belong to the same tree, so the right and bottom pieces added after
        // MockupViews was built are part of it.
        return preBlurViews
    }



    /**
     * Truncates toward zero; an intrinsic width of 37 at scale 1.5 gives 55. A null drawable
     * yields -1.
     */
    private fun scaledWidth(drawable: Drawable?) : Int {
        return drawable?.intrinsicWidth?.times(scale)?.toInt() ?: -1
    }

    private fun scaledHeight(drawable: Drawable?) : Int {
        return drawable?.intrinsicHeight?.times(scale)?.toInt() ?: -1
    }
}
