/*
 * Provides the amount keypad for record editing. Each key press becomes a one-character command
 * sent to a CalculatorController. That controller's callback is calcListener, which receives the
 * input text and operator through applyCalculatorAmount. onViewCreated rebuilds the controller
 * from the CalculatorState parcel written in onSaveInstanceState or, on a fresh start, from the
 * amount already on the RecordEditViewModel's new record. onDestroyView releases the views and
 * unhooks the controller's callback, and the click handlers check for a null controller
 * afterwards. isValidInput, updateOperatorIcon and animateResult cover display limits, the
 * operator glyph and a short scale pulse.
 */
package com.velrelix.app.mymoney.ui.fragment;

import app.calculator.CalculatorController;
import app.calculator.CalculatorState;
import app.report.RecordEditViewModel;
import app.ui.ColorFadeListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ClickCounterListener;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;

public class CalculatorFragment extends Fragment
        implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside that window.
     */
    public CalculatorController calculator;
    public TextView displayView;
    public ImageView operatorIcon;
    public int operatorIndex;
    /**
     * animateResult checks this and starts no animation while it is true.
     */
    public boolean animating = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calculator, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        displayView = null;
        operatorIcon = null;

        if (calculator != null) {
            // The callback is cleared before the controller is dropped, so the controller no
            // longer points at calcListener, which was built with this fragment.
            calculator.callback = null;
            calculator = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies the same ten fields that the restore path in onViewCreated reads back. Both lists
        // must stay in step.
        CalculatorState state = new CalculatorState();
        state.input = calculator.input;
        state.operand = calculator.operand;
        state.operator = calculator.operator;
        state.lastOperand = calculator.savedOperand;
        state.lastOperator = calculator.savedOperator;
        state.savedInput = calculator.savedInput;
        state.newInput = calculator.resetInput;
        state.hasResult = calculator.hasResult;
        state.savedResetInput = calculator.savedResetInput;
        state.savedHasResult = calculator.savedHasResult;
        outState.putParcelable("arg", state);
    }

    /**
     * pointIdx is the index of the decimal point, or the length when there is none, which equals
     * the count of integer digits. Up to 9 integer digits and 2 decimals are accepted. For
     * "123456789.12", pointIdx is 9 and decimal is 12 - 9 - 1 = 2, so it passes. "1234567890"
     * gives pointIdx 10 and fails. With no point, decimal comes out as -1, which passes. input
     * must be non-null.
     */
    public static boolean isValidInput(CalculatorFragment c, String input) {
        int pointIdx;
        if (input.contains("."))
            pointIdx = input.indexOf(".");
        else
            pointIdx = input.length();
        int decimal = input.length() - pointIdx - 1;

        int MAX = 9;
        return pointIdx <= MAX && decimal <= 2;
    }

    /**
     * "-", "*" and "/" get their own icons and any other string gets the add icon. An empty
     * operator hides the icon with alpha 0 but keeps the previous drawable. Any other value sets
     * alpha to 255 and then swaps the image. A null operator throws, because a switch on a null
     * String does.
     */
    public static void updateOperatorIcon(CalculatorFragment c, String operator) {
        int res = switch (operator) {
            case "-" -> R.drawable.ic_calc_sub;
            case "*" -> R.drawable.ic_calc_mul;
            case "/" -> R.drawable.ic_calc_div;
            default -> R.drawable.ic_calc_add;
        };

        if (operator.equals(""))
            c.operatorIcon.setImageAlpha(0);
        else {
            c.operatorIcon.setImageAlpha(255);
            c.operatorIcon.setImageResource(res);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        displayView = view.findViewById(R.id.calculatorDisplay);
        operatorIcon = view.findViewById(R.id.operatorIcon);

        View keyboard0 = view.findViewById(R.id.keyboard0);
        View keyboard1 = view.findViewById(R.id.keyboard1);
        View keyboard2 = view.findViewById(R.id.keyboard2);
        View keyboard3 = view.findViewById(R.id.keyboard3);
        View keyboard4 = view.findViewById(R.id.keyboard4);
        View keyboard5 = view.findViewById(R.id.keyboard5);
        View keyboard6 = view.findViewById(R.id.keyboard6);
        View keyboard7 = view.findViewById(R.id.keyboard7);
        View keyboard8 = view.findViewById(R.id.keyboard8);
        View keyboard9 = view.findViewById(R.id.keyboard9);

        View clearKey = view.findViewById(R.id.clearKey);
        View equalKey = view.findViewById(R.id.equalKey);
        View decimalKey = view.findViewById(R.id.decimalKey);

        View plusKey = view.findViewById(R.id.plusKey);
        View minusKey = view.findViewById(R.id.minusKey);
        View multiplyKey = view.findViewById(R.id.multiplyKey);
        View divideKey = view.findViewById(R.id.divideKey);

        keyboard0.setOnClickListener(this);
        keyboard1.setOnClickListener(this);
        keyboard2.setOnClickListener(this);
        keyboard3.setOnClickListener(this);
        keyboard4.setOnClickListener(this);
        keyboard5.setOnClickListener(this);
        keyboard6.setOnClickListener(this);
        keyboard7.setOnClickListener(this);
        keyboard8.setOnClickListener(this);
        keyboard9.setOnClickListener(this);

        decimalKey.setOnClickListener(this);
        equalKey.setOnClickListener(this);
        clearKey.setOnClickListener(this);

        plusKey.setOnClickListener(this);
        minusKey.setOnClickListener(this);
        multiplyKey.setOnClickListener(this);
        divideKey.setOnClickListener(this);

        clearKey.setOnLongClickListener(this);

        // calcListener is assigned by its field initializer at construction, so callback is
        // non-null here.
        ComponentDelegate callback = calcListener;

        // On restore the controller is rebuilt field by field from the parcel, in step with
        // onSaveInstanceState, and the callback is handed the restored input and operator at once.
        if (savedInstanceState != null) {
            CalculatorState state = (CalculatorState) AppUtils.getParcelableFromBundle(savedInstanceState, "arg", CalculatorState.class);
            calculator = new CalculatorController();
            calculator.input = state.input;
            calculator.operand = state.operand;
            calculator.operator = state.operator;
            calculator.savedOperand = state.lastOperand;
            calculator.savedOperator = state.lastOperator;
            calculator.savedInput = state.savedInput;
            calculator.resetInput = state.newInput;
            calculator.hasResult = state.hasResult;
            calculator.savedResetInput = state.savedResetInput;
            calculator.savedHasResult = state.savedHasResult;
            calculator.callback = callback;

            if (callback != null)
                callback.applyCalculatorAmount(calculator.input, calculator.operator);
        } else {
            // On a fresh start the controller begins from reset(). If the edited record already
            // has an amount, the input is replaced by that amount's plain string, so 1E+3 becomes
            // "1000" with no exponent. The callback then receives that starting input and the
            // current operator.
            var viewModel = new ComponentDelegate(requireActivity()).createViewModel(RecordEditViewModel.class);
            calculator = new CalculatorController();
            calculator.reset();
            calculator.callback = callback;

            BigDecimal amount = viewModel.newRecord.getAmount();
            if (amount != null) {
                calculator.reset();
                String pattern = CurrencyFormatter.currencySign;
                calculator.input = amount.toPlainString();
            }
            if (calculator.callback != null)
                calculator.callback.applyCalculatorAmount(calculator.input, calculator.operator);
        }

        // Taps on the display go to a ClickCounterListener rather than to onClick.
        displayView.setOnClickListener(new ClickCounterListener(requireContext()));
    }

    public final ComponentDelegate calcListener =
            new ComponentDelegate(15, this);

    /**
     * Nothing starts while animating is true. The result pulse (isResultAnim true) scales Y by
     * 0.15 over 400 ms with two cycles. The other pulse scales X by 0.05 over 250 ms with one
     * cycle. CycleInterpolator ends at zero, so the view returns to its starting scale, and
     * ColorFadeListener gets the same flag.
     */
    public final void animateResult(boolean isResultAnim) {
        if (!animating) {
            displayView.animate()
                    .scaleXBy(isResultAnim ? 0.0f : 0.05f)
                    .scaleYBy(isResultAnim ? 0.15f : 0.0f)
                    .setDuration(isResultAnim ? 400 : 250)
                    .setInterpolator(new CycleInterpolator(isResultAnim ? 2.0f : 1.0f))
                    .setListener(new ColorFadeListener(this, isResultAnim))
                    .start();
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks after the controller is released in onDestroyView are ignored.
        if (calculator != null) {
            // Ids map to one-character commands: digits and "." for input, "+", "-", "*" and "/"
            // for operators, "=" for equals and "c" for a short press on clear; an id matching
            // none sends nothing.
            int id = view.getId();
            if (id == R.id.keyboard0)
                calculator.onKey("0");
            else if (id == R.id.keyboard1)
                calculator.onKey("1");
            else if (id == R.id.keyboard2)
                calculator.onKey("2");
            else if (id == R.id.keyboard3)
                calculator.onKey("3");
            else if (id == R.id.keyboard4)
                calculator.onKey("4");
            else
                if (id == R.id.keyboard5)
                    calculator.onKey("5");
                else if (id == R.id.keyboard6)
                    calculator.onKey("6");
                else if (id == R.id.keyboard7)
                    calculator.onKey("7");
                else if (id == R.id.keyboard8)
                    calculator.onKey("8");
                else if (id == R.id.keyboard9)
                    calculator.onKey("9");
                else if (id == R.id.decimalKey)
                    calculator.onKey(".");
                else if (id == R.id.plusKey)
                    calculator.onKey("+");
                else if (id == R.id.minusKey)
                    calculator.onKey("-");
                else if (id == R.id.multiplyKey)
                    calculator.onKey("*");
                else if (id == R.id.divideKey)
                    calculator.onKey("/");
                else if (id == R.id.equalKey)
                    calculator.onKey("=");
                else if (id == R.id.clearKey)
                    calculator.onKey("c");
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only a long press on clear is handled: it sends "r" and returns true, which consumes the
        // press so the short click is not also delivered. Other long presses return false.
        if (calculator != null && view.getId() == R.id.clearKey) {
            calculator.onKey("r");
            return true;
        }
        return false;
    }
}
