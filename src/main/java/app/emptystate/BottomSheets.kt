/*
 * Bottom-sheet building blocks. SNUIModalBottomSheetLayout wraps the material modal sheet with the
 * theme's shape and colour, and SheetBody lays out what goes inside it; SNUIBottomSheetContent is
 * another name for SheetBody. A caller passes SheetBody-based content as sheetContent and shows or
 * hides the sheet through the ModalBottomSheetState. That state starts hidden unless the caller
 * passes its own.
 */
package app.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A modal bottom sheet over content, with the theme's rounded top corners and surface colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    content: @Composable () -> Unit,
) {
    // Only the top corners are rounded, at 16dp, because the sheet rises from the bottom edge of
    // the screen.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = AppTheme.colors.surface,
        content = content,
    )
}

/**
 * The body of a bottom sheet: a drag handle on top, then the content, clear of the navigation bar.
 */
@Composable
fun SheetBody(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // navigationBarsPadding keeps the last rows above the system navigation bar when the sheet
    // reaches the bottom of the screen.
    Column(modifier.fillMaxWidth().navigationBarsPadding()) {
        // The handle is a 32 by 4 dp pill in the divider colour, with 2dp corners (half its
        // height), centred 8dp below the top.
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .size(width = 32.dp, height = 4.dp)
                .background(AppTheme.colors.divider, RoundedCornerShape(2.dp))
        )
        content()
    }
}

@Composable
fun SNUIBottomSheetContent(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    SheetBody(modifier, content)
