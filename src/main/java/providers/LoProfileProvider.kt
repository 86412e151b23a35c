package providers

/** Gives the screens the signed-in user's loan officer profile: the app's ProfileRepository. */
typealias LoProfileProvider = app.profile.ProfileRepository
