/*
 * Contract for a contact-picking fragment. The view does the Android work: it starts a picker
 * Intent with a request code, turns a returned Uri into a Cursor through queryContact, and updates
 * the search field, the shown name and the selected index. The presenter has no methods.
 */
package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;

public interface ContactContract {
    interface View2 extends BaseFragmentView {
        void loadContacts();

        void setKeyword(String keyword);

        void setDisplayName(String name);

        void setSelectedIndex(int index);

        void hideKeyboard();

        void setSearchEnabled(boolean enabled);

        void clearSearch();

        void startPickerForResult(Intent intent, int requestCode);

        Cursor queryContact(Uri uri);
    }

    interface Presenter extends BasePresenter {
    }
}
