/*
 * Binds LoginActivity's views and listeners. The constructor finds each required view by id, casts
 * it, stores it in the activity's field and attaches click, focus or text listeners that call the
 * activity's handlers. The views and text watchers that received listeners are also kept here, so
 * unbind can detach exactly those and then clear every bound field. unbind works once, because the
 * target field doubles as the bound flag.
 */
package com.telnetro.sfa.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnetro.sfa.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null means the bindings are gone.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the listeners attached to these views.
     */
    private View deleteUserView;
    /**
     * The watcher itself is stored because removeTextChangedListener needs the same instance that
     * was added.
     */
    private TextWatcher userNameTextWatcher;
    private View userNameView;
    private View signView;
    private View loginDeleteView;
    private View passwordView;
    private TextWatcher passwordTextWatcher;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, and
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.delete_user, "field 'deleteUser' and method 'onViewClicked'");
        target.deleteUser = Utils.castView(view, R.id.delete_user, "field 'deleteUser'", ImageView.class);
        deleteUserView = view;
        // The debouncing listener drops repeat taps that arrive before the first one is handled,
        // so onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_editText, "field 'loginEditText', method 'onEditTextFocusChange', and method 'onEditTextChanged'");
        target.loginEditText = Utils.castView(view, R.id.login_editText, "field 'loginEditText'", EditText.class);
        userNameView = view;
        // Focus changes go to onEditTextFocusChange with the hasFocus flag passed through.
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onEditTextFocusChange(v, hasFocus);
            }
        });
        // Only onTextChanged forwards; setText from the presenter also triggers it, so
        // programmatic changes update the clear icon too.
        userNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(userNameTextWatcher);
        // A plain View needs no cast, so only the lookup is done.
        target.lineUserName = Utils.findRequiredView(source, R.id.line_userName, "field 'lineUserName'");
        target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", RelativeLayout.class);
        // sign shares onViewClicked with both clear buttons; the activity tells them apart by id.
        view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
        target.sign = Utils.castView(view, R.id.sign, "field 'sign'", RelativeLayout.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_delete, "field 'loginDelete' and method 'onViewClicked'");
        target.loginDelete = Utils.castView(view, R.id.login_delete, "field 'loginDelete'", ImageView.class);
        loginDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password field gets the same focus and text wiring as the username field above.
        view = Utils.findRequiredView(source, R.id.login_Password, "field 'loginPassword', method 'onPasswordFocusChange', and method 'onPassTextChanged'");
        target.loginPassword = Utils.castView(view, R.id.login_Password, "field 'loginPassword'", EditText.class);
        passwordView = view;
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPasswordFocusChange(v, hasFocus);
            }
        });
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPassTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        target.linePassWord = Utils.findRequiredView(source, R.id.line_passWord, "field 'linePassWord'");
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is taken before the field is nulled, so a second unbind throws instead of
        // clearing twice.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields is why the activity's clear methods check for null.
        target.deleteUser = null;
        target.loginEditText = null;
        target.lineUserName = null;
        target.edUsername = null;
        target.sign = null;
        target.loginDelete = null;
        target.loginPassword = null;
        target.linePassWord = null;
        target.edPassword = null;

        // Listeners are detached from the kept views so they no longer call into the activity.
        deleteUserView.setOnClickListener(null);
        deleteUserView = null;
        // Both the focus listener and the text watcher are removed before the references are
        // dropped.
        userNameView.setOnFocusChangeListener(null);
        ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
        userNameTextWatcher = null;
        userNameView = null;
        signView.setOnClickListener(null);
        signView = null;
        loginDeleteView.setOnClickListener(null);
        loginDeleteView = null;
        passwordView.setOnFocusChangeListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
    }
}
