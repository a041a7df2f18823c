/*
 * Contract for the category question fragment. The view receives the category list and, for each
 * category, its CategoryQuestionBean list with the task and a position. It saves an answer at a
 * position, shows loading state, switches pages, reloads and starts other screens for a result.
 * The presenter is empty.
 */
package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.response.CategoryQuestionBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

import java.util.ArrayList;
import java.util.List;

public interface QuestionContract {
    interface View2 extends BaseFragmentView {
        void setCategories(List<Category> categories);

        void setCategoryData(ArrayList<CategoryQuestionBean> questions, QuestionTaskBean taskBean, int position);

        void saveAnswer(AllSaveQuestionAnswer answer, int position);

        void setLoading(boolean loading);

        void startForResult(Intent intent, int requestCode);

        void setPageIndex(int index);

        void reloadData();
    }

    interface Presenter extends BasePresenter {
    }
}
