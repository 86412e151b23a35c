package logging

import app.di.providers.AnalyticsTracker

/**
 * The fragments' logUtils is the app's analytics tracker: it is injected as one and handed to
 * showErrorMessage, which takes an AnalyticsTracker.
 */
typealias RemoteLoggingUtils = AnalyticsTracker
