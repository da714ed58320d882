package unnamed

/** Common parent of the interfaces ExtendedBaseType and SpecializedBase; it declares nothing itself. */
interface ExtendedBase
