/*
 * Radio option that keeps its own copy of the checked-change listener it is given. CompoundButton
 * has no public getter for that listener, so the override records each one passed through
 * setOnCheckedChangeListener. It still forwards the listener to RadioButton, so
 * getOnCheckedChangeListener can read it back later.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 选择题的一个选项（question_radiobutton 布局）。放在 SimpleRadioGroup 里，
 * 由它负责同组单选；选项的 id 即选项序号。
 */
public class SimpleRadioButton extends RadioButton {

    public SimpleRadioButton(Context context) {
        super(context);
    }

    public SimpleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds whatever was last passed, including null; stays null if no listener is ever set.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        onCheckedChangeListener = listener;
    }

    /** 选项自己的监听（加入 SimpleRadioGroup 前设置的），组的单选监听会接着调用它 */
    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }
}
