/*
 * Base for steps that take an input of type T and report to an Observer.
 */
package unnamed

abstract class Processor<in T, out R> {
    abstract fun process(input: T, heap: Observer)
}
