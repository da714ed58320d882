/*
 * Declares one callback that is handed an ItemProducer.
 */
package unnamed

interface ItemConsumer {
    fun consumeWorkWith(producer: ItemProducer)
}
