package app.dashboard.state

data class DashboardScreenState(
    val loading: Boolean = false,
    val initialLoading: Boolean = false,
    val hasRestyle: Boolean = false,
    val useLoanSelectionDrawer: Boolean = false,
    val dashboardItems: List<BorrowerDashboardItem> = emptyList(),
    val errorMessage : String = "",
    val notificationCount: Int = 0,
    val inactiveLoanBanner: EntityType? = null
) {
    companion object {
        val EMPTY = DashboardScreenState()
        val LOADING = DashboardScreenState(loading = true, initialLoading = true)

    }

    /**
     * Loading is always set; items are replaced only for an initial load, otherwise the current
     * ones stay on screen.
     */
    fun showInitialLoading(hasRestyle: Boolean = false, initialLoading: Boolean = false, initialLoadingItems: List<BorrowerDashboardItem> = emptyList()) = copy(
        loading = true,
        initialLoading = initialLoading,
        hasRestyle = hasRestyle,
        dashboardItems = if (initialLoading) initialLoadingItems else dashboardItems
    )

    /**
     * Clears the items but keeps hasRestyle, notificationCount and the banner.
     */
    fun withError(errorMessage: String = "") = copy(loading = false, initialLoading = false, dashboardItems = emptyList(), errorMessage = errorMessage)
}
