// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a MAX error.
package com.applovin.impl.mediation;

public class MaxErrorImpl {
}
