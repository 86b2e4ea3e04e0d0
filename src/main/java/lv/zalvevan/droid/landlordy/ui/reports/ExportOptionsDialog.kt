/*
 * Shows a dialog of export choices for a report period and passes them to a listener.
 * onCreateDialog inflates the body and a separate title view, then each bind step sets its
 * controls from a field and attaches handlers that write changes back to that field. The fields
 * includeEmpty, separateFiles and decimalSeparator hold the choices. The positive button reads
 * them when it is pressed and passes them to onExport, while the negative button calls onCancel.
 */
package lv.zalvevan.droid.landlordy.ui.reports

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.LabelItemBinding
import app.databinding.ToggleLayoutBinding
import java.text.DecimalFormatSymbols
import lv.zalvevan.droid.landlordy.R
import app.analytics.AppUtils.getFormattedString as formatString
import app.analytics.AppUtils.getFormattedString

/**
 * Period text and listener come in through the constructor and are used once, when the dialog is
 * built. Remade by the framework (a rotation, a restored process), it has neither and closes.
 */
class ExportOptionsDialog(
    private val exportPeriod: String = "",
    private val listener: ExportOptionsListener? = null
) : DialogFragment() {
    /**
     * The caller implements this, and both callbacks receive the fragment itself as their first
     * argument.
     */
    interface ExportOptionsListener {
        fun onExport(
            dialog: DialogFragment,
            includeEmpty: Boolean,
            separateFiles: Boolean,
            decimalSeparator: Char
        )

        fun onCancel(dialog: DialogFragment)
    }

    private lateinit var binding: ToggleLayoutBinding
    private lateinit var titleViewBinding: LabelItemBinding
    private var includeEmpty = false
    private var separateFiles = false
    /**
     * This starts from the default locale's separator, so it can be a character other than '.' or
     * ',' until one of the two separator buttons is clicked.
     */
    private var decimalSeparator =
        DecimalFormatSymbols.getInstance().decimalSeparator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the framework rebuilt the fragment without constructor
        // arguments. Turning showsDialog off before dismissing keeps a dialog from being built
        // around the empty period and the null listener.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    private fun bindIncludeEmpty() {
        // The switch is read before the listener is attached, so the field and title agree with
        // the switch's initial state from the layout.
        setIncludeEmpty(binding.switchToggle.isChecked)
        binding.switchToggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
            setIncludeEmpty(isChecked)
        }
    }

    private fun setIncludeEmpty(value: Boolean) {
        includeEmpty = value
        // The label shows one string while the switch is on and another while it is off.
        binding.labelTitle.text =
            getFormattedString(if (value) 2132017679 else 2132017662)
    }

    private fun bindDecimalSeparator() {
        // Only '.' selects buttonSecond. Any other separator selects buttonFirst, and clicking
        // buttonFirst stores ','.
        if (decimalSeparator == '.')
            binding.toggleGroupFirst.check(R.id.buttonSecond)
        else
            binding.toggleGroupFirst.check(R.id.buttonFirst)
        binding.buttonSecond.setOnClickListener { decimalSeparator = '.' }
        binding.buttonFirst.setOnClickListener { decimalSeparator = ',' }
    }

    private fun bindTitle() {
        // The title is its own inflated view, handed to setCustomTitle, and labelFourth in the
        // body shows the period text placed into a format string.
        titleViewBinding = LabelItemBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        titleViewBinding.labelText.setText(
            getFormattedString(2132017965)
        )

        binding.labelFourth.setText(
            formatString(
                2132017961,
                exportPeriod
            )
        )
    }

    private fun bindFileMode() {
        // With the field's false default, buttonFourth starts checked.
        if (separateFiles) {
            binding.toggleGroupSecond.check(R.id.buttonThird)
        } else {
            binding.toggleGroupSecond.check(R.id.buttonFourth)
        }
        binding.buttonThird.setOnClickListener { separateFiles = true }
        binding.buttonFourth.setOnClickListener { separateFiles = false }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ToggleLayoutBinding.inflateLayout(
            LayoutInflater.from(requireContext()), null, false
        )
        // bindTitle must run before the builder because it sets titleViewBinding, a lateinit that
        // setCustomTitle reads. Every bind step also needs binding to be inflated first.
        bindTitle()
        bindIncludeEmpty()
        bindFileMode()
        bindDecimalSeparator()
        val builder = AlertDialog.Builder(requireActivity())
        // The button handlers read the fields when tapped, not when the dialog is built. With a
        // null listener, both buttons only close the dialog.
        return builder
            .setView(binding.root)
            .setCustomTitle(titleViewBinding.rootView)
            .setPositiveButton(2132017257) { _, _ ->
                listener?.onExport(
                    this,
                    includeEmpty,
                    separateFiles,
                    decimalSeparator
                )
            }
            .setNegativeButton(2132017229) { _, _ -> listener?.onCancel(this) }
            .create()
    }
}
