/*
 * Two scrolling lists for a contact, one of labelled details and one of web links, each filling
 * its space on the theme background with a divider under every row. DetailsList only displays;
 * WebLinksList hands a tapped row's url to the caller's callback.
 */
package lists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import contacts.ContactWeblink
import models.ContactDetails

/**
 * The details one under another, each as its label above its value.
 */
@Composable
fun DetailsList(details: List<ContactDetails>, modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so any size limits the caller set still bound
    // the list.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // No key is given, so rows are identified by their position in the list.
        items(details) { detail ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                // The label is drawn in caption style and secondary colour, above the value in
                // body1 and primary text colour.
                Text(text = detail.label, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                Text(text = detail.value, style = AppTheme.typography.body1, color = AppTheme.colors.textPrimary)
            }
            // Drawn after every row, the last one included.
            Divider()
        }
    }
}

/**
 * The web links by title; a tap hands the link's url to onWebLinkClick.
 */
@Composable
fun WebLinksList(links: List<ContactWeblink>, onWebLinkClick: (String) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // No key is given, so rows are identified by their position in the list.
        items(links) { link ->
            Text(
                text = link.title,
                style = AppTheme.typography.body1,
                color = AppTheme.colors.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onWebLinkClick(link.url) }
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
            // Outside the clickable text, so the divider does not react to taps; clickable sits
            // before padding on the text, so the padding counts as tap area.
            Divider()
        }
    }
}
