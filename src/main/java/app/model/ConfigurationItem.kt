package app.model

import java.time.Instant

/**
 * One stored setting of configuration_items. The key is the inherited code; valueType tells which
 * of the value columns holds the value.
 */
class ConfigurationItem(
    var valueType: ValueType = ValueType.STRING_VALUE,
    var intValue: Int? = null,
    var longValue: Long? = null,
    var floatValue: Double? = null,
    var stringValue: String? = null,
    var instantValue: Instant? = null
) : CodeEntity() {

    companion object {
        const val tableName = "configuration_items"
    }
}
