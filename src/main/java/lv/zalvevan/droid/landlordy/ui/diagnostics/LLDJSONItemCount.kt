package lv.zalvevan.droid.landlordy.ui.diagnostics

import v3.i_2

/**
 * One model name paired with its count, read from the importer's "modelExportControl" list.
 */
@i_2(generateAdapter = true)
class LLDJSONItemCount(
        val itemCount: Int,
        val model: String
) {
    override fun toString(): String {
        return "LLDJSONItemCount(itemCount=$itemCount, model='$model')"
    }
}
