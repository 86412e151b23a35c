/*
 * Formats, validates and converts text for display: currency, decimals, phone numbers, URLs, HTML
 * and bold-tagged text, and "res:" resource references. Many helpers go through emptyIfNull or
 * hasValue, so null, blank text and the literal "null" are handled alike. currencyFormat is the
 * one piece of shared state, used by formatCurrency and formatAmount. The StringUtils object only
 * calls these extensions, and a few of its members differ from them, such as extractLastName
 * against lastSplitPart.
 */
package app.ui.util

import android.content.Context
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import contacts.ContactType
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.net.URL
import java.net.URLDecoder
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * A single US currency formatter is built on first use without locking and reused afterwards; at
 * most two decimals, so 1234.5 prints as "$1,234.50".
 */
val currencyFormat by createUnsynchronizedLazy {
  NumberFormat.getCurrencyInstance(Locale.US).apply {
    maximumFractionDigits = 2
  }
}

/**
 * Removes every non-digit, so "(555) 123-4567" gives "5551234567"; null gives "".
 */
val String?.digitsOnly: String get() = this?.replace("\\D".toRegex(), "") ?: ""

val String?.nullIfBlank: String? get() = this?.takeIf { it.isNotBlank() }

/**
 * The literal "null" in any letter case is treated like a null reference.
 */
fun String?.emptyIfNull(): String = if (this == null || equals("null", ignoreCase = true)) "" else this

fun String?.hasValue(): Boolean = this != null && !isBlank() && !equals("null", ignoreCase = true)

/**
 * With no highlightText the whole text is wrapped in <b> tags; otherwise every case-insensitive
 * match is replaced by highlightText's own casing, so "Ann" on "anna" gives "<b>Ann</b>a".
 */
fun String?.highlightBold(highlightText: String?): String {
  return when {
    isNullOrBlank() -> ""
    highlightText == null -> replace(this, "<b>$this</b>")
    else -> replace(highlightText, "<b>$highlightText</b>", ignoreCase = true)
  }
}

/**
 * Text between <b> and </b> tags is rendered bold.
 */
fun String.toBoldAnnotatedString(): AnnotatedString {
  var isBold = false
  // Splitting on both tags makes parts alternate plain and bold: "a<b>b</b>c" gives "a", "b", "c".
  // Tags are not paired, so each tag of either kind flips the style.
  val parts = split("<b>", "</b>")
  return buildAnnotatedString {
    parts.forEach {
      if (isBold) {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
          append(it)
        }
      } else {
        append(it)
      }
      isBold = !isBold
    }
  }
}

/**
 * Text between <b> and </b> tags gets [boldStyle], the rest gets [style].
 */
fun String.toStyledAnnotatedString(style: TextStyle, boldStyle: TextStyle): AnnotatedString {
  val parts = split("<b>", "</b>")
  var isBold = false
  return buildAnnotatedString {
    parts.forEach {
      if (isBold) {
        // Each part pushes its own style and the pop() below closes it, so styles never stack
        // across parts.
        pushStyle(boldStyle.toSpanStyle())
        append(it)
      } else {
        pushStyle(style.toSpanStyle())
        append(it)
      }
      pop()
      isBold = !isBold
    }
    toAnnotatedString()
  }
}

fun String?.formatDecimal(decimalPlaces: Int): String {
  if (isNullOrBlank()) return ""
  // Non-numeric text formats as zero, so "abc" with 2 places gives "0.00"; String.format uses the
  // default locale, which may print a comma as the decimal mark.
  return "%.${decimalPlaces}f".format(toDoubleOrNull() ?: 0.0)
}

fun String.capitalizeFirst() = replaceFirstChar {
  if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
}

/**
 * The default is computed only for null or empty text; blank text is returned unchanged.
 */
fun String?.orEmpty(defaultValue: () -> String): String = if (isNullOrEmpty()) defaultValue() else this

fun String?.url(): Uri = Uri.parse(orEmpty())

/**
 * URLDecoder turns "+" into a space; on a decoding error the trace is printed and the raw text, or
 * "" for null, is returned.
 */
fun String?.urlDecode(): String = try {
  URLDecoder.decode(orEmpty(), "utf-8")
} catch (e: Exception) {
  e.printStackTrace()
  orEmpty()
}

fun String.toSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/**
 * Everything but digits, dots and minus signs is stripped before parsing, so "$1,234.5" becomes
 * 1234.5; text left empty or just "-" counts as zero.
 */
fun String?.formatCurrency(): String = if (this == null) "" else (replace("[^\\d.-]".toRegex(), "")
  .takeUnless { it == "" || it == "-" } ?: "0")
  .toDouble().let { currencyFormat.format(it) }

fun String?.toHttpsUrl(): String = when {
  isNullOrEmpty() -> ""
  startsWith("https://", ignoreCase = true) -> this
  startsWith("http://", ignoreCase = true) -> replace("http://", "https://")
  else -> "https://" + this
}

/**
 * Compares each constant's key to the text with exact case; null when none equals it.
 */
fun String?.findTypeByName() = ContactType.values().find { it.key == this }

fun String?.getTypeOrDefault(default: ContactType = ContactType.APP_USER) = findTypeByName() ?: default

fun String?.formatPhoneNumber(): String {
  var digits = emptyIfNull().digitsOnly
  try {
    val formatted: String? = when {
      digits.isEmpty() -> ""
      // More than ten digits, except an eleven-digit number starting with 1, are split:
      // "555123456789" formats its first ten digits and appends ",89".
      digits.length > 10 && (digits.first() != '1' || digits.length != 11) -> {
        // Digits beyond the ten-digit number are appended unformatted after a comma
        val splittableIndex = digits.length - 10
        PhoneNumberUtils.formatNumber(digits.dropLast(splittableIndex), Locale.US.country) + "," +
          digits.takeLast(splittableIndex)
      }
      else -> PhoneNumberUtils.formatNumber(digits, Locale.US.country)
    }
    // A null result from formatting throws here and is caught below, so the bare digits are
    // returned.
    digits = formatted!!
  } catch (e: Exception) {
    // Falls back to the unformatted digits
  }
  return digits
}

val String.title: String get() = lowercase().capitalizeFirst()

fun String.isValidPhone(context: Context): Boolean {
  // A new PhoneNumberUtil is built on every call; the text is stripped to digits and parsed as a
  // US number, and any parse failure gives false.
  val phoneUtil = PhoneNumberUtil.createInstance(context)
  return try {
    phoneUtil.isValidNumber(phoneUtil.parse(replace("[^\\d]".toRegex(), ""), "US"))
  } catch (e: Exception) {
    false
  }
}

fun String?.htmlToPlainText() = when {
  // Object replacement characters that the HTML conversion leaves for embedded objects, such as
  // images, become spaces before trimming.
  this != null && hasValue() -> (toSpanned().toString()).replace('\uFFFC', ' ').trim()
  else -> ""
}

/**
 * Resolves "res:name:arg1:arg2" to the string resource "name" formatted with the arguments,
 * where "\:" stands for a colon inside an argument. Other values are returned unchanged.
 */
fun String?.toResourceString(context: Context): String {
  if (this == null || !hasValue()) return ""
  if (!startsWith("res:")) return this
  // Splits only on colons not preceded by a backslash: "res:greeting:Ann:10\:30" gives name
  // "greeting" with arguments "Ann" and "10:30"; index 0 holds "res".
  val parts = "(?<!\\\\):".toRegex().split(this, 0)
  val name = parts[1]
  val formatArgs = ArrayList<String>()
  if (parts.size > 2) {
    formatArgs.addAll(parts.subList(2, parts.size).map { it.replace("\\:", ":") })
  }
  // The name is looked up among string resources under a fixed package name, not the package of
  // context.
  val identifier = context.resources.getIdentifier(name, "string", "com.ralmetia.loans.client.s__30551")
  return context.getString(identifier, *formatArgs.toTypedArray())
}

fun String?.toResourceString(view: View): String {
  val context: Context = view.context
  return toResourceString(context)
}

fun String.truncateWithEllipsis(position: Int): String {
  return when {
    // A position at or past the last index returns the text whole; otherwise the first position
    // characters are kept, so "hello" with 4 gives "hell…".
    position > length - 1 -> this
    else -> {
      val endIndex = position
      substring(0, endIndex) + "…"
    }
  }
}

fun String.toPlainText() = this.htmlToPlainText()

/**
 * Text outside the Int range also fails toInt and gives false.
 */
fun String.isInteger() = try {
  toInt()
  true
} catch (e: NumberFormatException) {
  false
}

fun String?.nullIfEmpty() = if (isNullOrEmpty()) null else this

fun String?.toDottedPhoneFormat() = digitsOnly.run {
  when {
    length < 10 -> this
    // Fewer than ten digits come back bare; "15551234567" gives "1.555.123.4567", "5551234567"
    // gives "555.123.4567", and extra digits stay in the last group.
    first() == '1' && length == 11 -> "${substring(0, 1)}.${substring(1, 4)}.${substring(4, 7)}.${substring(7)}"
    else -> "${substring(0, 3)}.${substring(3, 6)}.${substring(6)}"
  }
}

fun String?.isTrustedHostUrl() = runCatching {
  // The host must equal a listed name or end in one after a dot, so a host that merely ends in the
  // same letters does not match; null or malformed text gives false.
  with(URL(this).host) {
    this == "localhost" ||
      this == "app-host.example" || endsWith(".app-host.example") ||
      this == "app-staging.example" || endsWith(".app-staging.example")
  }
}.getOrDefault(false)

fun String.isValidEmail() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Allows letters, whitespace, apostrophes and hyphens; the * lets an empty string pass.
 */
fun String.isValidName(): Boolean = Pattern.compile("^[a-zA-Z\\s'\\-]*\$").matcher(this).matches()

fun String.isValidSocialSecurity(): Boolean {
  // Nine digits, or five x's in either case followed by four digits; matches() needs the whole
  // string to fit.
  val pattern = Pattern.compile("(\\d{9}|[xX]{5}\\d{4})")
  return !isBlank() && pattern.matcher(this).matches()
}

/**
 * Needs at least minLength characters and at least one lowercase letter, one uppercase letter and
 * one digit.
 */
fun String.isStrongPassword(minLength: Int = 9): Boolean = length >= minLength &&
  Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$").matcher(this).matches()

/**
 * Besides URLUtil's check a dot is required, so a host without one fails.
 */
fun String?.isValidWebUrl() = !isNullOrEmpty() &&
  URLUtil.isValidUrl(this) && contains(".")

fun String.isValidZipCode(): Boolean {
  val pattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
  return !isBlank() && pattern.matcher(this).matches()
}

/**
 * With limit 2, text holding no space is returned whole.
 */
fun String?.firstWord(): String = this?.split(" ", limit = 2)?.firstOrNull() ?: this ?: ""

/**
 * Gives everything after the first space, so "Mary Ann Lee" gives "Ann Lee"; a single word returns
 * itself.
 */
fun String?.lastSplitPart(): String = this?.split(" ", limit = 2)?.lastOrNull() ?: ""

/**
 * True for text that says something: not null, not blank and not the literal "null".
 */
fun String?.isMeaningful(): Boolean = hasValue()

/**
 * The separate JVM name keeps this getter's signature from clashing with the isMeaningful function
 * above.
 */
@get:JvmName("isMeaningfulValue")
val String?.isMeaningful: Boolean get() = hasValue()

/**
 * "JOHN o'NEIL" gives "John O'neil": each space-separated word lowercased with its first letter
 * upper-cased.
 */
fun String?.normalizeCapitalization(): String =
  emptyIfNull().split(" ").joinToString(" ") { it.lowercase(Locale.US).capitalizeFirst() }

fun String?.emptyIfNullString(): String = emptyIfNull()

fun String?.toFormattedPhone(): String = formatPhoneNumber()

fun String?.orIfEmpty(defaultValue: () -> String): String = orEmpty(defaultValue)

fun String.toUri(): Uri = Uri.parse(this)

fun String?.toUrl(): String = toHttpsUrl()

fun String?.isAppUrl(): Boolean = isTrustedHostUrl()

fun Any?.isAnyOf(vararg values: Any?): Boolean = equalsAny(*values)

/**
 * Money text, "$1,234.50", from a number or numeric text; "" for null.
 */
fun Any?.formatAmount(): String = when (this) {
  // Numbers go straight to the shared formatter, skipping the character stripping of
  // formatCurrency.
  null -> ""
  is Number -> currencyFormat.format(this.toDouble())
  else -> toString().formatCurrency()
}

/**
 * Resolves "res:" references through the resources of [context]; other text is returned as is.
 */
fun String?.resolveStringResource(context: Context): String = toResourceString(context)

fun String?.resolveStringResourceFromView(view: View): String = toResourceString(view)

/**
 * Static forms of the string helpers, for callers that name the holder.
 */
object StringUtils {
  @JvmStatic fun isMeaningful(text: String?): Boolean = text.hasValue()

  @JvmStatic fun normalizeCapitalization(text: String?): String = text.normalizeCapitalization()

  @JvmStatic fun formatCurrency(amount: Any?): String = amount.formatAmount()

  @JvmStatic fun formatAmount(amount: Any?): String = amount.formatAmount()

  // Null gives "", as formatDecimal does for null text.
  @JvmStatic fun formatDecimals(value: Any?, decimalPlaces: Int): String = value?.toString().formatDecimal(decimalPlaces)

  @JvmStatic fun formatDottedPhone(phone: String?): String = phone.toDottedPhoneFormat()

  @JvmStatic fun findTypeByName(name: String?) = name.findTypeByName()

  @JvmStatic fun getTypeOrDefault(name: String?, default: ContactType = ContactType.APP_USER) = name.getTypeOrDefault(default)

  // Unknown or null names map to APP_USER.
  @JvmStatic fun toContactType(name: String?): ContactType = name.getTypeOrDefault()

  @JvmStatic fun highlightBold(text: String?, highlightText: String?): String = text.highlightBold(highlightText)

  @JvmStatic fun parseBoldTags(text: String): AnnotatedString = text.toBoldAnnotatedString()

  @JvmStatic fun isInteger(text: String?): Boolean = text?.isInteger() ?: false

  @JvmStatic fun isValidEmail(text: String?): Boolean = text?.isValidEmail() ?: false

  @JvmStatic fun isValidPhone(text: String?, context: Context): Boolean = text?.isValidPhone(context) ?: false

  @JvmStatic fun isValidWebUrl(text: String?): Boolean = text.isValidWebUrl()

  @JvmStatic fun toHttpsUrl(url: String?): String = url.toHttpsUrl()

  // Trimming first keeps leading spaces from giving an empty first word.
  @JvmStatic fun extractFirstName(fullName: String?): String = fullName?.trim().firstWord()

  /**
   * Everything after the first word, or "" for a single word.
   */
  @JvmStatic fun extractLastName(fullName: String?): String =
    fullName?.trim()?.split(" ", limit = 2)?.getOrNull(1)?.trim() ?: ""

  @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

  @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

  @JvmStatic fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()

  @JvmStatic fun nullIfEmpty(text: String?): String? = text.nullIfEmpty()

  @JvmStatic fun capitalizeFirst(text: String): String = text.capitalizeFirst()

  @JvmStatic fun capitalize(text: String): String = text.capitalizeFirst()

  @JvmStatic fun digitsOnly(text: String?): String = text.digitsOnly

  @JvmStatic fun firstWord(text: String?): String = text.firstWord()

  @JvmStatic fun lastSplitPart(text: String?): String = text.lastSplitPart()

  @JvmStatic fun formatPhone(phone: String?): String = phone.formatPhoneNumber()

  /**
   * Display text for HTML: tags dropped, entities decoded.
   */
  @JvmStatic fun toDisplayText(text: String?): String = text.htmlToPlainText()

  /**
   * A status key as a label: "pending_review" gives "Pending review".
   */
  @JvmStatic fun formatKey(key: String?): String = key.orEmpty().replace('_', ' ').lowercase(Locale.US).capitalizeFirst()

  @JvmStatic fun isValidSsn(text: String?): Boolean = text?.isValidSocialSecurity() ?: false

  // Null is invalid; any other CharSequence is converted to String first.
  @JvmStatic fun isValidZipCode(text: CharSequence?): Boolean = text?.toString()?.isValidZipCode() ?: false

  @JvmStatic fun resolveStringResource(text: String?, context: Context): String = text.toResourceString(context)

  @JvmStatic fun resolveStringResourceFromView(text: String?, view: View): String = text.toResourceString(view)
}

/**
 * Blank text gives null, as the nullIfBlank property does.
 */
fun String?.nullIfBlank(): String? = nullIfBlank
