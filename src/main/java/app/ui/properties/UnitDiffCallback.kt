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
     * Identity is by entity id, so a newly loaded instance of the same unit counts as the same item.
     */
    fun compareIdentity(oldItem: LLDUnit, newItem: LLDUnit): Boolean {
        return oldItem.entityId == newItem.entityId // Compare entity ids
    }
}
