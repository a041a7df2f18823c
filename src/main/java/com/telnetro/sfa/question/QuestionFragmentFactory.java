/*
 * Chooses and builds the fragment for one question page of a task. It takes the question at index
 * pageCurrent from the task's list, parses its type string to an int, and maps that number to a
 * fragment class. Each fragment is handed the whole task bean, the preview flag and the page
 * index.
 */
package com.telnetro.sfa.question;

import android.support.v4.app.Fragment;

import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.mvp.ui.fragment.question.CategoryQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.CompletionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.GroundHeapQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.ImageQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MediaQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MultiChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.PagingQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.SingleChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.TextDescriptionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.VoiceQuestionFragment;

import java.util.List;

/**
 * 任务问题Fragment工厂
 */

public class QuestionFragmentFactory {

    /**
     * 创建任务问题Fragment, 未知类型返回null
     *
     * @param pageCurrent      当前页
     */
    public static Fragment createQuestionFragment(QuestionTaskBean questionTaskBean, boolean preview, int pageCurrent) {
        Fragment fragment = null;
        // pageCurrent must be a valid index into this list, or get throws
        // IndexOutOfBoundsException.
        List<Question> questions = questionTaskBean.getTask().getQuestion();
        // A null or non-numeric type makes parseInt throw NumberFormatException instead of
        // returning null. Example: type "5" parses to 5 and yields a VoiceQuestionFragment.
        int type = Integer.parseInt(questions.get(pageCurrent).getType());
        // There is no case for 4, nor for values below 0 or above 10, so those skip every branch
        // and leave fragment null.
        switch (type) {
            case 0: {
                // Each branch passes the same three arguments unchanged, so each fragment gets the
                // whole bean and not only its own question.
                fragment = CompletionQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 1: { //单选
                fragment = SingleChoiceQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 2: { //多选
                fragment = MultiChoiceQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 3: { //图片
                fragment = ImageQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 5: {
                fragment = VoiceQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 6: {
                fragment = MediaQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 7: {
                fragment = TextDescriptionQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 8: {
                fragment = CategoryQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 9: {
                fragment = PagingQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
            case 10: {
                fragment = GroundHeapQuestionFragment.newInstance(questionTaskBean, preview, pageCurrent);
                break;
            }
        }
        return fragment;
    }
}
