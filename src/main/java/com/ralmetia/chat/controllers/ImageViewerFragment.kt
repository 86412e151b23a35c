/*
 * Shows one zoomable image full-screen inside the chat activity, loaded either from a Uri or from
 * a redirect URL taken from the arguments. The companion factories build the argument bundle and
 * record whether the activity's contact entry layout was visible, which isShowChipsOnBack later
 * reports. onViewCreated schedules ShowContentAction on the activity and starts the image load.
 * For a URL, it also swaps the activity's fragment container for its progress layout, and the
 * loader's callback swaps them back.
 */
package com.ralmetia.chat.controllers

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ortiz.touchview.TouchImageView
import resources.Colors
import app.di.ComponentInjector
import app.loans.ImageLoader
import javax.inject.Inject
import app.ui.util.fadeIn
import app.ui.util.fadeOut
import app.ui.util.runDelayed

class ImageViewerFragment: AbstractChatFragment() {

    /**
     * Read from the arguments at the end of onViewCreated; stays false when there are no
     * arguments.
     */
    private var showChipsOnBack = false

    @Inject
    lateinit var picasso:ImageLoader

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectImageViewerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The returned view is the TouchImageView itself, which is why onViewCreated can cast view
        // to ImageView.
        return TouchImageView(requireContext()).apply {
            setBackgroundColor(ContextCompat.getColor(context, Colors.image_viewer_background))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ShowContentAction resets the activity's layout; it goes through runDelayed rather than
        // running during view creation.
        chatActivity?.let {
            val action = ShowContentAction(it)
            it.runDelayed { action() }
        }
        val uri = arguments?.getParcelable<Uri>("uri")
        if (uri != null) {
            // If a bundle held both keys, both loads would run; each factory sets only one.
            picasso.load(uri).into(view as ImageView)
        }
        val url = arguments?.getString("redirect_url")
        if (url != null) {
            // Show the progress layout until the redirected image has loaded
            chatActivity?.apply {
                binding.addFragmentHere.fadeOut()
                binding.progressLayout.fadeIn()
            }
            // Undoes the fades above: the progress layout fades out and the fragment container
            // fades back in.
            val callback = object : () -> Unit {
                override fun invoke() {
                    chatActivity?.apply {
                        binding.progressLayout?.fadeOut()
                        binding.addFragmentHere.fadeIn()
                    }
                }
            }
            picasso.loadInto(this, url, view as ImageView, callback)
        }
        val arguments = arguments
        showChipsOnBack = arguments != null && arguments.getBoolean("show_chips_on_back")
    }

    fun isShowChipsOnBack(): Boolean {
        return showChipsOnBack
    }

    companion object {

        fun newInstance(activity: ChatActivity, uri: Uri): ImageViewerFragment =
            newInstanceForUri(activity, uri)

        fun newInstance(activity: ChatActivity, redirectUrl: String): ImageViewerFragment =
            newInstanceForRedirect(activity, redirectUrl)

        fun newInstanceForUri(activity: ChatActivity, uri: Uri): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putParcelable("uri", uri)
            // Captured when the fragment is built, so later changes to the contact entry layout
            // don't change the flag.
            val visibility = activity.binding.contactEntryLayout.visibility
            bundle.putBoolean("show_chips_on_back", visibility == View.VISIBLE)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceForRedirect(activity: ChatActivity, redirectUrl: String): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putString("redirect_url", redirectUrl)
            val visibility = activity.binding.contactEntryLayout.visibility
            bundle.putBoolean("show_chips_on_back", visibility == View.VISIBLE)
            fragment.arguments = bundle
            return fragment
        }
    }
}
