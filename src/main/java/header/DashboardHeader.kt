package header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.avatar.BottomNavItem
import app.avatar.NavigationBar

/** The dashboard's header: the navigation entries of the borrower's home in one bar. */
@Composable
fun DashboardHeader(items: List<BottomNavItem>, modifier: Modifier = Modifier) {
    NavigationBar(items, modifier)
}
