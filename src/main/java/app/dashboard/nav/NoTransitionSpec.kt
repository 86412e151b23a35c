package app.dashboard.nav

/**
 * Ignores its argument and always returns r0.s_2.a.a().
 */
@Suppress("ktlint:standard:property-naming")
private val NoTransitionSpec: (r0.f_2) -> r0.s_2 = {
    r0.s_2.a.a()
}
