/*
 * Fills one prospect row from a feed item. Title, source and alternate text go into text views
 * that are hidden when empty. When the caption is a web URL, it is loaded as the row image.
 * Because holders are recycled, each bind resets visibility and the click listener rather than
 * relying on the previous state.
 */
package norriria

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.loans.ImageLoader
import app.ui.util.htmlToPlainText
import app.ui.util.isMeaningful
import app.ui.util.isValidWebUrl
import com.squareup.picasso.Callback
import feed.FeedItem

class ProspectViewHolder(private val view: View, private val picassoUtils: ImageLoader): RecyclerView.ViewHolder(view) {
    fun bind(item: FeedItem?, clickHandler: (FeedItem) -> Unit) {
        // A null item hides the whole row instead of showing stale content.
        if (item == null) {
            view.visibility = View.GONE
            return
        }

        // Setting the listener on every bind replaces the one from the row's previous item.
        view.setOnClickListener {
            clickHandler(item)
        }

        view.visibility = View.VISIBLE
        bindText(view.findViewById(R.id.title), item.title)
        bindText(view.findViewById(R.id.byline), item.source)
        bindText(view.findViewById(R.id.time), item.alternateText)

        val imageView = view.findViewById<ImageView>(R.id.image)

        val caption = item.caption

        // Any caption that is not a web URL hides the image.
        if (caption.isValidWebUrl()) {
            try {
                picassoUtils.loadUrl(caption)
                        .placeholder(R.drawable.ic_cloud_download_black_24dp)
                        .into(imageView, object : Callback {
                            // A failed load hides the image so no placeholder is left behind.
                            override fun onError(error: Exception) {
                                try {
                                    imageView.visibility = View.GONE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            // Shows the image again, which matters when a recycled holder had
                            // hidden it for an earlier item.
                            override fun onSuccess() {
                                imageView.visibility = View.VISIBLE
                            }
                        })
            } catch (e: Exception) {
                e.printStackTrace()
                imageView.visibility = View.GONE
            }

        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Text that fails isMeaningful hides its view and clears the text, so a recycled row keeps no
     * old value; otherwise the HTML is turned into plain text.
     */
    private fun bindText(view: TextView, src:String?) {
        if (src.isMeaningful()) {
            view.visibility = View.VISIBLE
            view.text = src.htmlToPlainText()
        } else {
            view.visibility = View.GONE
            view.text = null
        }
    }
}
