/*
 * A BaseFragmentView subtype with no members of its own.
 */
package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sdk.base.BaseFragmentView;

public interface QuestionFragmentView extends BaseFragmentView {


}
