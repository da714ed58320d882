/*
 * Declares an interface exposing one read-only delegate property of type ia8.
 */
package unnamed

interface DelegateHolder {
    val delegate: ia8
}
