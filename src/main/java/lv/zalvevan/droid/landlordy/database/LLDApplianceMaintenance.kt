/*
 * Holds one maintenance entry for an appliance as a NoteEntity that Moshi serializes, renaming
 * reason to "details" and maintenanceDate to "date" and marking the dates and meter reading with
 * the NullToLocalDateMin and NullToZeroDouble qualifiers.
 */
package lv.zalvevan.droid.landlordy.database

import app.model.NoteEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMin
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToZeroDouble

@JsonClass(generateAdapter = true)
data class LLDApplianceMaintenance(
	@Json(ignore = true)var applianceId: Long = 0,
	var applianceUniqueId: String? = "",
	@Json(name = "details")
	var reason: String = "",
	@NullToLocalDateMin
	@Json(name = "date")
	var maintenanceDate: LocalDate = LocalDate.MIN,
	@NullToLocalDateMin
	var nextMaintenanceDate: LocalDate = LocalDate.MIN,
	@NullToZeroDouble
	var meterReading: Double = 0.toDouble()
): NoteEntity() {

	// applianceUniqueId is not part of equality
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		// Base-class state must also match, so equal local fields alone do not make two entries
		// equal.
		if (!super.equals(other)) return false

		other as LLDApplianceMaintenance

		// applianceId is skipped by JSON, so two entries parsed from the same JSON compare equal
		// only once both are given the same applianceId.
		if (applianceId != other.applianceId) return false
		if (reason != other.reason) return false
		if (maintenanceDate != other.maintenanceDate) return false
		if (nextMaintenanceDate != other.nextMaintenanceDate) return false
		return meterReading == other.meterReading
	}

	override fun hashCode(): Int {
		// Starting from the base hash keeps hashing in step with equals, which also checks
		// base-class state.
		var result = super.hashCode()
		result = 31 * result + applianceId.hashCode()
		result = 31 * result + reason.hashCode()
		result = 31 * result + maintenanceDate.hashCode()
		result = 31 * result + nextMaintenanceDate.hashCode()
		result = 31 * result + meterReading.hashCode()
		return result
	}

}
