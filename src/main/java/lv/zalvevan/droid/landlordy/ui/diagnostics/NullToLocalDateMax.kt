/*
 * Moshi qualifier for LocalDate fields handled by NullToLocalDateMaxAdapter.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NullToLocalDateMax
