// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK component graph (its providers).
package ads_mobile_sdk;

import unnamed.InstanceProvider;

public class sg0 extends unnamed.ot9 {
    public InstanceProvider E3;
    public sg0 c;
    public InstanceProvider I0;
    public lm0 a1;
    public InstanceProvider h;
    public InstanceProvider t;
    public lm0 u;
    public InstanceProvider r4;
    public InstanceProvider I;
    public InstanceProvider d;
    public qg0 v1;
    public InstanceProvider k0;
    public InstanceProvider e1;
    public InstanceProvider U0;
}
