/*
 * UnaryFunction switched by kind: it unwraps a Throwable's cause, turns a map entry into a Pair,
 * collects integer rows from a SqlStatement, or delegates to yads.bs1.j or yads.n71.a.
 */
package unnamed;

import java.util.Map;

public final class ValueExtractingFunction implements UnaryFunction {
    public final int kind;

    public ValueExtractingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                throwable.getClass();
                // May return null when the throwable has no cause.
                return throwable.getCause();
            }


            case 1: {
                return new kotlin.Pair(((StringKey)((Map.Entry<?, ?>)obj).getKey()).value, ((Map.Entry<?, ?>)obj).getValue());
            }

            case 2: {
                SqlStatement reader = (SqlStatement) obj;
                reader.getClass();
                java.util.ArrayList<Integer> suggestions = new java.util.ArrayList<>();
                while (reader.step()) {
                    // Column 0 is read as a long and cast to int, which keeps only the low 32
                    // bits.
                    suggestions.add((int)reader.getLong(0));
                }

                return kotlin.collections.CollectionsKt.toList(suggestions);
            }

            case 3: {
                return yads.bs1.j(obj);
            }

            default: {
                return yads.n71.a(obj);
            }
        }
    }
}
