package unnamed

object Defaults {
    /**
     * One shared AdHelper, created when Defaults is first accessed.
     */
    val DEFAULT = AdHelper()
}
