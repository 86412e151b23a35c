package app.avatar

import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import androidx.annotation.ColorLong
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import h2.k1_2

/**
 * Colors are held as packed ColorLong values rather than Color objects. The constructor is
 * private, so instances come only from create.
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
     * All ten fields take part, text color included even though it has no getter. Colors are
     * compared with k1_2.r, text styles with !=. Any new field must be added here, in hashCode and
     * in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnuiOutlinedTextFieldStyle) return false

        if (!k1_2.r(textColor, other.textColor)) return false
        if (textStyle != other.textStyle) return false
        if (!k1_2.r(placeholderColor, other.placeholderColor)) return false
        if (placeholderStyle != other.placeholderStyle) return false
        if (!k1_2.r(cursorColor, other.cursorColor)) return false
        if (!k1_2.r(errorCursorColor, other.errorCursorColor)) return false
        if (!k1_2.r(backgroundColor, other.backgroundColor)) return false
        if (!k1_2.r(focusedBorderColor, other.focusedBorderColor)) return false
        if (!k1_2.r(unfocusedBorderColor, other.unfocusedBorderColor)) return false
        if (!k1_2.r(errorBorderColor, other.errorBorderColor)) return false

        return true
    }

    /**
     * Standard 31-multiplier fold over the same ten fields as equals, in the same order. Int
     * overflow wraps silently, which hashing tolerates. Equal styles always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = k1_2.x(textColor)
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + k1_2.x(placeholderColor)
        result = 31 * result + placeholderStyle.hashCode()
        result = 31 * result + k1_2.x(cursorColor)
        result = 31 * result + k1_2.x(errorCursorColor)
        result = 31 * result + k1_2.x(backgroundColor)
        result = 31 * result + k1_2.x(focusedBorderColor)
        result = 31 * result + k1_2.x(unfocusedBorderColor)
        result = 31 * result + k1_2.x(errorBorderColor)

        return result
    }


    override fun toString(): String {
        return "SNUIOutlinedTextFieldStyle(textColor=${k1_2.y(textColor)}, textStyle=$textStyle, placeholderColor=${
            k1_2.y(
                placeholderColor
            )
        }, placeholderStyle=$placeholderStyle, cursorColor=${k1_2.y(cursorColor)}, errorCursorColor=${k1_2.y(
            errorCursorColor
        )}, backgroundColor=${k1_2.y(backgroundColor)}, focusedBoarderColor=${
            k1_2.y(
                focusedBorderColor
            )
        }, unfocusedBoarderColor=${k1_2.y(unfocusedBorderColor)}, errorBoarderColor=${k1_2.y(errorBorderColor)})"
    }

    companion object {
        /**
         * Defaults are evaluated on every call, so a style built without arguments takes the
         * current theme's values at that moment. All three border colors share one default, so
         * focused, unfocused and error borders look the same unless they are passed explicitly.
         */
        @Composable
        fun create(
            @ColorLong textColor: Long = AppColors.text(),
            textStyle: TextStyle = AppTheme.typography().textStyle(),
            @ColorLong placeholderColor: Long = AppColors.placeholder(),
            placeholderStyle: TextStyle = AppTheme.typography().textStyle(),
            @ColorLong cursorColor: Long = AppColors.text(),
            @ColorLong errorCursorColor: Long = AppColors.text(),
            @ColorLong backgroundColor: Long = AppColors.background(),
            @ColorLong focusedBorderColor: Long = k1_2.b.e(),
            @ColorLong unfocusedBorderColor: Long = k1_2.b.e(),
            @ColorLong errorBorderColor: Long = k1_2.b.e(),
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
