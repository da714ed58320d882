/*
 * Declares an empty final class that only implements Tagged.
 */
package unnamed;

public final class Marker implements Tagged {}
