/*
 * Fixed reward with amount 1 and an empty type string.
 */
package unnamed;

public final class EmptyReward implements Reward {
    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "";
    }
}
