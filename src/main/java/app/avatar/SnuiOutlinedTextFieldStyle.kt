/*
 * Bundles the colors and text styles for an outlined text field into one immutable value that is
 * built only through the composable create factory. Colors are kept as the packed bits of a
 * Compose Color in a Long, and toString turns them back into Color to print them. Value equality
 * covers every stored field, so two styles built with the same arguments compare equal and hash
 * alike.
 */
package app.avatar

import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import androidx.annotation.ColorLong
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color

/**
 * The constructor is private, so create is the only way to build a style. Each color Long is
 * Color.value reinterpreted as signed, so the bit pattern is kept exactly.
 */
class SnuiOutlinedTextFieldStyle private constructor(
    @ColorLong private val textColor: Long,
    private val textStyle: TextStyle,
    @ColorLong private val placeholderColor: Long,
    private val placeholderStyle: TextStyle,
    @ColorLong private val cursorColor: Long,
    @ColorLong private val errorCursorColor: Long,
    @ColorLong private val backgroundColor: Long,
    @ColorLong private val focusedBorderColor: Long,
    @ColorLong private val unfocusedBorderColor: Long,
    @ColorLong private val errorBorderColor: Long,
) {
    /**
     * These getters hand back the raw Long bits; a caller needs Color(value.toULong()) to get a
     * Color again.
     */
    fun getBackgroundColor() = backgroundColor

    fun getCursorColor() = cursorColor

    fun getErrorBorderColor() = errorBorderColor

    fun getErrorCursorColor() = errorCursorColor

    fun getFocusedBorderColor() = focusedBorderColor

    fun getPlaceholderColor() = placeholderColor

    fun getPlaceholderStyle() = placeholderStyle

    fun getTextStyle() = textStyle

    fun getUnfocusedBorderColor() = unfocusedBorderColor

    /**
     * All ten fields take part, text color included even though it has no getter. Colors and
     * text styles are compared with !=. Any new field must be added here, in hashCode and
     * in toString.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is checked first so comparing a style with itself skips the ten field checks.
        if (this === other) return true
        // A null or any other type fails here, which also smart-casts other for the field reads
        // below.
        if (other !is SnuiOutlinedTextFieldStyle) return false

        if (textColor != other.textColor) return false
        if (textStyle != other.textStyle) return false
        if (placeholderColor != other.placeholderColor) return false
        if (placeholderStyle != other.placeholderStyle) return false
        if (cursorColor != other.cursorColor) return false
        if (errorCursorColor != other.errorCursorColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (focusedBorderColor != other.focusedBorderColor) return false
        if (unfocusedBorderColor != other.unfocusedBorderColor) return false
        if (errorBorderColor != other.errorBorderColor) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are folded in the same order that equals compares them, each step being
        // result times 31 plus the next hash, and Int overflow simply wraps. Two styles that
        // differ only in errorBorderColor still differ at the last step.
        var result = textColor.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + placeholderColor.hashCode()
        result = 31 * result + placeholderStyle.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + errorCursorColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + focusedBorderColor.hashCode()
        result = 31 * result + unfocusedBorderColor.hashCode()
        result = 31 * result + errorBorderColor.hashCode()

        return result
    }


    override fun toString(): String {
        // Each Long goes back through toULong into Color, so the colors print in Color's own form
        // and not as signed numbers.
        return "SNUIOutlinedTextFieldStyle(textColor=${Color(textColor.toULong())}, textStyle=$textStyle, placeholderColor=${
            Color(placeholderColor.toULong())
        }, placeholderStyle=$placeholderStyle, cursorColor=${Color(cursorColor.toULong())}, errorCursorColor=${Color(errorCursorColor.toULong())}, backgroundColor=${Color(backgroundColor.toULong())}, focusedBoarderColor=${
            Color(focusedBorderColor.toULong())
        }, unfocusedBoarderColor=${Color(unfocusedBorderColor.toULong())}, errorBoarderColor=${Color(errorBorderColor.toULong())})"
    }

    companion object {
        @Composable
        fun create(
            @ColorLong textColor: Long = AppColors.text().value.toLong(),
            textStyle: TextStyle = AppTheme.typography().textStyle(),
            @ColorLong placeholderColor: Long = AppColors.placeholder().value.toLong(),
            placeholderStyle: TextStyle = AppTheme.typography().textStyle(),
            @ColorLong cursorColor: Long = AppColors.text().value.toLong(),
            @ColorLong errorCursorColor: Long = AppColors.text().value.toLong(),
            @ColorLong backgroundColor: Long = AppColors.background().value.toLong(),
            @ColorLong focusedBorderColor: Long = Color.Transparent.value.toLong(),
            @ColorLong unfocusedBorderColor: Long = Color.Transparent.value.toLong(),
            @ColorLong errorBorderColor: Long = Color.Transparent.value.toLong(),
        ): SnuiOutlinedTextFieldStyle = SnuiOutlinedTextFieldStyle(
            textColor = textColor,
            textStyle = textStyle,
            placeholderColor = placeholderColor,
            placeholderStyle = placeholderStyle,
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            backgroundColor = backgroundColor,
            focusedBorderColor = focusedBorderColor,
            unfocusedBorderColor = unfocusedBorderColor,
            errorBorderColor = errorBorderColor,
        )
    }
}
