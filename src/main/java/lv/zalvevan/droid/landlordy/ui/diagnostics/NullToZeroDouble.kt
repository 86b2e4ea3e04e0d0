/*
 * Moshi qualifier that selects NullToZeroDoubleAdapter; runtime retention lets Moshi see it.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class NullToZeroDouble
