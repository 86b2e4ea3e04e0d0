/*
 * Bundles a rent statement with its statement lines and makes the pair Parcelable. writeToParcel
 * writes the statement, then the line count, then each line, and the creator reads them back in
 * exactly that order, so the two must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine

data class RentStatementWithLines(
    val rs: LLDRentStatement,
    val lines: List<LLDStatementLine>) : Parcelable
{
    class RentStatementWithLinesCreator : Creator<RentStatementWithLines> {

        override fun createFromParcel(parcel: Parcel): RentStatementWithLines {
            val rs = LLDRentStatement.CREATOR.createFromParcel(parcel)
            // The count written by writeToParcel sizes the list and bounds the loop; with two
            // lines the parcel holds statement, 2, line, line, and a count of zero gives an empty
            // list.
            val linesSize = parcel.readInt()
            val lines = ArrayList<LLDStatementLine>(linesSize)
            for (i in 0 until linesSize) {
                lines.add(LLDStatementLine.CREATOR.createFromParcel(parcel))
            }
            return RentStatementWithLines(rs, lines)
        }

        override fun newArray(size: Int): Array<RentStatementWithLines?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Creator<RentStatementWithLines> = RentStatementWithLinesCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        rs.writeToParcel(parcel, flags)
        parcel.writeInt(lines.size)
        for (line in lines) {
            line.writeToParcel(parcel, flags)
        }
    }
}
