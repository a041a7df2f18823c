/*
 * A BasePresenter subtype that declares no methods of its own.
 */
package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sfa.base.contract.BasePresenter;

public interface QuestionPresenter extends BasePresenter {


}
