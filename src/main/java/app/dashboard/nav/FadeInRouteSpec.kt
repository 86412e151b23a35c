package app.dashboard.nav

/**
 * The identity FadeInIndexBoxer keeps the value r0.r_2.P supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val FadeInRouteSpec: (r0.f_2) -> r0.u_2 = {
    r0.r_2.P(
        initialOffsetX = FadeInIndexBoxer,
    )
}
