/*
 * Stands in for the paging library's LoadStates (the refresh/prepend/append states of one source),
 * which CombinedLoadStates holds; nothing reads its members here.
 */
package unnamed

class LoadStates
