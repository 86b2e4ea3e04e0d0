/*
 * Holds an integer itemCount and a model string, read and written through
 * LLDJSONItemCountJsonAdapter.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LLDJSONItemCount(
        val itemCount: Int,
        val model: String
) {
    override fun toString(): String {
        return "LLDJSONItemCount(itemCount=$itemCount, model='$model')"
    }
}
