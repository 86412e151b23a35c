/*
 * Holds the app's color palette as one immutable value. Each numbered tone defaults to the
 * matching AppColors call, and each role color, such as text, background, success or brand,
 * defaults to one of those tones. Kotlin evaluates defaults in parameter order, so an overridden
 * tone also flows into the roles that reference it.
 */
package app.ui.theme

import app.format.isDark
import androidx.compose.ui.graphics.Color

/**
 * Passing brand03 to the constructor also changes brand and onBrand, with onBrand set to white
 * when isDark reports brand03 as dark. copy(brand03 = x), however, passes every current value
 * explicitly, so the derived roles keep their old colors.
 */
data class SNColors(
    val primary01: Color = AppColors.primary01(),
    val primary02: Color = AppColors.primary02(),
    val primary03: Color = AppColors.primary03(),
    val primary04: Color = AppColors.primary04(),
    val white: Color = AppColors.white(),
    val gray01: Color = AppColors.gray01(),
    val gray02: Color = AppColors.gray02(),
    val gray03: Color = AppColors.gray03(),
    val gray04: Color = AppColors.gray04(),
    val success01: Color = AppColors.success01(),
    val success02: Color = AppColors.success02(),
    val success03: Color = AppColors.success03(),
    val success04: Color = AppColors.success04(),
    val warning01: Color = AppColors.warning01(),
    val warning02: Color = AppColors.warning02(),
    val warning03: Color = AppColors.warning03(),
    val warning04: Color = AppColors.warning04(),
    val error01: Color = AppColors.error01(),
    val error02: Color = AppColors.error02(),
    val error03: Color = AppColors.error03(),
    val error04: Color = AppColors.error04(),
    val brand03: Color = AppColors.brand03(),
    val brand01: Color = AppColors.brand01(),
    val brand02: Color = AppColors.brand02(),
    val brand04: Color = AppColors.brand04(),
    val brand05: Color = AppColors.brand05(),
    val text: Color = primary03,
    val subText: Color = primary01,
    val background: Color = white,
    val primary: Color = primary03,
    val success: Color = success03,
    val successBG: Color = success01,
    val warning: Color = warning03,
    val warningBG: Color = warning01,
    val error: Color = error03,
    val errorBG: Color = error01,
    val brand: Color = brand03, // 브랜드 색상
    val onBrand: Color = if (brand03.isDark()) white else primary03, // 브랜드 색상 위의 텍스트
    val brandBG: Color = brand01
)
