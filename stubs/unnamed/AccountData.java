// Stands in for Kochava's stored install ids (AccountData): the install's device id, and a second
// value that takes its place when the first is missing.
package unnamed;

public final class AccountData {
    private final String primaryValue;
    public String secondaryValue;

    public AccountData(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public synchronized String getPrimaryValue() {
        return primaryValue;
    }
}
