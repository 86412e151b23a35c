/*
 * Holds ready-made composable lambdas that demo screens pass as slot content. Each one renders a
 * fixed section, text, icon, avatar or button when it is invoked during composition. Because they
 * are vals on an object, each lambda is created once and shared by every caller. Theme values such
 * as AppTheme.icons are read only when a lambda runs, not when the object is initialized. The
 * Color-taking lambdas differ: profileHeader and themedText ignore their color, while emptyBox
 * forwards it.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.avatar.Avatar
import app.avatar.AvatarSize
import app.avatar.AvatarState
import com.ralmetia.snui.demo.InputSection
import components.NavigationButton
import components.ResourceIconButton
import theme.AppIcon
import app.ui.theme.AppTheme
import app.emptystate.IconImage
import app.emptystate.IllustrationImage
import app.ui.components.TintedIcon
import widgets.toolbarOptions
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas shared by the component demo screens.
 */
object DemoComposables {

    /** Extra-small avatar for the "Android Demo" user. */
    val profileHeader: @Composable RowScope.(Color) -> Unit = { _ ->
        Avatar(
            state = AvatarState(
                firstName = "Android",
                lastName = "Demo",
                size = AvatarSize.ExtraSmall
            )
        )
    }

    /**
     * The entries from here through footerSection each call one section composable with no
     * arguments, so the slot shows whatever that section draws. The property name does not always
     * match it: statusLabel draws DialogSection and surfaceBox draws ButtonSection.
     */
    val statusLabel:                    @Composable () -> Unit = { DialogSection() }
    val surfaceBox:                     @Composable () -> Unit = { ButtonSection() }
    val firstSection:                   @Composable () -> Unit = { AvatarSection() }
    val secondSection:                  @Composable () -> Unit = { ButtonVariantsSection() }
    val thirdSection:                   @Composable () -> Unit = { CardButtonSection() }
    val fourthSection:                  @Composable () -> Unit = { TypographySection() }
    val fifthSection:                   @Composable () -> Unit = { ShadowSection() }
    val sixthSection:                   @Composable () -> Unit = { IllustrationSection() }
    val seventhSection:                 @Composable () -> Unit = { InputSection() }
    val cardSection:                    @Composable () -> Unit = { ToastSection() }
    val headerSection:                  @Composable () -> Unit = { TypographyScale() }
    val contentSection:                 @Composable () -> Unit = { ColorSection() }
    val footerSection:                  @Composable () -> Unit = { DateFormatSection() }

    /** Themed illustration drawn at 48dp by 48dp. */
    val themedIcon:                     @Composable () -> Unit = {
        IllustrationImage(
            AppTheme.illustrations.primary.resId,
            AppTheme.illustrations.primary.name,
            width = 48.dp,
            height = 48.dp
        )
    }

    /**
     * Draws the glyph icon taken from the theme at the moment this lambda runs.
     */
    val glyphIcon:                      @Composable () -> Unit = { IconImage(AppTheme.icons.glyph) }

    val exampleTwo:                     @Composable () -> Unit = { Text("Example 2") }

    /**
     * The escaped quotes make the label read Type "error", with the word in double quotes.
     * typeErrorQuoted produces identical output.
     */
    val typeErrorAlt:                   @Composable () -> Unit = { Text("Type \"error\"") }

    val typeDisableAlt:                 @Composable () -> Unit = { Text("Type \"disable\"") }

    val chevronIcon:                    @Composable () -> Unit = { IconImage(AppIcon.ChevronRight) }

    /**
     * Tints the icon with the theme's primary color instead of leaving its own colors.
     */
    val paperAirplaneIcon:              @Composable () -> Unit = { TintedIcon(AppIcon.PaperAirplane, tint = AppTheme.colors.primary) }

    /**
     * Shows the avatar built by AvatarState.placeholder() rather than a named user.
     */
    val defaultAvatar:                  @Composable () -> Unit = { Avatar(state = AvatarState.placeholder()) }

    /**
     * Emits two Text calls with no container of its own, so the caller's slot layout decides how
     * they sit. A Column would stack them, while a Box would draw them over each other.
     */
    val contactDetails:                 @Composable () -> Unit = {
        Text("Jane Doe: Jun 10, 2022, 10:38 AM")
        Text("jdoe@lender.example")
    }

    val submitPrompt:                   @Composable () -> Unit = { Text("Submit application to LOS?") }

    val saveProgressPromptAlt:          @Composable () -> Unit = { Text("Would you like to save your progress and close loan application?") }

    val saveProgressPrompt:             @Composable () -> Unit = { Text("Would you like to save your progress and close loan application?") }

    /** Icon button built from the themed drawable icon. */
    val themedText:                     @Composable RowScope.(Color) -> Unit = { _ ->
        ResourceIconButton(
            AppTheme.icons.drawable.resId,
            AppTheme.icons.drawable.name,
            onClick = {}
        )
    }

    /**
     * Plain text; the number and abbreviation are shown to the user exactly as written.
     */
    val editsLockedNotice:              @Composable () -> Unit = { Text("Once submitted, edits to the 1003 application are no longer permitted here and can only be made from within the LOS.") }

    /**
     * The incoming color is passed straight to NavigationButton. Its click handler is empty, so
     * pressing the button does nothing.
     */
    val emptyBox:                       @Composable (Color) -> Unit = { color ->
        NavigationButton(color) {}
    }

    val exampleOne:                     @Composable () -> Unit = { Text("Example 1") }

    val exampleThree:                   @Composable () -> Unit = { Text("Example 3") }

    val noItemSelected:                 @Composable () -> Unit = { Text("No item selected") }

    /**
     * The RowScope receiver lets this fill a Row-scoped slot, although Text here uses nothing from
     * that scope.
     */
    val searchDropdownItem:             @Composable RowScope.() -> Unit = {
        Text("Search Dropdown Content")
    }

    val typeErrorQuoted:                @Composable () -> Unit = { Text("Type \"error\"") }

    val showsErrorState:                @Composable () -> Unit = { Text("Shows error state") }

    val typeDisable:                    @Composable () -> Unit = { Text("Type \"disable\"") }

    val disablesNextInput:              @Composable () -> Unit = { Text("Disables Next Input") }

    val sayErrorText:                   @Composable () -> Unit = { Text("This says \"error\"") }

    val textArea51:                     @Composable () -> Unit = { Text("Text Area 51") }

    /**
     * Centering only shows when the Text is wider than its string, for example when the caller
     * gives it the full width.
     */
    val shadowZero:                     @Composable () -> Unit = { Text("Shadow 0", textAlign = TextAlign.Center) }

    val shadowOne:                      @Composable () -> Unit = { Text("Shadow 1", textAlign = TextAlign.Center) }

    val shadowTwo:                      @Composable () -> Unit = { Text("Shadow 2", textAlign = TextAlign.Center) }

    val shadowThree:                    @Composable () -> Unit = { Text("Shadow 3", textAlign = TextAlign.Center) }

    val shadowFour:                     @Composable () -> Unit = { Text("Shadow 4", textAlign = TextAlign.Center) }

    /**
     * Arguments are positional, so their order must follow DemoScreen's parameters. The second
     * argument is an empty lambda, so that action does nothing in this demo.
     */
    val toolbarContent:                 @Composable () -> Unit = {
        DemoScreen(
            ToolbarModel("SNUI Toolbar"),
            { },
            toolbarOptions()
        )
    }
}
