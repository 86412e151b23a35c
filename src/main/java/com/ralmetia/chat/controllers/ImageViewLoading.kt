package com.ralmetia.chat.controllers

import android.net.Uri
import android.widget.ImageView
import coil.load

/**
 * Shows the image at [uri] (a picked file or a downloaded attachment) in this view.
 */
fun ImageView.loadImage(uri: Uri) {
    load(uri)
}
