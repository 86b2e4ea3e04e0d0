/*
 * Moshi adapters for @NullToEmptyString: reading turns a JSON null into "", and writing returns
 * the string unchanged.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NullToEmptyStringAdapter {
    @NullToEmptyString
    @FromJson
    fun fromJson(@javax.annotation.Nullable data: String?) = data ?: ""

    @ToJson
    fun toJson(@NullToEmptyString value: String) = value
}
