/*
 * Shows remote images in Compose using Coil. UrlImage simply draws a remembered async painter for
 * a URL. RemoteImage builds a request that carries headers and runs it through AsyncImage. The
 * AsyncImage callbacks write two remembered flags, loading and error, and each write recomposes
 * the function. When error becomes true, the image is replaced by the caller's placeholder or by a
 * picture icon on the themed image background.
 */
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
import app.format.loadingPlaceholder
import app.ui.theme.AppIcon
import app.ui.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import okhttp3.Headers

/**
 * A composable that loads an image from a remote URL.
 */
@Composable
fun UrlImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    // The painter is remembered at this call site, so it persists across recompositions. Coil
    // loads the URL string and Image redraws whenever the painter's state changes.
    val painter = rememberAsyncImagePainter(url)
    Image(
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
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
    onLoading: ((Any?) -> Unit)? = null,
    onError: ((Any?) -> Unit)? = null,
    onSuccess: ((Any?) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The loader comes from the context, so requests here go through the app's shared Coil loader.
    val imageLoader = context.imageLoader
    
    // Starts as true, so the loading placeholder is visible before the first callback fires.
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }

    // Keyed only on dataUrl, so a change to headers alone keeps the request built earlier.
    val imageRequest = remember(dataUrl) {
        ImageRequest.Builder(context)
            .data(dataUrl)
            .headers(headers)
            .build()
    }

    // A null or blank placeholderUrl gives no painter. That selects the loadingPlaceholder
    // modifier below instead of a placeholder image.
    val placeholderPainter = if (placeholderUrl.isNullOrBlank()) {
        null
    } else {
        val placeHolderRequest = ImageRequest.Builder(context)
            .data(placeholderUrl)
            .headers(headers)
            .build()
        rememberAsyncImagePainter(placeHolderRequest)
    }

    // error is set only by the onError callback below. Once it is true, AsyncImage leaves the
    // composition and no further callbacks arrive from it.
    if (error && placeholder != null) {
        placeholder.invoke()
    } else if (error && placeholder == null) {
        Box(
            modifier = modifier.background(AppTheme.colors.imageBackground),
            contentAlignment = Alignment.Center
        ) {
            AppIconView(
                icon = AppIcon.Picture
            )
        }
    } else {
        // Without a placeholder image, a loading placeholder is drawn over the image area
        val placeholderModifier = if (placeholderPainter == null) {
            // Visibility follows loading, which both the success and error callbacks set to false.
            Modifier.loadingPlaceholder(visible = loading)
        } else {
            Modifier
        }
        
        AsyncImage(
            model = imageRequest,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = modifier.then(placeholderModifier),
            placeholder = placeholderPainter,
            onLoading = { loadingState: AsyncImagePainter.State.Loading ->
                loading = true
                error = false
                onLoading?.invoke(loadingState.painter)
            },
            onSuccess = { successState: AsyncImagePainter.State.Success ->
                loading = false
                error = false
                onSuccess?.invoke(successState.painter)
            },
            onError = { errorState: AsyncImagePainter.State.Error ->
                loading = false
                error = true
                onError?.invoke(errorState.painter)
            },
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
        )
    }
}
