/*
 * A task state subtype that adds no members of its own.
 */
package unnamed

class EmptyTaskState : TaskState()
