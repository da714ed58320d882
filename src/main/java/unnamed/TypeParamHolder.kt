/*
 * Carries only the type parameter P; instances hold no state.
 */
package unnamed

public class TypeParamHolder<P>
