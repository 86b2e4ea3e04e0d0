package app.report

/**
 * The date an edit screen asks its date picker for; its name is the picker's tag.
 */
enum class DateField {
    START_DATE,
    END_DATE,
    DUE_DATE,
    INVOICE_DATE,
    RECEIVED_DATE,
    FIRST_STATEMENT_DATE,
    INSTALL_DATE,
    WARRANTY_DATE,
    BUILD_DATE,
    MAINTENANCE_DATE,
    NEXT_MAINTENANCE_DATE
}
