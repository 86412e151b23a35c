package app.share

/**
 * How the app link goes to the recipient: by text message or by email. None until one is picked.
 * The constant names are also the keys of the method picker items (ShareMethod.valueOf).
 */
enum class ShareMethod {
    Text,
    Email,
    None
}
