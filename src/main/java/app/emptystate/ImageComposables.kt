package app.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.placeholder.loadingPlaceholder
import app.ui.theme.AppIcon
import app.ui.theme.AppTheme
import c2.b_2
import h2.l1_2
import okhttp3.Headers
import u2.f_2
import w0.r_2

/**
 * A composable that loads an image from a remote URL.
 */
@Composable
fun UrlImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: f_2 = f_2.a.c(),
    colorFilter: l1_2? = null
) {
    val painter = a6.j_2.a(url)
    r_2.a(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/**
 * A composable that loads a remote image with the given request headers.
 * An optional [placeholderUrl] is shown while loading; when loading fails,
 * [placeholder] is shown, or a picture icon if no placeholder is given.
 */
@Composable
fun RemoteImage(
    dataUrl: String,
    modifier: Modifier = Modifier,
    headers: Headers = Headers.headersOf(),
    placeholderUrl: String? = null,
    placeholder: (@Composable () -> Unit)? = null,
    contentDescription: String? = null,
    contentScale: f_2 = f_2.a.c(),
    alignment: b_2 = b_2.a.e(),
    alpha: Float = 1f,
    onLoading: ((Any?) -> Unit)? = null,
    onError: ((Any?) -> Unit)? = null,
    onSuccess: ((Any?) -> Unit)? = null,
) {
    val context = LocalContext.current
    val imageLoader = y5.a_2.a(context)
    
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }

    // Rebuilt only when dataUrl changes. A change to headers alone keeps the earlier request.
    val imageRequest = remember(dataUrl) {
        j6.g_2.a_2(context)
            .b(dataUrl)
            .d(headers)
            .a()
    }

    // A null or blank placeholderUrl gives no placeholder painter, so the loading placeholder
    // modifier is used instead. The placeholder uses the same headers as the main image.
    val placeholderPainter = if (placeholderUrl.isNullOrBlank()) {
        null
    } else {
        val placeHolderRequest = j6.g_2.a_2(context)
            .b(placeholderUrl)
            .d(headers)
            .a()
        a6.j_2.a(placeHolderRequest)
    }

    // Once error is set, the image itself is no longer composed. A given placeholder is drawn
    // without this modifier.
    if (error && placeholder != null) {
        placeholder.invoke()
    } else if (error && placeholder == null) {
        Box(
            modifier = modifier.background(AppTheme.colors.imageBackground),
            contentAlignment = b_2.a.e()
        ) {
            AppIconView(
                icon = AppIcon.Picture
            )
        }
    } else {
        // Without a placeholder image, a loading placeholder is drawn over the image area
        val placeholderModifier = if (placeholderPainter == null) {
            // Shown only while loading is true; the success and error callbacks clear it.
            Modifier.loadingPlaceholder(visible = loading)
        } else {
            Modifier
        }
        
        // Each callback sets both flags, so loading and error are never true together. A new load
        // clears any earlier error before the caller's callback runs.
        a6.a_2.b(
            model = imageRequest,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = modifier.then(placeholderModifier),
            placeholder = placeholderPainter,
            onLoading = { loadingState: a6.b_2.c_2.c_3 ->
                loading = true
                error = false
                onLoading?.invoke(loadingState.a())
            },
            onSuccess = { successState: a6.b_2.c_2.d_2 ->
                loading = false
                error = false
                onSuccess?.invoke(successState.a())
            },
            onError = { errorState: a6.b_2.c_2.b_3 ->
                loading = false
                error = true
                onError?.invoke(errorState.a())
            },
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
        )
    }
}
