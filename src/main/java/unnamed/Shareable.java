/*
 * Interface that extends ama and declares no members of its own.
 */
package unnamed;

public interface Shareable extends ama {}
