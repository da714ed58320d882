package unnamed

import androidx.lifecycle.viewmodel.CreationExtras

interface HasDefaultViewModelExtras {

    /**
     * Returns the default creation extras.
     */
    fun getDefaultViewModelCreationExtras(): CreationExtras {
        // Implementers that do not override this get CreationExtras.Empty.
        return CreationExtras.Empty
    }
}
