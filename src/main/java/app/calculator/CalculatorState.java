/*
 * Plain Parcelable holder for the calculator keypad state. The CREATOR and writeToParcel must keep
 * the same field order, because a parcel carries no field names: six strings first, then four
 * booleans stored as ints.
 */
package app.calculator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Calculator keypad state saved across recreation of CalculatorFragment: six strings and four
 * flags, copied field by field from and to the CalculatorController.
 */
public final class CalculatorState implements Parcelable {

    /**
     * Reads fields by position only; adding a field means adding it at the same place in both
     * methods.
     */
    public static final Creator<CalculatorState> CREATOR = new Creator<CalculatorState>() {
        @Override
        public CalculatorState createFromParcel(Parcel source) {
            // Same order as writeToParcel: the six strings, then the four flags.
            CalculatorState state = new CalculatorState();
            state.input = source.readString();
            state.operand = source.readString();
            state.operator = source.readString();
            state.lastOperand = source.readString();
            state.lastOperator = source.readString();
            state.savedInput = source.readString();
            // Any non-zero int reads as true. writeToParcel only ever writes 1 or 0.
            state.newInput = source.readInt() != 0;
            state.hasResult = source.readInt() != 0;
            state.savedResetInput = source.readInt() != 0;
            state.savedHasResult = source.readInt() != 0;
            return state;
        }

        @Override
        public CalculatorState[] newArray(int size) {
            return new CalculatorState[size];
        }
    };

    /**
     * Any of these may be null; writeString and readString carry a null through unchanged.
     */
    public String input, operand, operator, lastOperand, lastOperator, savedInput;
    public boolean newInput, hasResult, savedResetInput, savedHasResult;

    public CalculatorState() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(input);
        dest.writeString(operand);
        dest.writeString(operator);
        dest.writeString(lastOperand);
        dest.writeString(lastOperator);
        dest.writeString(savedInput);
        // Booleans are written as 1 or 0 so they fit Parcel's int slots.
        dest.writeInt(newInput ? 1 : 0);
        dest.writeInt(hasResult ? 1 : 0);
        dest.writeInt(savedResetInput ? 1 : 0);
        dest.writeInt(savedHasResult ? 1 : 0);
    }
}
