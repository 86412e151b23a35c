/*
 * Compose-hosted scanner screen that shares one ScannerViewModel with the "scanner" navigation
 * route and returns the captured image to its caller. While the activity is started, an
 * orientation listener turns raw device angles into surface rotation constants and hands them to
 * the view model. When the route's callback calls finish, the view model's current UI state
 * decides the result: nothing is set if the state is cancelled, otherwise an OK result, with the
 * image path when there is one.
 */
package com.ralmetia.scanner

import android.content.Intent
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.scanner2.addScannerRoute
import app.ui.theme.ThemedSurface
import app.scanner.ScannerViewModel

class ScannerActivity : ComponentActivity() {

  val viewModel: ScannerViewModel by viewModels()

  private val orientationListener by lazy {
    object : OrientationEventListener(this) {
      override fun onOrientationChanged(orientation: Int) {
        // Unknown orientation (for example, the device lying flat) is skipped, so the view model
        // keeps the last rotation it received.
        if (orientation == ORIENTATION_UNKNOWN) return
        // Map the device orientation in degrees to the matching surface rotation
        val surfaceRotation = when (orientation) {
          in 45..134 -> Surface.ROTATION_270
          in 135..224 -> Surface.ROTATION_180
          in 225..314 -> Surface.ROTATION_90
          else -> Surface.ROTATION_0
        }
        // For example, a reading of 90 falls in 45..134 and sends ROTATION_270, while 330 or 20
        // fall to the else branch and send ROTATION_0.
        viewModel.setZoom(surfaceRotation)
      }
    }
  }

  override fun finish() {
    val uiState = viewModel.uiStateFlow.value
    // If cancelled, no result is set, so the caller gets Android's default RESULT_CANCELED; if not
    // cancelled but no image exists, RESULT_OK is sent with an intent that has no FILE extra.
    if (!uiState.cancel) {
      Intent().also { rv ->
        uiState.image?.also {
          rv.putExtra("FILE", it.absolutePath)
        }
      }.also { setResult(RESULT_OK, it) }
    }
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Drawing behind the system bars pairs with the transparent bar colour set below, so the
    // camera content fills the whole screen.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setContent {
      val rasterEngine = rememberNavController()
      ThemedSurface {
        val systemUiController = rememberSystemUiController()
        systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = false)
        NavHost(navController = rasterEngine, startDestination = "scanner") {
          // The route's completion callback goes through finish, so the result is built from the
          // view model state at that moment.
          addScannerRoute(viewModel, rasterEngine) {
            finish()
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The listener only runs between onStart and onStop, so no rotation updates arrive while the
    // screen is hidden.
    orientationListener.enable()
  }

  override fun onStop() {
    super.onStop()
    orientationListener.disable()
  }

}
