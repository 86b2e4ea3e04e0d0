package app.rating

/**
 * Told when an in-app review request has finished, with whether the review flow could be shown.
 * The caller resumes its own work (opening the store page, a pending link) from here.
 */
interface OnResumedListener {
    fun onAvailabilityChanged(isAvailable: Boolean)
}
