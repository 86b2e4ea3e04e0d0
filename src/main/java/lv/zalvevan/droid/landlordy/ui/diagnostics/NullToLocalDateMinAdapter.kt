/*
 * Moshi adapter pair for @NullToLocalDateMin LocalDate fields; both directions delegate to a new
 * LLDJSONConverters instance per call, always passing false.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

class NullToLocalDateMinAdapter {

    @FromJson
    @NullToLocalDateMin
    fun fromJson(@javax.annotation.Nullable data: String?): LocalDate? = LLDJSONConverters().jsonToLocalDate(data, false)

    @ToJson
    fun toJson(@NullToLocalDateMin localDate: LocalDate?): String? =
            LLDJSONConverters().localDateToTimestamp(localDate, false)

}
