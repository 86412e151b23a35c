package loan

/**
 * An assignment's action option as the dashboard's task summary names its parts: [option] is the
 * label shown, [colorRgb] the style it is drawn in and [type] the action it starts.
 */
fun ActionOption(colorRgb: String, option: String, type: String): app.loan.ActionOption =
    app.loan.ActionOption(label = option, type = type, style = colorRgb)
