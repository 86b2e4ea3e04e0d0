/*
 * Moshi qualifier that selects NullToZeroLongAdapter; runtime retention lets Moshi see it.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class NullToZeroLong
