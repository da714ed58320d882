/*
 * Fills a descriptor builder with five named elements, JsonPrimitive, JsonNull, JsonLiteral,
 * JsonObject and JsonArray. Each element is wrapped in a DeferredDescriptor around its own
 * supplier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class JsonSerializersRegistrar implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        SerialDescriptorBuilder builder = (SerialDescriptorBuilder) obj;
        PrimitiveDescriptorSupplier jsonPrimitive = new PrimitiveDescriptorSupplier(0);
        // Elements are added in call order, so moving these lines changes the order the names
        // appear in the builder.
        SerialDescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(jsonPrimitive));
        NullDescriptorSupplier jsonNull = new NullDescriptorSupplier(0);
        SerialDescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(jsonNull));
        LiteralDescriptorSupplier jsonLiteral = new LiteralDescriptorSupplier();
        SerialDescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(jsonLiteral));
        ObjectDescriptorSupplier jsonObject = new ObjectDescriptorSupplier(0);
        SerialDescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(jsonObject));
        ArrayDescriptorSupplier jsonArray = new ArrayDescriptorSupplier(0);
        SerialDescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(jsonArray));
        // The builder is changed in place; the Unit result carries no data.
        return Unit.INSTANCE;
    }
}
