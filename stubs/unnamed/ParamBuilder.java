// Stands in for the TradPlus ADX SDK's renamed click parameters (not on Maven Central): the banner manager they carry.
package unnamed;

public class ParamBuilder {
    public Object bannerManager;
}
