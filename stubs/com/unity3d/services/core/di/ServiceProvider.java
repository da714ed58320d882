// Stands in for the Unity Ads SDK's service provider (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: each looks its service up
// in the registry.
package com.unity3d.services.core.di;

public final class ServiceProvider {
    public static Object s(ServicesRegistry registry) {
        return registry.services.get("s");
    }

    public static Object e2(ServicesRegistry registry) {
        return registry.services.get("e2");
    }

    public static Object T1(ServicesRegistry registry) {
        return registry.services.get("T1");
    }

    public static Object R1(ServicesRegistry registry) {
        return registry.services.get("R1");
    }

    public static Object Z1(ServicesRegistry registry) {
        return registry.services.get("Z1");
    }

    public static Object l3(ServicesRegistry registry) {
        return registry.services.get("l3");
    }

    public static Object B1(ServicesRegistry registry) {
        return registry.services.get("B1");
    }

    public static Object B0(ServicesRegistry registry) {
        return registry.services.get("B0");
    }

    public static Object m0(ServicesRegistry registry) {
        return registry.services.get("m0");
    }

    public static Object O0(UnityAdsModule module, ServicesRegistry registry) {
        return registry.services.put(module.name, module);
    }

    public static Object T2(ServicesRegistry registry) {
        return registry.services.get("T2");
    }

    public static Object H2(ServicesRegistry registry) {
        return registry.services.get("H2");
    }

    public static Object v1(ServicesRegistry registry) {
        return registry.services.get("v1");
    }

    public static Object J1(ServicesRegistry registry) { return registry.services.get("J1"); }
    public static Object y2(ServicesRegistry registry) { return registry.services.get("y2"); }
    public static Object j1(ServicesRegistry registry) { return registry.services.get("j1"); }

    public static Object t2(ServicesRegistry registry) { return registry.services.get("t2"); }

    public static Object A(ServicesRegistry registry) { return registry.services.get("A"); }

    public static Object e3() { return kotlin.Unit.INSTANCE; }

    public static Object registerServices(ServicesRegistry registry) { return registry; }

    public static Object I(ServicesRegistry registry) { return registry.services.get("I"); }

    public static Object l2(ServicesRegistry registry) { return registry.services.get("l2"); }

    public static Object d1(ServicesRegistry registry) { return registry.services.get("d1"); }

    public static Object R2(ServicesRegistry registry) { return registry.services.get("R2"); }

    public static Object Q(ServicesRegistry registry) { return registry.services.get("Q"); }
    public static Object e1(ServicesRegistry registry) { return registry.services.get("e1"); }

    public static Object Y(ServicesRegistry registry) { return registry.services.get("Y"); }

    public static Object t(ServicesRegistry registry) { return registry.services.get("t"); }
    public static Object o3(UnityAdsModule module, ServicesRegistry registry) { return registry.services.get(module.name); }
    public static Object l1(ServicesRegistry registry) { return registry.services.get("l1"); }
    public static Object f1(ServicesRegistry registry) { return registry.services.get("f1"); }
    public static Object W1(ServicesRegistry registry) { return registry.services.get("W1"); }
    public static Object D0(ServicesRegistry registry) { return registry.services.get("D0"); }
    public static Object T(ServicesRegistry registry) { return registry.services.get("T"); }
    public static Object L(ServicesRegistry registry) { return registry.services.get("L"); }
    public static Object n0(ServicesRegistry registry) { return registry.services.get("n0"); }
    public static Object c3(ServicesRegistry registry) { return registry.services.get("c3"); }
    public static Object f(ServicesRegistry registry) { return registry.services.get("f"); }
    public static Object z1(ServicesRegistry registry) { return registry.services.get("z1"); }
    public static Object q(ServicesRegistry registry) { return registry.services.get("q"); }
    public static Object m3(ServicesRegistry registry) { return registry.services.get("m3"); }
    public static Object T0(ServicesRegistry registry) { return registry.services.get("T0"); }
    public static Object j2(ServicesRegistry registry) { return registry.services.get("j2"); }
    public static Object U0() { return new ServicesRegistry(); }
    public static Object A3(ServicesRegistry registry) { return registry.services.get("A3"); }
    public static Object A2(UnityAdsModule module, ServicesRegistry registry) {
        return registry.services.put(module.name, module);
    }
    public static Object U1(ServicesRegistry registry) { return registry.services.get("U1"); }
    public static Object N1(ServicesRegistry registry) { return registry.services.get("N1"); }
    public static Object H(ServicesRegistry registry) { return registry.services.get("H"); }

    public static Object N(ServicesRegistry registry) {
        return registry.services.get("N");
    }

    public static Object F0(ServicesRegistry registry) {
        return registry.services.get("F0");
    }
}
