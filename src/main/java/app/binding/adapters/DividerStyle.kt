package app.binding.adapters

/**
 * How [StyledDividerDecoration] draws one of its lines: not at all, inset from the start, or across
 * the full width.
 */
enum class DividerStyle {
    NONE,
    PADDED,
    FULL
}
