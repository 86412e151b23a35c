package app.dashboard.nav

/**
 * The identity TabIndexBoxer keeps the value r0.r_2.M supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val TabRouteSpec: (r0.f_2) -> r0.s_2 = {
    r0.r_2.M(
        targetOffsetY = TabIndexBoxer,
    )
}
