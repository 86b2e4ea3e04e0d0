package app.binding.adapters

/**
 * Receives the action id of a tapped chip (ChipAdapter passes its id seed) or section header action.
 */
interface OnChipClickListener {
    fun sectionHeaderActionClicked(actionId: Int)
}
