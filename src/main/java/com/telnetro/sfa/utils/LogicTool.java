/*
 * Fills a String.format pattern with values computed from a questionnaire's questions and saved
 * answers. The variables string is split on ';', and evaluateVariables turns each token into an
 * answer string or a Boolean containment test. quoteEmptyValues replaces null or empty results
 * with '', and the list becomes the format arguments. findQuestionIndex turns a question number
 * into one position that indexes both the question list and the answer list, so the two lists must
 * line up.
 */
package com.telnetro.sfa.utils;

import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;

import java.util.ArrayList;

public class LogicTool {

    public static String evaluateFormat(String variables, ArrayList<Question> questions, AllSaveQuestionAnswer allSaveQuestionAnswer, String format) {
        LenzLogger.debug("LogicTool 进来了");
        LenzLogger.debug("variables = " + variables);
        LenzLogger.debug("format = " + format);
        String answer = "";

        ArrayList ans = quoteEmptyValues(evaluateVariables(variables, questions, allSaveQuestionAnswer));
        LenzLogger.debug("getStringFormat-- ans = " + ans);
        // Example: "Q1.value;Q2.values.'B'" with Q1 unanswered and Q2's chosen options containing
        // B yields ["''", true], and format "%s and %s" gives "'' and true". No values means no
        // format call and an empty result.
        if (ans.size() != 0) {
            Object[] components = ans.toArray();

            LenzLogger.debug("LogicTool limian format=" + format + "abc=" + components);
            answer = String.format(format, components);
        }


        return answer;
    }

    private static ArrayList quoteEmptyValues(ArrayList list) {
        ArrayList new_list = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Booleans pass through, since only null and the empty string are replaced.
            if (list.get(i) == null || list.get(i).equals("")) {//空字符串用两个单引号代替
                new_list.add("''");
            } else {
                new_list.add(list.get(i));//添加到新的数组里
            }
        }
        return new_list;
    }

    private static ArrayList evaluateVariables(String variables, ArrayList<Question> questions, AllSaveQuestionAnswer allSaveQuestionAnswer) {
        // Empty tokens, such as one after a trailing ';', are skipped; a token with an unknown
        // suffix or part count adds nothing, which shifts the later format arguments.
        String[] split = variables.split(";");
        ArrayList ans = new ArrayList();
        for (String key : split) {
            if (!key.equals("")) {
                // Quoted text containing a dot splits further, so "Q1.values.'a.b'" has four parts
                // and is ignored.
                String[] v_split = key.split("\\.");
                // *.index or *.value
                if (v_split.length == 2) {
                    //真正取值的地方
                    if (v_split[1].equals("index")) { // Q100.index
                        // index and value both return the raw saved answer; an unknown question
                        // number gives index -1, and get throws.
                        ans.add(allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getAnswer());

                        // *.value
                    } else if (v_split[1].equals("value")) {
                        ans.add(allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getAnswer());
                    }

                } else if (v_split.length == 3) {
                    // Q100.value.'other'
                    if (v_split[1].equals("value")) {
                        //非空判断
                        if (allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getAnswer() != null && !allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getAnswer().equals("")) {

                            // Reached only with a non-empty answer, which is read as a zero-based
                            // index into the '`'-separated options. E.g. answer "1" over "A`B`C"
                            // picks "B", and any other-answer text is appended before the contains
                            // test. With an empty answer false is added instead.
                            if (allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getOtherAnswer() != null && !allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getOtherAnswer().equals(""))

                                ans.add((questions.get(findQuestionIndex(questions, v_split[0])).getOptionValue()
                                        .split("`")[Integer.parseInt(allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getAnswer())]
                                        + allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getOtherAnswer())

                                        .contains(extractQuoted(v_split[2])));
                            else
                                ans.add(questions.get(findQuestionIndex(questions, v_split[0])).getOptionValue()
                                        .split("`")[Integer.parseInt(allSaveQuestionAnswer.getAnswers().get(findQuestionIndex(questions, v_split[0])).getAnswer())]
                                        .contains(extractQuoted(v_split[2])));

                        } else {
                            ans.add(false);
                        }
                        // check whether question contains choice  Q100.choices.'1'
                    } else if (v_split[1].equals("choices")) {
                        // Substring test on the whole '`'-joined option list, ignoring the saved
                        // answer, so 'B' also matches an option "AB".
                        ans.add(questions.get(findQuestionIndex(questions, v_split[0])).getOptionValue()
                                .contains(extractQuoted(v_split[2])));
                        // Q100.values.'1'
                    } else if (v_split[1].equals("values")) {
                        LenzLogger.debug("LogicTool --------getValues= " + joinAnswerOptions(questions, allSaveQuestionAnswer, v_split[0]));
                        LenzLogger.debug("ls[2] = " + v_split[2]);
                        // joinAnswerOptions never returns null; an empty join, meaning nothing
                        // chosen and no other text, adds false.
                        if (joinAnswerOptions(questions, allSaveQuestionAnswer, v_split[0]) != null && !joinAnswerOptions(questions, allSaveQuestionAnswer, v_split[0]).equals("")) {
                            ans.add(joinAnswerOptions(questions, allSaveQuestionAnswer, v_split[0])
                                    .contains(extractQuoted(v_split[2])));
                        } else {
                            ans.add(false);
                        }

                    }
                }
            }
        }
        return ans;

    }


    /**
     * Turns a comma-separated list of zero-based picks into the concatenated option texts: answer
     * "0,2" over "A`B`C" gives "AC", and any other-answer text is appended after it. Empty picks
     * are skipped; a non-number or out-of-range pick throws.
     */
    private static String joinAnswerOptions(ArrayList<Question> questions, AllSaveQuestionAnswer allSaveQuestionAnswer, String ls0) {
        StringBuffer sb = new StringBuffer();
        int num = findQuestionIndex(questions, ls0);

        LenzLogger.debug("tasks.size() = " + questions.size());
        LenzLogger.debug("ls0 = " + ls0);
        LenzLogger.debug("Line244 num = " + num);
        LenzLogger.debug("allSaveQuestionAnswer.getAnswers().size() = " + allSaveQuestionAnswer.getAnswers().size());
        if (allSaveQuestionAnswer.getAnswers().get(num).getAnswer() != null && !allSaveQuestionAnswer.getAnswers().get(num).getAnswer().equals("")) {

            String[] answerIndexes = allSaveQuestionAnswer.getAnswers().get(num).getAnswer().split(",");  //如果选择1,2,3,返回的答案为"1,2,3"
            String[] options = questions.get(num).getOptionValue().split("`");

            if (answerIndexes.length > 0) {
                for (int o = 0; o < answerIndexes.length; o++) {
                    if (!answerIndexes[o].equals(""))
                        sb.append(options[Integer.parseInt(answerIndexes[o])]);
                }
            }

        }
        if (allSaveQuestionAnswer.getAnswers().get(num).getOtherAnswer() != null && !allSaveQuestionAnswer.getAnswers().get(num).getOtherAnswer().equals("")) {
            sb.append(allSaveQuestionAnswer.getAnswers().get(num).getOtherAnswer());
        }
        return sb.toString();
    }

    private static String extractQuoted(String string) {
        // Takes the text between the first and last single quote, so "'abc'" gives abc; fewer than
        // two quotes makes substring throw.
        return string.substring(string.indexOf("'") + 1, string.lastIndexOf("'")); //有2个单引号
    }

    /**
     * Returns the first position whose number equals ls0, or whose question is type "9" and has a
     * number containing ls0. Scanning stops at the first hit, so "Q1" can resolve to an earlier
     * type "9" question numbered "Q10". Returns -1 when nothing matches.
     */
    private static int findQuestionIndex(ArrayList<Question> questions, String ls0) {
        int num = -1;
        for (int i = 0; i < questions.size(); i++) {
            String qNo = questions.get(i).getQuestionNum();
            if (ls0.equals(qNo) || (qNo.contains(ls0) && "9".equals(questions.get(i).getType())))
                num = i;
            if (num != -1)
                break;
        }
        return num;
    }

}
