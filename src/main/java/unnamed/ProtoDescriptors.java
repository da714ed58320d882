/*
 * Holds two shared NameReader.Options, built from one name and from two names, plus five public
 * mutable property fields with no logic of their own.
 */
package unnamed;

public final class ProtoDescriptors {
    public static final NameReader.Options emptyNameDescriptor = NameReader.Options.of("");
    public static final NameReader.Options emptyPairDescriptor = NameReader.Options.of("", "");
    public PrimaryProperty defaultStore;
    public NumberProperty fieldStoreB;
    public NumberProperty fieldStoreC;
    public NumberProperty fieldStoreD;
    public NumberProperty fieldStoreE;
}
