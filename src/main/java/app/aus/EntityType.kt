package app.aus

/**
 * Where an AUS provider's run stands for a loan. LOADING is the state shown while the status is
 * being fetched; the others come from the request status the server reports.
 */
enum class EntityType {
    LOADING,
    NOT_RUN,
    RUNNING,
    FINISHED,
    ERROR
}
