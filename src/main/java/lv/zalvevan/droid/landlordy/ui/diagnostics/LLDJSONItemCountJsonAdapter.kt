package lv.zalvevan.droid.landlordy.ui.diagnostics

import A3.S_2
import v3.h_2
import v3.m_2
import v3.q_2
import v3.t_2
import w3.b_2

/**
 * Reads and writes one LLDJSONItemCount. Both itemCount and model are required, and unknown keys
 * are skipped.
 */
class LLDJSONItemCountJsonAdapter(
        moshi: t_2
) : h_2<LLDJSONItemCount>() {
    private val options: m_2.a_2
    private val intAdapter: h_2<Int>
    private val stringAdapter: h_2<String>

    init {
        val options = m_2.a_2.a(
                "itemCount", "model"
        )
        this.options = options
        val intAdapter: h_2<Int> = moshi.f(Int::class.java, S_2.d(), "itemCount")
        this.intAdapter = intAdapter
        val stringAdapter: h_2<String> = moshi.f(String::class.java, S_2.d(), "model")
        this.stringAdapter = stringAdapter
    }

    override fun b(reader: m_2): LLDJSONItemCount {
        // itemCount is a nullable Int so that a missing key can be told apart from a real count of
        // zero.
        var itemCount: Int? = null
        var model: String? = null
        reader.p()
        while (reader.e()) {
            when (reader.R(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.Y()
                    reader.J()
                }
                0 -> {
                    val value = this.intAdapter.b(reader)
                    if (value == null) {
                        val exception = b_2.w("itemCount", "itemCount", reader)
                        throw exception
                    } else
                        itemCount = value
                }
                1 -> {
                    val value = this.stringAdapter.b(reader)
                    if (value == null) {
                        val exception = b_2.w("model", "model", reader)
                        throw exception
                    } else
                        model = value
                }
            }
        }
        // Missing keys are reported only after the whole object is read, with itemCount checked
        // first.
        reader.o()
        if (itemCount == null) {
            val exception = b_2.o("itemCount", "itemCount", reader)
            throw exception
        }
        if (model == null) {
            val exception = b_2.o("model", "model", reader)
            throw exception
        }
        return LLDJSONItemCount(itemCount, model)
    }

    override fun i(writer: q_2, value_: LLDJSONItemCount?) {
        writeItemCount(writer, value_)
    }

    fun writeItemCount(writer: q_2, value_: LLDJSONItemCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.C("itemCount")
        this.intAdapter.i(writer, value_.itemCount)
        writer.C("model")
        this.stringAdapter.i(writer, value_.model)
        writer.q()
    }

    override fun toString(): String {
        // Capacity 38 is 21 for "GeneratedJsonAdapter(", 16 for "LLDJSONItemCount" and 1 for ")".
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("LLDJSONItemCount")
            append(')')
        }
    }
}
