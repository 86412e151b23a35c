package app.dashboard.nav

/**
 * Ignores its r0.f_2 argument; the spec always uses s0.j_2.m(1000).
 */
@Suppress("ktlint:standard:property-naming")
private val FadeInTransitionSpec: (r0.f_2) -> r0.u_2 = {
    r0.r_2.x(
        animationSpec = s0.j_2.m(1000),
    )
}
