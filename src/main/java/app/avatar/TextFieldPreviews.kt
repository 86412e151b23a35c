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
import c2.b_2
import h2.k1_2
import k1.k3_2

/**
 * Slot lambdas for text-field previews; the previews below pass some of these as placeholder and
 * label content.
 */
object TextFieldPreviews {
    val blankContent: @Composable () -> Unit = {

    }
    val thereText: @Composable () -> Unit = {
        k3_2.b("there")
    }
    val placeholderContent: @Composable () -> Unit = {
        k3_2.b("Placeholder")
    }
    val spacerContent: @Composable () -> Unit = {

    }
    val spacerContentAlt: @Composable () -> Unit = {

    }
    val boxContent: @Composable () -> Unit = {

    }
    val columnContent: @Composable () -> Unit = {
    }
    val placeholderText: @Composable () -> Unit = {
        k3_2.b(stringResource(StringIds.label))
    }
    val thereTextAlt: @Composable () -> Unit = {
        k3_2.b("there")
    }
    val placeholderTextAlt: @Composable () -> Unit = {
        k3_2.b("Placeholder")
    }
    /**
     * One modifier is shared by all three fields, so each fills the column's width.
     */
    val testFields: @Composable () -> Unit = {
        val textModifier = Modifier
            .fillMaxWidth()
        Column(
            modifier = Modifier
                .background(k1_2.b.g())
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = b_2.a.k(),
        ) {
            OutlinedTextFieldWithPlaceholder(inputText = "Test", placeholderText = "Test", textModifier = textModifier) {}
            // Same field as above, but in the error state with supporting text, so both states can
            // be compared side by side.
            OutlinedTextFieldWithPlaceholder(inputText = "Test Error", placeholderText = "Test", textModifier = textModifier, isError = true, supportingText = "There was an error") {}
            BorrowerOverview(fn = "Test", placeholderText = "Test", mod = textModifier) {}
        }
    }
    /**
     * remember keeps the state across recompositions; without it every recomposition would reset
     * the text to empty.
     */
    val outlinedTextFieldPreview: @Composable () -> Unit = {
        val textValue = remember { mutableStateOf(TextFieldValue()) }


        Column(
            modifier =  Modifier
                .background(k1_2.b.g())
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = b_2.a.k(),
        ) {
            // Both fields read and write the same state, so typing in either one updates both.
            TextFieldBasic(
                value = getTextValue(textValue),
                onValueChange = { setTextValue(textValue, it) },
                placeholderText = placeholderTextAlt,
                label = thereTextAlt,
            )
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
     * Reading state.value during composition subscribes the caller, so a write through
     * setTextValue recomposes both fields.
     */
    private fun getTextValue(state: MutableState<TextFieldValue>): TextFieldValue = state.value

    private fun setTextValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
        state.value = value
    }
}
