/*
 * Builds the app's modal dialogs on Compose's Dialog window, taking colors, shapes and typography
 * from AppTheme. CustomDialog takes slot lambdas for an icon, a title, body text and up to two
 * actions, and the FieldAdapter value decides whether the actions sit in a row or a column.
 * ActionDialog takes plain strings and callbacks, opens the window itself and passes everything to
 * ActionDialogContent. That function picks one of three private layouts from the adapter value.
 * Each of those layouts emits a padded text column and then a separate actions container, and the
 * caller's Column stacks the two. No state is remembered, so every recomposition rebuilds the
 * dialog from its parameters.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.navigation.ComponentViewModel
import app.ui.theme.AppTheme
import app.ui.theme.ErrorRed

/**
 * Custom Dialog built on Dialog API with rounded corners and custom layout.
 *
 * @param modifier Modifier for the dialog surface
 * @param fieldAdapter Layout of the actions (row, stacked or centered)
 * @param properties Properties for the dialog
 * @param icon Optional icon shown above the title
 * @param title Optional title content
 * @param text Optional body content
 * @param action1 Main action, receives the modifier to apply
 * @param action2 Optional secondary action, receives the modifier to apply
 * @param onDismissRequest Callback when dialog is dismissed
 */
@Composable
fun CustomDialog(
    modifier: Modifier = Modifier,
    fieldAdapter: FieldAdapter = FieldAdapter.DEFAULT,
    properties: DialogProperties = DialogProperties(),
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    action1: @Composable (Modifier) -> Unit,
    action2: (@Composable (Modifier) -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // CENTERED counts as vertical as well. STACKED and CENTERED both take the column branch below,
    // while DEFAULT and any other value take the row branch.
    val isCentered = fieldAdapter == FieldAdapter.CENTERED
    val isVertical = fieldAdapter == FieldAdapter.STACKED || isCentered
    // Dismiss requests (back press or an outside tap, as allowed by properties) are only
    // forwarded. The Dialog stays on screen while it is in composition, so the caller must stop
    // emitting it from onDismissRequest.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // The clip comes before the background, so the surface color is painted inside the dialog
        // shape. The top padding drops from 24dp to 20dp when an icon leads the content.
        Column(
            modifier = modifier
                .clip(AppTheme.shapes.dialog)
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .padding(top = if (icon != null) 20.dp else 24.dp)
        ) {
            // Only the header is inset 24dp on each side. The action area below spans the full
            // width, so dividers in the centered layout run from edge to edge.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = if (isCentered) Alignment.CenterHorizontally else Alignment.Start
            ) {
                // The icon comes first when present. Its presence also changes the top padding
                // above and the gap before the text.
                icon?.invoke()
                // The 24dp gap appears only when both an icon and a title exist. A title with no
                // icon starts directly under the top padding.
                if (title != null && icon != null) {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                if (title != null) {
                    // ProvideTextStyle lets the caller's title lambda inherit the headline style
                    // and the alignment without being passed them.
                    ProvideTextStyle(
                        value = AppTheme.typography.headline.copy(
                            color = AppTheme.colors.textPrimary,
                            textAlign = if (isCentered) TextAlign.Center else TextAlign.Start
                        ),
                        content = title
                    )
                }
                if (text != null) {
                    // Gap above the text: 8dp after a title, 24dp when only an icon precedes it,
                    // and 0dp when the text comes first. For example, an icon plus text with no
                    // title gives 24dp.
                    Spacer(
                        modifier = Modifier.height(
                            if (title != null) 8.dp else if (icon != null) 24.dp else 0.dp
                        )
                    )
                    ProvideTextStyle(
                        value = AppTheme.typography.body.copy(
                            color = AppTheme.colors.textPrimary,
                            textAlign = if (isCentered) TextAlign.Center else TextAlign.Start
                        ),
                        content = text
                    )
                }
            }
            // This style is shared by every action slot. Center alignment only shows when a slot's
            // text is wider than its content, as happens with the full-width modifier in the
            // centered case.
            val actionStyle = AppTheme.typography.label.copy(
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            )
            if (isVertical) {
                // Stacked actions get 40dp above them and align to the end edge. Centered actions
                // get 24dp and are centered.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (!isCentered) 40.dp else 24.dp),
                    horizontalAlignment = if (isCentered) Alignment.CenterHorizontally else Alignment.End
                ) {
                    if (isCentered) {
                        // In the centered layout a divider goes before each action, so one action
                        // gives one divider and two actions give two.
                        Divider()
                    }
                    // Only centered actions receive a full-width modifier. The modifier is handed
                    // to the slot, which has to apply it for it to take effect.
                    val actionModifier = if (isCentered) {
                        Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)
                    } else {
                        Modifier
                    }
                    ProvideTextStyle(actionStyle) {
                        // action1 is always rendered. action2 appears only when it is supplied,
                        // and below action1 in this branch.
                        action1(actionModifier)
                    }
                    if (action2 != null) {
                        if (isCentered) {
                            Divider()
                        }
                        ProvideTextStyle(actionStyle) {
                            action2(actionModifier)
                        }
                    }
                }
            } else {
                // Only this branch adds 24dp of end and bottom padding, and it puts 48dp above the
                // actions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp, end = 24.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The secondary action is emitted first, so with End arrangement the primary
                    // action ends up at the far end of the row.
                    if (action2 != null) {
                        ProvideTextStyle(actionStyle) {
                            action2(Modifier)
                        }
                    }
                    ProvideTextStyle(actionStyle) {
                        action1(Modifier)
                    }
                }
            }
        }
    }
}

/**
 * Alert dialog with configurable buttons.
 *
 * @param fieldAdapter Layout of the actions (row, stacked or centered)
 * @param title Optional dialog title
 * @param message Optional dialog message
 * @param primaryActionText Text for primary button
 * @param secondaryActionText Text for secondary button (null to hide it)
 * @param primaryAction Callback for primary button
 * @param secondaryAction Callback for secondary button (null to hide it)
 * @param dismissOnClickOutside Whether the primary button text is shown in the error color
 * @param properties Properties for the dialog
 * @param onDismiss Callback when dialog is dismissed
 * @param styleSpec Optional source of the primary button text color
 */
@Composable
fun ActionDialog(
    fieldAdapter: FieldAdapter = FieldAdapter.DEFAULT,
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    dismissOnClickOutside: Boolean = false,
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit,
    styleSpec: ComponentViewModel? = null,
) {
    // dismissOnClickOutside is not applied to the window. It only reaches the content, where it
    // selects the primary text color.
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // Arguments are passed by position, so their order must match ActionDialogContent's
        // parameter list.
        ActionDialogContent(
            fieldAdapter, title, message, primaryActionText, secondaryActionText,
            primaryAction, secondaryAction, dismissOnClickOutside, styleSpec
        )
    }
}

/**
 * Dialog surface that picks the layout matching [fieldAdapter].
 */
@Composable
private fun ActionDialogContent(
    fieldAdapter: FieldAdapter = FieldAdapter.DEFAULT,
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    dismissOnClickOutside: Boolean = false,
    styleSpec: ComponentViewModel? = null,
) {
    // The inner Column stacks each layout's text block above its action block, because every
    // layout emits them as two siblings.
    Surface(color = AppTheme.colors.surface) {
        Column {
            // Only the DEFAULT branch receives styleSpec. The other two layouts color the primary
            // text from dismissOnClickOutside alone.
            when (fieldAdapter) {
                // These calls also pass arguments by position. Swapping neighbours of the same
                // type, such as title and message, would still compile.
                FieldAdapter.DEFAULT -> {
                    // Side-by-side actions
                    DialogLayout(
                        title, message, primaryActionText, secondaryActionText,
                        primaryAction, secondaryAction, dismissOnClickOutside, styleSpec
                    )
                }

                FieldAdapter.STACKED -> {
                    // Vertically stacked actions
                    StackedActionsLayout(
                        title, message, primaryActionText, secondaryActionText,
                        primaryAction, secondaryAction, dismissOnClickOutside
                    )
                }

                FieldAdapter.CENTERED -> {
                    // Centered content layout
                    CenteredDialogContent(
                        title, message, primaryActionText, secondaryActionText,
                        primaryAction, secondaryAction, dismissOnClickOutside
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Default dialog layout: title and message, then a row of text buttons at the end.
 */
@Composable
private fun DialogLayout(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    dismissOnClickOutside: Boolean = false,
    styleSpec: ComponentViewModel? = null,
) {
    // Title and message share one column with 24dp padding. The buttons follow as a separate Row
    // that lines up underneath, because the caller's Column stacks siblings.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        // A null or blank title is skipped. When shown, its 6dp bottom padding separates it from
        // the message.
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline,
            )
        }
        // Any non-null message is drawn, even an empty one. It uses bodyLarge when there is no
        // title and body when there is one.
        if (message != null) {
            Text(
                text = message,
                color = AppTheme.colors.textPrimary,
                style = if (title == null) AppTheme.typography.bodyLarge else AppTheme.typography.body,
            )
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // The secondary button needs both a callback and a label. If either is null, the button is
        // hidden.
        if (secondaryAction != null && secondaryActionText != null) {
            TextButton(
                onClick = secondaryAction,
                modifier = Modifier.padding(end = 8.dp),
                contentPadding = PaddingValues(8.dp)
            ) {
                Text(
                    text = secondaryActionText,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyLarge,
                )
            }
        }
        // Order of precedence for the primary text color: if dismissOnClickOutside is true the
        // text is ErrorRed, whatever styleSpec holds. Otherwise it is styleSpec's accentColor when
        // styleSpec is non-null, and textPrimary when it is null. For example, false with a
        // non-null styleSpec gives accentColor.
        TextButton(onClick = primaryAction, contentPadding = PaddingValues(8.dp)) {
            Text(
                text = primaryActionText,
                color = if (dismissOnClickOutside) {
                    ErrorRed
                } else if (styleSpec == null) {
                    AppTheme.colors.textPrimary
                } else {
                    styleSpec.accentColor
                },
                style = AppTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Dialog layout with the title and message centered and full-width clickable
 * actions separated by dividers.
 */
@Composable
private fun CenteredDialogContent(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    dismissOnClickOutside: Boolean = false,
) {
    // This header matches DialogLayout's but is centered twice over: the column alignment centers
    // each Text, and TextAlign centers the lines within multi-line text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline,
            )
        }
        if (message != null) {
            Text(
                text = message,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = if (title == null) AppTheme.typography.bodyLarge else AppTheme.typography.body,
            )
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This divider separates the header from the first action, which is always the primary
        // one.
        Divider()
        // clickable sits on the full-width Box, so the whole row, including the text's 24dp
        // padding, is the touch target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { primaryAction() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = primaryActionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                color = if (dismissOnClickOutside) ErrorRed else AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.label,
            )
        }
        // The secondary row and its divider appear only when both a callback and a label are
        // given.
        if (secondaryAction != null && secondaryActionText != null) {
            Divider()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { secondaryAction() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = secondaryActionText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.label,
                )
            }
        }
    }
}

/**
 * Dialog layout using vertically stacked [TextButton] actions aligned to the end.
 */
@Composable
private fun StackedActionsLayout(
    title: String? = null,
    message: String? = null,
    primaryActionText: String,
    secondaryActionText: String? = null,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)? = null,
    dismissOnClickOutside: Boolean = false,
) {
    // This header is built the same way as DialogLayout's, aligned to the start. No styleSpec is
    // taken here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline,
            )
        }
        if (message != null) {
            Text(
                text = message,
                color = AppTheme.colors.textPrimary,
                style = if (title == null) AppTheme.typography.bodyLarge else AppTheme.typography.body,
            )
        }
    }
    // Here the primary action sits on top and the secondary below it, both pushed to the end edge.
    // This is the opposite of the row layout's ordering.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.End
    ) {
        // The primary text turns ErrorRed when dismissOnClickOutside is true. Both buttons use the
        // label style rather than bodyLarge.
        TextButton(onClick = primaryAction, contentPadding = PaddingValues(8.dp)) {
            Text(
                text = primaryActionText,
                color = if (dismissOnClickOutside) ErrorRed else AppTheme.colors.textPrimary,
                style = AppTheme.typography.label,
            )
        }
        // Hidden unless both a secondary callback and a label exist. The 16dp top padding keeps it
        // apart from the primary button.
        if (secondaryAction != null && secondaryActionText != null) {
            TextButton(
                onClick = secondaryAction,
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = PaddingValues(8.dp)
            ) {
                Text(
                    text = secondaryActionText,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.label,
                )
            }
        }
    }
}

/**
 * [CustomDialog] under the parameter names the sheets use: [state] is the dialog's text, [body]
 * its main action and [headerActionComposable] its second action.
 */
@Composable
fun CustomDialog(
    onDismiss: () -> Unit,
    field: FieldAdapter,
    state: @Composable () -> Unit,
    body: @Composable (Modifier) -> Unit,
    headerActionComposable: @Composable (Modifier) -> Unit,
) = CustomDialog(
    fieldAdapter = field,
    text = state,
    action1 = body,
    action2 = headerActionComposable,
    onDismissRequest = onDismiss,
)
