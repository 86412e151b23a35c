package app.dorrito

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loan.Assignment2

/**
 * The disclosure assignment step of the disclosures flow: the two-factor review screen for the
 * assignment. OK goes on to the next step; [onFinish] receives true when the assignment was
 * completed in the viewer and false when the user backed out.
 */
@Composable
fun DorriToScreen(
    title: String,
    subtitle: String,
    assignment: Assignment2,
    onOKClick: () -> Unit,
    onFinish: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    TwoFactorScreen(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        assignment = assignment,
        onNext = onOKClick,
        onBack = onFinish,
    )
}
