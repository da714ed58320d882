package unnamed

/**
 * An entry of the trusted (protected) list, kept as JSON in prefs INTERNAL_PREFERENCES /
 * TRUSTED_LIST. Callers look entries up with contains, so two entries with the same name, path
 * and type are equal. type is TRUSTED_FILE, TRUSTED_APP, TRUSTED_IMAGE or TRUSTED_BIG_FILE.
 */
data class TrustedImage(val name: String, val path: String, val type: String) {
    /** Whether the trusted list (TrustedItemAdapter) has this entry selected; not stored. */
    @Transient
    var selected = false

    /** The entry's type, as the trusted list shows it. */
    val kind: String get() = type

    val title: String get() = name

    /** The package name of a TRUSTED_APP entry (its path). */
    val packageName: String get() = path

    companion object {
        /** The file screens' form: the file's name and its parent's path. */
        operator fun invoke(imageName: String, imagePath: String, type: String): TrustedImage =
            TrustedImage(imageName, imagePath, type)
    }
}

/** The apps screens' form: the app's label and its package name, kept as the path. */
operator fun TrustedImage.Companion.invoke(name: String, hash: String, type: String): TrustedImage =
    TrustedImage(name, hash, type)
