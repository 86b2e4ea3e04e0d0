/*
 * Turns a PdfReportData into a self-contained HTML page and prints it through a WebView.
 * printReport builds the markup, Base64-encodes it and loads it into an off-screen WebView, then
 * waits for the page to finish loading before it creates a print adapter and hands it to
 * PrintHelper. buildHtmlDocument assembles the CSS, header, table and footer. The table holds two
 * title rows, then one row per report line, chosen by the line's type. Null text fields become
 * empty strings, and field values are concatenated into the markup exactly as given.
 */
package app.report

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.DateUtils
import lv.zalvevan.droid.landlordy.R
import printing.PrintHelper
import java.time.LocalDateTime

/**
 * Holds no state, so each printReport call works with its own WebView, attributes and callback.
 */
object ReportPrinter {
/**
 * Printing is asynchronous: this returns as soon as the page load has started, and the actual
 * print request happens later in onPageFinished.
 */
fun printReport(report: PdfReportData, context: Context, callback: ReportCallback) {
    val html = buildHtmlDocument(report)
    val data = html.toByteArray(Charsets.UTF_8)
    // Encoding the UTF-8 bytes as Base64 and loading them with the "base64" encoding keeps
    // non-ASCII report text intact. NO_PADDING leaves off the trailing '=' characters.
    val base64 = Base64.encodeToString(data, Base64.NO_PADDING)

    // The WebView is not added to any layout here; it exists only to render the page for the print
    // adapter.
    val webView = WebView(context)
    webView.loadData(base64, "text/html", "base64")
    // The job name is the app name resource with " Document" appended, so an app name "X" gives "X
    // Document".
    val jobName = context.getString(R.string.app_name) + " Document"

    // PrintAttributes.Margins takes values in mils (thousandths of an inch), so each side asks for
    // a minimum margin of 0.05 inch.
    val margins = PrintAttributes.Margins(50, 50, 50, 50)
    // Requests A4 paper at 600 by 600 dpi, with "pdf" as both the resolution id and label.
    val printAttrs = PrintAttributes.Builder()
        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
        .setMinMargins(margins)
        .build()

    webView.webViewClient = object : WebViewClient() {

        override fun onPageFinished(webView: WebView, url: String) {
            // The adapter is created only after the page has loaded, so it prints the rendered
            // report rather than a blank page.
            val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(jobName)
            // The report's fileName and the caller's callback are passed straight through, so
            // PrintHelper handles the outcome of the job.
            PrintHelper.print(printAdapter, printAttrs, report.fileName, callback)
        }
    }
}

/**
 * Order matters for layout: the header div, the table and the footer div follow one another inside
 * the body, and all styling comes from the inline CSS in the head.
 */
private fun buildHtmlDocument(report: PdfReportData): String {
    return "<!DOCTYPE html>" +
            "<meta name=\"viewport\" content=\"width=device-width; user-scalable=no;\">" +
            "<html lang=\"en\">" +
            "<head><style type=\"text/css\">" + getCss() + "</style></head>\n" +
            "<body>\n" +
            buildHeader(report) + "\n" +
            buildTable(report) + "\n" +
            buildFooter(report) + "\n" +
            "</body>" +
            "</html>"
}

/**
 * A null header still produces an empty paragraph inside the full-width floated div.
 */
private fun buildHeader(report: PdfReportData): String {
    return "<div class=\"header\">" +
            "<p>" + (report.header ?: "") + "</p>" +
            "</div>"
}

/**
 * Like the header, a null footer gives an empty paragraph; the footer is styled smaller and grey.
 */
private fun buildFooter(report: PdfReportData): String {
    return "<div class=\"footer\">" +
            "<p>" + (report.footer ?: "") + "</p>" +
            "</div>"
}

/**
 * The title rows always come first, so a report without lines still yields a table containing only
 * its titles.
 */
private fun buildTable(report: PdfReportData): String {
    return "<table class=\"printTable\">" +
            "\n" + " " +
            buildTitle(report) + "\n" + " " +
            buildRows(report) +
            "</table>"
}

/**
 * Lays out two rows across the table's four columns, each split into two cells with colspan=2: the
 * left cell holds the title or subtitle, and the right one is right-aligned through the flex div.
 * An empty row follows to close the title block.
 */
private fun buildTitle(report: PdfReportData): String {
    val titleLeft = report.titleLeft ?: ""
    val titleRight = report.titleRight ?: ""
    val subTitleLeft = report.subTitleLeft ?: ""
    val subTitleRight = report.subTitleRight ?: ""
    return "<tr class=\"titleTr\">\n" +
            "    <td class=\"titleTd\" colspan=2>" + titleLeft + "</td>\n" +
            "    <td class=\"titleTd col4\" colspan=2>" +
            "<div class=\"right-align\">" + titleRight + "</div></td></tr>\n" +
            "<tr class=\"subtitleTr\">\n" +
            "    <td class=\"titleTd col1\" colspan=2>" + subTitleLeft + "</td>\n" +
            "    <td class=\"titleTd col4\" colspan=2><div class=\"right-align\">" + subTitleRight +
            "</div></td>\n" +
            "</tr>" +
            "<tr></tr>"
}

/**
 * Null or empty lines give an empty string, leaving just the title rows in the table.
 */
private fun buildRows(report: PdfReportData): String {
    val reportLines = report.lines
    var rows = ""
    if (reportLines != null && reportLines.isNotEmpty()) {
        for (line in reportLines) {
            // The when covers all four LineType values, so a row is produced for every line; a
            // FOOTER line is drawn as a summary row.
            val row = when (line.lineType) {
                LineType.HEADING -> buildHeadingRow(line)
                LineType.DATA -> buildDataRow(line)
                LineType.SECTION -> buildSectionRow(line)
                LineType.FOOTER -> buildSummaryRow(line)
            }
            // A newline is appended even when a row builder returns "" for a line with nothing to
            // show, so the table gets a blank text node but no row.
            rows = rows + row + "\n"
        }
    }
    return rows
}

/**
 * Returns the note on a new line in small text, or "" when the note is null or blank.
 */
private fun buildSubtitle(line: PdfReportLine): String {
    return if (!line.note.isNullOrBlank()) "<br><small>" + line.note + "</small>" else ""
}

/**
 * Picks one of three layouts, each four columns wide. With a reference and subDetails, all four
 * cells are filled and the note is added under details. With a reference but blank subDetails,
 * details spans col2 and col3. With no reference, details spans col1 to col3. Example: reference
 * "R1", subDetails blank, details "Rent", amount "100" gives R1 | Rent (2 columns) | 100.
 */
private fun buildDataRow(line: PdfReportLine): String {
    return if (!line.reference.isNullOrBlank()) {
        if (!line.subDetails.isNullOrBlank()) {
            "<tr>\n" +
                    "    <td class=\"col1\">" + (line.reference ?: "") + "</td>\n" +
                    "    <td class=\"col2\">" + (line.details ?: "") + " " + buildSubtitle(line) + "</td>\n" +
                    "    <td class=\"col3\"><div class=\"right-align\">" + (line.subDetails ?: "") + "</div></td>\n" +
                    "    <td class=\"col4\"><div class=\"right-align\">" + (line.amount ?: "") + "</div></td></tr>"
        } else {
            "<tr>\n" +
                    "    <td class=\"col1\">" + (line.reference ?: "") + "</td>\n" +
                    "    <td class=\"col2\" colspan=2>" + (line.details ?: "") + "</td>\n" +
                    "    <td class=\"col4\"><div class=\"right-align\">" + (line.amount ?: "") + "</div></td></tr>"
        }
    } else {
        "<tr>\n" +
                "    <td class=\"col1\" colspan=3>" + (line.details ?: "") + "</td>\n" +
                "    <td class=\"col4\"><div class=\"right-align\">" + (line.amount ?: "") + "</div></td></tr>"
    }
}

/**
 * Builds a heading row. The reference always fills col1 and the amount always fills col4. Without
 * subDetails, details stretches across col2 and col3.
 */
private fun buildHeadingRow(line: PdfReportLine): String {
    val builder = StringBuilder()
    builder.append("<tr class=\"headingTr\">\n")
            .append("    <td class=\"headingTd col1\">").append(line.reference ?: "").append("</td>\n")
    // A StringBuilder is used here, but the output follows the same column rules as buildDataRow.
    if (!line.subDetails.isNullOrBlank()) {
        builder
                .append("    <td class=\"headingTd col2\">").append(line.details ?: "").append("</td>\n")
                .append("    <td class=\"headingTd col3\"><div class=\"right-align\">")
                .append(line.subDetails).append("</div></td>\n")
    } else {
        builder.append("    <td class=\"headingTd col2\" colspan=2>").append(line.details ?: "").append("</td>\n")
    }
    builder.append("    <td class=\"headingTd col4\"><div class=\"right-align\">").append(line.amount ?: "").append("</div></td>")
            .append("</tr>")
    return builder.toString()
}

/**
 * Uses only reference and amount, each spanning two columns in the heading style. If both are null
 * or blank, it returns "" and no row is drawn.
 */
private fun buildSummaryRow(line: PdfReportLine): String {
    return if (!line.reference.isNullOrBlank() || !line.amount.isNullOrBlank()) {
        "<tr class=\"headingTr\">\n" +
                "    <td class=\"headingTd col1\" colspan=2>" + (line.reference ?: "") + "</td>\n" +
                "    <td class=\"headingTd col4\" colspan=2><div class=\"right-align\">" + (line.amount ?: "") + "</div></td></tr>"
    } else ""
}

/**
 * Same rule as the summary row, but with the lighter section background and bold cells in place of
 * the heading borders.
 */
private fun buildSectionRow(line: PdfReportLine): String {
    return if (!line.reference.isNullOrBlank() || !line.amount.isNullOrBlank()) {
        "<tr class=\"sectionTr\">\n" +
                "    <td class=\"sectionTd col1\" colspan=2>" + (line.reference ?: "") + "</td>\n" +
                "    <td class=\"sectionTd col4\" colspan=2><div class=\"right-align\">" + (line.amount ?: "") + "</div></td></tr>"
    } else ""
}

/**
 * The column widths add up to 100% (13 + 42 + 30 + 15). page-break-inside: avoid keeps a row from
 * splitting across printed pages. The right-align class lists prefixed flex display values before
 * plain flex, so older WebView engines still right-align cell content.
 */
private fun getCss(): String {
    return "* { margin: 0; padding: 0; font-family: " +
            "'AvenirNext-Light', 'Avenir Next Light', 'Avenir Next', sans-serif;} " +
            "body { font-size: 100%; min-width: 40em; padding: 2em; background: #fff; } " +
            "@page { size: A4 portrait; }" +
            ".header { width: 100%; float: left; font-size: 0.9em; }" +
            ".printTable { width: 100%; min-width: 36em; border-collapse: collapse; font-size: 0.9em; font-weight: normal; }" +
            ".printTable tr { height: 1em; page-break-inside:avoid; page-break-after:auto;}" +
            ".printTable td { font-size: 0.8em; padding-top: 0.4em; padding-bottom: 0.4em; " +
            "padding-left: 0.4em; padding-right: 0.4em; box-sizing: border-box; border-bottom: #ccc 0.1em solid;" +
            " page-break-inside:avoid; }" +
            ".printTable .titleTr { font-size: 1.4em; } " +
            ".printTable .titleTd { padding-bottom: 0; padding-left: 0px; padding-right: 0px; border: 0px solid; }" +
            ".printTable .subtitleTr { font-size: 1.1em; }" +
            ".printTable .headingTr {" +
            "    font-size: 0.9em;" +
            "    font-weight: 500;" +
            "    background: #d3ebfd;" +
            "}" +
            ".printTable .headingTd { border-bottom: #000 0.125em solid;" +
            "    border-top: #000 0.125em solid;} " +
            ".printTable .sectionTr {" +
            "    background: #f6f3f7;" +
            "} " +
            ".printTable .sectionTd {" +
            "    font-weight: 500;" +
            "}" +
            ".printTable .col1 { width: 13%;}" +
            ".printTable .col2 { width: 42%;}" +
            ".printTable .col3 { width: 30%;}" +
            ".printTable .col4 { width: 15%;}" +
            ".footer {" +
            "width: 100%;" +
            "    float: left;" +
            "    height: 1em;" +
            "    padding-right: 0;" +
            "    font-size: 0.6em;" +
            "    padding-top: 0.4em; " +
            "color:#888;} " +
            ".right-align {" +
            "display: -webkit-box; " +
            "display: -webkit-flex; " +
            "display: flex; " +
            "justify-content: flex-end; " +
            "-webkit-justify-content: flex-end; " +
            "text-align:right;}"
}

/**
 * Returns a line break followed by "Report created: " and the current local date and time as
 * formatted by DateUtils.
 */
fun buildCreatedLine(): String {
    return "<br/>Report created: " + DateUtils.formatDateTime(LocalDateTime.now())
}
}
