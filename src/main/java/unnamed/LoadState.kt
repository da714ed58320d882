/*
 * Models the state of a paged load as Loading, Error or NotLoading, each holding whether the end
 * of pagination has been reached. Equality is by value, not identity, so the shared companion
 * instances are just handy constants.
 */
package unnamed

abstract class LoadState(val endOfPaginationReached: Boolean) {
     class Loading(
        endOfPaginationReached: Boolean
    ) : LoadState(endOfPaginationReached) {
        public companion object {
            val Default: Loading = Loading(false)
        }
        /**
         * Two Loading values are equal whenever their flags match, so Loading(false) equals
         * Default even when it is a different object.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Loading) {
                this.endOfPaginationReached == other.endOfPaginationReached
            } else {
                false
            }
        }
        override fun hashCode(): Int {
            return this.endOfPaginationReached.hashCode()
        }
        public override fun toString(): String {
            return "Loading(endOfPaginationReached=" + this.endOfPaginationReached + ')'
        }
    }

    /**
     * An Error always passes false as endOfPaginationReached, so in practice only the throwable
     * tells two errors apart.
     */
    class Error(
        val error: Throwable
    ) : LoadState(false) {

        override fun equals(other: Any?): Boolean {
            return if (other is Error) {
                this.endOfPaginationReached == other.endOfPaginationReached &&
                        this.error == other.error
            } else {
                false
            }
        }

        /**
         * The sum keeps the hash consistent with equals, because equal errors have equal flags and
         * equal throwables.
         */
        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode() + error.hashCode()
        }

        override fun toString(): String {
            return "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
        }
    }

    class NotLoading(
        endOfPaginationReached: Boolean
    ) : LoadState(endOfPaginationReached) {
        /**
         * Idle and EndOfPagination cover both flag values. Any NotLoading with the same flag
         * compares equal to them.
         */
        public companion object {
            val Idle: NotLoading = NotLoading(false)
            val EndOfPagination: NotLoading = NotLoading(true)
        }
        override fun equals(other: Any?): Boolean {
            return if (other is NotLoading) {
                this.endOfPaginationReached == other.endOfPaginationReached
            } else {
                false
            }
        }
        override fun hashCode(): Int {
            return this.endOfPaginationReached.hashCode()
        }
        public override fun toString(): String {
            return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ')'
        }
    }
}
