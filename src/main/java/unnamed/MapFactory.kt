/*
 * Each call returns a new empty insertion-ordered LinkedHashMap; DEFAULT is one shared factory.
 */
package unnamed

import java.util.LinkedHashMap

class MapFactory : () -> Map<Any, Any?> {
    override fun invoke(): Map<Any, Any?> {
      return LinkedHashMap()
    }

    companion object {
      val DEFAULT: MapFactory = MapFactory()
    }
  }
