package unnamed

interface HasDefaultViewModelExtras {

    /**
     * Returns the default creation extras.
     */
    fun getDefaultViewModelCreationExtras(): qk1 {
        // Implementers that do not override this get qk1.a.b.
        return qk1.a.b
    }
}
