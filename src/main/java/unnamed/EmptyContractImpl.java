/*
 * Implements Contract without declaring any members of its own.
 */
package unnamed;

public final class EmptyContractImpl implements Contract {}
