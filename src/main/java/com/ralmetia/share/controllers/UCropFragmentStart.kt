package com.ralmetia.share.controllers

import android.content.Context
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop

/**
 * Starts the crop screen for an androidx [Fragment], whose onActivityResult then gets the result
 * under [UCrop.REQUEST_CROP]. ucrop 2.2.0 only takes support-library fragments.
 */
fun UCrop.start(context: Context, fragment: Fragment) {
    fragment.startActivityForResult(getIntent(context), UCrop.REQUEST_CROP)
}
