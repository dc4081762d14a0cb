package callback

/** Told of a host package added (true) or removed (false). */
fun interface PackageCallback {
    operator fun invoke(added: Boolean, packageName: String)
}
