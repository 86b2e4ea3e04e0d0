/*
 * Moshi adapters for @NullToLocalDateMax dates. Reading and writing both accept null, and each
 * creates a new LLDJSONConverters and passes true as its second argument.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

class NullToLocalDateMaxAdapter {
    @NullToLocalDateMax

    @FromJson
    fun fromJson(@javax.annotation.Nullable data: String?) = LLDJSONConverters().jsonToLocalDate(data, true)

    @ToJson
    fun toJson(@NullToLocalDateMax localDate: LocalDate?) = LLDJSONConverters().localDateToTimestamp(localDate, true)
}
