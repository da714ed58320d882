// Stands in for the Google Mobile Ads (next-gen) SDK's renamed JSON field-name annotation (Gson's SerializedName
// under its own name): the name a field is written under.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    String value();
}
