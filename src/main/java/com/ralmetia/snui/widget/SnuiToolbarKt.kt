/*
 * Draws the app's top bar from a SnuiToolbarState: the container and content colours are resolved
 * first, then a TopAppBar holds a ConstraintLayout. Inside it, an optional navigation button
 * anchors the badge, the title and subtitle, any centre content and the trailing actions.
 * Subtitle, elevation and drawer flags change height, shadow, divider and icon choice. SNToolbar
 * forwards straight to the state-based bar. The slot overload hands its lambdas to
 * app.avatar.AppTopBar, giving actions the LocalContentColor that is current when AppTopBar
 * invokes it.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.TextStyles
import app.ui.theme.getTypography

/**
 * Explicit containerColor and contentColor win over the colours derived from state. Every other
 * visual choice is read from state on each recomposition.
 */
@Composable
fun SnuiToolbar(
    state: SnuiToolbarState,
    modifier: Modifier = Modifier,
    containerColor: Color? = null,
    contentColor: Color? = null,
) {
    // Only the BRAND theme maps to the brand colour. Every other theme value falls back to the
    // surface colour.
    val resolvedContainer = containerColor ?: when (state.theme) {
        SNUIToolbarState.ToolbarTheme.BRAND -> AppTheme.colors.brand
        else -> AppTheme.colors.surface
    }
    // Without an explicit content color, pick the one matching the container
    val resolvedContent = contentColor ?: (
        if (containerColor == AppColors.brand) {
            // This branch tests the containerColor argument, not resolvedContainer. So onBrand is
            // used only when the caller passed AppColors.brand explicitly; a BRAND theme with a
            // null containerColor goes to the else branch.
            AppColors.onBrand
        } else {
            // contentColorFor returns the theme's matching on-colour for the resolved container.
            contentColorFor(resolvedContainer)
        }
    )

    // A subtitle makes the toolbar taller
    Box(
        modifier = modifier.then(
            if (!state.subtitle.isBlank()) Modifier.height(66.dp) else Modifier
        )
    ) {
        // Shadow applies only when elevated is true and elevation is at least 1dp. For example,
        // elevated with 4dp gives 4dp, while 0.5dp or -1dp gives 0dp.
        TopAppBar(
            modifier = Modifier.then(
                if (!state.subtitle.isBlank()) Modifier.height(66.dp) else Modifier
            ),
            backgroundColor = resolvedContainer,
            contentColor = resolvedContent,
            elevation = if (state.elevated && state.elevation >= 1.dp) state.elevation else 0.dp
        ) {
            // Forces full content alpha so the icons and titles are not dimmed by an inherited
            // lower alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // All six references are created on every pass, but only the composables shown
                    // in the current branches are constrained to them.
                    val (navButton, badge, title, subtitle, center, actions) = createRefs()

                    if (state.hasNavIcon) {
                        IconButton(
                            onClick = { state.navIconClick() },
                            modifier = Modifier
                                .size(40.dp)
                                .constrainAs(navButton) {
                                    // Linking both top and bottom to the parent centres the 40dp
                                    // button vertically, 8dp in from the start.
                                    start.linkTo(parent.start, 8.dp)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                }
                        ) {
                            // A drawer always shows the menu icon. Otherwise a supplied navIcon is
                            // used, and the back arrow only when navIcon is null.
                            Icon(
                                imageVector = if (state.hasDrawer) Icons.Filled.Menu else state.navIcon ?: Icons.Filled.ArrowBack,
                                contentDescription = when {
                                    // The description follows the same precedence as the icon
                                    // above, so it stays in step with what is drawn.
                                    state.hasDrawer -> "Menu Icon"
                                    state.navIcon != null -> "Navigation Icon"
                                    else -> "Back Arrow"
                                }
                            )
                        }
                    }

                    // The count badge appears only with a drawer and a positive count, so zero or
                    // a negative count hides it.
                    if (state.hasDrawer && state.notificationCount > 0) {
                        Text(
                            text = "${state.notificationCount}",
                            modifier = Modifier
                                .background(AppColors.accent, CircleShape)
                                .padding(start = 6.dp, end = 6.dp)
                                .constrainAs(badge) {
                                    // The 18dp margins lift the badge's bottom 18dp above the
                                    // button's bottom and push its start 18dp past the button's
                                    // start, overlapping the button's upper-right area.
                                    bottom.linkTo(navButton.bottom, 18.dp)
                                    start.linkTo(navButton.start, 18.dp)
                                },
                            color = AppColors.onBrand,
                            style = (if (state.useNewFonts) getTypography() else MaterialTheme.typography).caption
                        )
                    }

                    if (state.centerContent == null) {
                        Text(
                            text = state.title,
                            modifier = Modifier
                                .constrainAs(title) {
                                    // The title sits 18dp after the navigation button when one is
                                    // shown, else 16dp from the bar's start.
                                    if (state.hasNavIcon) {
                                        start.linkTo(navButton.end, 18.dp)
                                    } else {
                                        start.linkTo(parent.start, 16.dp)
                                    }
                                    top.linkTo(parent.top)
                                    // With a subtitle, the title's bottom links to the subtitle's
                                    // top, stacking both texts between the parent's top and
                                    // bottom.
                                    if (!state.subtitle.isBlank()) {
                                        bottom.linkTo(subtitle.top)
                                    } else {
                                        bottom.linkTo(parent.bottom)
                                    }
                                }
                                .fillMaxWidth(0.7f),
                            color = resolvedContent,
                            maxLines = 1,
                            style = if (state.useNewFonts) TextStyles.typography.h2 else MaterialTheme.typography.h6
                        )
                        if (!state.subtitle.isBlank()) {
                            // The subtitle is left-aligned with the title, ellipsised to one line,
                            // and shares its 70% width cap.
                            Text(
                                text = state.subtitle,
                                modifier = Modifier
                                    .constrainAs(subtitle) {
                                        start.linkTo(title.start)
                                        top.linkTo(title.bottom)
                                        bottom.linkTo(parent.bottom)
                                    }
                                    .fillMaxWidth(0.7f),
                                color = resolvedContent,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = (if (state.useNewFonts) getTypography() else MaterialTheme.typography).body2
                            )
                        }
                    } else {
                        // Centre content replaces the title and subtitle entirely. It is centred
                        // horizontally across the whole bar and vertically against the navigation
                        // button.
                        Row(
                            modifier = Modifier.constrainAs(center) {
                                top.linkTo(navButton.top)
                                bottom.linkTo(navButton.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            content = state.centerContent ?: {}
                        )
                    }

                    // Actions are end-aligned with 8dp padding and vertically aligned with the
                    // navigation button, whichever title branch is used.
                    Row(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .constrainAs(actions) {
                                top.linkTo(navButton.top)
                                bottom.linkTo(navButton.bottom)
                                end.linkTo(parent.end)
                            },
                        content = state.actions
                    )
                }
            }
        }

        // An elevation of -1dp draws a bottom divider instead of a shadow
        if (state.elevation == (-1).dp) {
            // Exactly -1dp acts as a marker: it fails the 1dp shadow check above, so the bar gets
            // a 1dp divider at the bottom of the Box instead.
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = AppColors.divider,
                thickness = 1.dp
            )
        }
    }
}

/**
 * The app toolbar under the name the dashboard uses.
 */
@Composable
fun SNToolbar(state: SnuiToolbarState, modifier: Modifier = Modifier) = SnuiToolbar(state, modifier)

/**
 * A toolbar built from slots rather than a [SnuiToolbarState]: [navigationIcon] and [actions] get
 * the bar's content colour to tint with.
 */
@Composable
fun SnuiToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable (Color) -> Unit = {},
    centerTitle: Boolean = false,
    // A divider under the bar
    showDivider: Boolean = false,
) = app.avatar.AppTopBar(
    modifier = modifier,
    title = title,
    navigationIcon = navigationIcon,
    actions = { actions(androidx.compose.material.LocalContentColor.current) },
    centerTitle = centerTitle,
    showDivider = showDivider,
)
