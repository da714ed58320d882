// Stands in for the Google Mobile Ads (next-gen) SDK's ad loader builder base (R8 name; not on Maven Central), with
// only the steps the first commit's AdsSdkHelper chains: request, options and build steps down to the loader component.
package unnamed;

public abstract class boa {
    public boa a$1(Object request) {
        return this;
    }

    public boa a(Object request) {
        return this;
    }

    public boa c() {
        return this;
    }

    public boa b() {
        return this;
    }

    public ads_mobile_sdk.wm3 a() {
        return new ads_mobile_sdk.wm3();
    }
}
