/*
 * Holds the recipients, message, attachments and analytics label for one share.
 */
package app.binding.adapters

data class SharingInfo(
    val email: String? = "",
    val phone: String? = "",
    val subject: String,
    val text: String,
    val attachmentList: List<String>?,
    val analyticsLabel: String,
)
