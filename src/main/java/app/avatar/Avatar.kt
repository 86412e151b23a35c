package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * One avatar at its state's size.
 */
@Composable
fun Avatar(modifier: Modifier = Modifier, avatarState: AvatarState, onClick: (() -> Unit)? = null) {
    snuiAvatar(modifier, avatarState, onClick)
}

@Composable
fun Avatar(state: AvatarState, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    snuiAvatar(modifier, state, onClick)
}

/**
 * One avatar whose state and size are read through providers, so an animated size only rescales
 * it (see snuiAvatarLayout).
 */
@Composable
fun Avatar(
    stateProvider: () -> AvatarState,
    sizeProvider: () -> Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    textStyle: TextStyle? = null
) {
    snuiAvatarLayout(stateProvider, sizeProvider, modifier, onClick, textStyle)
}

@Composable
fun AvatarLayout(
    avatarState: () -> AvatarState,
    sizeProvider: () -> Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    textStyle: TextStyle? = null
) {
    snuiAvatarLayout(avatarState, sizeProvider, modifier, onClick, textStyle)
}
