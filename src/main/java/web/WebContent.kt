package web

/**
 * Response of the fetch-by-URL call. No caller reads one yet, so it carries no fields.
 */
class WebContent
