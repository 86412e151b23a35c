package app.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.u
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlin.math.min

/**
 * Shows up to three overlapping avatars; with more than three states the third slot
 * shows a "+N" avatar counting the states that are not drawn.
 */
@Composable
fun AvatarStack(
    avatarStates: List<AvatarState>,
    inverted: Boolean = false,
    overlap: Double = 0.4,
    borderColor: Color = AppColors.avatarBorderColor
) {
    if (avatarStates.isEmpty()) return
    // Every avatar, including the "+N" one, uses the first state's size.
    val size = avatarStates[0].size

    // Width covers up to three avatars, each after the first adding (1 - overlap) diameters.
    // Diameter 40, overlap 0.4: one state 40dp, two 64dp, three or more 88dp.
    Box(
        Modifier
            .u(
                (size.diameter.toDouble() * (1 + (min(avatarStates.size - 1, 2)) * (1 - overlap))).toFloat().dp
            ),
        Alignment.o
    ) {

        Avatar(
            Modifier.align(
                if (inverted) Alignment.f
                else Alignment.h
            ).avatarBorder(borderColor),
            avatarState = avatarStates[0],
        )

        if (avatarStates.size > 1) {
            Avatar(
                Modifier.align(
                    if (avatarStates.size == 2) {
                        // With exactly two states the second takes the end opposite the first.
                        if (inverted) Alignment.h else Alignment.f
                    } else {
                        Alignment.e
                    }
                ).avatarBorder(borderColor),
                avatarState = avatarStates[1],
            )
        }

        if (avatarStates.size == 3) {
            Avatar(
                Modifier.align(
                    if (inverted) Alignment.h else Alignment.f
                ).avatarBorder(borderColor),
                avatarState = avatarStates[2],
            )
        } else if (avatarStates.size > 3) {
            // Two avatars are already drawn, so 5 states show two avatars plus "+3".
            Avatar(
                Modifier.align(
                    if (inverted) Alignment.h else Alignment.f
                ).avatarBorder(borderColor),
                avatarState = AvatarState(label = "${avatarStates.size - 2}", prefix = "+", size = size),
            )
        }
    }

}
