// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), whose served forks need
// the native Pdfium libraries, which can't be loaded here. Only the members the plan viewer calls:
// fromFile(file).load() renders the file's pages, one under the other, with the framework's
// PdfRenderer.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

class PDFView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** The number of pages of the file last loaded. */
    var pageCount = 0
        private set

    fun fromFile(file: File) = Configurator(file)

    inner class Configurator(private val file: File) {
        fun load() {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                pageCount = renderer.pageCount
                val pages = (0 until renderer.pageCount).map { index ->
                    renderer.openPage(index).use { page ->
                        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                            it.eraseColor(Color.WHITE)
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
                val width = pages.maxOfOrNull { it.width } ?: 1
                val sheet = Bitmap.createBitmap(width, pages.sumOf { it.height }.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(sheet)
                var top = 0f
                pages.forEach { canvas.drawBitmap(it, 0f, top, null); top += it.height }
                setImageBitmap(sheet)
            }
        }
    }
}
