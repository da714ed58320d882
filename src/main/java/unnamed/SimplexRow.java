/*
 * Holds one row of a linear system, constantVariable = constantTerm plus each coefficient times
 * its variable, as toString prints it, with coefficients kept behind RowAccess. Bound builders
 * fill the row, setConstantVariable solves it for a chosen variable, and pickPivotCandidate finds
 * the most negative eligible coefficient. The update methods substitute known variables or whole
 * rows, marking the row solved and setting the owning nu4's b field once no entries remain.
 */
package unnamed;

import java.util.ArrayList;

public class SimplexRow implements nu4.a {
    /**
     * Null until setConstantVariable runs; isEmpty and toString treat null as having no left-hand
     * side.
     */
    public my7 constantVariable = null;
    public float constantTerm = 0;
    public final ArrayList<my7> variables = new ArrayList<>();
    /**
     * Set by the update methods once substitution empties the row; nothing here clears it.
     */
    public boolean solved = false;
    /**
     * Built from the cache by the first constructor; the no-argument constructor leaves it null,
     * so it must be assigned before any method reads it.
     */
    public RowAccess system;

    /**
     * Coefficient store the row relies on; each removeFromRow flag is passed straight through from
     * the update methods.
     */
    public interface RowAccess {
        boolean hasVariable(my7 variable);
        my7 getVariable(int index);
        void updateAll();
        void clear();
        float getDotProduct(SimplexRow row, boolean removeFromRow);
        float getVariableValue(my7 variable);
        int getSize();
        void addVariable(my7 variable, float value, boolean removeFromRow);
        float getValueAt(int index);
        float removeVariable(my7 variable, boolean removeFromRow);
        void divideRow(float amount);
        void addToVariable(my7 variable, float value);
    }

    public SimplexRow(cq0 cache) {
        system = new nu(this, cache);
    }

    @Override
    public my7 a(boolean[] zArr) {
        return pickPivotCandidate(zArr, null);
    }

    public final void addSingleVariable(nu4 system, int variableIndex) {
        my7 variable = system.j(variableIndex);
        this.system.addToVariable(variable, 1);
        this.system.addToVariable(system.j(variableIndex), -1);
    }

    /**
     * The sign of the constant goes into the coefficients: 5 stores term 5 with variable -1, slack
     * +1, error +1, while -5 stores term 5 with variable +1, slack -1, error -1. A zero constant
     * keeps the existing term and uses the first set.
     */
    public final void addLowerBound(my7 variable, my7 slack, my7 error, int constant) {
        boolean sign = false;
        if (constant != 0) {
            if (constant < 0) {
                constant = constant * -1;
                sign = true;
            }
            this.constantTerm = constant;
        }
        if (!sign) {
            this.system.addToVariable(variable, -1);
            this.system.addToVariable(slack, 1);
            this.system.addToVariable(error, 1);
        } else {
            this.system.addToVariable(variable, 1);
            this.system.addToVariable(slack, -1);
            this.system.addToVariable(error, -1);
        }
    }

    /**
     * Same sign handling as addLowerBound, except the error coefficient is reversed: -1 for a
     * non-negative constant and +1 for a negative one.
     */
    public final void addUpperBound(my7 variable, my7 slack, my7 error, int constant) {
        boolean sign = false;
        if (constant != 0) {
            if (constant < 0) {
                constant = constant * -1;
                sign = true;
            }
            this.constantTerm = constant;
        }
        if (!sign) {
            this.system.addToVariable(variable, -1);
            this.system.addToVariable(slack, 1);
            this.system.addToVariable(error, -1);
        } else {
            this.system.addToVariable(variable, 1);
            this.system.addToVariable(slack, -1);
            this.system.addToVariable(error, 1);
        }
    }

    public boolean isEmpty() {
        return this.constantVariable == null && this.constantTerm == 0 && this.system.getSize() == 0;
    }

    /**
     * Keeps the most negative coefficient among SLACK or ERROR variables not flagged in restricted
     * at their d index and not excluded, or returns null. Example: slack -2, error -3 and another
     * type at -5 give the error variable; strict comparison keeps the first of equal minima.
     */
    public final my7 pickPivotCandidate(boolean[] restricted, my7 excluded) {
        int IN = this.system.getSize();
        float currentMin = 0.0f;
        my7 currentPivot = null;
        for (int i = 0; i < IN; i++) {
            float value = this.system.getValueAt(i);
            if (value < 0.0f) {
                my7 candidate = this.system.getVariable(i);
                if ((restricted == null || !restricted[candidate.d]) && candidate != excluded) {
                    my7.a type = candidate.k;
                    if (type == my7.a.SLACK || type == my7.a.ERROR) {
                        if (value < currentMin) {
                            currentMin = value;
                            currentPivot = candidate;
                        }
                    }
                }
            }
        }
        return currentPivot;
    }

    public final void setConstantVariable(my7 variable) {
        my7 temp = this.constantVariable;
        RowAccess system = this.system;
        // A previous left-hand variable goes back to the right side with coefficient -1, and its e
        // field is set to -1, before the new one is taken out.
        if (temp != null) {
            system.addToVariable(this.constantVariable, -1);
            this.constantVariable.e = -1;
            this.constantVariable = null;
        }
        // Normalizes by the negated removed coefficient: coefficient -2 with term 6 gives amount
        // 2, term 3 and every remaining coefficient halved; an amount of 1 needs no division.
        float amount = system.removeVariable(variable, true) * -1.0f;
        this.constantVariable = variable;
        if (amount == 1.0f) {
            return;
        }
        this.constantTerm /= amount;
        system.divideRow(amount);
    }

    public final void updateFromVariable(nu4 system, my7 variable, boolean removeFromRow) {
        // Only variables with h set are substituted: coefficient times g moves into the term, so
        // coefficient 2, g 3 and term 1 give 7, and then the entry is removed.
        if (variable.h) {
            RowAccess rowAccess = this.system;
            float variableValue = rowAccess.getVariableValue(variable);
            this.constantTerm += variableValue * variable.g;
            rowAccess.removeVariable(variable, removeFromRow);
            if (removeFromRow) {
                variable.b(this);
            }
            if (this.system.getSize() == 0) {
                this.solved = true;
                system.b = true;
            }
        }
    }

    public void updateFromRow(nu4 system, SimplexRow row, boolean removeFromRow) {
        RowAccess rowAccess = this.system;
        // The getDotProduct result scales the other row's term into this one; a result of 2 with
        // row term 4 adds 8.
        float dotProduct = rowAccess.getDotProduct(row, removeFromRow);
        this.constantTerm = (row.constantTerm * dotProduct) + this.constantTerm;
        // With removeFromRow, the other row must have a constantVariable, because its b method is
        // called.
        if (removeFromRow) {
            row.constantVariable.b(this);
        }
        // Unlike updateFromVariable, marking the row solved here also needs a left-hand variable.
        if (this.constantVariable == null || this.system.getSize() != 0) {
            return;
        }
        this.solved = true;
        system.b = true;
    }

    /**
     * Example: variable x, term 2 and coefficients a -1 and b 3 print as x = 2.0 - a + 3.0 b, and
     * an all-zero row prints 0 = 0.0; unit coefficients drop the number and zero ones are skipped.
     */
    public String toString() {
        String str = this.constantVariable == null ? "0" : "" + this.constantVariable;
        boolean hasExistingVariable = false;
        String str2 = str + " = ";
        float f = this.constantTerm;
        if (f != 0) {
            str2 = str2 + this.constantTerm;
            hasExistingVariable = true;
        }
        int numOfActiveVariables = this.system.getSize();
        for (int i = 0; i < numOfActiveVariables; i++) {
            my7 variableHandle = this.system.getVariable(i);
            if (variableHandle != null) {
                float amount = this.system.getValueAt(i);
                if (amount != 0) {
                    String name = variableHandle.toString();
                    if (!hasExistingVariable) {
                        if (amount < 0) {
                            str2 = str2 + "- ";
                            amount *= -1;
                        }
                    } else if (amount > 0) {
                        str2 = str2 + " + ";
                    } else {
                        str2 = str2 + " - ";
                        amount *= -1;
                    }
                    if (amount == 1) {
                        str2 = str2 + name;
                    } else {
                        str2 = str2 + amount + " " + name;
                    }
                    hasExistingVariable = true;
                }
            }
        }
        return hasExistingVariable ? str2 : str2 + "0.0";
    }

    public SimplexRow() {
    }
}
