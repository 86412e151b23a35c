/*
 * Builds a navigation drawer in Compose from a SnuiDrawerContentState: an optional company banner
 * image, an optional header card, a column of tappable item rows, and a loan team block pinned to
 * the bottom. drawerContent is the only public composable, and it places each section in a
 * ConstraintLayout. Each section's top is linked to the bottom of the section above it. The
 * hasRefresh flag does two jobs: it picks which header card layout is used, and it gates the loan
 * team block. widthFraction is a separate helper that returns a Shape covering a left-side share
 * of the width.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.avatar.AvatarState
import app.avatar.CountBadge
import app.avatar.avatarStack
import app.avatar.snuiAvatar
import app.emptystate.UrlImage
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface

/**
 * Picks one of two layouts from showDivider. When it is false, the title and subtitle come first,
 * then the item row, then a divider. When it is true, the item row comes first with 16dp below it,
 * the text uses smaller styles, and no divider is drawn.
 */
@Composable
private fun renderHeaderCard(
    header: HeaderInfo,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false
) {
    if (!showDivider) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // Title
            header.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onSurface
                )
            }

            // Subtitle
            header.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface,
                )
            }

            // The row gets no extra modifier here, so the divider's 12dp top padding is the only
            // gap between the item and the line.
            renderItem( header.item)

            Divider(
                modifier = Modifier.padding(top = 12.dp),
                color = AppColors.divider,
            )
        }
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // Item
            renderItem(header.item, Modifier.padding(bottom = 16.dp))
            // Title
            header.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.subtitle2,
                    color = MaterialTheme.colors.onSurface
                )
            }

            // Subtitle
            header.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.onSurface,
                )
            }
        }
    }
}

/**
 * Draws one full-width tappable row: an icon, the title, and an optional count badge.
 * ImageVector.vectorResource takes a drawable resource id, so iconUrl must hold an Int resource id
 * rather than a URL.
 */
@Composable
private fun renderItem(
    item: ItemInfo,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable{ item.onClick() }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Start padding is 0 so the icon lines up with the drawer's own 16dp edge. The 16dp top
        // and bottom padding sets the row height.
        Icon(
            imageVector = ImageVector.vectorResource(item.iconUrl),
            contentDescription = item.title,
            modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        )
        Text(
            text = item.title,
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onSurface
        )

        // Count/badge
        if (item.count > 0) {
            CountBadge(item.count, false, Modifier.padding(start = 12.dp, top = 2.dp))
        }

    }
}

/**
 * Exactly one contact gets an avatar, the full name and a fixed role label. Any other size,
 * including an empty list, falls to the team heading plus avatarStack. drawerContent only calls
 * this with a non-empty list, so first() below cannot throw.
 */
@Composable
private fun renderContacts(
    contacts: List<AvatarState>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    if (contacts.size == 1) {
        val contact = contacts.first()
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            snuiAvatar(
                snuiAvatarState = contact,
                modifier = Modifier.padding(end = 8.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Draw name
                Text(
                    text = contact.firstName + " " + contact.lastName,
                    style = AppTheme.typography.titleMedium,
                    color = AppTheme.colors.primaryText,
                )

                // Draw title
                Text(
                    text = "Your loan officer",
                    style = AppTheme.typography.bodySmall,
                    color = AppColors.secondaryText,
                )
            }

        }
    } else {
        Column(
            modifier = modifier.fillMaxWidth().clickable { onClick() },
        ) {
            Text(
                text = "Your Loan Team",
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.titleMedium,
            )
            avatarStack(contacts, true)
        }
    }
}

/**
 * Lays the drawer out inside ThemedSurface. It has 16dp side and bottom padding and fills the
 * available height, so the loan team block can anchor to the bottom.
 */
@Composable
fun drawerContent(
    snuiDrawerContentState: SnuiDrawerContentState
) {
    ThemedSurface {
        ConstraintLayout(
            modifier = snuiDrawerContentState.modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxHeight(),
        ) {
            // The banner is drawn only when its URL is non-blank and differs from one fixed
            // default logo address. Otherwise nothing is bound to the companyBanner reference.
            val (companyBanner, headerCard, itemList, bottomBar) = createRefs()

            // Company banner
            snuiDrawerContentState.companyBannerUrl?.takeIf { it.isNotBlank() && it != "https://vendor.example/theme/images/logo.png" }?.let { imageUrl ->
                UrlImage(
                    url = imageUrl,
                    modifier = Modifier
                        .constrainAs(companyBanner) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentDescription = "Company Banner"
                )
            }

            // Header card
            snuiDrawerContentState.borrowerContextDrawerInfo?.let { info ->
                renderHeaderCard(
                    header = info,
                    modifier = Modifier
                        .constrainAs(headerCard) {
                            // The header sits directly under the banner's bottom edge.
                            top.linkTo(companyBanner.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    showDivider = snuiDrawerContentState.hasRefresh
                )
            }

            // Drawer items
            Column(
                modifier = Modifier
                    .constrainAs(itemList) {
                        // This condition must match the null check that decides whether the header
                        // card is drawn. If the header is absent, the list anchors under the
                        // banner instead.
                        top.linkTo(if(snuiDrawerContentState.borrowerContextDrawerInfo != null) headerCard.bottom else companyBanner.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // Items render in list order inside a plain Column with no scrolling.
                snuiDrawerContentState.drawerItems.forEach { item ->
                    renderItem(item)
                }
            }

            // Loan team
            if (snuiDrawerContentState.loanTeam.isNotEmpty() && snuiDrawerContentState.hasRefresh) {
                // Shown only when the team is non-empty and hasRefresh is true. The block is
                // anchored to the parent's bottom only, not to the item list above.
                renderContacts(
                    contacts = snuiDrawerContentState.loanTeam,
                    modifier = Modifier.constrainAs(bottomBar) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    onClick = snuiDrawerContentState.loanTeamClick
                )
            }
        }
    }
}

/**
 * Clips to a rectangle that starts at the left edge and keeps the full height. For example, width
 * 400 and fraction 0.8 give right = 320. Left stays at 0 whatever the layout direction, and
 * density is not used.
 */
fun widthFraction(fraction: Float) = object : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // A fraction above 1 extends past the drawn size, and 0 gives an empty-width rectangle.
        return Outline.Rectangle(
            Rect(
                left = 0f,
                top = 0f,
                right = size.width * fraction,
                bottom = size.height
            )
        )
    }
}
