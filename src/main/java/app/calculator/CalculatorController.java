/*
 * Drives a four-function calculator keypad: onKey takes one key string at a time, updates the
 * entry state held in the fields, and hands the new entry and pending operator to the callback.
 * Arithmetic goes through calculate, which applies the pending operator to the stored operand and
 * the current entry at two decimal places. Before each key the state is copied into the saved
 * fields, so a result the fragment rejects can be rolled back. reset() sets the starting values,
 * and the string fields are null until it runs.
 */
package app.calculator;

import com.velrelix.app.mymoney.ui.fragment.CalculatorFragment;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class CalculatorController {

    /**
     * Its target is cast to CalculatorFragment for the validity checks, and it receives every
     * amount or result.
     */
    public ComponentDelegate callback;
    /**
     * The entry being typed or the last result shown, as a plain decimal string, with "0" when
     * empty.
     */
    public String input;
    /**
     * The left-hand value: copied from input when an operator is first pressed, then overwritten
     * by each computed result.
     */
    public String operand;
    /**
     * The pending operator key, or the empty string when none is pending; both the operator branch
     * and the "=" branch test for the empty string.
     */
    public String operator;
    /**
     * When true, the next digit or point replaces input instead of being appended to it; set after
     * "=" and after an operator.
     */
    public boolean resetInput;
    /**
     * True right after an operator key and before any digit, so a second operator key only
     * replaces the first instead of computing.
     */
    public boolean hasResult;

    public String savedInput;
    public String savedOperand;
    public String savedOperator;
    public boolean savedResetInput;
    public boolean savedHasResult;

    /**
     * Dispatches on the hashCode of the operator string, which for a one-character string equals
     * its character code (42 '*', 43 '+', 45 '-', 47 '/'); equals then confirms the match. The
     * result is amount2 op amount, so onKey passes the entry first and the operand second, e.g.
     * calculate("3", "8", "-") gives 8 - 3 = 5. Any other operator returns amount unchanged.
     */
    public static BigDecimal calculate(String amount, String amount2, String operand) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        BigDecimal bigDecimal2 = new BigDecimal(amount2);
        int hashCode = operand.hashCode();
        if (hashCode != 42) {
            if (hashCode != 43) {
                if (hashCode != 45) {
                    if (hashCode != 47) {
                        return bigDecimal;
                    }
                    if (!operand.equals("/")) {
                        return bigDecimal;
                    }
                    // Rounds to two places half-even, e.g. 10 / 3 gives 3.33; a zero divisor makes
                    // divide throw ArithmeticException, which the catch block in onKey turns into
                    // a reset.
                    BigDecimal divide = bigDecimal2.divide(bigDecimal, 2, RoundingMode.HALF_EVEN);
                    if (divide.signum() == 0) {
                        // A zero result is rebuilt with scale 0, so toPlainString gives "0" rather
                        // than "0.00".
                        return new BigDecimal(BigInteger.ZERO, 0);
                    }
                    // stripTrailingZeros drops the padding left by the fixed scale, e.g. 2.50
                    // becomes 2.5.
                    return divide.stripTrailingZeros();
                }
                if (!operand.equals("-")) {
                    return bigDecimal;
                }
                // HALF_EVEN rounds ties toward the even digit, e.g. 0.125 becomes 0.12.
                BigDecimal subtract = bigDecimal2.subtract(bigDecimal).setScale(2, RoundingMode.HALF_EVEN);
                if (subtract.signum() == 0) {
                    return new BigDecimal(BigInteger.ZERO, 0);
                }
                return subtract.stripTrailingZeros();
            }
            if (!operand.equals("+")) {
                return bigDecimal;
            }
            BigDecimal add = bigDecimal2.add(bigDecimal).setScale(2, RoundingMode.HALF_EVEN);
            if (add.signum() == 0) {
                return new BigDecimal(BigInteger.ZERO, 0);
            }
            return add.stripTrailingZeros();
        }
        if (!operand.equals("*")) {
            return bigDecimal;
        }
        BigDecimal scale = bigDecimal2.multiply(bigDecimal).setScale(2, RoundingMode.HALF_EVEN);
        if (scale.signum() == 0) {
            return new BigDecimal(BigInteger.ZERO, 0);
        }
        return scale.stripTrailingZeros();
    }

    /**
     * An entry that the fragment already rejects is reported back unchanged with the false flag. A
     * key matching no case leaves the state as it is and only goes through the check after the
     * switch.
     */
    public final void onKey(String key) {
        try {
            String currentInput = this.input;
            if (CalculatorFragment.isValidInput((CalculatorFragment) this.callback.target, currentInput)) {
                // Snapshot of the state, restored when the new value is not valid.
                this.savedInput = this.input;
                this.savedOperand = this.operand;
                this.savedOperator = this.operator;
                this.savedResetInput = this.resetInput;
                this.savedHasResult = this.hasResult;

                switch (key) {
                    case "r":
                        reset();
                        // Reset returns at once and skips the validity check after the switch.
                        this.callback.applyCalculatorAmount(this.input, this.operator);
                        return;

                    case ".":
                        // A second point is ignored unless the key starts a new number. With no
                        // break here, "." falls into the digit handling.
                        if (this.input.contains(key) && !this.hasResult && !this.resetInput) {
                            return;
                        }

                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                        // After an operator key, a digit starts a new entry: with operand "8" and
                        // operator "-", pressing "3" makes input "3".
                        if (this.hasResult) {
                            this.input = "0";
                            this.hasResult = false;
                        }

                        if (this.resetInput) {
                            this.input = "0";
                            this.resetInput = false;
                        }

                        if (!key.isEmpty()) {
                            // A lone "0" is replaced by a digit so that no leading zero builds up,
                            // but a point is appended to give "0.".
                            if (!key.equals(".") && this.input.equals("0")) {
                                this.input = key;
                            } else {
                                this.input += key;
                            }
                        }
                        break;

                    case "c":
                        // Deletes the last character, and with one character left the entry
                        // becomes "0", e.g. "12" to "1" to "0".
                        if (this.input.length() > 1) {
                            this.input = this.input.substring(0, this.input.length() - 1);
                        } else {
                            this.input = "0";
                        }
                        break;

                    case "+":
                    case "-":
                    case "*":
                    case "/":
                        // With no pending operator the entry becomes the operand. Otherwise the
                        // pending operation runs first, so "2 + 3 +" puts 5 into both input and
                        // operand. With hasResult still set, as when two operator keys come in a
                        // row, only the operator changes.
                        if (this.operator.equals("")) {
                            this.operand = this.input;
                        } else if (!this.hasResult) {
                            this.input = this.operand = calculate(this.input, this.operand, this.operator).toPlainString();
                        }

                        this.operator = key;
                        this.hasResult = true;
                        this.resetInput = true;
                        break;

                    case "=":
                        // Pressing "=" right after an operator drops that operator and takes the
                        // operand as the entry, so "5 + =" shows 5.
                        if (this.hasResult) {
                            this.hasResult = false;
                            this.input = this.operand;
                            this.operator = "";
                        }

                        // With an operator pending (operand "8", operator "-", input "3") the
                        // result "5" goes into both input and operand. With none, a repeated "="
                        // only copies the entry into operand.
                        if (!this.operator.equals("")) {
                            this.input = this.operand = calculate(this.input, this.operand, this.operator).toPlainString();
                            this.operator = "";
                        } else {
                            this.operand = this.input;
                        }
                        this.resetInput = true;
                }

                String amount1 = this.input;
                String amount2 = this.operand;
                // The new state is shown only if both entry and operand pass the fragment's check.
                // Otherwise an operator or "=" key clears everything and reports with the true
                // flag, while any other key rolls back to the copy and reports with false.
                if (CalculatorFragment.isValidInput((CalculatorFragment) this.callback.target, amount1) &&
                        CalculatorFragment.isValidInput((CalculatorFragment) this.callback.target, amount2)) {
                    this.callback.applyCalculatorAmount(this.input, this.operator);
                } else if (key.equals("+")
                        || key.equals("-")
                        || key.equals("*")
                        || key.equals("/")
                        || key.equals("=")) {
                    reset();
                    this.callback.applyCalculatorResult(this.input, this.operator, true);
                } else {
                    this.input = this.savedInput;
                    this.operand = this.savedOperand;
                    this.operator = this.savedOperator;
                    this.resetInput = this.savedResetInput;
                    this.hasResult = this.savedHasResult;
                    this.callback.applyCalculatorResult(this.input, this.operator, false);
                }
            } else {
                this.callback.applyCalculatorResult(this.input, this.operator, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reset();
            this.callback.applyCalculatorResult(this.input, this.operator, true);
        }
    }

    /**
     * The callback is not notified here; callers report the new state themselves.
     */
    public final void reset() {
        this.input = "0";
        this.operand = "0";
        this.operator = "";
        this.hasResult = false;
        this.resetInput = false;
    }
}
