/*
 * Holds composable preview lambdas and two small demo layouts for the text field composables in
 * this package. The slot lambdas either emit nothing or a single Text and are passed in as
 * placeholder and label content. testFields shows fixed values with no way to edit them, while
 * outlinedTextFieldPreview keeps one remembered TextFieldValue that both of its fields read and
 * write.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.attrs2.StringIds
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

object TextFieldPreviews {
    /**
     * This lambda and the other empty ones below emit no UI, so a slot given one renders as empty.
     */
    val blankContent: @Composable () -> Unit = {

    }
    val thereText: @Composable () -> Unit = {
        Text("there")
    }
    val placeholderContent: @Composable () -> Unit = {
        Text("Placeholder")
    }
    val spacerContent: @Composable () -> Unit = {

    }
    val spacerContentAlt: @Composable () -> Unit = {

    }
    val boxContent: @Composable () -> Unit = {

    }
    val columnContent: @Composable () -> Unit = {
    }
    /**
     * The text comes from a string resource, so it resolves against the current configuration at
     * composition time.
     */
    val placeholderText: @Composable () -> Unit = {
        Text(stringResource(StringIds.label))
    }
    val thereTextAlt: @Composable () -> Unit = {
        Text("there")
    }
    val placeholderTextAlt: @Composable () -> Unit = {
        Text("Placeholder")
    }
    /**
     * All three fields share one modifier, so each takes the full width inside the padded grey
     * column.
     */
    val testFields: @Composable () -> Unit = {
        val textModifier = Modifier
            .fillMaxWidth()
        Column(
            modifier = Modifier
                .background(Color.LightGray)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The change callback ignores input and the value is a constant, so typing never
            // changes what is shown.
            OutlinedTextFieldWithPlaceholder(value = "Test", placeholder = "Test", modifier = textModifier) {}
            // Only this field sets isError and errorMessage, showing the error state next to the
            // two normal ones.
            OutlinedTextFieldWithPlaceholder(value = "Test Error", placeholder = "Test", modifier = textModifier, isError = true, errorMessage = "There was an error") {}
            OutlinedTextFieldWithPlaceholder(value = "Test", placeholder = "Test", modifier = textModifier) {}
        }
    }
    /**
     * The state is remembered, so the typed text survives recomposition but not leaving the
     * composition.
     */
    val outlinedTextFieldPreview: @Composable () -> Unit = {
        val textValue = remember { mutableStateOf(TextFieldValue()) }


        Column(
            modifier =  Modifier
                .background(Color.LightGray)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both fields read and write the same state, so typing in either one updates the
            // other.
            TextFieldBasic(
                value = getTextValue(textValue),
                onValueChange = { setTextValue(textValue, it) },
                placeholderText = placeholderTextAlt,
                label = thereTextAlt,
            )
            // Unlike the first field this one is singleLine and uses the other placeholder and
            // label lambdas, which show the same strings.
            TextFieldBasic(
                value = getTextValue(textValue),
                onValueChange = { setTextValue(textValue, it) },
                singleLine = true,
                placeholderText = placeholderContent,
                label = thereText,
            )

        }
    }
    /**
     * Reading state.value during composition makes the caller recompose whenever the value is
     * replaced.
     */
    private fun getTextValue(state: MutableState<TextFieldValue>): TextFieldValue = state.value

    /**
     * Assigning a new value to the state schedules recomposition of every reader, here both
     * fields.
     */
    private fun setTextValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
        state.value = value
    }
}
