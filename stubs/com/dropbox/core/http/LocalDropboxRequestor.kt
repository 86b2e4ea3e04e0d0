// Stand-in for Dropbox's servers, which can't be reached here: answers the few API v2 calls the app
// makes (list_folder, create_folder_v2, upload, download) from a folder on this machine that stands
// for the Dropbox account. Used when the setting LOCAL_DROPBOX_FOLDER names that folder.
package com.dropbox.core.http

import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.time.Instant
import org.json.JSONArray
import org.json.JSONObject

class LocalDropboxRequestor(private val root: File) : HttpRequestor() {

    override fun doGet(url: String, headers: Iterable<Header>): Response = answer(url, headers, ByteArray(0))
    override fun startPost(url: String, headers: Iterable<Header>): Uploader = LocalUploader(url, headers)
    override fun startPut(url: String, headers: Iterable<Header>): Uploader = LocalUploader(url, headers)

    private inner class LocalUploader(val url: String, val headers: Iterable<Header>) : Uploader() {
        private val body = ByteArrayOutputStream()
        override fun getBody(): OutputStream = body
        override fun close() {}
        override fun abort() {}
        override fun finish(): Response = answer(url, headers, body.toByteArray())
    }

    private fun answer(url: String, headers: Iterable<Header>, body: ByteArray): Response {
        val arg = headers.firstOrNull { it.key.equals("Dropbox-API-Arg", true) }?.value
        val path = JSONObject(arg ?: String(body).ifBlank { "{}" }).optString("path")
        val file = File(root, path.trimStart('/'))
        // list_folder returns every entry in one page, with has_more false and the cursor set to
        // local, whereas Dropbox may page large folders. Endpoints other than these four get a
        // 400, where Dropbox would serve them.
        return when (url.substringAfter("/2/files/")) {
            "list_folder" -> if (!file.isDirectory) notFound() else ok(JSONObject()
                .put("entries", JSONArray(file.listFiles()!!.sortedBy { it.name }.map { meta(it, "$path/${it.name}") }))
                .put("cursor", "local").put("has_more", false).toString())
            "create_folder_v2" -> { file.mkdirs(); ok(JSONObject().put("metadata", meta(file, path)).toString()) }
            "upload" -> { file.parentFile?.mkdirs(); file.writeBytes(body); ok(meta(file, path).toString()) }
            "download" -> if (!file.isFile) notFound() else meta(file, path).toString().let {
                Response(200, file.inputStream(), mapOf("Dropbox-API-Result" to listOf(it), "dropbox-api-result" to listOf(it)))
            }
            else -> Response(400, ByteArrayInputStream("Not served locally: $url".toByteArray()), emptyMap())
        }
    }

    private fun meta(file: File, path: String): JSONObject = JSONObject()
        .put(".tag", if (file.isDirectory) "folder" else "file").put("name", file.name).put("id", "id:${path.lowercase()}")
        .put("path_lower", path.lowercase()).put("path_display", path).apply {
            if (file.isFile) {
                val time = Instant.ofEpochSecond(file.lastModified() / 1000).toString()
                // rev is the same fixed string for every file, unlike Dropbox, which gives each
                // file version its own rev.
                put("client_modified", time).put("server_modified", time).put("rev", "0123456789abcdef").put("size", file.length())
            }
        }

    private fun ok(json: String) = Response(200, ByteArrayInputStream(json.toByteArray()), emptyMap())

    private fun notFound() = Response(409, ByteArrayInputStream(
        """{"error_summary":"path/not_found/","error":{".tag":"path","path":{".tag":"not_found"}}}""".toByteArray()), emptyMap())

    companion object {
        const val SETTING = "LOCAL_DROPBOX_FOLDER"

        /** The stand-in when the setting names a folder, else null (Dropbox's own servers). */
        @JvmStatic
        fun fromSetting(prefs: SharedPreferences): LocalDropboxRequestor? =
            prefs.getString(SETTING, null)?.let { LocalDropboxRequestor(File(it).apply { mkdirs() }) }
    }
}
