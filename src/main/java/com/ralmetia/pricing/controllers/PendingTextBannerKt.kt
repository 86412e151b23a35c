/*
 * Shows a full-screen waiting view built with Jetpack Compose: a progress indicator, a bold
 * centred message and an optional skip button. The caller owns all state and passes it in on each
 * recomposition. A tap on the button is only reported back through the callback.
 */
package com.ralmetia.pricing.controllers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.CircularProgress
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.ui.theme.ThemedContainer

/**
 * Stateless: progress goes to CircularProgress unchanged, with no range check here.
 */
@Composable
fun showPendingText(
    progress: Float,
    pendingText: String,
    hideSkipButton : Boolean,
    onSkipClicked: () -> Unit
) {
    ThemedContainer {
    // Fills the whole container and stacks its children from the top, centred horizontally.
    Column(
        modifier = Modifier
                    .background(Color.Cyan)
                    .fillMaxWidth().fillMaxHeight()
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the indicator all the height left after the text and button are
                // measured, so those two end up at the bottom.
                CircularProgress(
                    color = AppColors.primary,
                    progress = progress,
                    modifier = Modifier
                        .padding(40.dp)
                        .weight(1f),
                )
                Text(
                    pendingText,
                    modifier = Modifier
                        .padding(40.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = TextStyles.defaultFamily,
                    textAlign = TextAlign.Center
                )
// When hideSkipButton is true the button is not composed at all, so no space is kept for it and
// the indicator grows to fill that height.
if(!hideSkipButton) {
                // Each tap calls onSkipClicked directly; the button spans the full width with 20dp
                // of vertical padding.
                TextButton(
                    onClick = onSkipClicked,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(0.dp, 20.dp),
                ) {
                    BasicText(
                        "",
                        style =
                        TextStyle(
                            fontSize = 16.sp,
                            fontFamily = TextStyles.defaultFamily
                        )
                    )
                }
            }
        }
    }
}
