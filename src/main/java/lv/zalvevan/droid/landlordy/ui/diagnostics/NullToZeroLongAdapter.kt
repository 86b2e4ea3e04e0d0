/*
 * Moshi adapter for @NullToZeroLong: null reads as 0, and both null and 0 are written as null, so
 * 0 round-trips through null.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NullToZeroLongAdapter {

    @FromJson
    @NullToZeroLong
    fun fromJson(@javax.annotation.Nullable data: Long?): Long = data ?: 0

    @ToJson
    fun toJson(@NullToZeroLong data: Long?): Long? {
        return if (data == null || data == 0L) null else data
    }

}
