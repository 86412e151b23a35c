/*
 * Names the scanner's navigation destinations, each carrying its route path string.
 */
package app.scanner2

sealed class ScannerRoute(val path: String) {
    data object Main : ScannerRoute("scanner_main")
}
