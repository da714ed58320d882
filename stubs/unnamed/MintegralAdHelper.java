// Stands in for the Mintegral mediation adapter's renamed helper (not on Maven Central).
package unnamed;

public class MintegralAdHelper {
}
