/*
 * Passcode entry in Compose. The screen keeps only the typed digits, in local state. Checking the
 * code, counting retries and moving between stages are left to the caller, which passes the
 * results back through state, title and retriesLeft. Digits come from KeypadKey presses through
 * onDigit, and the delete button trims the last digit.
 */
package app.crop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth2.PasscodeStorage
import com.ralmetia.auth.controllers.PasscodeActivity.AuthenticationState

/**
 * The digit rows 1 to 9. The 0 key is laid out separately below, between a blank cell and delete.
 */
private val keypadRows = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"))

/**
 * The passcode screen: the user's image, the title for the current stage, one dot per digit and a
 * keypad. The passcode is handed to onPasscodeEntered as soon as `length` digits are typed, and the
 * digits are cleared whenever the stage changes. After a wrong entry the tries left are shown.
 * Back (when showBack) and Exit (when allowExit) call onExit; Skip (when isSkippable) calls onSkip.
 * onReset is "Forgot passcode?" while unlocking and "Start over" while confirming a new passcode.
 */
@Composable
fun passcodeScreen(
    title: String,
    onPasscodeEntered: (String) -> Unit,
    state: AuthenticationState,
    showBack: Boolean,
    onReset: () -> Unit,
    isSkippable: Boolean,
    retriesLeft: Int,
    userImage: Int,
    allowExit: Boolean,
    onExit: () -> Unit,
    length: Int = PasscodeStorage.DEFAULT_PASS_CODE_LENGTH,
    onSkip: () -> Unit = onExit,
) {
    var digits by remember { mutableStateOf("") }
    // Keyed on both state and title, so a new title under the same state value still empties the
    // digits. On first composition the effect only sets digits to the empty value they already
    // hold.
    LaunchedEffect(state, title) { digits = "" }

    // Presses are ignored once length digits are held. With length 4, the fourth press copies the
    // code and empties digits before the callback. The dots therefore reset even if the caller
    // keeps the same stage, and the copy still carries all four digits.
    val onDigit: (String) -> Unit = { digit ->
        if (digits.length < length) {
            digits += digit
            if (digits.length == length) {
                val entered = digits
                digits = ""
                onPasscodeEntered(entered)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer keeps Back's slot occupied when Back is hidden, so SpaceBetween still pushes
        // Skip to the right edge.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            if (showBack) {
                TextButton(onClick = onExit) { Text(stringResource(app.R.string.passcode_back)) }
            } else {
                Spacer(Modifier.size(1.dp))
            }
            if (isSkippable) {
                TextButton(onClick = onSkip) { Text(stringResource(app.R.string.passcode_skip)) }
            }
        }
        Spacer(Modifier.height(24.dp))
        Image(painter = painterResource(userImage), contentDescription = null, modifier = Modifier.size(64.dp))
        Spacer(Modifier.height(16.dp))
        Text(text = title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One dot per expected digit. The first digits.length dots use the primary colour and
            // the rest are gray, so two typed digits of four show two filled dots.
            repeat(length) { index ->
                val filled = index < digits.length
                Spacer(
                    Modifier.size(14.dp).background(
                        if (filled) MaterialTheme.colorScheme.primary else Color.LightGray,
                        CircleShape
                    )
                )
            }
        }
        // retriesLeft is shown only in the failed state and is ignored in every other state.
        val failed = state == AuthenticationState.AUTHENTICATION_FAILED
        if (failed) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(app.R.string.passcode_tries_left, retriesLeft),
                color = MaterialTheme.colorScheme.error
            )
        }
        // The weighted spacer takes the leftover height, which pushes the keypad and the buttons
        // below it to the bottom of the column.
        Spacer(Modifier.weight(1f))
        keypadRows.forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                row.forEach { digit -> KeypadKey(digit) { onDigit(digit) } }
            }
        }
        // The 72 dp spacer matches a key's width, so 0 sits under the middle column. Delete drops
        // the last digit and leaves an empty entry empty.
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.size(72.dp))
            KeypadKey("0") { onDigit("0") }
            TextButton(onClick = { digits = digits.dropLast(1) }, modifier = Modifier.size(72.dp)) {
                Text(stringResource(app.R.string.passcode_delete), fontSize = 12.sp)
            }
        }
        Spacer(Modifier.height(8.dp))
        // PASSCODE_CONFIRM_INVALID counts as confirming, so after a mismatched confirmation the
        // reset button still offers to start over.
        val confirming = state == AuthenticationState.PASSCODE_CONFIRM ||
            state == AuthenticationState.PASSCODE_CONFIRM_INVALID
        TextButton(onClick = onReset) {
            Text(stringResource(if (confirming) app.R.string.passcode_start_over else app.R.string.passcode_forgot))
        }
        if (allowExit) {
            TextButton(onClick = onExit) { Text(stringResource(app.R.string.passcode_exit)) }
        }
    }
}

@Composable
private fun KeypadKey(label: String, onClick: () -> Unit) {
    // Every key has the fixed 72 dp size shared by the delete button and the spacer beside 0,
    // which keeps the keypad rows aligned.
    TextButton(onClick = onClick, modifier = Modifier.size(72.dp)) {
        Text(label, fontSize = 28.sp)
    }
}
