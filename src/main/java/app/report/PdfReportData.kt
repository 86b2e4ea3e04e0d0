/*
 * Holds the content of a PDF report (titles, header, footer, contact defaults and rows) as a
 * Parcelable so it can be passed between Android components. writeToParcel and createFromParcel
 * must keep the same order: eleven strings, then a row count, then each row parcelled by
 * PdfReportLine itself.
 */
package app.report

import android.os.Parcel
import android.os.Parcelable

data class PdfReportData(
    val subject: String?,
    val text: String,
    val fileName: String,
    val defaultEmail: String?,
    val defaultPhone: String?,
    val header: String?,
    val footer: String?,
    val titleLeft: String?,
    val titleRight: String?,
    val subTitleLeft: String?,
    val subTitleRight: String?,
    val lines: List<PdfReportLine>
) : Parcelable {
    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LLDPdfReportData(subject=$subject, text=$text, fileName=$fileName, defaultEmail=$defaultEmail" +
            ", defaultPhone=$defaultPhone, header=$header, footer=$footer, titleLeft=$titleLeft" +
            ", titleRight=$titleRight, subTitleLeft=$subTitleLeft, subTitleRight=$subTitleRight, lines=$lines)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(subject)
            writeString(text)
            writeString(fileName)
            writeString(defaultEmail)
            writeString(defaultPhone)
            writeString(header)
            writeString(footer)
            writeString(titleLeft)
            writeString(titleRight)
            writeString(subTitleLeft)
            writeString(subTitleRight)
            // The count goes before the rows so the reader knows how many to read back. For
            // example, three lines write 3 followed by three row records.
            writeInt(lines.size)
            lines.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<PdfReportData> {
        override fun createFromParcel(parcel: Parcel): PdfReportData {
            return with(parcel) {
                // Arguments are read strictly in the order writeToParcel wrote them, because
                // parcel reads are positional and named arguments do not reorder them.
                PdfReportData(
                    subject = readString(),
                    text = readString(),
                    fileName = readString(),
                    defaultEmail = readString(),
                    defaultPhone = readString(),
                    header = readString(),
                    footer = readString(),
                    titleLeft = readString(),
                    titleRight = readString(),
                    subTitleLeft = readString(),
                    subTitleRight = readString(),
                    lines = mutableListOf<PdfReportLine>().apply {
                        // readInt runs once to fetch the count. Each row is then parsed from the
                        // same parcel, continuing right after the eleven strings.
                        repeat(readInt()) {
                            add(PdfReportLine.createFromParcel(parcel))
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<PdfReportData?> {
            // Used by the framework when it unparcels arrays of this type.
            return arrayOfNulls(size)
        }
    }
}
