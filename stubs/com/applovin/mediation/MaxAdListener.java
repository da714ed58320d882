// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the MAX ad listener.
package com.applovin.mediation;

public interface MaxAdListener {
}
