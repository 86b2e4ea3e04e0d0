/*
 * Shows an AlertDialog with one text field prefilled with initialText and passes the typed text,
 * or a cancel, to an optional listener. onCreateDialog inflates the binding that onStart and
 * onDismiss later use, so it must run before them. onStart focuses the field and raises the
 * keyboard, and onDismiss hides it again.
 */
package app.binding.adapters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.R
import app.analytics.AppUtils
import app.databinding.TextInputBinding

/**
 * Dialog with a single text field; the entered text is reported to [listener].
 */
class EditTextDialogFragment(
    @StringRes private val titleResId: Int = 0,
    private val initialText: String = "",
    private val listener: EditTextDialogListener? = null
) : DialogFragment() {

    interface EditTextDialogListener {
        fun onConfirm(dialog: DialogFragment, text: String)
        fun onCancel(dialog: DialogFragment)
    }

    /**
     * Set only in onCreateDialog; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: TextInputBinding

    /**
     * Remade by the framework (a rotation, a restored process), the dialog has lost its title, text
     * and listener: it closes without being shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the focus and keyboard steps until the view's message queue runs them,
        // after the dialog has been shown.
        binding.root.post {
            binding.inputText.requestFocus()
            AppUtils.showKeyboard(binding.inputText)
            // Puts the cursor after the last character; a null text gives position 0.
            binding.inputText.setSelection(binding.inputText.text?.length ?: 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        binding = TextInputBinding.inflate(layoutInflater, null, false)
        binding.inputText.setText(initialText)
        binding.inputLayout.setEndIconOnClickListener {
            binding.inputText.setText("")
        }
        // Both buttons also close the dialog, which leads to onDismiss; with no listener they only
        // close it.
        return AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .setTitle(titleResId)
                .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                    listener?.onConfirm(this@EditTextDialogFragment,
                            binding.inputText.text.toString())
                }
                .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                    listener?.onCancel(this@EditTextDialogFragment)
                }
                .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.inputText.clearFocus()
        AppUtils.hideKeyboard(binding.inputText)
    }
}
