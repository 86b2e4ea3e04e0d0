/*
 * Turns a list of reminders into RecyclerView rows of three kinds: group headers, reminder cards
 * and one empty placeholder. loadReminders groups the reminders and submits the rows; ListAdapter
 * then diffs them against the previous list with ReminderDiffCallback. getItemViewType uses a
 * layout resource id as the view type, and onCreateViewHolder maps that id back to one of three
 * holders. Each card gets a tap that sends GO_TO and a long-press menu whose entries depend on the
 * reminder type. A chosen entry goes back to the listener as the action whose actionId equals the
 * menu item id.
 */
package lv.zalvevan.droid.landlordy.ui.reminders

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameTextBinding
import app.databinding.ItemCardBinding
import app.databinding.ItemSummaryBinding
import app.binding.adapters.WhatsAppInstalls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.reminders.ReminderType
import app.reminders.groupReminders
import app.analytics.AppUtils
import app.analytics.CurrencyFormat.formatAmount

/**
 * clickListener receives every action from a tap or a menu entry; reminderPage decides whether
 * property items take part in grouping.
 */
class LLDReminderListAdapter(
    private val clickListener: ReminderActionListener,
    private val reminderPage: ReminderPage
) : ListAdapter<LLDReminderListAdapter.RemItem, RecyclerView.ViewHolder>(ReminderDiffCallback()) {
    /**
     * The coroutine starts on Default, but loadReminders moves its whole body onto Main at once,
     * so the database calls and submitList run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    fun loadReminders(reminders: List<LldReminder>?) {
        scope.launch {
            withContext(Dispatchers.Main) {
                val propertyDao = LLDDatabase.getInstance().propertyDao()
                // The all-properties item from getAllPropertiesItem is appended after the items
                // returned by loadItems.
                val itemsWithAllProperties =
                    propertyDao.loadItems(0L, false) + propertyDao.getAllPropertiesItem()
                // Only the PROPERTY page passes the property items to grouping; every other page
                // passes null.
                val allProperties =
                    if (reminderPage == ReminderPage.PROPERTY) itemsWithAllProperties else null
                // groupReminders may return null; rows of type HEADER become HeaderItem and rows
                // of any other type become ReminderItem.
                val reminderItems = groupReminders(reminders, reminderPage, allProperties)?.map {
                    when(it.reminderType) {
                        ReminderType.HEADER -> RemItem.HeaderItem(it)
                        else -> RemItem.ReminderItem(it)
                    }
                }
                // A null or empty result is replaced by the single EmptyItem, so the list shows
                // the placeholder row instead of nothing.
                if (reminderItems.isNullOrEmpty()) {
                    submitList(listOf(RemItem.EmptyItem))
                } else {
                    submitList(reminderItems)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Passes the view type together with the item id to combineIntPair, so that a header and a
        // card carrying the same uniqueTypeId yield different ids.
        return AppUtils.combineIntPair(getItemViewType(position), getItem(position).id)
    }

    override fun getItemViewType(position: Int): Int {
        // Each RemItem subtype maps to exactly one layout id, and onCreateViewHolder relies on
        // that same mapping.
        return when (getItem(position)) {
            is RemItem.ReminderItem -> R.layout.lld_list_item_financial
            is RemItem.HeaderItem -> R.layout.lld_list_item_financial_header
            is RemItem.EmptyItem -> R.layout.lld_list_item_empty
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created from the view type of an item of the
        // matching subtype.
        when (holder) {
            is ReminderViewHolder -> holder.bind(clickListener, (getItem(position) as RemItem.ReminderItem).reminder)
            is PlaceholderViewHolder -> holder.bind()
            is HeaderViewHolder -> holder.bind((getItem(position) as RemItem.HeaderItem).reminder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.lld_list_item_financial -> ReminderViewHolder.create(parent)
            R.layout.lld_list_item_empty -> PlaceholderViewHolder.create(parent)
            R.layout.lld_list_item_financial_header -> HeaderViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Shows one reminder as a card that reacts to a tap and to a long-press menu.
     */
    class ReminderViewHolder private constructor(
        private val binding: ItemCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: ReminderActionListener, reminder: LldReminder) {
            // The tap and menu listeners are set again on every bind, so a recycled view acts on
            // its new reminder and not on the one it showed before.
            binding.setItemState(reminder)
            binding.root.setOnClickListener { onItemClick(clickListener, reminder, it) }
            attachContextMenu(reminder, binding.root, clickListener)
            binding.root.setBackgroundResource(R.drawable.card_background_severity)
            // Applies the data binding at once rather than on the next frame, so the row never
            // briefly shows the previous item's data.
            binding.executePendingBindings()
        }

        private fun onItemClick(clickListener: ReminderActionListener, reminder: LldReminder, v: View?) {
            // Every tap sends GO_TO, whatever the reminder's type.
            return clickListener.onAction(reminder, LldReminder.ReminderAction.GO_TO)
        }

        companion object {
            fun create(parent: ViewGroup): ReminderViewHolder {
                // Inflated without attaching to parent, because the RecyclerView adds the view
                // itself.
                val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ReminderViewHolder(binding)
            }
        }
    }

    class PlaceholderViewHolder private constructor(private val binding: FrameTextBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The placeholder has no data: a fixed background colour and a fixed text.
         */
        fun bind() {
            // The colour is read through the application resources with no theme.
            binding.root.setBackgroundColor(LLDApplication.Companion.getAppResources().getColor(R.color.card_background_empty, null))
            binding.typeText.setText(R.string.empty_reminders)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): PlaceholderViewHolder {
                val binding = FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PlaceholderViewHolder(binding)
            }
        }
    }

    class HeaderViewHolder private constructor(private val binding: ItemSummaryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reminder: LldReminder) {
            // The header row is bound to the reminder that groupReminders marked as HEADER.
            binding.setItem(reminder)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val binding = ItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }
        }
    }

    sealed class RemItem {
        /**
         * Used both by getItemId and by areItemsTheSame.
         */
        abstract val id: Long

        data class ReminderItem(val reminder: LldReminder) : RemItem() {
            override val id = reminder.uniqueTypeId
        }

        data class HeaderItem(val reminder: LldReminder) : RemItem() {
            override val id = reminder.uniqueTypeId
        }

        object EmptyItem : RemItem() {
            /**
             * loadReminders submits EmptyItem only on its own, so this fixed id never appears next
             * to a reminder id.
             */
            private const val EMPTY_ID = Long.MIN_VALUE
            override val id = EMPTY_ID
        }
    }

    class ReminderDiffCallback : DiffUtil.ItemCallback<RemItem>() {
        override fun areContentsTheSame(oldItem: RemItem, newItem: RemItem): Boolean {
            // Data-class equality already requires newItem to be the same subtype, so the casts in
            // the branches are reached only when the types match.
            return oldItem == newItem && when(oldItem){
                is RemItem.ReminderItem -> oldItem.reminder == (newItem as RemItem.ReminderItem).reminder
                is RemItem.HeaderItem -> oldItem.reminder == (newItem as RemItem.HeaderItem).reminder
                is RemItem.EmptyItem -> true
            }
        }

        override fun areItemsTheSame(oldItem: RemItem, newItem: RemItem): Boolean {
            // The class check comes first, which keeps the casts below safe. Cards also need an
            // equal reminderType: old id 7 as LATE_PAYMENT and new id 7 as UNPAID_EXPENSE count as
            // a removal plus an insert, not as a content change. Headers match on id alone.
            return oldItem::class.java == newItem::class.java && when (oldItem) {
                is RemItem.ReminderItem -> {
                     oldItem.id == newItem.id && oldItem.reminder.reminderType == (newItem as RemItem.ReminderItem).reminder.reminderType
                }
                is RemItem.HeaderItem -> {
                    oldItem.id == newItem.id
                }
                is RemItem.EmptyItem -> true
            }
        }
    }

    companion object Companion {
        private fun attachContextMenu(reminder: LldReminder, v: View, clickListener: ReminderActionListener) {
            // One click listener per bind holds the current reminder; the menu itself is built
            // anew each time it opens.
            val menuItemClickEvent: MenuItem.OnMenuItemClickListener = MenuItem.OnMenuItemClickListener { mi -> handleMenuItem(clickListener, reminder, mi) }
            v.setOnCreateContextMenuListener { menu, view, menuInfo -> buildContextMenu(reminder, menuItemClickEvent, menu, view, menuInfo) }
        }

        private fun handleMenuItem(clickListener: ReminderActionListener, reminder: LldReminder, mi: MenuItem): Boolean {
            // Each menu item id is an action's actionId, so fromId turns it back into that action;
            // returning true marks the click as handled.
            clickListener.onAction(reminder, LldReminder.ReminderAction.fromId(mi.itemId))
            return true
        }

        private fun buildContextMenu(reminder: LldReminder, micl: MenuItem.OnMenuItemClickListener, menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            // Starts from an empty menu so that entries are never added twice.
            menu.clear()
            // Only these four reminder types get entries; every other type leaves the menu empty.
            if (listOf(ReminderType.UNPAID_EXPENSE, ReminderType.LATE_PAYMENT, ReminderType.TIMELY_INVOICE, ReminderType.MAINTENANCE).contains(reminder.reminderType)) {
                // additionalText becomes the menu's header title.
                menu.setHeaderTitle(reminder.additionalText)
                when (reminder.reminderType) {
                    // The title reads the action name with the formatted amount in parentheses, as
                    // in "<title> (<amount>)"; the same pattern is used for late payments and
                    // timely invoices.
                    ReminderType.UNPAID_EXPENSE -> menu.add(Menu.NONE, LldReminder.ReminderAction.MARK_PAID.actionId, Menu.NONE, "${AppUtils.getStringOrEmpty(LldReminder.ReminderAction.MARK_PAID.titleResId)} (${formatAmount(reminder.amount)})").setOnMenuItemClickListener(micl)
                    ReminderType.LATE_PAYMENT -> {
                        menu.add(Menu.NONE, LldReminder.ReminderAction.ADD_PAYMENT.actionId, Menu.NONE, "${AppUtils.getStringOrEmpty(LldReminder.ReminderAction.ADD_PAYMENT.titleResId)} (${formatAmount(reminder.amount)})").setOnMenuItemClickListener(micl)
                        // One tint list is shared by every icon in the communication submenu.
                        val iconTint = LLDApplication.Companion.getAppResources().getColorStateList(R.color.severity_3, null)
                        menu.addSubMenu(R.string.action_reminder_group_communication).apply {
                            // The order values 1, 2 and 4 leave room for the optional WhatsApp
                            // entry at 3.
                            this.add(
                                Menu.NONE,
                                LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_AS_EMAIL.actionId,
                                1,
                                AppUtils.getStringOrEmpty(LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_AS_EMAIL.titleResId)
                            )
                                .setOnMenuItemClickListener(micl)
                                .setIcon(R.drawable.ic_email)
                                .setIconTintList(iconTint)
                            this.add(
                                Menu.NONE,
                                LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_AS_MESSAGE.actionId,
                                2,
                                AppUtils.getStringOrEmpty(LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_AS_MESSAGE.titleResId)
                            )
                                .setOnMenuItemClickListener(micl)
                                .setIcon(R.drawable.ic_message)
                                .setIconTintList(iconTint)
                            this.add(
                                Menu.NONE,
                                LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_OTHER.actionId,
                                4,
                                AppUtils.getStringOrEmpty(LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_OTHER.titleResId)
                            )
                                .setOnMenuItemClickListener(micl)
                                .setIcon(R.drawable.ic_share)
                                .setIconTintList(iconTint)
                            // Added last but given order 3, so when present it sorts between the
                            // message entry and the other entry.
                            if (WhatsAppInstalls.isWhatsAppAvailable()) {
                                this.add(
                                    Menu.NONE,
                                    LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_AS_WHATSAPP.actionId,
                                    3,
                                    AppUtils.getStringOrEmpty(LldReminder.ReminderAction.SEND_LATE_RENT_NOTICE_AS_WHATSAPP.titleResId)
                                )
                                    .setOnMenuItemClickListener(micl)
                                    .setIcon(R.drawable.ic_whatsapp)
                                    .setIconTintList(iconTint)
                            }
                        }
                    }
                    ReminderType.TIMELY_INVOICE -> menu.add(Menu.NONE, LldReminder.ReminderAction.ADD_RENT_STATEMENT.actionId, Menu.NONE, "${AppUtils.getStringOrEmpty(LldReminder.ReminderAction.ADD_RENT_STATEMENT.titleResId)} (${formatAmount(reminder.amount)})").setOnMenuItemClickListener(micl)
                    // Maintenance entries show the action title alone, with no amount.
                    ReminderType.MAINTENANCE -> menu.add(Menu.NONE, LldReminder.ReminderAction.ADD_MAINTENANCE_RECORD.actionId, Menu.NONE, AppUtils.getStringOrEmpty(LldReminder.ReminderAction.ADD_MAINTENANCE_RECORD.titleResId)).setOnMenuItemClickListener(micl)
                    else -> {}
                }
            }
        }
    }
}
