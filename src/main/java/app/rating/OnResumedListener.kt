package app.rating

/**
 * Told whether a review flow ran through (RatingViewModel.requestReview).
 */
interface OnResumedListener {
    fun onAvailabilityChanged(isAvailable: Boolean)
}
