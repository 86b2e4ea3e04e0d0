/*
 * Holds a company's name, address, contact, registration and account details as a NoteEntity that
 * Moshi can serialize. Its equality and hash cover the eight fields declared here plus whatever
 * NoteEntity compares. The companion supplies the fixed uniqueId and the localized default name
 * that CompanyNameMigration matches on.
 */
package lv.zalvevan.droid.landlordy.database

import app.analytics.AppUtils.getFormattedString
import app.model.NoteEntity
import com.squareup.moshi.JsonClass
import lv.zalvevan.droid.landlordy.R

@JsonClass(generateAdapter = true)
class LLDCompany(
    var name: String = "",
    val templates: String = "",
    var address: String = "",
    var email: String = "",
    val emailUsedForSharing: Boolean = false,
    var contactDetails: String = "",
    var registrationNo: String = "",
    var accountNo: String = ""
) : NoteEntity() {
    /**
     * Blank means empty or whitespace only, so an address made of spaces also yields the localized
     * self string.
     */
    val addressOrDefault: String
        get() = address.takeIf { it.isNotBlank() } ?: getFormattedString(R.string.self)

    /**
     * The classes must match exactly, so a subclass instance never equals an LLDCompany. Inherited
     * state is compared through super.equals before the eight fields declared here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LLDCompany

        if (name != other.name) return false
        if (templates != other.templates) return false
        if (address != other.address) return false
        if (email != other.email) return false
        if (emailUsedForSharing != other.emailUsedForSharing) return false
        if (contactDetails != other.contactDetails) return false
        if (registrationNo != other.registrationNo) return false
        if (accountNo != other.accountNo) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, starting from super.hashCode(), so equal
     * companies hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + templates.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + emailUsedForSharing.hashCode()
        result = 31 * result + contactDetails.hashCode()
        result = 31 * result + registrationNo.hashCode()
        result = 31 * result + accountNo.hashCode()
        return result
    }

    /**
     * Shows only the name, so a company with the default empty name prints as an empty string.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * A fixed id that CompanyNameMigration writes onto company rows whose name equals
         * defaultName().
         */
        fun defaultUniqueId(): String {
            return "lv.zalvevan.droid.landlordy"
        }

        /**
         * Resolved from resources on every call, so the result follows the locale active at that
         * moment.
         */
        fun defaultName(): String {
            return getFormattedString(R.string.company_default)
        }
    }
}
