/*
 * Supplies a value by kind: kind 0 yields a pair holding the initial state twice, and any other
 * kind yields the unit value.
 */
package unnamed;

import kotlin.Unit;
public final class StateSupplier implements NoArgFunction {
   public final int kind;

   public StateSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            InitialState state = InitialState.INSTANCE;
            return new StatePair<>(state, state);
         }
         default:
            return UnitValue.INSTANCE;
      }
   }
}
