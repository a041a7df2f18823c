/*
 * Number stepper keeping amount between 0 and goods_storage. Button presses and typing both change
 * the EditText text. afterTextChanged is the one place that parses, clamps, rewrites bad text,
 * stores amount and notifies. setAmount and setGoods_storage store amount before setting the text,
 * so the watcher finds no change and stays quiet.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnetro.sfa.R;

/**
 * 数量加减控件：减号、数量输入框、加号。数量在 0 到上限（goods_storage）之间，
 * 用户点加减或在输入框里改数量时回调 OnAmountChangedListener；setAmount 只显示，不回调。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**当前数量**/
    private int amount = 0;
    /**数量上限**/
    private int goods_storage = Integer.MAX_VALUE;

    private OnAmountChangedListener mListener;

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.et_amount);
        btnDecrease = (Button) findViewById(R.id.btn_decrease);
        btnIncrease = (Button) findViewById(R.id.btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // The starting text is set before the watcher is attached, so it is never reported.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangedListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * 设置数量上限，当前数量超出时降到上限（不回调）
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (amount > goods_storage) {
            // Only lowers the amount; raising the limit leaves it unchanged.
            setAmount(goods_storage);
        }
    }

    /**
     * 显示给定的数量（限制在 0 到上限之间），不回调监听
     */
    public void setAmount(int amount) {
        // amount is stored before setText, so afterTextChanged sees value == amount and does not
        // call the listener.
        this.amount = limit(amount);
        etAmount.setText(String.valueOf(this.amount));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_decrease) {
            if (amount > 0) {
                // Only the text changes here; afterTextChanged then stores the new amount and
                // notifies.
                etAmount.setText(String.valueOf(amount - 1));
            }
        } else if (i == R.id.btn_increase) {
            if (amount < goods_storage) {
                etAmount.setText(String.valueOf(amount + 1));
            }
        }
        // Moves the cursor after the last digit so further typing appends.
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int value;
        if (text.isEmpty()) {
            // 输入框清空时按 0 计，文字留空让用户继续输入
            value = 0;
        } else {
            try {
                value = limit(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                // Any text that is not a valid int, such as a number beyond the int range, is
                // taken as the upper limit.
                value = goods_storage;
            }
            // E.g. with limit 10, "25" becomes "10" and "05" becomes "5"; only the pass with the
            // rewritten text stores amount.
            if (!String.valueOf(value).equals(text)) {
                // 超出上限或有前导 0：改写成实际数量，改写后会再次进到这里
                etAmount.setText(String.valueOf(value));
                etAmount.setSelection(etAmount.getText().length());
                return;
            }
        }
        if (value != amount) {
            amount = value;
            if (mListener != null) {
                mListener.onAmountChanged(this, amount);
            }
        }
    }

    private int limit(int value) {
        // Clamps to the upper bound first, then to 0, so -3 becomes 0.
        return Math.max(0, Math.min(value, goods_storage));
    }

    public interface OnAmountChangedListener {
        void onAmountChanged(View view, int amount);
    }
}
