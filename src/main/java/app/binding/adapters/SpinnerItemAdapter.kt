/*
 * Renders spinner items from one row layout for both the closed spinner and its dropdown list,
 * with getView and getDropDownView both passing through bindView with a mode flag. The closed row
 * shows the placeholder title above the item's text, while dropdown rows hide the title, switch
 * text size and colour, and shade the row at the spinner's selected position when a spinner is
 * given. Resources are read once at construction. When showIcon is true, every non-null item must
 * implement IconProvider.
 */
package app.binding.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.helpers.LLDSpinner

class SpinnerItemAdapter(
    context: Context,
    @StringRes placeholderRes: Int,
    private val showIcon: Boolean,
    private val spinner: LLDSpinner?
) : ArrayAdapter<Any>(context, android.R.layout.simple_spinner_item) {
    
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val placeholder = LLDApplication.getAppResources().getText(placeholderRes)
    private val normalTextSize = LLDApplication.getAppResources().getDimension(R.dimen.spinner_item_text)
    private val dropDownTextSize = LLDApplication.getAppResources().getDimension(R.dimen.spinner_item_text_dropdown)
    private val iconTint: Int = LLDApplication.getAppResources().getColor(R.color.colorSpinnerIcon, null)
    private val normalTextColor: ColorStateList = LLDApplication.getAppResources().getColorStateList(R.color.spinner_item_selector, null)
    private val dropDownTextColor: Int = LLDApplication.getAppResources().getColor(R.color.colorSpinnerItemSelectedText, null)

    /**
     * Holds the row's three child views and is stored in the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private class ViewHolder(v: View) {
        val title: TextView = v.findViewById<View>(R.id.spinner_item_title_text) as TextView
        val subtitle: TextView = v.findViewById<View>(R.id.spinner_item_subtitle_text) as TextView
        val icon: ImageView = v.findViewById<View>(R.id.spinner_item_icon_view) as ImageView
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup, isDropDown: Boolean): View {
        val item = getItem(position)
        var view = convertView
        val holder: ViewHolder
        
        if (view == null) {
            view = inflater.inflate(R.layout.lld_spinner_item, parent, false)
            holder = ViewHolder(view)
            
            // The icon is hidden only at inflation, which holds because showIcon is fixed for the
            // adapter's lifetime and recycled rows already carry the setting.
            if (!showIcon) {
                holder.icon.visibility = View.GONE
            }
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        
        // Both branches set the title's visibility on every bind, so a recycled row never keeps
        // the state it had for another position.
        if (isDropDown) {
            holder.title.visibility = View.GONE
        } else {
            holder.title.text = placeholder
            holder.title.visibility = View.VISIBLE
        }
        
        holder.subtitle.let {
            // The string template calls the item's toString, so a null item shows as "null".
            it.text = "$item"
            if (isDropDown) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropDownTextSize)
                it.setTextColor(dropDownTextColor)
            } else {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                it.setTextColor(normalTextColor)
            }
        }
        
        if (showIcon && item != null) {
            holder.icon.apply {
                // The cast throws ClassCastException if an item with icons enabled does not
                // implement IconProvider.
                item as IconProvider
                setImageResource(item.iconRes)
                if (isDropDown) {
                    setColorFilter(dropDownTextColor, PorterDuff.Mode.SRC_IN)
                } else {
                    setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
                }
            }
        }
        
        // Every dropdown row gets a background in both branches, so a recycled row does not keep
        // the highlight: with selection at 2, row 2 gets colorLLDSpinner and every other row
        // colorBackground.
        if (isDropDown && spinner != null) {
            if (spinner.selectedItemPosition == position) {
                view.setBackgroundColor(LLDApplication.getAppResources().getColor(R.color.colorLLDSpinner, null))
            } else {
                view.setBackgroundColor(LLDApplication.getAppResources().getColor(R.color.colorBackground, null))
            }
        }
        
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent, true)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent, false)
    }
}
