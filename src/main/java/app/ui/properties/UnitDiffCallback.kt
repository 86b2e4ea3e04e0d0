package app.ui.properties

import androidx.recyclerview.widget.DiffUtil
import lv.zalvevan.droid.landlordy.database.LLDUnit

class UnitDiffCallback : DiffUtil.ItemCallback<LLDUnit>() {
    override fun areContentsTheSame(oldItem: LLDUnit, newItem: LLDUnit): Boolean {
        return compareContents(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: LLDUnit, newItem: LLDUnit): Boolean {
        return compareIdentity(oldItem, newItem)
    }

    fun compareContents(oldItem: LLDUnit, newItem: LLDUnit): Boolean {
        // Contents are always treated as changed
        return false
    }

    /**
     * Identity is by reference, so an equal but newly loaded instance counts as a removal plus an
     * insertion.
     */
    fun compareIdentity(oldItem: LLDUnit, newItem: LLDUnit): Boolean {
        return oldItem === newItem // Compare references
    }
}
