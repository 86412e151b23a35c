/*
 * Builds a sample column of four TextField calls, each backed by its own remembered TextFieldValue
 * that its onValueChange writes back, so typed text survives recomposition. The labels and the
 * error message are composable lambdas stored as object properties, next to two empty slots.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

object TextFieldComposables {
    /**
     * Slot content that renders nothing, for label or helper parameters that need some value.
     */
    val emptyLabel: @Composable () -> Unit = {}

    val emptyHelper: @Composable () -> Unit = {}

    private object TextFieldSampleContent {
        @Composable
        fun renderTextFields() {
            // Column of sample text fields, spaced and padded by 8dp
            Column(
                modifier = Modifier
                    .background(Color.LightGray)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each field keeps its own remembered value
                var withPlaceholderValue by remember { mutableStateOf(TextFieldValue()) }
                // The empty initial value sets this case apart from the next field, which starts
                // with "0" as real text rather than as a placeholder.
                TextField(
                    value = withPlaceholderValue,
                    onValueChange = { withPlaceholderValue = it },
                    label = placeholderLabel,
                    placeholder = "0",
                    showPlaceholder = true
                )

                var withoutPlaceholderValue by remember { mutableStateOf(TextFieldValue("0")) }
                TextField(
                    value = withoutPlaceholderValue,
                    onValueChange = { withoutPlaceholderValue = it },
                    label = noPlaceholderLabel
                )

                // Seeded with a fractional number so the field opens with content under the
                // formatting label; any formatting is left to TextField.
                var formattingValue by remember { mutableStateOf(TextFieldValue("803560.55")) }
                TextField(
                    value = formattingValue,
                    onValueChange = { formattingValue = it },
                    label = formattingExample
                )

                // isError is a constant true, so this field stays in its error state whatever is
                // typed; onValueChange updates only the text.
                var errorValue by remember { mutableStateOf(TextFieldValue("0")) }
                TextField(
                    value = errorValue,
                    onValueChange = { errorValue = it },
                    label = inputError,
                    errorMessage = errorMessage,
                    isError = true
                )
            }
        }
    }

    // Composable lambdas
    val placeholderLabel: @Composable () -> Unit = { Text("With Placeholder") }
    /**
     * Labels are lambdas rather than strings so they can go straight into composable slots; they
     * are read only at composition, after the object is initialised.
     */
    val noPlaceholderLabel: @Composable () -> Unit = { Text("Without Placeholder") }
    val formattingExample: @Composable () -> Unit = { Text("Formatting Example") }
    val inputError: @Composable () -> Unit = { Text("Input Error") }
    val errorMessage: @Composable () -> Unit = { Text("Error Message") }
}
