/*
 * Wraps one of two fixed calls as a Function1. The chosen constructor sets kind and stores its
 * arguments in shared generic fields. invoke casts those fields back and forwards them, with the
 * invocation argument appended last.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.View;

import yads.qr1;

public final class ProcessorAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final yads.w52 dependency;
    public final View view;

    /**
     * For kind 0 the wg1 key is kept in the view field and the shared processor in third, which is
     * the order qr1.a receives them in invoke.
     */
    public ProcessorAction(yads.lr1 sharedProcessor, qr1 op, yads.uv producer, yads.w52 consumer, yads.wg1 key) {
        this.kind = 0;
        this.first = op;
        this.view = key;
        this.second = producer;
        this.third = sharedProcessor;
        this.dependency = consumer;
    }
    public ProcessorAction(yads.sg1 block, View view, yads.p21 producer, yads.w52 consumer, yads.o12 scope) {
        this.kind = 1;
        this.first = block;
        this.view = view;
        this.second = producer;
        this.dependency = consumer;
        this.third = scope;
    }

    @Override
    public final Object invoke(Object o) {
        int currentKind = this.kind;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (currentKind) {
            case 0:
                return qr1.a((qr1)firstValue, (yads.wg1)this.view, (yads.uv)secondValue, (yads.lr1)thirdValue, this.dependency, o);
            default:
                yads.sg1 block = (yads.sg1)firstValue;
                return yads.sg1.b(block, this.view, (yads.p21)secondValue, this.dependency, (yads.o12)thirdValue, o);
        }
    }
}
