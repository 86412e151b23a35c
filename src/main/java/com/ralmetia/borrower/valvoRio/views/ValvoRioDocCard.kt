/*
 * Draws one document card from a DocumentCardButton and keeps its look in step with the item's
 * submission state. setUpData must run first, because it sets the lateinit document that
 * setInteractive, the show methods and openDocument read. It binds the colors, icons and text and
 * makes the card clickable. After that, states fed to cardObserver pass through applyState to
 * showSubmitting, showSubmitted or showFailed. Each of these sets whether a tap opens the document
 * through ValvoRioActivity.
 */
package com.ralmetia.borrower.valvoRio.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import resources.Colors
import resources.Drawables
import resourceids.Strings
import app.ui.util.hide
import app.ui.util.show
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import databinding.DocumentPortalDocCardBinding
import app.valvorio.items.ValvoRioItem.DocumentCardButton

class ValvoRioDocCard(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CardView(context, attrs, defStyleAttr) {

    private lateinit var binding: DocumentPortalDocCardBinding

    lateinit var document: DocumentCardButton
    /**
     * Resolved once in init from color resources, before the layout is inflated.
     */
    var successColor: Int = 0
    var failedColor: Int = 0
    var cautionColor: Int = 0
    var accentColor: Int = 0

    init {
        loadColors()
        binding = DocumentPortalDocCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun loadColors() {
        successColor = resources.getColor(Colors.success, null)
        accentColor = resources.getColor(Colors.accent, null)
        failedColor = resources.getColor(Colors.failed, null)
        cautionColor = resources.getColor(Colors.caution, null)
    }

    private fun onCardClick(v: View) {
        openDocument()
    }

    /**
     * Passing false installs an empty listener, so the card stays clickable but a tap does
     * nothing.
     */
    private fun setUpClick(set: Boolean) {
        when (set) {
            true -> binding.root.setOnClickListener { v -> onCardClick(v) }
            false -> binding.root.setOnClickListener {}
        }
    }

    fun openDocument() {
        // Only a card whose context is the ValvoRioActivity itself opens anything; any other
        // context ignores the tap.
        when (context) {
            is ValvoRioActivity -> {
                val ctx = (context as ValvoRioActivity)
                ctx.openDocumentItem(document)
            }
        }
    }

    /**
     * Ignored for submitted items, so it cannot re-enable a submitted card; a dimmed action icon
     * at 0.25 alpha marks a card that is not interactive.
     */
    fun setInteractive(interactive: Boolean) {
        if (document.status().value != DocumentCardButton.ButtonState.SUBMITTED) {
            setUpClick(interactive)
            binding.actionIcon.alpha = if (interactive) 1F else 0.25F
        }
    }

    /**
     * States other than these three leave the card unchanged.
     */
    private fun applyState(state: DocumentCardButton.ButtonState) {
        when (state) {
            DocumentCardButton.ButtonState.SUBMITTING -> showSubmitting()
            DocumentCardButton.ButtonState.SUBMITTED -> showSubmitted()
            DocumentCardButton.ButtonState.FAILED -> showFailed()
            else -> {
            }
        }
    }

    /**
     * Disables taps in every case. Recolouring, the text and the icon swap happen only when the
     * item holds a scanDocument.
     */
    fun showSubmitted() {
        setUpClick(false)
        binding.actionIcon.alpha = 0.25F

        if (document.scanDocument() != null) {
            binding.iconBackground.setColorFilter(successColor)
            binding.documentIcon.drawable.setTint(successColor)
            binding.subtitleText.text = resources.getString(Strings.documentSubmitted)
            binding.subtitleText.setTextColor(successColor)
            hide(binding.submittingIndicator)
            show(binding.submittedIcon)
        }
    }

    /**
     * Unlike submitted and failed, this leaves the icon tint as it is and only recolours the
     * subtitle with the caution color.
     */
    fun showSubmitting() {
        setUpClick(false)
        binding.actionIcon.alpha = 0.25F

        if (document.scanDocument() != null) {
            binding.subtitleText.text = resources.getString(Strings.documentSubmitting)
            binding.subtitleText.setTextColor(cautionColor)
            show(binding.submittingIndicator)
            hide(binding.submittedIcon)
        }
    }

    /**
     * Re-enables taps so a failed document can be opened again.
     */
    fun showFailed() {
        setUpClick(true)
        binding.actionIcon.alpha = 1F

        if (document.scanDocument() != null) {
            binding.iconBackground.setColorFilter(failedColor)
            binding.documentIcon.drawable.setTint(failedColor)
            binding.subtitleText.text = resources.getString(Strings.documentFailed)
            binding.subtitleText.setTextColor(failedColor)
            hide(binding.submittingIndicator)
            hide(binding.submittedIcon)
        }
    }

    /**
     * Forwards each ButtonState it is given to applyState.
     */
    val cardObserver = Observer<DocumentCardButton.ButtonState> {
        applyState(it)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a colorHex it cannot parse. An icon
     * name "file-text" is looked up as drawable "file_text".
     */
    fun setUpData(valvoRioItem: DocumentCardButton) {
        document = valvoRioItem
        val color = Color.parseColor(document.colorHex())
        // Drawable resource names use '_' where the item names use '-'
        val iconId = resources.getIdentifier(document.iconName()?.replace('-', '_') ?: "", "drawable", context.packageName)
        var icon = resources.getDrawable(Drawables.iconBackground, null)
        icon.setTint(color)
        // An alpha of 25 out of 255 leaves the background as a faint wash of the item's color.
        icon.alpha = 25

        binding.iconBackground.setImageDrawable(icon)

        // getIdentifier returns 0 when no drawable matches; the document icon is then left as is.
        if (iconId != 0) {
            icon = resources.getDrawable(iconId, null)
            icon.setTint(color)
            binding.documentIcon.setImageDrawable(icon)
        }

        binding.titleText.text = document.title()

        binding.subtitleText.text = document.subtitle()

        val imageId = resources.getIdentifier(document.actionIconName()?.replace('-', '_'), "drawable", context.packageName)
        binding.actionIcon.setImageDrawable(resources.getDrawable(imageId, null))

        // A freshly bound card is always clickable; a later state from cardObserver may switch
        // that off.
        setUpClick(true)
    }
}
