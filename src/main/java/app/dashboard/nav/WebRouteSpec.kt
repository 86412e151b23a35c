package app.dashboard.nav

/**
 * The identity WebIndexBoxer keeps the value r0.r_2.J supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val WebRouteSpec: (r0.f_2) -> r0.s_2 = {
    r0.r_2.J(
        targetOffsetX = WebIndexBoxer,
    )
}
