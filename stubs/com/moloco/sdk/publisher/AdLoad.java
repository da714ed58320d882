// Stands in for a class of the Moloco ads SDK's publisher API (the rest of the SDK is stood in for here too), with only
// what the first commit's Moloco mediation pieces use: the load contract and its listener type.
package com.moloco.sdk.publisher;

public interface AdLoad {
    interface Listener {
    }
}
