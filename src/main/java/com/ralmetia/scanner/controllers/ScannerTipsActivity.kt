/*
 * Walks the user through a short series of tip screens and then opens the next screen of the
 * scanning flow. tipStep, read from the EXTRA_TIP_STEP extra, chooses the series: steps 0 to 3 are
 * scan tips and 4 opens the scanner activity, 10 and 11 are crop tips and 12 opens CropActivity,
 * 20 is a review tip and 21 opens DocReviewActivity and sets the seen-tips flag. onCreate shows
 * the starting step, and each press of the next button calls advanceTip, which shows the current
 * step and increments tipStep. The page and document read from the intent are written into the
 * intent of whichever activity is launched.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ScannerTipsBinding
import app.di.ComponentInjector
import app.documents.DocumentPage
import app.documents.ScanDocument
import javax.inject.Inject
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.graphql.AnimRes
import app.graphql.DrawableResources
import app.graphql.ResourceIds

/**
 * Shows tips for using the Scanner
 *
 */
class ScannerTipsActivity : SNAppCompatActivity() {

    /**
     * Filled by setupComponent through the injector.
     */
    @Inject lateinit var prefs : AppPreferences

    private lateinit var scanData: DocumentPage
    private lateinit var docData: ScanDocument
    /**
     * Which screen advanceTip shows next; incremented after each displayed screen.
     */
    private var tipStep : Int = 0
    /**
     * The four progress dots, in order.
     */
    private lateinit var pagers : Array<View>
    private lateinit var binding : ScannerTipsBinding

    /**
     * Handles clicks to our button
     */
    private fun onButtonClick(button: View) {
        advanceTip()
    }

    /**
     * The dot at index i is visible when i + 1 <= maxProgress and active when i + 1 <= progress;
     * for (2, 4) all four show and the first two are active. The label becomes the done label when
     * progress equals maxProgress, as in (4, 4), (2, 2) and (0, 0).
     */
    private fun updateProgress(progress: Int, maxProgress : Int) {
        // Show the dots
        for ((index, dot) in pagers.withIndex()) {
            dot.visibility = if (index + 1 > maxProgress) View.GONE else View.VISIBLE
            dot.setBackgroundResource(if (index + 1 > progress) DrawableResources.tipProgressInactive else DrawableResources.tipProgressActive)
        }

        // Each new tip starts scrolled to the top.
        binding.tipScroll.scrollTo(0, 0)

        // Set the button label
        binding.nextButton.setText(if (progress == maxProgress) ResourceIds.tipsDoneLabel else ResourceIds.tipsNextLabel)
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectScannerTipsActivity(this)
    }

    /**
     * The launch steps return early, so neither the views nor tipStep change and this activity
     * finishes. A tipStep that matches no branch leaves all four values null, which hides the
     * title, paragraph and both images, and tipStep still advances.
     */
    fun advanceTip() {
        var title : Int? = null
        var paragraph : Int? = null
        var bottomImage: Int? = null
        var topImage: Int? = null

        // The run blocks are inline, so their return exits advanceTip itself.
        when(tipStep) {
            0-> run {
                updateProgress(1, 4)
                title = ResourceIds.scanTipIntroTitle
                paragraph = ResourceIds.scanTipIntroText
            }

            1-> run {
                updateProgress(2, 4)
                title = ResourceIds.scanTipTitle1
                paragraph = ResourceIds.scanTipText1
                topImage = DrawableResources.scanTipTopImage
                bottomImage = DrawableResources.scanTipBottomImage1
            }

            2-> run {
                updateProgress(3, 4)
                title = ResourceIds.scanTipTitle2
                paragraph = ResourceIds.scanTipText2
                topImage = DrawableResources.scanTipTopImage
                bottomImage = DrawableResources.scanTipBottomImage2
            }

            3-> run {
                updateProgress(4, 4)
                title = ResourceIds.scanTipTitle3
                paragraph = ResourceIds.scanTipText3
                topImage = DrawableResources.scanTipTopImage
                bottomImage = DrawableResources.scanTipBottomImage3
            }

            4-> run {
                val intent = Intent(this, AbstractScannerActivity.activityClass())
                scanData.writeToIntent(intent)
                docData.writeToIntent(intent)
                startActivity(intent)
                finish()

                return
            }

            10-> run {
                updateProgress(1, 2)
                title = ResourceIds.cropTipTitle1
                paragraph = ResourceIds.cropTipText1
                topImage = DrawableResources.cropTipTopImage
                bottomImage = DrawableResources.cropTipBottomImage1
            }

            11-> run {
                updateProgress(2, 2)
                title = ResourceIds.cropTipTitle2
                paragraph = ResourceIds.cropTipText2
                topImage = DrawableResources.cropTipTopImage
                bottomImage = DrawableResources.cropTipBottomImage2
            }

            12-> run {
                val intent = Intent(this, CropActivity::class.java)
                scanData.writeToIntent(intent)
                docData.writeToIntent(intent)

                // Marks for CropActivity that the page comes from the camera.
                intent.putExtra("from_camera", true)

                startActivity(intent)
                finish()

                return
            }

            20-> run {
                // (0, 0) hides every dot and shows the done label, as the review series has one
                // screen.
                updateProgress(0, 0)
                title = ResourceIds.reviewTipTitle
                paragraph = ResourceIds.reviewTipText
                topImage = DrawableResources.reviewTipTopImage
            }

            21-> run {
                val intent = Intent(this, DocReviewActivity::class.java)
                scanData.writeToIntent(intent)
                docData.writeToIntent(intent)

                intent.putExtra("FROM_SCANNER", true)

                startActivity(intent)

                // Track that we've seen the tips
                prefs.setFlag(BoolPref.HAS_SEEN_SCANNER_TIPS, true)

                finish()

                return
            }
        }

        // The locals are assigned inside lambdas, so Kotlin cannot smart-cast them and !! is
        // needed.
        if(title != null) {
            binding.tipTitle.setText(title!!)
        } else {
            // Title and paragraph are only ever set to GONE here, never made visible again.
            binding.tipTitle.visibility = View.GONE
        }

        if(paragraph != null) {
            binding.tipParagraph.text = getText(paragraph!!)
        } else {
            binding.tipParagraph.visibility = View.GONE
        }

        if(topImage != null) {
            binding.tipTopImage.setImageResource(topImage!!)
        }

        binding.tipTopImageContainer.visibility = if (topImage != null) View.VISIBLE else View.GONE

        if(bottomImage != null) {
            binding.tipBottomImage.setImageResource(bottomImage!!)
        }

        binding.tipBottomImageContainer.visibility = if (bottomImage != null) View.VISIBLE else View.GONE

        // A top image without a bottom image gets two thirds of its drawable's minimum width, e.g.
        // 300 becomes 200; otherwise it copies the bottom image's width.
        if(topImage != null && bottomImage == null) {
            binding.tipTopImage.layoutParams.width =
                binding.tipTopImage.drawable.minimumWidth * 2 / 3
        } else {
            binding.tipTopImage.layoutParams.width = binding.tipBottomImage.layoutParams.width
        }


        tipStep++
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so this activity's entry uses the given transition.
        overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition)
        super.onCreate(savedInstanceState)

        // Setup binding
        binding = ScannerTipsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val startExtras = intent.extras
        if (startExtras != null) {
            // Without the extra the scan series starts at step 0.
            tipStep = startExtras.getInt(EXTRA_TIP_STEP, 0)
        }

        // Missing extras fall back to new empty objects, so later writeToIntent calls always have
        // something to write.
        scanData = DocumentPage.fromBundle(intent.extras) ?: DocumentPage()
        docData = ScanDocument.fromBundle(intent.extras) ?: ScanDocument()

        binding.nextButton.setOnClickListener(this::onButtonClick)
        pagers = arrayOf(
            binding.tipProgress1,
            binding.tipProgress2,
            binding.tipProgress3,
            binding.tipProgress4
        )

        // Shows the starting step immediately and moves tipStep to the following one.
        advanceTip()
    }

    companion object {
        /**
         * Intent extra key for the starting tipStep.
         */
        const val EXTRA_TIP_STEP = "tip_step"
    }

}
