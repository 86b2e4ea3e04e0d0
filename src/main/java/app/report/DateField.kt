package app.report

/** The date fields a form opens a date picker for; the name is the picker's tag. */
enum class DateField {
    BUILD_DATE,
    DUE_DATE,
    END_DATE,
    FIRST_STATEMENT_DATE,
    INSTALL_DATE,
    INVOICE_DATE,
    MAINTENANCE_DATE,
    NEXT_MAINTENANCE_DATE,
    RECEIVED_DATE,
    START_DATE,
    WARRANTY_DATE
}
