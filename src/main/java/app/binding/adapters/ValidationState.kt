package app.binding.adapters

/**
 * Progress of a prompt that guides the user to a form field: WOULD = due once an earlier step is
 * done, SHOULD = to be acted on now (focus or open the field), DID = handled.
 */
enum class ValidationState {
    WOULD,
    SHOULD,
    DID
}
