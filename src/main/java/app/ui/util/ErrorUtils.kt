package app.ui.util

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

object ErrorUtils {
  /**
   * True when [error], or any cause under it, is a failure to reach the server.
   */
  @JvmStatic
  fun isNetworkError(error: Throwable?): Boolean = generateSequence(error) { it.cause }.take(10).any {
    it is UnknownHostException || it is ConnectException || it is SocketException ||
      it is InterruptedIOException || it is SSLException
  }

  /**
   * Network failures and cancellations are expected on a phone and not worth a crash report.
   */
  @JvmStatic
  fun isIgnorable(error: Throwable?): Boolean =
    error == null || error is CancellationException || isNetworkError(error)
}

fun Throwable.shouldBeFiltered(): Boolean = ErrorUtils.isIgnorable(this)

/**
 * True unless the server answered with an error of its own (an HTTP error response), whose
 * message is worth showing.
 */
fun Throwable?.isGenericError(): Boolean = this !is retrofit2.HttpException
