/*
 * Moshi qualifier for String fields whose JSON null is read as an empty string.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NullToEmptyString
