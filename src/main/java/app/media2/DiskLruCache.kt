/*
 * Keeps each entry as valueCount files in one directory and finds entries only by whether those
 * files exist, with no index of its own. An Editor writes to temporary files and records, rather
 * than throws, their IOExceptions; commit renames them into place and then trims the directory.
 * Lookups, removal, close and commit lock the cache instance, and edit and get refuse to run once
 * closed.
 */
package app.media2

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The media files on disk: value i of an entry is the file `<key>.i`, written to `<key>.i.tmp`
 * and renamed on commit. [maxSize] 0 sets no limit.
 */
class DiskLruCache private constructor(
    private val directory: File,
    private val valueCount: Int,
    private val maxSize: Long
) : Closeable {
    private var closed = false

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskLruCache {
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
            return DiskLruCache(directory, valueCount, maxSize)
        }
    }

    private fun file(key: String, index: Int) = File(directory, "$key.$index")

    @Synchronized
    fun isClosed() = closed

    @Synchronized
    fun size(): Long = directory.listFiles()?.filter { !it.name.endsWith(".tmp") }?.sumOf { it.length() } ?: 0L

    @Synchronized
    fun edit(key: String): Editor? {
        check(!closed) { "cache is closed" }
        return Editor(key)
    }

    @Synchronized
    fun get(key: String): Snapshot? {
        check(!closed) { "cache is closed" }
        // An entry counts as present only when all of its valueCount files exist; if any value
        // file is missing, the result is null.
        return if ((0 until valueCount).all { file(key, it).exists() }) Snapshot(key) else null
    }

    @Synchronized
    fun remove(key: String): Boolean {
        var removed = false
        // Tries every index even after a failed delete, and returns true if at least one file
        // went.
        for (i in 0 until valueCount) removed = file(key, i).delete() || removed
        return removed
    }

    fun flush() {}

    @Synchronized
    override fun close() {
        closed = true
    }

    /**
     * Closes the cache and deletes all its files.
     */
    fun delete() {
        close()
        directory.deleteRecursively()
    }

    private fun trimToSize() {
        if (maxSize <= 0) return
        // Deletes files oldest first by modification time until the committed total fits. For
        // example, with maxSize 100 and files of 60, 30 and 40 bytes, the oldest 60-byte file
        // goes, leaving 70. Files go one at a time, so an entry can lose some values, after which
        // get reports it absent.
        val files = directory.listFiles()?.filter { !it.name.endsWith(".tmp") }?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (f in files) {
            if (total <= maxSize) break
            total -= f.length()
            f.delete()
        }
    }

    inner class Editor(private val key: String) {
        private var errors = false

        fun newOutputStream(index: Int): OutputStream {
            val stream = FileOutputStream(File(directory, "$key.$index.tmp"))
            return object : OutputStream() {
                // Write failures only mark the editor, and commit reads that mark.
                override fun write(b: Int) = guard { stream.write(b) }
                override fun write(b: ByteArray, off: Int, len: Int) = guard { stream.write(b, off, len) }
                override fun flush() = guard { stream.flush() }
                override fun close() = guard { stream.close() }
            }
        }

        private fun guard(block: () -> Unit) = try {
            block()
        } catch (e: IOException) {
            errors = true
        }

        fun hasErrors() = errors

        fun commit() {
            synchronized(this@DiskLruCache) {
                for (i in 0 until valueCount) {
                    val tmp = File(directory, "$key.$i.tmp")
                    // After any recorded error, every temporary file is deleted unrenamed. A
                    // failed rename sets errors, so the later indexes are discarded too.
                    if (errors) tmp.delete() else if (tmp.exists() && !tmp.renameTo(file(key, i))) errors = true
                }
                trimToSize()
            }
        }

        fun abort() {
            for (i in 0 until valueCount) File(directory, "$key.$i.tmp").delete()
        }
    }

    inner class Snapshot(private val key: String) : Closeable {
        fun getLength(index: Int): Long = file(key, index).length()

        override fun close() {}
    }
}
