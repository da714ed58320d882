/*
 * Holds a lazily created default key and a default provider list built by chaining, with plus,
 * three entries for the head, middle and tail keys, each with a null value.
 */
package unnamed

public object LocalProviders {
    val defaultKey = createLazy { null }

    val defaultProviders = object : ProviderEntry {
        override val key
            get() = HeadProviderKeys.key

        override val value: Any?
            get() = null
    }.plus(object : ProviderEntry {
        override val key
            get() = MiddleProviderKeys.key

        override val value: Any?
            get() = null
    }).plus(object : ProviderEntry {
        override val key
            get() = TailProviderKeys.key

        override val value: Any?
            get() = null
    })

}
