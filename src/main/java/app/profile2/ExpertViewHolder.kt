/*
 * Binds one expert to a recycled list row: its name and location text, an avatar image and a click
 * callback. The fallback avatar is a letter tile drawn from the name, or a fixed drawable when the
 * name is empty. That fallback is the placeholder for any remote image load.
 */
package app.profile2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.Expert
import app.graphql.DrawableResources
import app.graphql.ResourceIds3
import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.profile.LetterAvatarRenderer

class ExpertViewHolder(
        mainView: View,
        private val tileProvider: LetterAvatarRenderer,
        private val tileSize: Int,
        private val picassoUtils: ImageLoader
    ): RecyclerView.ViewHolder(mainView) {

    fun bind(expert: Expert, clicker: (Expert) -> Unit) {
        // Clears the listener left from the row's previous expert so it cannot fire with stale
        // data while the row is rebound.
        itemView.setOnClickListener(null)
        itemView.findViewById<TextView>(ResourceIds3.Re).text = expert.name
        itemView.findViewById<TextView>(ResourceIds3.U7).text = expert.location

        val defaultDrawable: Drawable = if(expert.name.isNotEmpty()) {
            // The tile is a tileSize square, and the name is passed as both text arguments to
            // createAvatar.
            BitmapDrawable(itemView.context.resources, tileProvider.createAvatar(expert.name, expert.name, tileSize, tileSize))
        } else {
            // The non-null assertion throws if the resource lookup returns null.
            DrawableUtils.getDrawable(itemView.context, DrawableResources.Q)!!
        }

        val url = expert.imageUrl
        // An empty URL or the stock silhouette image is never loaded. The row shows the default
        // drawable, and a load still pending from the expert this row showed before is cancelled.
        if(url.isNotEmpty() && !url.contains("images/profile_sihlouette.png")) {
            picassoUtils.loadUrl(url)
                .placeholder(defaultDrawable)
                .into(itemView.findViewById<ImageView>(ResourceIds3.ya))
        } else {
            picassoUtils.loadUrl(null)
                .placeholder(defaultDrawable)
                .into(itemView.findViewById<ImageView>(ResourceIds3.ya))
        }

        itemView.setOnClickListener { clicker(expert) }
    }
}
