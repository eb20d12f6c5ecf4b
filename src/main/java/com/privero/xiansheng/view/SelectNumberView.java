/*
 * Builds its minus button, count text and plus button in code. setNumber is the single place that
 * updates the count, its text and whether minus is enabled, and onClick goes through it and then
 * reports only real changes.
 */
package com.privero.xiansheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count picker: minus, the count, plus. The count never goes below 1, and each change made with
 * the buttons is reported to the listener.
 */
public class SelectNumberView extends LinearLayout implements View.OnClickListener {

    private final Button minusButton;
    private final Button plusButton;
    private final TextView numberText;
    private int number = 1;
    private NumberChangeListener listener;

    public SelectNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = new Button(context);
        minusButton.setText("-");
        numberText = new TextView(context);
        numberText.setGravity(Gravity.CENTER);
        numberText.setMinEms(2);
        plusButton = new Button(context);
        plusButton.setText("+");
        addView(minusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(numberText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        // Fills in the text and disables minus, since the initial field value alone shows nothing.
        setNumber(1);
    }

    public int getNumber() {
        return number;
    }

    /**
     * Shows a count without reporting it; values below 1 show as 1.
     */
    public void setNumber(int number) {
        // Clamps the count: setNumber(0) or setNumber(-3) both store and show 1.
        this.number = Math.max(1, number);
        numberText.setText(String.valueOf(this.number));
        // Minus is disabled at 1, so the user cannot click below the floor.
        minusButton.setEnabled(this.number > 1);
    }

    public void setOnNumberChangeListener(NumberChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int old = number;
        // Both directions go through setNumber, so the clamp also applies to clicks.
        setNumber(v == plusButton ? number + 1 : number - 1);
        // Compared with old, so a click that setNumber clamps back to the same value (1 − 1 → 1)
        // reports nothing.
        if (number != old && listener != null) {
            listener.onNumberChanged(number);
        }
    }
}
