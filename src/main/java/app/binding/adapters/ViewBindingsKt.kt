@file:JvmName("ViewBindingsKt")

package app.binding.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.PdfLoadModel
import app.model.AttachmentType
import com.google.android.material.textfield.TextInputLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.time.Instant
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAttachment

/**
 * A null price leaves the current text as it is. The date binders below behave the same way.
 */
fun TextView.bindPrice(price: Double?) {
    price?.let { text = CurrencyFormat.buildAmountSpannable(it, highlightSymbol = true) }
}

fun ImageView.bindAttachmentImage(attachment: LLDAttachment?) {
    attachment?.let {
        val requestOptions2 = when {
            // Default images are centered inside unless the parent type asks for full size. Every
            // other case is center-cropped.
            attachment.typeCode == AttachmentType.DEFAULT_EDIT && !attachment.parentTypeCode.isPrimary -> RequestOptions().centerInside()
            attachment.typeCode == AttachmentType.DEFAULT_VIEW && !attachment.parentTypeCode.isPrimary -> RequestOptions().centerInside()
            else -> RequestOptions().centerCrop()
        }
        loadAttachmentImage(this, it, requestOptions2)
    }
}


fun ImageView.bindCircleAttachmentImage(attachment: LLDAttachment?) {
    attachment?.let { loadAttachmentImage(this, it, RequestOptions().circleCrop()) }
}


fun TextView.bindDate(date: LocalDate?) {
    date?.let { text = DateUtils.formatDate(it) }
}

fun TextView.bindDateTime(instant: Instant?) {
    instant?.let {
        val dateTime = DateUtils.toLocalDateTime(it)
        text = DateUtils.formatDateTime(dateTime)
    }
}


fun View.applyTextMargins(content: String?) {
    // The view's parent must be a LinearLayout, or this cast throws.
    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
    if (!content.isNullOrBlank()) {
        layoutParams.setMargins(layoutParams.leftMargin, AppUtils.dimensionPixelSize(R.dimen.rail_top_margin_with_text), layoutParams.rightMargin, AppUtils.dimensionPixelSize(R.dimen.rail_bottom_margin_with_text))
    } else {
        layoutParams.setMargins(layoutParams.leftMargin, AppUtils.dimensionPixelSize(R.dimen.rail_top_margin_center_if_empty), layoutParams.rightMargin, AppUtils.dimensionPixelSize(R.dimen.rail_bottom_margin_center_if_empty))
    }
    // The params are assigned back so that the changed margins take effect through a new layout
    // pass.
    this.layoutParams = layoutParams
}

fun ImageView.bindImageResource(@DrawableRes resourceId: Int) {
    // 0 means no resource, and the current image is kept.
    if (resourceId != 0) setImageResource(resourceId)
}



fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)

/**
 * A null label shows as empty.
 */
fun TextView.bindLabelText(label: String?) {
    text = label ?: ""
}

/**
 * Writes the text into the layout's input field, unless it already holds it, so the cursor stays
 * where it is while the user types.
 */
fun TextInputLayout.setInputLayoutText(value: String?) {
    val input = editText ?: return
    if (input.text.toString() != (value ?: "")) input.setText(value)
}

fun TextInputLayout.bindValue(value: String?) = setInputLayoutText(value)

/**
 * Shows the value in an exposed dropdown without filtering its list by it.
 */
fun TextInputLayout.setDropdownValue(value: String?) {
    (editText as? AutoCompleteTextView)?.setText(value, false)
}



fun TextView.bindLeftDrawable(@DrawableRes resourceId: Int) {
    if (resourceId != 0) setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
}


fun TextView.bindTextResource(@StringRes textResId: Int) {
    // Unlike the other binders, 0 clears the text instead of keeping it.
    if (textResId == 0) {
        text = ""
    } else {
        setText(textResId)
    }
}

/**
 * Set text, allowing for nullable text.
 */
fun TextView.bindText(text: String?) {
    text?.let {
        this.text = it
    }
}


/**
 * The relative variant places the drawable at the start edge, so it mirrors in right-to-left
 * layouts.
 */
fun TextView.bindStartDrawable(drawable: Drawable?) {
    // Add end margin only if the drawable exists
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    compoundDrawablePadding = if (drawable != null) {
        // compoundDrawablePadding is in pixels, so this is 12px rather than 12dp.
        12
    } else {
        0 // Reset padding if no drawable
    }
}




private fun loadAttachmentImage(view: ImageView, attachment: LLDAttachment, requestOptions: RequestOptions) {
    // A missing local file shows the placeholder before dispatching on type, so the PDF and JPG
    // branches only run when the file exists.
    if (AttachmentType.isFileType(attachment.typeCode) && !attachment.localFileName.getFileInFilesDir().exists()) {
        Glide.with(view).load(R.drawable.placeholder).centerInside().into(view)
        return
    }
    when (attachment.typeCode) {
        AttachmentType.PDF -> {
            // Page 0 renders the first page as the thumbnail.
            val pdfModel = PdfLoadModel(null, attachment.localFileName, pageIndex = 0)
            Glide.with(view).asBitmap().load(pdfModel).apply(requestOptions).error(R.drawable.broken_file).placeholder(R.drawable.placeholder).into(view)
        }
        AttachmentType.JPG -> {
            Glide.with(view).load(attachment.localFileName.getFileInFilesDir()).apply(requestOptions).error(R.drawable.broken_file).placeholder(R.drawable.placeholder).dontAnimate().into(view)
        }
        AttachmentType.DEFAULT_VIEW -> {
            Glide.with(view).load(attachment.parentTypeCode.iconBackgroundRes).apply(requestOptions).placeholder(R.drawable.placeholder).into(view)
        }
        AttachmentType.DEFAULT_EDIT -> {
            Glide.with(view).load(attachment.parentTypeCode.iconRes).apply(requestOptions).placeholder(R.drawable.placeholder).into(view)
        }
        AttachmentType.UNDEFINED -> {
            Glide.with(view).load(R.drawable.placeholder).centerInside().into(view)
        }
        else -> {}
    }
}
