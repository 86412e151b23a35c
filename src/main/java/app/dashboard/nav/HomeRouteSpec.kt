package app.dashboard.nav

/**
 * The identity HomeIndexBoxer keeps the value r0.r_2.R supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val HomeRouteSpec: (r0.f_2) -> r0.u_2 = {
    r0.r_2.R(
        initialOffsetY = HomeIndexBoxer,
    )
}
