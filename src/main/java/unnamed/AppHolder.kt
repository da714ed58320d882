/*
 * Holds an app-wide serializer provider whose factory yields null.
 */
package unnamed

val appSerializer: LocalProvider<AppSerializer?> = LocalProviders.create { null }
