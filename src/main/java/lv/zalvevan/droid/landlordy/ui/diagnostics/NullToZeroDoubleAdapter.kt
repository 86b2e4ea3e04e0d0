/*
 * Moshi adapter for @NullToZeroDouble fields: reading turns a JSON null into 0.0, so the Kotlin
 * property stays non-null.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.analytics.AppUtils.approxEquals

class NullToZeroDoubleAdapter {

    @FromJson
    @NullToZeroDouble
    fun fromJson(@javax.annotation.Nullable data: Double?): Double = data ?: 0.0

    @ToJson
    fun toJson(@NullToZeroDouble data: Double): Double {
        // Values approxEquals to 0.0 are written as exactly 0.0.
        return if (data.approxEquals(0.0)) 0.0 else data
    }
}
