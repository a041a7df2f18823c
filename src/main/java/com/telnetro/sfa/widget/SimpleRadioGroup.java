/*
 * A LinearLayout that keeps a single RadioButton checked among its direct children and the
 * RadioButtons found inside child ViewGroups. The hierarchy listener installed at construction
 * gives each such button an id if it has none and attaches a CheckedChangeListener. When a button
 * becomes checked, that listener unchecks the previous id and records the new one. checkedId holds
 * the current id, or -1 for none. suppressCheck is raised around each programmatic setChecked so
 * the listeners ignore the group's own changes. Every change of checkedId goes through
 * setCheckedId, which notifies the OnCheckedIdChangeListener.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

// Improvement for RadioGroup to fix next RadioButton checked, but the previous is checked also.
// RadioButtons wrapped in a child ViewGroup are handled as well.

public class SimpleRadioGroup extends LinearLayout {

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * External listener notified by setCheckedId on every id change; it may be null.
     */
    private OnCheckedIdChangeListener checkedChangedListener;

    private HierarchyListener hierarchyListener;

    /**
     * -1 means no button is checked; clearCheck passes it to check.
     */
    private int checkedId = -1;

    /**
     * While true, CheckedChangeListener only forwards to a button's own listener and returns, so
     * the group's own setChecked calls do not re-enter the selection logic.
     */
    private boolean suppressCheck = false;

    public SimpleRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical; the XML constructor leaves orientation to the
        // layout attributes.
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public SimpleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        checkedChangeListener = new CheckedChangeListener(null);
        hierarchyListener = new HierarchyListener();
        // The superclass setter is used because this class overrides setOnHierarchyChangeListener
        // to store a delegate instead.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // keep the caller's listener; the internal hierarchy listener forwards to it after its own processing.
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If addView recorded a checked button during inflation, this sets that button checked
        // again with the listeners muted, then notifies through setCheckedId.
        if (checkedId != -1) {
            suppressCheck = true;
            setButtonChecked(checkedId, true);
            suppressCheck = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // This runs before super.addView, so the hierarchy listener has not wired the child yet. A
        // child that arrives already checked replaces the current selection; for example, adding A
        // checked and then B checked leaves A unchecked and checkedId set to B's id.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                suppressCheck = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCheck = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            RadioButton radioButton = findRadioButton((ViewGroup) child);
            if (radioButton != null && radioButton.isChecked()) {
                suppressCheck = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCheck = false;
                setCheckedId(radioButton.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Searches depth-first and keeps the last RadioButton it meets, returning null if there is
     * none. Only that one button per child ViewGroup gets wired into the group.
     */
    public RadioButton findRadioButton(ViewGroup viewGroup) {

        RadioButton radioButton = null;
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) viewGroup.getChildAt(i);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                ViewGroup child = (ViewGroup) viewGroup.getChildAt(i);
                RadioButton nested = findRadioButton(child);
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }

        return radioButton;
    }

    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        suppressCheck = true;
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }
        suppressCheck = false;

        setCheckedId(id);
    }

    private void setCheckedId(int id) {

        checkedId = id;

        if (checkedChangedListener != null) {
            checkedChangedListener.onCheckedIdChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int checkedId, boolean checked) {
        // findViewById searches the whole subtree, so buttons nested in child groups are found. An
        // id with no matching RadioButton is ignored.
        View radioButton = findViewById(checkedId);
        if (radioButton != null && radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        this.checkedChangedListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type fail this check, and ViewGroup converts them before adding the
        // child.
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private class HierarchyListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {

            if (parent == SimpleRadioGroup.this && child instanceof RadioButton) {

                // A button without an id gets its hashCode as its id, so findViewById and
                // checkedId can address it.
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(new CheckedChangeListener((RadioButton) child));
             } else if (parent == SimpleRadioGroup.this && child instanceof ViewGroup) {
                 // Nested buttons are handled the same way, but only the one findRadioButton
                 // returns.
                 RadioButton radioButton = findRadioButton((ViewGroup) child);
                 if (radioButton != null) {
                     if (radioButton.getId() == View.NO_ID) {
                         radioButton.setId(radioButton.hashCode());
                     }
                     radioButton.setOnCheckedChangeListener(new CheckedChangeListener(radioButton));
                 }
             }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {

            // Removing the group's listener stops a detached button from changing the selection.
            if (parent == SimpleRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);

            } else if (parent == SimpleRadioGroup.this && child instanceof ViewGroup) {
                RadioButton radioButton = findRadioButton((ViewGroup) child);
                if (radioButton != null) {
                    radioButton.setOnCheckedChangeListener(null);
                }

            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        // the listener a caller set on the button before adding it; it runs on every change
        private final CompoundButton.OnCheckedChangeListener own;

        CheckedChangeListener(RadioButton button) {
            // Only a SimpleRadioButton exposes a listener set earlier; for other RadioButtons, any
            // such listener is replaced when the group attaches this one.
            own = button instanceof SimpleRadioButton ? ((SimpleRadioButton) button).getOnCheckedChangeListener() : null;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The button's own listener is called before the suppress check, so it also sees
            // changes the group makes itself.
            if (own != null) {
                own.onCheckedChanged(buttonView, isChecked);
            }

            if (suppressCheck) {
                return;
            }

            // Example: with B checked, the user taps C. B is unchecked while muted, so B's
            // callback returns early. checkedId then becomes C's id and the listener receives it.
            suppressCheck = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressCheck = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    public interface OnCheckedIdChangeListener {

        void onCheckedIdChanged(SimpleRadioGroup group, int checkedId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of making
            // inflation fail.
            width = a.hasValue(widthAttr) ? a.getLayoutDimension(widthAttr, "layout_width") : ViewGroup.LayoutParams.WRAP_CONTENT;
            height = a.hasValue(heightAttr) ? a.getLayoutDimension(heightAttr, "layout_height") : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
