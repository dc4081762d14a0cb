package app.agreement

/** Installer codes in words for the log: 1 is success. */
object InstallResultFormatter {
    fun format(result: Int): String = if (result == 1) "success" else "failed($result)"
}
