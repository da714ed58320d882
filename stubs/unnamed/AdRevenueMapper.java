// Stands in for the Moloco SDK's impression-level revenue mapper (its obfuscated build is not on Maven
// Central), with only the member PrivacyLinkInvoker calls: it hands on the revenue data it is given.
package unnamed;

public final class AdRevenueMapper {
    public static Object map(Object revenue) {
        return revenue;
    }
}
