package app.files

import java.io.File
import java.io.FilenameFilter

/** Accepts the files whose name holds the clone's folder suffix (":whatApp1"); mode 0 data, 1 cache. */
class PrefixFileFilter(private val prefix: String, private val mode: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.contains(prefix)
}
