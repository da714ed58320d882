/*
 * Contract for producing a result from a ProducerInput, with a separate release call.
 */
package unnamed

interface ResultProducer {
    fun produce(input: ProducerInput): Any
    fun release()
}
