/*
 * Feeds a RecyclerView with two kinds of rows from PropertyListCellData: property rows and unit
 * rows, chosen by the cell's pup.propertyOnly flag. getItemViewType returns a layout id,
 * onCreateViewHolder turns that id into the matching holder, and onBindViewHolder hands each
 * holder the cell and the shared click listener. Each bind sets the data-binding variables and a
 * click handler that reports the pup. It also sets a context menu that the companion's
 * onCreateMenu builds on demand, and a tint on the row's ripple background. A menu choice is
 * turned back into an Action by its item id and sent to onPupAction together with the pup and its
 * agreement.
 */
package app.ui.properties

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CurrencyFormat.showAmount
import app.analytics.PhoneNumbers
import app.analytics.AppUtils.getFormattedString
import app.analytics.AppUtils.isZero
import app.databinding.AgreementItemBinding
import app.databinding.AttachmentItemBinding4
import app.binding.adapters.WhatsAppInstalls
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDUnit.Action

/**
 * Adapter for the property list: property rows and unit rows,
 * each with a context menu of unit actions.
 */
class PupCellAdapter(private val clickListener: PupCellClickListener) : ListAdapter<PropertyListCellData, RecyclerView.ViewHolder>(AgreementDiffCallback()) {

  fun submitPupCells(subList: List<PropertyListCellData>) {
    // Diffing runs through ListAdapter with AgreementDiffCallback, so rows are updated from the
    // difference to the current list rather than all redrawn.
    submitList(subList)
  }

  /**
   * Property rows use lld_list_item_property and all other rows use lld_list_item_unit. onCreateViewHolder
   * maps these same two values back and throws for anything else.
   */
  override fun getItemViewType(position: Int): Int {
    // pup.propertyOnly alone decides the row kind, and the layout id doubles as the view type, so
    // onCreateViewHolder can map it straight back.
    val curAttachment = getItem(position).pup
    return when {
      curAttachment.propertyOnly -> R.layout.lld_list_item_property
      else -> R.layout.lld_list_item_unit
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holders of any other class are left unbound; with the two view types created below, no other
    // class reaches this point.
    when (holder) {
      is PupCellViewHolder -> holder.bind(clickListener, getItem(position))
      is UnitCellViewHolder -> holder.bind(clickListener, getItem(position))
      else -> Unit
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      R.layout.lld_list_item_property -> PupCellViewHolder.create(parent)
      R.layout.lld_list_item_unit -> UnitCellViewHolder.create(parent)
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  /**
   * Row for a property.
   * See [R.layout.lld_list_item_property] layout.
   */
  class PupCellViewHolder private constructor(private val binding: AttachmentItemBinding4) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: PupCellClickListener, pupCell: PropertyListCellData) {
      // These setters only queue the data-binding variables. executePendingBindings at the end of
      // bind applies them at once, so a recycled row is measured with the new content instead of
      // showing the old content for a frame.
      binding.setAttachment(pupCell.attachment)
      binding.setAttachmentItem(pupCell.pup)
      // Listeners are set again on every bind, which replaces those of the cell the recycled view
      // showed before.
      binding.root.setOnClickListener { onItemClicked(clickListener, pupCell, it) }
      bindContextMenu(pupCell, binding.root, clickListener)
      // A colorId of 0 in the cell falls back to the default blue in tintRippleFor.
      PupCellAdapter.tintRippleFor(binding.rowLayout, pupCell.colorId)
      binding.executePendingBindings()
    }

    private fun onItemClicked(clickListener: PupCellClickListener,
                              pupCell: PropertyListCellData,
                              view: View) {
      // Property and unit rows report clicks the same way: only the pup goes to onPupClick.
      clickListener.onPupClick(pupCell.pup)
    }

    companion object {
      fun create(parent: ViewGroup): PupCellViewHolder {
        return PupCellViewHolder(AttachmentItemBinding4.inflate(LayoutInflater.from(parent.context),
                parent,
                false))
      }
    }

  }

  /**
   *  Row for a unit and its agreement.
   *  See [R.layout.lld_list_item_unit] layout.
   */
  class UnitCellViewHolder private constructor(private val binding: AgreementItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: PupCellClickListener, pupCell: PropertyListCellData) {
      binding.setAttachment(pupCell.attachment)
      binding.agreementFooterText.showAmount(pupCell.agreementBalance)
      binding.headerText.visibility = if (!LLDApplication.isLargeFontScale()) View.VISIBLE else View.GONE
      binding.setPropertyUnitItem(pupCell.pup)
      binding.setAgreement(pupCell.agreement)
      binding.root.setOnClickListener { onItemClicked(clickListener, pupCell, it) }
      bindContextMenu(pupCell, binding.root, clickListener)
      // The top layout always gets the default color, while only the attachment frame takes the
      // cell's color.
      PupCellAdapter.tintRippleFor(binding.topLayout, 0)
      PupCellAdapter.tintRippleFor(binding.attachmentFrame, pupCell.colorId)
      binding.executePendingBindings()
    }

    private fun onItemClicked(clickListener: PupCellClickListener,
                              pupCell: PropertyListCellData,
                              view: View) {
      clickListener.onPupClick(pupCell.pup)
    }

    companion object {
      fun create(parent: ViewGroup): UnitCellViewHolder {
        return UnitCellViewHolder(AgreementItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false))
      }
    }

  }

  companion object {

    private fun bindContextMenu(pupCell: PropertyListCellData,
                                view: View,
                                clickListener: PupCellClickListener) {
      // attach context menu
      val listener = MenuItem.OnMenuItemClickListener { mi -> onPupMenuItemSelected(clickListener, pupCell, mi) }
      // The menu is not built here but each time Android asks for it, from the cell captured now;
      // a view holds one such listener, so a later bind replaces it.
      view.setOnCreateContextMenuListener { menu, _, _ ->
        onCreateMenu(pupCell, listener, menu)
      }
    }

    /**
     * Paints the item layer of the view's ripple background; a color id of 0 selects the default color.
     */
    private fun tintRippleFor(view: View, colorId: Int) {
      // The cast throws ClassCastException unless the background is a RippleDrawable, and the new
      // color only shows if the drawable has a layer with id item_layer.
      var drawable = view.background as RippleDrawable
      // For example, colorId 0 loads R.color.bg_color_blue, while any non-zero id is resolved as a
      // color resource unchanged.
      var color = ContextCompat.getColor(view.context, colorId.takeIf { it != 0 } ?: R.color.bg_color_blue)
      drawable.setDrawableByLayerId(R.id.item_layer, ColorDrawable(color))
      view.background = drawable
    }


    private fun onPupMenuItemSelected(clickListener: PupCellClickListener, pupCell: PropertyListCellData, mi: MenuItem): Boolean {
      // The item id was set from Action.id when the menu was built, so fromId maps it back;
      // returning true marks the click as handled.
      clickListener.onPupAction(pupCell.pup, pupCell.agreement, Action.fromId(mi.itemId))
      return true
    }

    private fun onCreateMenu(pupCell: PropertyListCellData, micl: MenuItem.OnMenuItemClickListener, menu: ContextMenu) {
      // Clearing first means only the items added below show, whatever the menu held before.
      menu.clear()
      when {
        // Property rows get a single item, the expense action, under a title made from the pup's
        // text.
        pupCell.pup.propertyOnly -> {
          menu.setHeaderTitle(pupCell.pup.toString())
          val a = Action.ADD_EXPENSE
          menu.add(Menu.NONE, a.id, 1, getFormattedString(a.stringResId))
            .setOnMenuItemClickListener(micl)
        }
        else -> {
          // Unit rows are titled with the tenant when there is an agreement, otherwise with the
          // pup's text; dividers then separate groups 0, 1 and 2 below.
          menu.setHeaderTitle(pupCell.agreement?.tenant ?: pupCell.pup.toString())
          menu.setGroupDividerEnabled(true)

          // #1 first group
          var a: Action = Action.ADD_EXPENSE
          // The unit name in parentheses is appended only when an agreement exists; with no
          // agreement the label is the plain action string.
          val suffix = if (pupCell.agreement == null) null else " (" + pupCell.pup.unitName + ")"
          menu.add(0, a.id, 2, getFormattedString(a.stringResId) + (suffix ?: ""))
            .setOnMenuItemClickListener(micl)

          // #2 second group
          val agreement = pupCell.agreement ?: return
          a = Action.ADD_RENT_PAYMENT
          // emailTenant and textTenant are true when the email or phone is blank, so the guards
          // below add an item only when the flag is false.
          val emailTenant = agreement.tenantEmail.isBlank()
          val textTenant = agreement.tenantPhone.isBlank()
          // callTenant holds the same value as textTenant, so the call and text items below both
          // appear exactly when the phone is not blank.
          val callTenant = textTenant
          // callOrText is true only when the phone is not blank, WhatsApp is available and
          // toE164Digits gives a non-blank result. A blank phone yields "", whose isBlank is true,
          // so the comparison with false gives false; a null result also compares unequal to
          // false.
          val callOrText = when {
            !callTenant && WhatsAppInstalls.isWhatsAppAvailable() -> PhoneNumbers.toE164Digits(agreement.tenantPhone)
            else -> ""
          }?.let { it.isBlank() } == false

          // Order 3 puts the rent payment after the expense item; this overload takes the string
          // resource id directly.
          menu.add(1, a.id, 3, a.stringResId)
            .setOnMenuItemClickListener(micl)

          // #3 late rent notice sub menu
          if (!pupCell.agreementDueAmount.isZero()) {
            val iconTint = LLDApplication.getAppResources()
              .getColorStateList(R.color.color_accent, null)
            // Submenu items are ordered 1 to 4: email, message, WhatsApp and other, the first
            // three each present only when its contact check passes.
            val subMenu = menu.addSubMenu(1, Menu.NONE, 5, R.string.sendLateRentBullet)
            if (!emailTenant) {
              a = Action.SEND_LATE_RENT_NOTICE_AS_EMAIL
              subMenu.add(Menu.NONE, a.id, 1, a.stringResId)
                .setOnMenuItemClickListener(micl)
                .setIcon(R.drawable.ic_email_black_24dp)
                .setIconTintList(iconTint)
            }
            if (!textTenant) {
              a = Action.SEND_LATE_RENT_NOTICE_AS_MESSAGE
              subMenu.add(Menu.NONE, a.id, 2, a.stringResId)
                .setOnMenuItemClickListener(micl)
                .setIcon(R.drawable.ic_sms_black_24dp)
                .setIconTintList(iconTint)
            }
            if (callOrText) {
              a = Action.SEND_LATE_RENT_NOTICE_AS_WHATSAPP
              subMenu.add(Menu.NONE, a.id, 3, a.stringResId)
                .setOnMenuItemClickListener(micl)
                .setIcon(R.drawable.ic_message_whatsapp_24px)
                .setIconTintList(iconTint)
            }
            // This option has no contact check, so the submenu is never empty.
            a = Action.SEND_LATE_RENT_NOTICE_OTHER
            subMenu.add(Menu.NONE, a.id, 4, a.stringResId)
              .setOnMenuItemClickListener(micl)
              .setIcon(R.drawable.ic_share_black_24dp)
              .setIconTintList(iconTint)
          }

          // #4 third group
          if (!emailTenant) {
            // Group 2 holds direct contact actions at orders 10 to 13, after the earlier groups,
            // each guarded by the same flag as the matching late-rent item.
            a = Action.EMAIL_TENANT
            menu.add(2, a.id, 10, a.stringResId)
              .setOnMenuItemClickListener(micl)
          }
          if (!textTenant) {
            a = Action.CALL_TENANT
            menu.add(2, a.id, 11, a.stringResId)
              .setOnMenuItemClickListener(micl)
          }
          if (!callTenant) {
            a = Action.TEXT_TENANT
            menu.add(2, a.id, 12, a.stringResId)
              .setOnMenuItemClickListener(micl)
          }
          if (callOrText) {
            a = Action.WHATSAPP_TENANT
            menu.add(2, a.id, 13, a.stringResId)
              .setOnMenuItemClickListener(micl)
          }
        }
      } // end else
    }

  }

}
