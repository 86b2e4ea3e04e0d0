/*
 * The empty companion lets showDiagnosticsPicker be declared as an extension on it.
 */
package app.analytics

enum class DiagnosticsSection(val value: String) {
    DIAGNOSTICS("diagnostics");

    companion object
}
