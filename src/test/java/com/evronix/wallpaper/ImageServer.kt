package com.evronix.wallpaper

import android.graphics.Bitmap
import android.graphics.Color
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Image files on 127.0.0.1 for `Settings.storageUrl`: a PNG of the size given in [sizes] for the
 * file name (30x50 otherwise) whose pixel (x, y) is rgb(x, y, 0) scaled to 0..255, so a crop shows
 * where it starts; 404 for the names in [missing]. [requested] lists the names asked for.
 */
class ImageServer {
    val sizes = mutableMapOf<String, Pair<Int, Int>>()
    val missing = mutableSetOf<String>()
    val requested: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            requested += name
            if (name in missing) exchange.sendResponseHeaders(404, -1)
            else png(sizes[name] ?: (30 to 50)).let {
                exchange.sendResponseHeaders(200, it.size.toLong())
                exchange.responseBody.write(it)
            }
            exchange.close()
        }
        start()
    }
    val url = "http://127.0.0.1:${http.address.port}/"

    fun stop() = http.stop(0)

    private fun png(size: Pair<Int, Int>): ByteArray {
        val (w, h) = size
        val pixels = IntArray(w * h) { Color.rgb(it % w * 255 / (w - 1), it / w * 255 / (h - 1), 0) }
        val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
