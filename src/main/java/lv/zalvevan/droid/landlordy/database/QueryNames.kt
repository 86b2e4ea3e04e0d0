/*
 * Groups SQL fragments and table and column names as compile-time constants, some at top level and
 * some in nested objects.
 */
package lv.zalvevan.droid.landlordy.database

// Table and column names the DAO query annotations are written with.

const val TABLES_ATTACHMENTS = "attachments"

const val TABLES_APPLIANCE_TYPES = "appliance_types"

const val LLD_PAYMENT_TYPES_TABLE_NAME = "payment_types"

object TableNames {
    const val UNITS = "units"
}

object DBHelper {
    /**
     * Starts with a space so it can be appended straight after a table name or WHERE clause.
     */
    const val ORDER_ASC = " ORDER BY name ASC"
}

object Q {
    const val SELECT_FROM = "SELECT * FROM"
    /**
     * Binds :propertyId and skips rows flagged in isMarkedDeleted.
     */
    const val UNIT_BY_PROPERTY_ID = "SELECT * FROM units WHERE property_id = :propertyId AND isMarkedDeleted = 0"

    object BaseEntity {
        const val ROW_ENTITY_ID = "rowid"
        const val ROW_MARKED_DELETED = "isMarkedDeleted"
    }

    object Sorting {
        const val ORDER_BY_COLUMN_ASC = "ORDER BY"
    }

    object Units {
        const val UNIT_NAME = "name"
        const val UNIT_PROPERTY_ID = "property_id"
    }
}
