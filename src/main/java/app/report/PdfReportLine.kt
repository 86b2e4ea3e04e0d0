/*
 * Represents one row of a PDF report, tagged with a RowType, and parcels it as six strings. The
 * row type is stored by its enum constant name.
 */
package app.report

import android.os.Parcel
import android.os.Parcelable

data class PdfReportLine(
        val lineType: RowType,
        val reference: String?,
        val details: String?,
        val subDetails:String?,
        val amount: String?,
        val note: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LLDPdfReportLine(lineType=$lineType, reference=$reference, details=$details" +
                ", subDetails=$subDetails, amount=$amount, note=$note)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Writes the name so that createFromParcel can restore the constant with valueOf.
            // Renaming a RowType constant would make those reads fail for data written under the
            // old name.
            writeString(lineType.name)
            writeString(reference)
            writeString(details)
            writeString(subDetails)
            writeString(amount)
            writeString(note)
        }
    }

    companion object CREATOR : Parcelable.Creator<PdfReportLine> {
        /**
         * Called by the framework and also directly by PdfReportData for each nested row, so it
         * must read exactly the six strings writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): PdfReportLine {
            return with(parcel) {
                PdfReportLine(
                        lineType = RowType.valueOf(readString()),
                        reference = readString(),
                        details = readString(),
                        subDetails = readString(),
                        amount = readString(),
                        note = readString()
                )
            }
        }

        /**
         * Used by the framework when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<PdfReportLine?> {
            return arrayOfNulls(size)
        }
    }
}
