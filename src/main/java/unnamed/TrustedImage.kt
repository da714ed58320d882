package unnamed

/**
 * An entry of the trusted (protected) list, kept as JSON in prefs INTERNAL_PREFERENCES /
 * TRUSTED_LIST. Callers look entries up with contains, so two entries with the same name, path
 * and type are equal. type is TRUSTED_FILE, TRUSTED_APP, TRUSTED_IMAGE or TRUSTED_BIG_FILE.
 */
data class TrustedImage(val name: String, val path: String, val type: String) {
    companion object {
        /** The file screens' form: the file's name and its parent's path. */
        operator fun invoke(imageName: String, imagePath: String, type: String): TrustedImage =
            TrustedImage(imageName, imagePath, type)
    }
}

/** The apps screens' form: the app's label and its package name, kept as the path. */
operator fun TrustedImage.Companion.invoke(name: String, hash: String, type: String): TrustedImage =
    TrustedImage(name, hash, type)
