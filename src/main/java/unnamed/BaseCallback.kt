package unnamed

/** Common parent of the callback interfaces ActionListener and ExtendedCallback; it declares nothing itself. */
interface BaseCallback
