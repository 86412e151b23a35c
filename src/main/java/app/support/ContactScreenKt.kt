/*
 * Renders a contact screen as a Compose Scaffold: a top bar that stays flat until the list is
 * scrolled, and one lazy list item holding the profile's contact details followed by a support
 * section with phone and email labels. The only state ContactContent keeps is the list state, a
 * coroutine scope and two tooltip states. Every tap goes up through the callback parameters. The
 * support phone and email values are checked first, so a placeholder string is never handed to a
 * callback.
 */
package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState as PlainTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import contacts.LOProfile
import java.util.Locale
import kotlinx.coroutines.launch
import app.avatar.BackIconButton
import app.avatar.SNUITooltip
import app.avatar.TooltipLabel
import app.avatar.TopBar
import app.resources.R
import app.ui.theme.AppTheme

/**
 * OptIn is needed for the material3 TooltipState type used by both tooltips. emailClick's second
 * argument is true when called from the profile details and false from the support email.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactContent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    loProfile: LOProfile,
    profilePhoneNumberClick: (String) -> Unit,
    supportPhoneNumberClick: (String) -> Unit,
    emailClick: (String, preferSubject: Boolean) -> Unit,
    chatClick: () -> Unit,
    webSiteClick: (String) -> Unit,
    viewProfileClick: (LOProfile) -> Unit,
    onBack: () -> Unit
) {
    // Used only to launch the suspending tooltip show() calls from the long-click handlers, which
    // are not suspending.
    val coroutineScope = rememberCoroutineScope()
    // Captured for getString inside the remember blocks below, whose calculation lambdas cannot
    // call the composable stringResource.
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // The remember key is canScrollBackward itself, so a new derived state is built each time it
    // flips. Either way isScrolled is true once the list has moved off its top, even by one pixel,
    // and false again back at the top.
    val isScrolled by remember(lazyListState.canScrollBackward) {
        derivedStateOf {
            lazyListState.canScrollBackward
        }
    }

    // TopBar gets isFlat only while the list sits at its top.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                isFlat = !isScrolled,
                navigationIcon = { tint ->
                    BackIconButton(tint, { onBack() })
                },
                title = {
                    Text(text = stringResource(R.string.title_contact))
                },
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Scaffold's inner padding is applied here rather than on the outer Column. The 610dp
            // cap plus the Column's centering keeps the content a centered strip on wide screens.
            LazyColumn(
                modifier = Modifier
                    .padding(it)
                    .widthIn(max = 610.dp),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // All content is one item, so the lazy list composes it as a single unit; the list
                // mainly provides scrolling and the scroll state read above.
                item {
                    // The profile title is lowercased with Locale.ROOT so the result doesn't
                    // depend on the device locale, e.g. "Advisor" becomes "advisor" before it is
                    // placed into the label format.
                    Text(
                        text = stringResource(
                            R.string.label_contact_profile,
                            loProfile.title.lowercase(Locale.ROOT),
                        ),
                        style = AppTheme.typography.titleMedium,
                    )

                    Spacer(Modifier.height(24.dp))

                    // Profile email taps pass true as the second emailClick argument; the other
                    // callbacks are forwarded unchanged.
                    ContactDetails(
                        enabled = enabled,
                        loProfile = loProfile,
                        profilePhoneNumberClick = { profilePhoneNumberClick(it) },
                        emailClick = { emailClick(it, true) },
                        chatClick = { chatClick() },
                        webSiteClick = { webSiteClick(it) },
                        viewProfileClick = { viewProfileClick(it) },
                    )

                    Spacer(Modifier.height(32.dp))

                    Text(
                        text = stringResource(R.string.label_support),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = AppTheme.typography.titleMedium,
                    )

                    // When supportHours is null the default description string is substituted into
                    // the same format string, so the sentence is complete either way.
                    Text(
                        text = stringResource(
                            R.string.support_description,
                            loProfile.supportHours ?: stringResource(R.string.support_description_default),
                        ),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = AppTheme.typography.body,
                    )

                    Spacer(Modifier.height(16.dp))

                    // Both columns have weight 1, so they split the row width equally after the
                    // 40dp gap.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(40.dp),
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(R.string.label_support_phone),
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = AppTheme.typography.titleSmall,
                            )
                            Divider(Modifier.fillMaxWidth())
                            Spacer(Modifier.height(16.dp))

                            // Remembered so the tooltip's state survives recomposition; the same
                            // object goes to SNUITooltip and to the long-click handler below.
                            val phoneTooltipState = remember { PlainTooltipState() }
                            // Falls back to a placeholder when the profile has no support phone number.
                            val supportPhoneNumber = remember(loProfile) {
                                // Keyed on loProfile, so the text is recomputed only when a
                                // different profile instance is passed.
                                loProfile.formattedSupportPhone.ifEmpty {
                                    context.getString(R.string.not_available)
                                }
                            }
                            SNUITooltip(
                                state = phoneTooltipState,
                                text = supportPhoneNumber,
                            ) {
                                // A long press calls show() on the shared tooltip state, launched
                                // in coroutineScope because show() suspends.
                                TooltipLabel(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    icon = ImageVector.vectorResource(AppTheme.icons.phone.resId),
                                    text = supportPhoneNumber,
                                    onLongClick = {
                                        coroutineScope.launch { phoneTooltipState.show() }
                                    },
                                    onClick = {
                                        if (loProfile.formattedSupportPhone.isNotEmpty()) {
                                            // The guard checks formattedSupportPhone, not the
                                            // displayed text, so the not-available placeholder
                                            // never reaches supportPhoneNumberClick; when it
                                            // passes, supportPhoneNumber equals the formatted
                                            // number.
                                            supportPhoneNumberClick(supportPhoneNumber)
                                        }
                                    },
                                )
                            }
                        }

                        // Same layout as the phone column, built from supportEmail instead.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(R.string.label_support_email),
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = AppTheme.typography.titleSmall,
                            )
                            Divider(Modifier.fillMaxWidth())
                            Spacer(Modifier.height(16.dp))

                            val emailTooltipState = remember { PlainTooltipState() }
                            // Only a null supportEmail is replaced by the placeholder; an empty
                            // string would be shown as it is.
                            val supportEmail = remember(loProfile) {
                                loProfile.supportEmail ?: context.getString(R.string.not_available)
                            }
                            SNUITooltip(
                                state = emailTooltipState,
                                text = supportEmail,
                            ) {
                                // A tap reaches emailClick only when supportEmail is non-null,
                                // with false as the second argument to mark the support address.
                                TooltipLabel(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    icon = ImageVector.vectorResource(AppTheme.icons.email.resId),
                                    text = supportEmail,
                                    onLongClick = {
                                        coroutineScope.launch { emailTooltipState.show() }
                                    },
                                    onClick = { loProfile.supportEmail?.let { emailClick(it, false) } },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
