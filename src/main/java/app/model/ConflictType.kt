package app.model

// messageResId is the string resource shown for the conflict, 0 when there is none
enum class ConflictType(val messageResId: Int) {
    NO_CONFLICT(0),
    OVERLAPS_SAME_START_DATE(2132017357),
    OVERLAPS_SAME_START_AS_OTHER_END_DATE(2132017359),
    /**
     * Several conflict types share one message, so the resource id alone does not identify the
     * type.
     */
    OVERLAPS_WITH_PREVIOUS(2132017359),
    OVERLAPS_SAME_END_AS_OTHER_START_DATE(2132017358),
    OVERLAPS_SAME_END_DATE(2132017358),
    OVERLAPS_WITH_NEXT(2132017358);
}
