/*
 * Kotlin property reference with one receiver whose reflection hooks forward to the reflected
 * property. computeReflected returns the reference itself after touching the reflection factory.
 * getGetter and getDelegate cast getReflected() to KProperty1 and forward to it. invoke calls get,
 * so calling the reference as a function reads the property from its argument.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

/**
 * 单接收者属性引用，取值与委托均转给反射得到的属性
 */
public abstract class PropertyReferenceWrapper extends PropertyReference implements KProperty1 {

    public PropertyReferenceWrapper() {}

    @Override
    public KCallable computeReflected() {
        ReflectionHelper.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((KProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object t1) {
        return get(t1);
    }

    public PropertyReferenceWrapper(Object receiver) {
        super(receiver);
    }

    public PropertyReferenceWrapper(Object receiver, Class container, String name,
                                    String signature, int caller) {
        super(receiver, container, name, signature, caller);
    }
}
