package app.messages2

/** The app's event tracker: the analytics tracker the graph provides. */
typealias EventTracker = app.di.providers.AnalyticsTracker
