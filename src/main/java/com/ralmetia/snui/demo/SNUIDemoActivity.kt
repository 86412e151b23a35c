/*
 * Sets up the XML demo layout and configures a sample avatar, circular button and input. It then
 * fills a five-column grid with every drawable whose resource name starts with "sn_icon_". These
 * drawables are found by reflecting over the static fields of R.drawable. IconAdapter binds each
 * pair of name and resource id to a text label and an image, tinting the image with the icon_tint
 * colour.
 */
package com.ralmetia.snui.demo

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton
import com.ralmetia.snui.widget.SNUIInput
import snui.R

class SNUIDemoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_snui_demo)

        findViewById<SNUIAvatar>(R.id.avatar).apply {
            setSize(SNUIAvatar.Style.Size.AVATAR_M)
            setInitialsState("Demo" to "User")
        }

        findViewById<SNUICircularButton>(R.id.circular_button).apply {
            setLabel("Label")
            setInnerText("Text")
        }

        findViewById<SNUIInput>(R.id.input).apply {
            setHint("SNUIInput")
        }

        // getInt(null) reads each static field's resource id. The label keeps only the part of the
        // name after the prefix, so "sn_icon_x" is shown as "x".
        findViewById<RecyclerView>(R.id.icon_grid).apply {
            // Every icon drawable, found by its resource name prefix
            val icons = R.drawable::class.java.fields
                .filter { it.name.startsWith("sn_icon_") }
                .map { it.name.removePrefix("sn_icon_") to it.getInt(null) }
            // Five columns, so for example twelve icons fill three rows: 5, 5 and 2.
            layoutManager = GridLayoutManager(context, 5)
            adapter = IconAdapter(context, icons)
        }
    }

    /**
     * Holds the pairs of label and drawable id in reflection order, and shows one grid cell per
     * pair.
     */
    class IconAdapter(
        private val context: Context,
        private val items: List<Pair<String, Int>>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false)
            return IconViewHolder(itemView)
        }

        /**
         * The holder keeps no view references, so both child views are looked up by id on every
         * bind. The tint colour is also resolved on every bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.run {
                findViewById<TextView>(R.id.icon_name).text = items[position].first
                findViewById<ImageView>(R.id.icon_image).apply {
                    setImageResource(items[position].second)
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.icon_tint)
                    )
                }
            }
        }

        /**
         * A plain holder that adds nothing to the base class.
         */
        class IconViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
