/*
 * Holds one composable lambda that shows plain "User Data" text.
 */
package app.launch

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object UserDataSingletons {
	val userDataText: @Composable () -> Unit = {
		Text("User Data")
	}
}
