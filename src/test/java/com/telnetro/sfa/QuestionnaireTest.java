/*
 * Robolectric tests that drive the questionnaire of task T100 at store S1001 against an
 * `SfaServer` started in `setUp` and stopped in `tearDown`. Each test reaches `QuestionActivity`
 * through the start button of `TaskDetailsActivity` (`start`/`startController`). Some tests first
 * plant a saved, unfinished answer file (`saveTemp`, `resumeAt`), so the activity offers to
 * resume. Tests then tap views, swipe the pager and hand replies to the hidden `WebView`'s `myjs`
 * bridge (`js`) in place of running page scripts. They check the question counter,
 * `updateAnwser()`, toasts, dialogs, the temp answer file and the server's list of completed
 * responses. The main looper is idled after most interactions so that work the app posts has run
 * before each assertion reads the screen.
 */
package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.call;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.latestToast;
import static com.telnetro.sfa.AppTestSupport.listedRow;
import static com.telnetro.sfa.AppTestSupport.login;
import static com.telnetro.sfa.AppTestSupport.next;
import static com.telnetro.sfa.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.Category;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.mvp.ui.activity.question.ImageShowActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionPinleiActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;
import com.telnetro.sfa.mvp.ui.fragment.question.GroundHeapQuestionFragment;
import com.telnetro.sfa.utils.AnswerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import sfaserver.SfaServer;

/**
 * The questionnaire of task T100 at store S1001 (王府井百货店).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * One server per test; `listedRow`, `call` and `completedResponses` all talk to it, so it must
     * be running before any helper is used.
     */
    private SfaServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test works against its own server instance.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so a server is never left
        // running into the next test.
        server.stop();
    }

    /** The start button opens the questionnaire on its first question and records its version. */
    @Test
    public void startShowsFirstQuestion() throws Exception {
        // `loaded` waits until the pager has its adapter; before that no page fragment exists for
        // `page()` to find.
        QuestionActivity question = loaded(start());
        // `currentNO` is the 1-based number of the shown question and `sumNO` the total, 12 here.
        assertEquals("1", text(question, R.id.currentNO));
        assertEquals("12", text(question, R.id.sumNO));
        assertEquals("门店今日客流量（人）", pageText(page(question, 0), R.id.taskTitle));
        // The start stores the questionnaire version the server sent under the preference key
        // `"QN-T100"`; the changed-version test relies on this key.
        assertEquals("2024-04-28 09:00:00", PreferenceUtils.getString(AppUtils.getContext(), "QN-T100", ""));
    }

    /** A questionnaire changed on the server drops the local copy and returns to the main screen. */
    @Test
    public void changedVersionDropsLocalCopy() throws Exception {
        // Logging in first leaves a token in preferences, so the later `start()` skips its own
        // login.
        login(ACCOUNT, PASSWORD);
        // Stores a version that differs from the server's, so the check made on start finds a
        // change.
        PreferenceUtils.putString2(AppUtils.getContext(), "QN-T100", "2024-01-01 00:00:00");
        // A temp file saved on question 2 with Q101 answered, which makes the start offer the
        // resume dialog.
        saveTemp(2, AnswerUtils.newAnswer("Q101", "120", "0"));
        QuestionActivity question = start();
        // The `activity68` dialog is the resume offer; its positive button resumes, while
        // `restartDiscardsSavedAnswers` shows the negative one restarting.
        button(dialog(R.string.activity68), AlertDialog.BUTTON_POSITIVE);
        // The version comparison follows a server round trip, so this polls instead of calling
        // `dialog()`, which would fail if the dialog weren't up yet.
        AlertDialog changed = waitForDialog(R.string.activity150);
        button(changed, AlertDialog.BUTTON_POSITIVE);
        next(question, MainActivity.class);
        assertTrue(question.isFinishing());
        // Confirming the change clears both the temp answer file and the stored version.
        assertFalse(tempFile().exists());
        assertEquals("", PreferenceUtils.getString(AppUtils.getContext(), "QN-T100", ""));
    }

    /** Answers left when the app went to the background resume at the question left. */
    @Test
    public void savedAnswersResumeAtSavedQuestion() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle itself.
        ActivityController<QuestionActivity> first = startController();
        QuestionActivity question = loaded(first.get());
        // Leaves Q101 answered with 120 and Q102 empty, on question 3.
        answerFirstTwo(question);
        // The answers must reach disk during these callbacks, since the fresh activity below gets
        // no `Bundle` and can only resume from the file.
        first.pause().stop().saveInstanceState(new Bundle());          // then the process is gone

        QuestionActivity again = start();
        button(dialog(R.string.activity68), AlertDialog.BUTTON_POSITIVE);
        loaded(again);
        assertEquals("3", text(again, R.id.currentNO));
        // Pager items are 0-based, so question 3 is item 2.
        assertEquals(2, ((ViewPager) again.findViewById(R.id.questionViewPager)).getCurrentItem());
        assertEquals("120", again.updateAnwser().getAnswers().get(0).getAnswer());
    }

    /** Next keeps an unanswered required question; the skip logic jumps over a question. */
    @Test
    public void nextChecksRequiredAnswersAndSkipLogic() throws Exception {
        QuestionActivity question = loaded(start());
        // Q101 is required and still empty, so Next keeps question 1 and shows the `activity84`
        // toast.
        click(question, R.id.questionRight);
        assertEquals("1", text(question, R.id.currentNO));
        assertEquals(question.getString(R.string.activity84), latestToast());

        answerFirstTwo(question);
        // Option index 1 is the value that the end condition and the Q104 display condition below
        // compare.
        check(page(question, 2), 1);                                   // 基本整齐
        click(question, R.id.questionRight);
        // After Next the activity loads a `javascript:` URL into the hidden `WebView`; it joins
        // the chosen option index to the rule, so option 1 gives `1 == 2`. Replying `"false"` lets
        // the questionnaire go on.
        assertEquals("javascript:get4Android(1 == 2)", lastScript(question));  // Q103 end condition
        js(question, "false");
        // The second script is Q104's display condition: `1 != 1` is false, so Q104 is skipped and
        // the counter jumps from 3 to 5.
        assertEquals("javascript:get4Android(1 != 1)", lastScript(question));  // Q104 shown only if not 基本整齐
        js(question, "false");
        assertEquals("5", text(question, R.id.currentNO));
        // Answers are indexed by question position, so index 3 holds Q104 even though it was never
        // shown.
        SaveQuestionAnswer skipped = question.updateAnwser().getAnswers().get(3);
        assertEquals("Q104", skipped.getQId());                       // the skipped question keeps its own, empty slot
        assertEquals("", skipped.getAnswer());

        ((ViewPager) question.findViewById(R.id.questionViewPager)).setCurrentItem(3);   // swipe back
        assertEquals("javascript:get4Android(1 == 2)", lastScript(question));  // Q103 end condition
        js(question, "false");
        assertEquals("javascript:sendLeftAndroid('left')", lastScript(question));  // skipped Q104 is passed back over
        js(question, "left");
        assertEquals("3", text(question, R.id.currentNO));
    }

    /** Fill-in with the number keypad and a date picked from the calendar. */
    @Test
    public void fillInTakesNumberAndDate() throws Exception {
        QuestionActivity question = loaded(start());
        // Each fill-in page keeps its text field under the id `secondTaskEdit`, so the id alone
        // finds it once the page is known.
        EditText count = page(question, 0).getView().findViewById(R.id.secondTaskEdit);
        // Q101 takes numbers, so its field opens the phone keypad.
        assertEquals(InputType.TYPE_CLASS_PHONE, count.getInputType());
        count.setText("120");
        click(question, R.id.questionRight);
        EditText date = page(question, 1).getView().findViewById(R.id.secondTaskEdit);
        // The date field opens a `DatePickerDialog` when it gains focus; no text is typed.
        date.requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month argument is 0-based, so month index 4 appears as 5 in the answer
        // text.
        picker.updateDate(2024, 4, 6);
        button(picker, DialogInterface.BUTTON_POSITIVE);
        // The chosen date is written as year/month/day with no zero padding.
        assertEquals("2024/5/6", date.getText().toString());
        click(question, R.id.questionRight);
        assertEquals("3", text(question, R.id.currentNO));
        // Both fill-in answers are kept in their own slots, indices 0 and 1.
        assertEquals("120", question.updateAnwser().getAnswers().get(0).getAnswer());
        assertEquals("2024/5/6", question.updateAnwser().getAnswers().get(1).getAnswer());
    }

    /** Single choice answered with "other" and its text. */
    @Test
    public void singleChoiceTakesOtherText() throws Exception {
        QuestionActivity question = loaded(start());
        answerFirstTwo(question);
        Fragment single = page(question, 2);
        // Q103 has four options; index 3 is the "other" option with its own text field.
        assertEquals(4, ((ViewGroup) single.getView().findViewById(R.id.fiveTaskRadioGroup)).getChildCount());
        check(single, 3);                                              // 其他
        ((EditText) single.getView().findViewById(R.id.otherAnswer)).setText("部分缺货");
        click(question, R.id.questionRight);
        SaveQuestionAnswer answer = question.updateAnwser().getAnswers().get(2);
        // Choosing "other" leaves the answer itself empty and keeps the typed text in
        // `otherAnswer`.
        assertEquals("", answer.getAnswer());
        assertEquals("部分缺货", answer.getOtherAnswer());
        // With an empty answer the end condition is built with quotes, `'' == 2`, which cannot
        // hold.
        assertEquals("javascript:get4Android('' == 2)", lastScript(question));
    }

    /** Multiple choice answered with two options and "other". */
    @Test
    public void multipleChoiceTakesOptionsAndOther() throws Exception {
        QuestionActivity question = loaded(start());
        toMultipleChoice(question);
        // `sevenTaskContent` holds the option checkboxes and, looked up by id, the "other"
        // checkbox (`checkBoxPlus`) and its text field (`editTextPlus`).
        LinearLayout options = page(question, 3).getView().findViewById(R.id.sevenTaskContent);
        ((CheckBox) options.getChildAt(0)).setChecked(true);
        ((CheckBox) options.getChildAt(2)).setChecked(true);
        ((CheckBox) options.findViewById(R.id.checkBoxPlus)).setChecked(true);
        ((EditText) options.findViewById(R.id.editTextPlus)).setText("灯箱");
        click(question, R.id.questionRight);
        // With an accepted selection Next passes straight from question 4 to question 5.
        assertEquals("5", text(question, R.id.currentNO));
        SaveQuestionAnswer answer = question.updateAnwser().getAnswers().get(3);
        assertEquals("Q104", answer.getQId());
        // Checked option indices are joined with commas, e.g. options 0 and 2 give `"0,2"`; the
        // "other" text is stored apart.
        assertEquals("0,2", answer.getAnswer());
        assertEquals("灯箱", answer.getOtherAnswer());
    }

    /** Four boxes over the limit of three refuse a swipe on, and the worker stays on the question after Q103's end condition. */
    @Test
    public void refusedMultipleChoiceStaysOnItsPage() throws Exception {
        QuestionActivity question = loaded(start());
        toMultipleChoice(question);
        LinearLayout options = page(question, 3).getView().findViewById(R.id.sevenTaskContent);
        // Checks four options, one more than the limit of three shown in the toast below.
        for (int i = 0; i < 4; i++) {
            ((CheckBox) options.getChildAt(i)).setChecked(true);
        }
        ViewPager pager = question.findViewById(R.id.questionViewPager);
        // A swipe to item 4 goes through the same checks as Next.
        pager.setCurrentItem(4);                                       // swipe on
        // The toast is built from `activity85`, the limit 3 and `activity86`.
        assertEquals(question.getString(R.string.activity85) + "3" + question.getString(R.string.activity86), latestToast());
        // `toMultipleChoice` answered Q103 with option 0, hence `0 == 2`.
        assertEquals("javascript:get4Android(0 == 2)", lastScript(question));  // Q103 end condition
        js(question, "false");
        assertEquals("javascript:get4Android(0 != 1)", lastScript(question));  // Q104 still shown
        js(question, "true");
        // Even with Q104 shown again, the refused selection keeps the pager on item 3, question 4.
        assertEquals("4", text(question, R.id.currentNO));
        assertEquals(3, pager.getCurrentItem());
    }

    /** The text description page is read and passed with an empty answer. */
    @Test
    public void textDescriptionIsReadAndPassed() throws Exception {
        QuestionActivity question = loaded(start());
        toMultipleChoice(question);
        click(question, R.id.questionRight);
        // Page 4 is the description page; its text sits where other pages have the question title.
        assertEquals("请按要求拍摄货架正面照片，保证画面清晰、无遮挡。", pageText(page(question, 4), R.id.taskTitle));
        click(question, R.id.questionRight);
        assertEquals("6", text(question, R.id.currentNO));
        List<SaveQuestionAnswer> answers = question.updateAnwser().getAnswers();
        for (int i = 0; i < 5; i++) {
            // `"Q10" + (i + 1)` gives `Q101`..`Q105`, so each of the first five answer slots
            // belongs to its own question.
            assertEquals("Q10" + (i + 1), answers.get(i).getQId());   // each page kept its own slot
        }
        // The description page is stored with an empty answer.
        assertEquals("", answers.get(4).getAnswer());
    }

    /** A category row opens its sub-questionnaire; Done brings the answers back to the list. */
    @Test
    public void categoryAnswersComeBackFromSubQuestionnaire() throws Exception {
        // `resumeAt(9)` plants Q101..Q108 and lands on question 9, pager index 8.
        QuestionActivity question = resumeAt(9);
        Fragment category = page(question, 8);
        ListView list = category.getView().findViewById(R.id.sort_listview);
        // Clicks row 0 with position 0 and id 0, as a tap on the first category would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row starts `QuestionPinleiActivity` for a result; the recorded intent is kept so the
        // result can be routed back below.
        Intent opened = shadowOf(question).getNextStartedActivityForResult().intent;
        assertEquals(QuestionPinleiActivity.class.getName(), opened.getComponent().getClassName());
        // The sub-questionnaire is built from the same intent, so it gets the category's extras.
        QuestionPinleiActivity pinlei = Robolectric.buildActivity(QuestionPinleiActivity.class, opened).setup().get();
        LinearLayout subQuestions = pinlei.findViewById(R.id.dongtaiLayoutPinlei);
        ((EditText) subQuestions.getChildAt(0).findViewById(R.id.secondTaskEdit)).setText("6");
        ((RadioButton) ((ViewGroup) subQuestions.getChildAt(1).findViewById(R.id.fiveTaskRadioGroup)).getChildAt(1)).setChecked(true);
        click(pinlei, R.id.bt_done);
        assertTrue(pinlei.isFinishing());
        // Done finishes the sub-activity with result code 23; the same code and result intent are
        // handed back to the questionnaire.
        assertEquals(23, shadowOf(pinlei).getResultCode());
        shadowOf(question).receiveResult(opened, 23, shadowOf(pinlei).getResultIntent());
        // Lets the questionnaire's result handling and list refresh run before reading answers and
        // the row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Q109", question.updateAnwser().getAnswers().get(8).getQId());
        Category tea = question.updateAnwser().getAnswers().get(8).getCategoryAnswers().get(0);
        assertEquals("C1", tea.getCategoryId());
        // Sub-answers are found by their own qIds; option index 1 is stored as `"1"`.
        assertEquals("6", answerOf(tea.getCategoryAnswers(), "Q109-1").getAnswer());
        assertEquals("1", answerOf(tea.getCategoryAnswers(), "Q109-2").getAnswer());
        // `iv_done` shown on the row marks the category as answered.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_done).getVisibility());
    }

    /** The paging page keeps an unanswered required sub-question, then saves its sub-answers. */
    @Test
    public void pagingQuestionTakesSubAnswers() throws Exception {
        // Lands on question 10, pager index 9, with the paging sub-answers still empty.
        QuestionActivity question = resumeAt(10);
        // A required sub-question is empty, so Next keeps question 10 and shows the `activity84`
        // toast.
        click(question, R.id.questionRight);
        assertEquals("10", text(question, R.id.currentNO));
        assertEquals(question.getString(R.string.activity84), latestToast());
        LinearLayout subQuestions = page(question, 9).getView().findViewById(R.id.fenyeLayoutPinlei);
        ((RadioButton) ((ViewGroup) subQuestions.getChildAt(1).findViewById(R.id.fiveTaskRadioGroup)).getChildAt(0)).setChecked(true);
        ((EditText) subQuestions.getChildAt(3).findViewById(R.id.secondTaskEdit)).setText("3");
        click(question, R.id.questionRight);
        assertEquals("11", text(question, R.id.currentNO));
        // A paging question keeps its sub-answers in `getPageAnswers()` of its own slot, index 9.
        List<SaveQuestionAnswer> sub = question.updateAnwser().getAnswers().get(9).getPageAnswers();
        assertEquals("0", answerOf(sub, "Q110-2").getAnswer());
        assertEquals("3", answerOf(sub, "Q110-4").getAnswer());
    }

    /** The ground-heap page shows its diagram, which opens full screen; Next keeps its slot and moves on. */
    @Test
    public void groundHeapShowsDiagram() throws Exception {
        QuestionActivity question = resumeAt(11);
        Fragment groundHeap = page(question, 10);
        assertTrue(groundHeap instanceof GroundHeapQuestionFragment);
        // `performClick` returns true only if a click listener ran, so this also proves the
        // diagram is clickable.
        assertTrue(groundHeap.getView().findViewById(R.id.ground_heap_diagram).performClick());
        shadowOf(Looper.getMainLooper()).idle();      // lets ButterKnife take clicks again
        Intent shown = shadowOf(question).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        // The image address is the server URL with its API prefix swapped for the static one, plus
        // the image's path, passed as the `imageuri` extra.
        assertEquals(server.url().replace(SfaServer.PREFIX, SfaServer.STATIC) + "images/ground_heap.png", shown.getStringExtra("imageuri"));
        click(question, R.id.questionRight);
        // Question 12 is the last, so the end buttons' layout becomes visible.
        assertEquals("12", text(question, R.id.currentNO));
        assertEquals("Q111", question.updateAnwser().getAnswers().get(10).getQId());
        assertEquals(View.VISIBLE, question.findViewById(R.id.endTaskButtonLayout).getVisibility());
    }

    /** Submit now sends the answers (the e-mail address typed among them); the server keeps them and the local copy goes. */
    @Test
    public void submitNowSendsAnswers() throws Exception {
        final QuestionActivity question = resumeAt(12);
        // The response id is read before submitting so the server's completed list can be searched
        // for it.
        String responseId = question.updateAnwser().getResponseId();
        ((EditText) page(question, 11).getView().findViewById(R.id.secondTaskEdit)).setText("zhang.wei@example.com");
        // Quick commit sends the answers to the server; finishing comes only after that exchange,
        // hence the wait.
        click(question, R.id.endTaskQuickCommit);
        waitUntil("the submit", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return question.isFinishing();
            }
        });
        assertTrue(completedResponses().contains(responseId));
        assertEquals("zhang.wei@example.com", question.updateAnwser().getAnswers().get(11).getAnswer());
        // A successful submit removes the temp answer file.
        assertFalse(tempFile().exists());
    }

    /** Save for later writes the answers where the other-tasks screen reads them. */
    @Test
    public void saveForLaterWritesAnswerFile() throws Exception {
        QuestionActivity question = resumeAt(12);
        // The saved file is named after the response id, so it is read first.
        String responseId = question.updateAnwser().getResponseId();
        click(question, R.id.endTaskLaterCommit);
        button(dialog(R.string.activity339), AlertDialog.BUTTON_NEGATIVE);   // labelled 确定
        assertTrue(question.isFinishing());
        // Save for later writes to the type-2 answer folder, under a subfolder named for the store
        // and a file named `<responseId>.dat`; the temp file lives in the type-3 folder as
        // `S1001.dat`.
        AllSaveQuestionAnswer saved = AnswerUtils.loadAnswerFile(
                AnswerConstant.getAnswerConstant().getAnswersType(2) + File.separator + "S1001", responseId + ".dat");
        assertEquals(responseId, saved.getResponseId());
        assertEquals("120", saved.getAnswers().get(0).getAnswer());
        // The temp file goes once the answers are saved for later.
        assertFalse(tempFile().exists());
    }

    /** Save and exit, then reopening offers to resume at the question left. */
    @Test
    public void saveAndExitThenResume() throws Exception {
        QuestionActivity question = resumeAt(12);
        // `rl_back` opens the `activity81` leave dialog: positive saves and exits, negative
        // cancels, neutral discards.
        click(question, R.id.rl_back);
        button(dialog(R.string.activity81), AlertDialog.BUTTON_POSITIVE);     // 保存并退出
        next(question, MainActivity.class);
        assertTrue(question.isFinishing());

        QuestionActivity again = start();
        button(dialog(R.string.activity68), AlertDialog.BUTTON_POSITIVE);
        loaded(again);
        // The reopened questionnaire resumes on question 12 with the earlier answers.
        assertEquals("12", text(again, R.id.currentNO));
        assertEquals("120", again.updateAnwser().getAnswers().get(0).getAnswer());
    }

    /** Save and exit whose answer file can't be written says so and keeps the questionnaire open. */
    @Test
    public void failedSaveKeepsTheQuestionnaireOpen() throws Exception {
        QuestionActivity question = resumeAt(2);
        // `&&` means `mkdir` runs only once the file is deleted; a folder at the file's path makes
        // the save fail.
        assertTrue(tempFile().delete() && tempFile().mkdir());                // a folder where the file goes
        click(question, R.id.rl_back);
        button(dialog(R.string.activity81), AlertDialog.BUTTON_POSITIVE);     // 保存并退出
        // The failed write shows the `activity142` toast instead of leaving.
        assertEquals(question.getString(R.string.activity142), latestToast());
        assertFalse(question.isFinishing());
    }

    /** An end condition that holds forces the submit dialog; confirming submits. */
    @Test
    public void endConditionForcesSubmit() throws Exception {
        final QuestionActivity question = loaded(start());
        String responseId = question.updateAnwser().getResponseId();
        answerFirstTwo(question);
        // Option index 2 makes the end condition `2 == 2`.
        check(page(question, 2), 2);                                   // 不整齐 ends the questionnaire
        click(question, R.id.questionRight);
        assertEquals("javascript:get4Android(2 == 2)", lastScript(question));
        // Replying `"true"` says the condition holds, which raises the `activity95` dialog.
        js(question, "true");
        AlertDialog forced = dialog(R.string.activity95);
        // The forced dialog gives no visible negative button, so the worker can only submit.
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        button(forced, AlertDialog.BUTTON_POSITIVE);
        assertTrue(question.isFinishing());
        // The upload finishes after the activity is finishing, so the server's list is polled.
        waitUntil("the submitted answers", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return completedResponses().contains(responseId);
            }
        });
    }

    /** An end rule in a category or paging sub-question asks to submit as well. */
    @Test
    public void endRulesInSubQuestionsForceSubmit() throws Exception {
        QuestionActivity question = resumeAt(9);
        QuestionPinleiActivity pinlei = openFirstCategory(question);
        LinearLayout categoryQuestions = pinlei.findViewById(R.id.dongtaiLayoutPinlei);
        ((RadioButton) ((ViewGroup) categoryQuestions.getChildAt(1).findViewById(R.id.fiveTaskRadioGroup)).getChildAt(2)).performClick();
        dialog(R.string.activity95);                                   // 已停售

        // The category page lets Next pass here, moving to question 10.
        click(question, R.id.questionRight);
        assertEquals("10", text(question, R.id.currentNO));
        LinearLayout pagingQuestions = page(question, 9).getView().findViewById(R.id.fenyeLayoutPinlei);
        ViewGroup options = pagingQuestions.getChildAt(1).findViewById(R.id.fiveTaskRadioGroup);
        ((RadioButton) options.getChildAt(0)).performClick();
        ((RadioButton) options.getChildAt(2)).performClick();           // 本店无竞品
        assertFalse(((RadioButton) options.getChildAt(0)).isChecked());
        dialog(R.string.activity95);
    }

    // ---- rules the tests above rest on ----

    /** Restarting from the resume dialog deletes the saved answers and begins at question 1. */
    @Test
    public void restartDiscardsSavedAnswers() throws Exception {
        login(ACCOUNT, PASSWORD);
        // A temp file on question 3 with the first two answers planted.
        saveTemp(3, AnswerUtils.newAnswer("Q101", "120", "0"), AnswerUtils.newAnswer("Q102", "2024/5/6", "0"));
        QuestionActivity question = start();
        // The negative button of the resume dialog starts over.
        button(dialog(R.string.activity68), AlertDialog.BUTTON_NEGATIVE);
        loaded(question);
        assertEquals("1", text(question, R.id.currentNO));
        // Restarting leaves no answers and deletes the temp file.
        assertTrue(question.updateAnwser().getAnswers().isEmpty());
        assertFalse(tempFile().exists());
    }

    /** Cancel keeps the questionnaire open and the answers; discard deletes them and leaves. */
    @Test
    public void leavingCanBeCancelledOrDiscarded() throws Exception {
        QuestionActivity question = resumeAt(2);
        click(question, R.id.rl_back);
        // Cancel leaves the activity and the temp file as they were.
        button(dialog(R.string.activity81), AlertDialog.BUTTON_NEGATIVE);     // 取消
        assertFalse(question.isFinishing());
        assertTrue(tempFile().exists());
        click(question, R.id.rl_back);
        // Discard finishes the activity and deletes the temp file.
        button(dialog(R.string.activity81), AlertDialog.BUTTON_NEUTRAL);      // 不保存
        assertTrue(question.isFinishing());
        assertFalse(tempFile().exists());
    }

    /** Done on a category with a required sub-question left empty keeps the category open. */
    @Test
    public void categoryDoneNeedsRequiredSubAnswers() throws Exception {
        QuestionPinleiActivity pinlei = openFirstCategory(resumeAt(9));
        LinearLayout subQuestions = pinlei.findViewById(R.id.dongtaiLayoutPinlei);
        ((EditText) subQuestions.getChildAt(0).findViewById(R.id.secondTaskEdit)).setText("6");
        click(pinlei, R.id.bt_done);
        // Done refuses with the `activity146` toast and the category stays open.
        assertEquals(pinlei.getString(R.string.activity146), latestToast());
        assertFalse(pinlei.isFinishing());
    }

    /** A submit the server refuses shows its message and keeps the local copy. */
    @Test
    public void refusedSubmitKeepsLocalCopy() throws Exception {
        final QuestionActivity question = resumeAt(12);
        // the store's only answer is taken meanwhile (from another phone)
        assertEquals("0", call(server, "resetState", "{\"responseId\":\"R-OTHER\",\"taskId\":\"T100\",\"subTaskId\":\"S1001\","
                + "\"answers\":[{\"qId\":\"Q101\",\"answer\":\"80\"}]}").getAsJsonObject("retStatus").get("retCode").getAsString());
        click(question, R.id.endTaskQuickCommit);
        // The refusal arrives after a network round trip, so the toast is polled for the server's
        // message.
        waitUntil("the server's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该任务已无剩余次数，不能再提交".equals(latestToast());
            }
        });
        assertFalse(question.isFinishing());
        // A refused submit keeps the temp file, so the answers are not lost.
        assertTrue(tempFile().exists());
    }

    // ---- helpers ----

    /**
     * Logs in (unless already), opens the details of the store's task with the row the server
     * lists for it (as the task list does) and taps the start button.
     */
    private QuestionActivity start() throws Exception {
        // Only the activity is returned; the controller is dropped, which is enough when no
        // lifecycle step is driven.
        return startController().get();
    }

    private ActivityController<QuestionActivity> startController() throws Exception {
        // Logs in only when no token is stored, so tests that already logged in don't log in
        // twice.
        if (PreferenceUtils.getString(AppUtils.getContext(), "token", "").isEmpty()) {
            login(ACCOUNT, PASSWORD);
        }
        // The row the server lists for S1001 is passed as the `"tasklist"` extra, as the task list
        // screen would pass it.
        TaskDetailsBean row = listedRow(server, "S1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class);
        intent.putExtra("tasklist", row);
        // `setup()` runs create, start and resume, so the start button is live.
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        click(details, R.id.bt_startQuestion);
        // Robolectric only records the started intent; the questionnaire is checked to be the
        // target and then built here.
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class, started).setup();
        // Lets work posted during setup, such as the resume dialog, run before callers look for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Waits until the questionnaire has come from the server and its pages are built. */
    private static QuestionActivity loaded(final QuestionActivity question) throws Exception {
        waitUntil("the questionnaire", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is set only once the questionnaire is built, so it marks the pages
                // as ready.
                return ((ViewPager) question.findViewById(R.id.questionViewPager)).getAdapter() != null;
            }
        });
        return question;
    }

    /** Saves answers for the questions before questionNO and resumes there from the start button. */
    private QuestionActivity resumeAt(int questionNO) throws Exception {
        login(ACCOUNT, PASSWORD);
        // One answer per question Q101..Q111, in question order; the trailing numbers passed to
        // the builders are kept as the app would save them.
        SaveQuestionAnswer[] earlier = {
                AnswerUtils.newAnswer("Q101", "120", "0"), AnswerUtils.newAnswer("Q102", "2024/5/6", "0"),
                AnswerUtils.newAnswer("Q103", "0", "1"), AnswerUtils.newAnswerWithImage("Q104", "0,2", "", ""),
                AnswerUtils.newEmptyAnswer("Q105"), AnswerUtils.newAnswerWithOther("Q106", "", "", "", "3"),
                AnswerUtils.newAnswerWithOther("Q107", "", "", "", "5"), AnswerUtils.newAnswerWithOther("Q108", "", "", "", "6"),
                AnswerUtils.newAnswerWithOther("Q109", "", "", "", "8"),
                AnswerUtils.newPagedAnswer("Q110", new ArrayList<SaveQuestionAnswer>(), "9"), AnswerUtils.newEmptyAnswer("Q111")};
        // Keeps the answers before `questionNO`: e.g. `resumeAt(9)` saves 8 answers, Q101..Q108,
        // on question 9; `resumeAt(12)` keeps all 11.
        saveTemp(questionNO, Arrays.copyOf(earlier, questionNO - 1));
        QuestionActivity question = start();
        // Resuming goes through the same dialog a worker would see.
        button(dialog(R.string.activity68), AlertDialog.BUTTON_POSITIVE);
        loaded(question);
        // Fails early if the activity did not resume on the planted question.
        assertEquals(String.valueOf(questionNO), text(question, R.id.currentNO));
        return question;
    }

    /** Taps the first row of the category page (question 9): its sub-questionnaire opens. */
    private static QuestionPinleiActivity openFirstCategory(QuestionActivity question) {
        // Question 9 sits at pager index 8; its list shows one row per category.
        ListView list = page(question, 8).getView().findViewById(R.id.sort_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The start is recorded for a result; the intent is then used to build the sub-activity.
        Intent opened = shadowOf(question).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(QuestionPinleiActivity.class, opened).setup().get();
    }

    /** An unfinished questionnaire of S1001 as the app leaves it, saved on question questionNO. */
    private static void saveTemp(int questionNO, SaveQuestionAnswer... answers) {
        // Each planted file gets a new response id, so responses from different tests are told
        // apart.
        AllSaveQuestionAnswer saved = new AllSaveQuestionAnswer();
        saved.setResponseId(AnswerUtils.generateUuid());
        saved.setTitle("春季陈列检查");
        saved.setTaskId("T100");
        saved.setSubTaskId("S1001");
        saved.setStartTime("2024-05-06 09:00:00");
        saved.setQuestionNO(questionNO);
        saved.getAnswers().addAll(Arrays.asList(answers));
        // Written where `tempFile()` points, the file the activity checks on start.
        AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), "S1001.dat", saved);
    }

    private static File tempFile() {
        // Same folder and name as `saveTemp`, so tests can check whether the activity kept or
        // deleted it.
        return new File(AnswerConstant.getAnswerConstant().getAnswersType(3), "S1001.dat");
    }

    /** Q101 120, Next, Q102 left empty, Next: the third question shows. */
    private static void answerFirstTwo(QuestionActivity question) {
        ((EditText) page(question, 0).getView().findViewById(R.id.secondTaskEdit)).setText("120");
        // The first Next passes because Q101 now has 120.
        click(question, R.id.questionRight);
        // The second Next passes with Q102 empty, since it is not required.
        click(question, R.id.questionRight);
        assertEquals("3", text(question, R.id.currentNO));
    }

    /** Q103 整齐, Next; the page answers that it is not an end and that Q104 is shown. */
    private static void toMultipleChoice(QuestionActivity question) throws Exception {
        answerFirstTwo(question);
        // Option 0 makes the end condition `0 == 2` and Q104's display condition `0 != 1`.
        check(page(question, 2), 0);
        click(question, R.id.questionRight);
        // First reply: the end condition does not hold.
        js(question, "false");
        // Second reply: Q104 is shown, so the counter reaches 4.
        js(question, "true");
        assertEquals("4", text(question, R.id.currentNO));
    }

    /** Taps option i of a single choice page. */
    private static void check(Fragment single, int i) {
        ViewGroup group = single.getView().findViewById(R.id.fiveTaskRadioGroup);
        RadioButton option = (RadioButton) group.getChildAt(i);
        // A real click, not `setChecked`, so the page's click handling runs; idling then lets any
        // posted reaction finish.
        option.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(option.isChecked());
    }

    /** The page (fragment) of question index questionnum. */
    private static Fragment page(QuestionActivity question, int questionnum) {
        for (Fragment f : question.getSupportFragmentManager().getFragments()) {
            // The default -1 never matches a question index, so fragments without the
            // `questionnum` argument are passed over.
            if (f.getArguments() != null && f.getArguments().getInt("questionnum", -1) == questionnum) {
                return f;
            }
        }
        // No attached fragment had that index.
        throw new AssertionError("no page " + questionnum);
    }

    private static String pageText(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** The script the questionnaire last ran in its hidden page. */
    private static String lastScript(QuestionActivity question) {
        // The shadow records the last URL loaded into the hidden `WebView` `R.id.wv`; scripts are
        // loaded as `javascript:` URLs.
        return shadowOf((WebView) question.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    /** What the page's script answers through myjs.runOnAndroidJavaScript (no script runs here). */
    private static void js(QuestionActivity question, String value) throws Exception {
        // Looks up the object registered under `"myjs"` and calls it by reflection, since its
        // class is only known at run time.
        Object bridge = shadowOf((WebView) question.findViewById(R.id.wv)).getJavascriptInterface("myjs");
        Method run = bridge.getClass().getMethod("runOnAndroidJavaScript", String.class);
        // `setAccessible` lets the call go through even when the bridge's class isn't public.
        run.setAccessible(true);
        run.invoke(bridge, value);
        // The bridge's reaction is handled on the main thread, so the looper is idled before the
        // test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog now showing, checked by its message. */
    private static AlertDialog dialog(int message) {
        // Idles first so a dialog posted by the last action is showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Compares the message with the resource text, so a different dialog on top fails the
        // test.
        assertEquals(RuntimeEnvironment.getApplication().getString(message), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static AlertDialog waitForDialog(final int message) throws Exception {
        // The resource text is resolved once and compared on every poll.
        final String text = RuntimeEnvironment.getApplication().getString(message);
        waitUntil("the dialog " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // `String.valueOf` turns a missing message into `"null"`, which never equals the
                // text.
                return dialog != null && dialog.isShowing() && text.equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
        // The condition held, so the latest dialog is the awaited one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void button(android.app.Dialog dialog, int which) {
        // The button must exist and have a click listener, or `performClick` returns false and the
        // assertion fails.
        assertTrue(((AlertDialog) dialog).getButton(which).performClick());
        // Runs what the click posted, e.g. finishing the activity or showing the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SaveQuestionAnswer answerOf(List<SaveQuestionAnswer> answers, String qId) {
        // Returns the first answer with the given qId.
        for (SaveQuestionAnswer a : answers) {
            if (qId.equals(a.getQId())) {
                return a;
            }
        }
        // The sub-question was never answered or saved.
        throw new AssertionError("no answer for " + qId);
    }

    /** The answers the server lists as completed for T100. */
    private List<String> completedResponses() throws Exception {
        List<String> ids = new ArrayList<>();
        // Asks only for page 1 of T100's completed responses.
        for (JsonElement row : call(server, "getCompleteDetail", "{\"taskId\":\"T100\",\"pageNo\":\"1\"}")
                .getAsJsonObject("retData").getAsJsonArray("list")) {
            // Each row's `responseId` is collected so tests can search for their own.
            ids.add(row.getAsJsonObject().get("responseId").getAsString());
        }
        return ids;
    }

    private static String text(android.app.Activity activity, int id) {
        // Applies pending UI updates, such as the counter after a page change, before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
