package app.ui.util

import android.view.View
import androidx.constraintlayout.widget.Group

/*
Sets the given listener on every view referenced by this ConstraintLayout Group.
 */
fun Group.setOnClickListeners(onClickListener: (View) -> Unit) {
    // Ids are resolved from rootView; the listener receives whichever referenced view was clicked.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id)?.setOnClickListener {
            onClickListener(it)
        }
    }
}
