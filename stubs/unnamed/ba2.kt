/*
 * Stands in for the R8-renamed annotation that marks okio's deprecated delegate accessor in
 * ForwardingReader (no members).
 */
package unnamed

annotation class ba2
