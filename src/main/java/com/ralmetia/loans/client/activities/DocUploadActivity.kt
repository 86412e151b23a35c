/*
 * Hosts DocUploadFragment and passes it the bundle stored under "fragment_args", or an empty one
 * when that extra is absent. setupToolbar shows the real toolbar and hides the placeholder one. It
 * sends the close action to back navigation and replaces the navigation click only when a listener
 * is given. onCreate calls setupToolbar with no listener.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.fragments.DocUploadFragment
import app.ui.util.hide
import app.ui.util.show
import res.R

class DocUploadActivity : SNFragmentContainerActivity() {

    override fun createFragment(): DocUploadFragment {

        val bundle = intent.getBundleExtra("fragment_args") ?: Bundle()

        return DocUploadFragment.newInstance(bundle)
    }

    fun setupToolbar(onNavigateUpClick: View.OnClickListener? = null) {

        createPermissionHelper().apply {

            setCloseCallback {
                this@DocUploadActivity.onBackPressed()
            }

            // With null the helper's default navigation handling is left as is.
            if (onNavigateUpClick != null) {
                setNavigationClickListener(onNavigateUpClick)
            }

        }
        .also {
            findViewById<View>(R.id.toolbar).show()
            findViewById<View>(R.id.dummy_toolbar).hide()
        }
        .bindToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(null)

    }

    companion object
}
