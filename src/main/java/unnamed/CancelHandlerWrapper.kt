/*
 * Handler whose q always returns false and whose r calls j.b, whatever throwable arrives.
 */
package unnamed

class sd2(@JvmField val j: ld2) : gh4() {
    override fun q(): Boolean {
        return false
    }

    override fun r(e: Throwable?) {
        j.b()
    }
}
