/*
 * Describes an appliance type as a CodeEntity with a metering flag and unit, serialized by Moshi
 * under renamed keys. The companion builds types from the "appliance_types" array of a JSON
 * string, naming each from a string resource looked up by its code, and toString adds an inactive
 * marker for flagged or deleted types.
 */
package lv.zalvevan.droid.landlordy.database

import app.model.CodeEntity
import app.analytics.AppUtils.getStringOrEmpty as getStringRes
import app.analytics.AppUtils.getStringResourceByName
import app.analytics.AppUtils.parseJsonArray
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyString

@JsonClass(generateAdapter = true)
data class LLDApplianceType(
	@Json(name = "isMeteringAppliance")
	var isMeasuringAppliance: Boolean = false,
	@NullToEmptyString
	@Json(name = "meterReadingUnit")
	var measurementUnits: String = ""): CodeEntity() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as LLDApplianceType

		if (isMeasuringAppliance != other.isMeasuringAppliance) return false
		if (measurementUnits != other.measurementUnits) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + isMeasuringAppliance.hashCode()
		result = 31 * result + measurementUnits.hashCode()
		return result
	}

	override fun toString(): String {
		val isFlaggedOrDeleted = isFlagged || markedDeleted
		// The inactive text is appended straight after the name with no separator added here, so a
		// type that is neither flagged nor deleted prints just its name.
		return name + if (isFlaggedOrDeleted) getStringRes(R.string.inactive) else ""
	}

	companion object {

		fun parseApplianceTypes(jsonString: String): List<LLDApplianceType> {
			return parseJsonArray(jsonString, "appliance_types")
					.map {
						val type =
								LLDApplianceType()
						val code = it.getString("code")
						type.code = code
						// Fall back to the code when no localized name exists
						var name = getStringResourceByName(code)
						// isBlank also treats a whitespace-only resource as missing.
						if (name.isBlank()) {
							name = code
						}
						type.name = name
						type.isMeasuringAppliance = it.getBoolean("is_measuring_appliance")
						type.measurementUnits = it.getString("measurement_units")
						// is_hidden is stored in isFlagged, which toString then shows as inactive.
						type.isFlagged = it.getBoolean("is_hidden")
						// Instant.parse expects ISO-8601 instant text ending in a zone designator
						// such as Z and throws DateTimeParseException otherwise.
						type.dateConfUpdated = Instant.parse(it.getString("date_conf_updated"))
						type
					}
		}
	}
}
