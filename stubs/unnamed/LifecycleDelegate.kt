/*
 * Stands in for the image loader's internal request delegate that LifecycleBinder extends: start()
 * when the request begins, complete() when it ends (the members it overrides).
 */
package unnamed

abstract class LifecycleDelegate {
    open fun start() {}

    open fun complete() {}
}
