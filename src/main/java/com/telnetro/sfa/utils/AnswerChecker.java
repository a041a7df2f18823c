/*
 * Reports whether the saved answer at a given position has any content (non-empty answer text, a
 * non-empty image, or at least one category answer) and logs the verdict for debugging.
 */
package com.telnetro.sfa.utils;

import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;

public class AnswerChecker {
    public static boolean isAnswered(AllSaveQuestionAnswer all, int questionIndex){
        boolean js = false;
        // A null holder or list, or an index at or past the end, gives false; a negative index
        // passes this check and makes get throw.
        if(all!=null&&all.getAnswers()!=null&&all.getAnswers().size()>questionIndex){
            SaveQuestionAnswer questionAnswer = all.getAnswers().get(questionIndex);
            if(!StringUtils.isEmpty(questionAnswer.getAnswer())||
                    !StringUtils.isEmpty(questionAnswer.getImage())||
                    (questionAnswer.getCategoryAnswers()!=null&&questionAnswer.getCategoryAnswers().size()>0)){
                js = true;
            }
        }
        LenzLogger.debug("LogicToolForLeft" + " questionNo="+questionIndex+" js= "+js);
        return js;
    }
}
