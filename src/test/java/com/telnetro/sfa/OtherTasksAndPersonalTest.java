/*
 * Robolectric tests drive the other-task screens and the personal-center screens against a local
 * SfaServer started fresh for every test. Each test seeds state in one of three ways: answer files
 * written straight into the app's answer directories, service calls such as saveTaskDetails, or
 * server calls such as resetState. It then logs in and reaches a screen through real clicks or
 * builds the activity directly with Robolectric. Results are checked in three places: the
 * adapters' row views, toasts and dialogs, and the server's own data read back through call(). The
 * private helpers at the end lay out list rows, confirm the newest dialog and switch tabs, so most
 * test steps stay one line long.
 */
package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.call;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.latestToast;
import static com.telnetro.sfa.AppTestSupport.login;
import static com.telnetro.sfa.AppTestSupport.next;
import static com.telnetro.sfa.AppTestSupport.pass;
import static com.telnetro.sfa.AppTestSupport.text;
import static com.telnetro.sfa.AppTestSupport.type;
import static com.telnetro.sfa.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.AboutUsActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.AppealInforActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteDetailsActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.InformationActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.ModifyPasswordActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.MyAppealActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.activity.task.OtherTaskActivity;
import com.telnetro.sfa.utils.AnswerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import sfaserver.SfaServer;

/**
 * Other tasks (answers saved for later, unfinished questionnaires) and the personal center
 * (completed tasks and details, messages, appeals and their result page, password, about us).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTasksAndPersonalTest {

    /**
     * Replaced in setUp for each test and swapped once inside completedListPagesOnAfterARedo, so
     * every server query reads the instance the app is talking to at that moment.
     */
    private SfaServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps uploads, revokes, read marks and password changes from
        // carrying into the next test.
        server = AppTestSupport.startServer();
    }

    /**
     * Gives completedListPagesOnAfterARedo an empty data directory for its own tasks.json. JUnit
     * deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Stops whichever server is current, including one started inside a test body.
        server.stop();
        // System properties live for the whole JVM, so one set during a test would otherwise still
        // be visible in the next.
        System.clearProperty("sfa.server.data");
    }

    // ---- other tasks ----

    @Test
    public void answersSavedForLaterAreCountedUploadedOrDeleted() throws Exception {
        // Two answers saved for later; the first has a photo.
        AllSaveQuestionAnswer first = answer("T100", "S1001", "春季陈列检查_王府井百货店");
        // The added answer names p1.jpg, so uploading this response must also send that file from
        // the photo directory written below.
        first.getAnswers().add(AnswerUtils.newAnswerWithOther("Q2", "", "p1.jpg", "", "3"));
        // The photo sits in the directory numbered 4 under the bare file name the answer refers
        // to.
        File photo = new File(AnswerConstant.getAnswerConstant().getAnswersType(4), "p1.jpg");
        // In a fresh test environment the directory may not exist yet, and Files.write would then
        // fail.
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // The second answer has no photo and is only ever deleted locally, never uploaded.
        AllSaveQuestionAnswer second = answer("T100", "S1003", "春季陈列检查_三里屯店");
        for (AllSaveQuestionAnswer a : new AllSaveQuestionAnswer[]{first, second}) {
            AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(2) + File.separator + a.getSubTaskId(),
                    a.getResponseId() + ".dat", a);
        }
        // Logging in after the files exist lets the main screen count them when it loads.
        MainActivity main = login(ACCOUNT, PASSWORD);
        // The badge shows the number of saved-for-later answers, which is the two files just
        // written.
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.taskNO));

        // The select_position button leads to the other-task screen.
        click(main, R.id.select_position);
        OtherTaskActivity other = next(main, OtherTaskActivity.class);
        // The first tab is shown on open, so this is the saved-for-later list.
        final RecyclerView list = visibleList(other);
        // The list fills after the screen loads, so the test polls instead of asserting at once.
        waitUntil("the two saved answers", () -> rows(list) == 2);
        // Nothing selected: nothing is sent.
        click(other, R.id.tv_head_b_submit);
        // Submitting asks for confirmation even with no rows checked. The empty case only shows up
        // after confirming.
        confirmLatestDialog();
        // The activity65 toast with no upload marks the nothing-selected case.
        assertEquals(other.getString(R.string.activity65), latestToast());

        // Row order is not fixed here, so pick the row whose store part is the first answer's
        // store. If row 0 shows that store, upload is 0; otherwise it is 1.
        int upload = text(row(list, 0), R.id.sub_survery_name).equals("王府井百货店") ? 0 : 1;
        ((CheckBox) row(list, upload).findViewById(R.id.cb_uncommit)).performClick();
        // Checking one row sets the header counter to 1.
        assertEquals("1", text(other.getWindow().getDecorView(), R.id.tv_head_b_count_num));
        click(other, R.id.tv_head_b_submit);
        confirmLatestDialog();
        // A successful upload drops the row, leaving only the second answer.
        waitUntil("the uploaded answer to leave the list", () -> rows(list) == 1);
        // The server keeps uploaded files keyed by response id and file name. The bytes must match
        // those written above.
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3, 4}, server.uploadedFiles(first.getResponseId()).get("p1.jpg")));
        // Uploading also deletes the local .dat file, so a later app start does not count it
        // again.
        assertFalse(new File(AnswerConstant.getAnswerConstant().getAnswersType(2), "S1001/" + first.getResponseId() + ".dat").exists());
        // The server now lists the uploaded response among user t1001's completed answers for
        // T100.
        JsonArray completed = call(server, "getCompleteDetail", "{\"taskId\":\"T100\",\"pageNo\":\"1\",\"uId\":\"t1001\"}")
                .getAsJsonObject("retData").getAsJsonArray("list");
        assertTrue(completed.toString().contains(first.getResponseId()));
        // Nothing selected again: the uploaded answer is not sent a second time.
        click(other, R.id.tv_head_b_submit);
        // The uploaded row's checked state is gone with the row, so this submit again finds
        // nothing selected.
        confirmLatestDialog();
        assertEquals(other.getString(R.string.activity65), latestToast());

        ((CheckBox) row(list, 0).findViewById(R.id.cb_uncommit)).performClick();
        // Deleting works on the checked rows and needs its own confirmation.
        click(other, R.id.tv_head_b_delet);
        confirmLatestDialog();
        // The delete is local and at once, so no polling is needed.
        assertEquals(0, rows(list));
        // The second answer's file is removed from its subTaskId folder as well as from the list.
        assertFalse(new File(AnswerConstant.getAnswerConstant().getAnswersType(2), "S1003/" + second.getResponseId() + ".dat").exists());

        // A freshly built main screen recounts the saved answers from disk.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the new screen time to load before reading the badge.
        pass(100);
        // With no saved answers left, the badge is hidden instead of showing zero.
        assertEquals(View.GONE, reopened.findViewById(R.id.taskNO).getVisibility());
    }

    @Test
    public void unfinishedQuestionnaireIsListedDeletedOrReopened() throws Exception {
        // Logging in first makes the app component and its service available for the seeding
        // below.
        MainActivity main = login(ACCOUNT, PASSWORD);
        // Two questionnaires left unfinished (saved and exited): the task details kept when they
        // were started, and their temp-saved answers.
        for (String sub : new String[]{"S1001", "S1003"}) {
            // Task details stored through the service are what a tapped unfinished row uses to
            // reopen its questionnaire.
            TaskDetailsBean details = new TaskDetailsBean();
            details.setTaskId("T100");
            details.setSubTaskId(sub);
            details.setTaskName("春季陈列检查");
            MyApplication.getMyAppComponent().getService().saveTaskDetails(details);
            AllSaveQuestionAnswer answer = answer("T100", sub, "春季陈列检查_" + sub);
            // The saved position is question 2, checked as currentNO at the end of the test.
            answer.setQuestionNO(2);
            // Unfinished answers sit flat in directory 3 as <subTaskId>.dat, with no per-subtask
            // folder. The title's store part equals the subTaskId, so the row text doubles as the
            // file name.
            AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), sub + ".dat", answer);
        }
        click(main, R.id.select_position);
        OtherTaskActivity other = next(main, OtherTaskActivity.class);
        ((TabLayout) other.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        // Lets the fragment switch finish so visibleList finds the newly shown tab.
        pass(100);
        final RecyclerView list = visibleList(other);
        waitUntil("two unfinished answers", () -> rows(list) == 2);

        // Delete the first one.
        String deleted = ((TextView) row(list, 0).findViewById(R.id.sub_survery_name)).getText().toString();
        ((CheckBox) row(list, 0).findViewById(R.id.cb_uncommit)).performClick();
        // This tab has its own delete control, tv_delet, distinct from the first tab's
        // tv_head_b_delet.
        click(other, R.id.tv_delet);
        confirmLatestDialog();
        assertEquals(1, rows(list));
        // The row's shown name is the subTaskId here, so it names the deleted file directly.
        assertFalse(new File(AnswerConstant.getAnswerConstant().getAnswersType(3), deleted + ".dat").exists());

        // Tap the other one: the questionnaire of that task opens and this screen closes.
        row(list, 0).performClick();
        // Tapping a row opens the questionnaire for that task.
        final QuestionActivity question = next(other, QuestionActivity.class);
        // The other-task screen finishes as the questionnaire opens.
        assertTrue(other.isFinishing());
        // The questionnaire gets the saved TaskDetailsBean under the "tasklist" extra.
        TaskDetailsBean task = (TaskDetailsBean) question.getIntent().getSerializableExtra("tasklist");
        assertEquals("T100", task.getTaskId());
        // Whichever subtask was deleted, the remaining row is the other one. For example, deleting
        // S1001 leaves S1003.
        assertEquals(deleted.equals("S1001") ? "S1003" : "S1001", task.getSubTaskId());
        // It offers to go on, and goes on at the saved question.
        confirmLatestDialog();
        // The restored position is question 2, set with setQuestionNO above.
        waitUntil("the saved question", () -> "2".equals(text(question.getWindow().getDecorView(), R.id.currentNO)));
    }

    /** A title ending in "_" (store without a name) lists the task name and an empty store. */
    @Test
    public void unfinishedAnswerOfAStoreWithoutNameIsListed() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        // The title ends in an underscore, so its store part is empty.
        AnswerUtils.saveAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), "S1001.dat",
                answer("T100", "S1001", "春季陈列检查_"));
        click(main, R.id.select_position);
        OtherTaskActivity other = next(main, OtherTaskActivity.class);
        ((TabLayout) other.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        pass(100);
        final RecyclerView list = visibleList(other);
        waitUntil("the unfinished answer", () -> rows(list) == 1);
        // The part before the underscore becomes the survey name.
        assertEquals("春季陈列检查", text(row(list, 0), R.id.survery_name));
        // An empty store part still yields a row, with an empty store label.
        assertEquals("", text(row(list, 0), R.id.sub_survery_name));
    }

    // ---- personal center ----

    @Test
    public void completedTasksOpenDetailsAndRedo() throws Exception {
        // Selecting the third bottom tab shows the personal center.
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        click(main, R.id.completetask);
        CompleteActivity complete = next(main, CompleteActivity.class);
        final RecyclerView list = complete.findViewById(R.id.recyclerView);
        // The server's seed data holds one completed answer for this user.
        waitUntil("the seeded completed task", () -> rows(list) == 1);
        assertEquals("春季陈列检查_国贸商城店", text(row(list, 0), R.id.tv_taskname_hege));

        row(list, 0).performClick();
        CompleteDetailsActivity details = next(complete, CompleteDetailsActivity.class);
        // The details screen gets the task id as the "taskid" extra.
        assertEquals("T100", details.getIntent().getStringExtra("taskid"));

        // tv_daishenhe is the redo control on a completed row. Confirming it revokes that answer
        // on the server.
        row(list, 0).findViewById(R.id.tv_daishenhe).performClick();
        confirmLatestDialog();
        // A revoked answer no longer counts as completed, so the reloaded list is empty.
        waitUntil("the revoked answer to leave the list", () -> rows(list) == 0);
        assertEquals("已撤回，可重新作答", latestToast());
        // The server agrees: no status-0 completed answers remain for t1001.
        assertEquals(0, call(server, "getCompleteData", "{\"status\":\"0\",\"pageNo\":\"1\",\"uId\":\"t1001\"}")
                .getAsJsonObject("retData").getAsJsonArray("list").size());
    }

    /** A redo reloads page 1, so pulling up next brings page 2. */
    @Test
    public void completedListPagesOnAfterARedo() throws Exception {
        // Builds twelve tasks, each with one submitted, redoable answer.
        StringBuilder tasks = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // The same i fills all six placeholders. For example, i = 3 gives T903, S903, store
            // 03, R903 and day 03, so ids and order stay unique per task.
            tasks.append(i == 1 ? "" : ",").append(String.format(java.util.Locale.ROOT, "{\"taskId\":\"T9%02d\",\"taskName\":\"巡店%02d\","
                    + "\"taskType\":\"1\",\"company\":\"示例快消\",\"canRedo\":\"1\",\"subTasks\":[{\"subTaskId\":\"S9%02d\",\"uId\":\"t1001\","
                    + "\"storeName\":\"门店%02d\",\"totalCount\":1,\"submitted\":[{\"responseId\":\"R9%02d\",\"answerTime\":\"2024-05-%02d 10:00:00\"}]}]}",
                    i, i, i, i, i, i));
        }
        // The default server is stopped first so the replacement can take its place before login.
        server.stop();
        // The new server reads these tasks from tasks.json in an empty folder, and setUp's
        // instance is replaced.
        server = AppTestSupport.startServerWith(folder.newFolder(), "tasks.json", "[" + tasks + "]");
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        click(main, R.id.completetask);
        CompleteActivity complete = next(main, CompleteActivity.class);
        final RecyclerView list = complete.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = complete.findViewById(R.id.spRefreshLayout);
        // The first page holds 10 rows.
        waitUntil("page 1", () -> rows(list) == 10);
        // Triggering load-more fetches page 2, which holds the remaining two rows.
        assertTrue(refresh.autoLoadMore());
        waitUntil("page 2", () -> rows(list) == 12);

        // Redoing a row reloads from page 1 instead of patching the list.
        row(list, 0).findViewById(R.id.tv_daishenhe).performClick();
        confirmLatestDialog();
        // After the revoke, 11 answers remain, and page 1 shows 10 of them again.
        waitUntil("page 1 again", () -> rows(list) == 10);
        // Load-more is not offered until the footer's close animation ends, so the looper is idled
        // past it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));   // the footer closes
        // The paging state was reset by the reload, so this asks for page 2 and not page 3.
        assertTrue(refresh.autoLoadMore());
        // Page 2 now holds the one answer left over, 11 in total.
        waitUntil("page 2 again", () -> rows(list) == 11);
    }

    /** A row reused for a task without redo does not offer the previous row's redo. */
    @Test
    public void completedRowWithoutRedoOffersNoRedoWhenReused() throws Exception {
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        // A newer answer of a task that may not be redone.
        call(server, "resetState", new com.google.gson.Gson().toJson(answer("T200", "S2001", "门店普查_前门大街店")));
        click(main, R.id.completetask);
        CompleteActivity complete = next(main, CompleteActivity.class);
        final RecyclerView list = complete.findViewById(R.id.recyclerView);
        waitUntil("the two completed tasks", () -> rows(list) == 2);

        // Binding one holder by hand to two positions imitates RecyclerView reusing a row.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        // Position 1 is the redoable T100 answer, which shows the activity310 redo label.
        adapter.bindViewHolder(holder, 1);
        assertEquals(complete.getString(R.string.activity310), text(holder.itemView, R.id.tv_daishenhe));
        adapter.bindViewHolder(holder, 0);
        // Rebinding to the T200 row must replace the label with activity337 and drop the redo
        // action.
        assertEquals(complete.getString(R.string.activity337), text(holder.itemView, R.id.tv_daishenhe));
        // The dialog shown before the click is kept to prove no new one opens.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        holder.itemView.findViewById(R.id.tv_daishenhe).performClick();
        // The latest dialog is unchanged, so the reused row did not keep the old redo click
        // handler.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void completedDetailsOfOneTaskAndRedo() throws Exception {
        // Only the login session is needed, because the details screen is built directly.
        login(ACCOUNT, PASSWORD);
        // A second answer of the same task, for the store that may be answered once.
        JsonObject submitted = new com.google.gson.Gson().toJsonTree(answer("T100", "S1001", "春季陈列检查_王府井百货店")).getAsJsonObject();
        call(server, "resetState", submitted.toString());

        // The details screen needs only the "taskid" extra.
        Intent intent = new Intent(AppUtils.getContext(), CompleteDetailsActivity.class).putExtra("taskid", "T100");
        CompleteDetailsActivity details = Robolectric.buildActivity(CompleteDetailsActivity.class, intent).setup().get();
        final RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil("the task's two answers", () -> rows(list) == 2);
        // Row order is not fixed here, so choose whichever row's title ends in that store name.
        View wangfujing = text(row(list, 0), R.id.tv_taskname_hege).endsWith("王府井百货店") ? row(list, 0) : row(list, 1);
        assertEquals(details.getString(R.string.activity310), text(wangfujing, R.id.tv_daishenhe));

        wangfujing.findViewById(R.id.tv_daishenhe).performClick();
        confirmLatestDialog();
        // After the redo, the list reloads from the server and only the other store's answer is
        // left.
        waitUntil("the list to reload without it", () -> rows(list) == 1);
        assertEquals("春季陈列检查_国贸商城店", text(row(list, 0), R.id.tv_taskname_hege));
    }

    @Test
    public void messagesListedAndOneMarkedReadStaysRead() throws Exception {
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        click(main, R.id.information);
        InformationActivity info = next(main, InformationActivity.class);
        final RecyclerView list = info.findViewById(R.id.recyclerView);
        // The server returns three messages for this user.
        waitUntil("the user's three messages", () -> rows(list) == 3);
        // Newest first: M1003 unread, M1002 read, M1001 unread.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_tuoyuan).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_tuoyuan).getVisibility());

        row(list, 0).performClick();
        // The dot hides at once on tap, before the server replies.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_tuoyuan).getVisibility());
        // The read mark is sent to the server in the background, so the test polls its data.
        waitUntil("the read mark on the server", () -> "1".equals(firstMessage().get("has_read").getAsString()));

        // A new screen loads from the server, so a dot still hidden here shows the read state was
        // stored there.
        InformationActivity again = Robolectric.buildActivity(InformationActivity.class).setup().get();
        final RecyclerView list2 = again.findViewById(R.id.recyclerView);
        waitUntil("the messages again", () -> rows(list2) == 3);
        assertEquals(View.GONE, row(list2, 0).findViewById(R.id.iv_tuoyuan).getVisibility());
    }

    @Test
    public void appealsWithStatusFilteredByDate() throws Exception {
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        click(main, R.id.my_appeal);
        MyAppealActivity appeals = next(main, MyAppealActivity.class);
        final RecyclerView list = appeals.findViewById(R.id.recyclerView);
        // The user has two appeals. The passed one is listed first and the pending one second.
        waitUntil("the user's two appeals", () -> rows(list) == 2);
        assertEquals(appeals.getString(R.string.passed), text(row(list, 0), R.id.tv_myappeal_type));
        assertEquals(appeals.getString(R.string.appeal_Handle), text(row(list, 1), R.id.tv_myappeal_type));

        // The date icon opens a date picker that filters the list.
        click(appeals, R.id.iv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 3 selects the fourth month, which matches the time
        // shown in the expected row.
        picker.updateDate(2024, 3, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the appeal made on that day remains after the filter.
        waitUntil("only the appeal of that day", () -> rows(list) == 1);
        assertEquals("2024-04-21 11:05:00", text(row(list, 0), R.id.tv_myappeal_time));
        assertEquals(appeals.getString(R.string.appeal_Handle), text(row(list, 0), R.id.tv_myappeal_type));
    }

    @Test
    public void appealWithResultOpensItsResultPage() throws Exception {
        login(ACCOUNT, PASSWORD);
        // Built directly after login, so no navigation from the main screen is needed.
        MyAppealActivity appeals = Robolectric.buildActivity(MyAppealActivity.class).setup().get();
        final RecyclerView list = appeals.findViewById(R.id.recyclerView);
        waitUntil("the appeals", () -> rows(list) == 2);
        // The pending appeal has no result page.
        row(list, 1).performClick();
        // A pending appeal's tap starts no activity.
        assertNull(shadowOf(appeals).getNextStartedActivity());

        // A decided appeal opens its result page.
        row(list, 0).performClick();
        AppealInforActivity result = next(appeals, AppealInforActivity.class);
        // The result page adds its WebView as the first child of fl_net_view.
        WebView web = (WebView) ((FrameLayout) result.findViewById(R.id.fl_net_view)).getChildAt(0);
        // The loaded URL carries the appeal id, company id, task id, response id and language type
        // taken from that appeal.
        assertEquals("https://bi.appeal-results.example/rec/#/result/?appealId=A5001&queryCompanyId=C01"
                        + "&taskid=T100&responseId=R-20240506-0001&languageType=en",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void appealResultWithoutItsParametersClosesWithMessage() throws Exception {
        login(ACCOUNT, PASSWORD);
        // Only appealId is given, without the other values the result URL needs.
        Intent intent = new Intent(AppUtils.getContext(), AppealInforActivity.class).putExtra("appealId", "A5001");
        AppealInforActivity result = Robolectric.buildActivity(AppealInforActivity.class, intent).setup().get();
        // A missing parameter shows an error toast and closes the page instead of loading a URL.
        assertEquals("参数错误！", latestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void passwordChangedThenOnlyTheNewOneLogsIn() throws Exception {
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        click(main, R.id.modifyPassword);
        ModifyPasswordActivity modify = next(main, ModifyPasswordActivity.class);
        type(modify, R.id.primaryPassword, PASSWORD);
        type(modify, R.id.newPassword, "abc12345");
        // The confirmation differs from the new password by one character.
        type(modify, R.id.confirmPassword, "abc12346");
        click(modify, R.id.rl_confirm);
        // The mismatch is caught locally with the activity7 toast, and no request or navigation
        // follows.
        assertEquals(modify.getString(R.string.activity7), latestToast());
        assertNull(shadowOf(modify).getNextStartedActivity());

        // With the confirmation matching, the change goes to the server.
        type(modify, R.id.confirmPassword, "abc12345");
        click(modify, R.id.rl_confirm);
        // A successful change sends the user back to login and finishes this screen.
        next(modify, LoginActivity.class);
        assertTrue(modify.isFinishing());
        // Auto-login is switched off ("0"), so the old saved credentials are not reused.
        assertEquals("0", PreferenceUtils.getString(AppUtils.getContext(), "auto", ""));
        // Logging in with the new password succeeding shows the server stored it.
        login(ACCOUNT, "abc12345");
    }

    @Test
    public void passwordRulesAndTheServersRefusal() throws Exception {
        login(ACCOUNT, PASSWORD);
        // Built directly, since only the form's rules are under test.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The delete icon follows its field's text.
        type(modify, R.id.newPassword, "12345");
        // iv_new_delete appears once the new-password field has text.
        assertEquals(View.VISIBLE, modify.findViewById(R.id.iv_new_delete).getVisibility());
        type(modify, R.id.primaryPassword, PASSWORD);
        type(modify, R.id.confirmPassword, "12345");
        click(modify, R.id.rl_confirm);
        // A 5-character password is refused locally with activity4.
        assertEquals(modify.getString(R.string.activity4), latestToast());
        type(modify, R.id.newPassword, "123456789012345678901");
        type(modify, R.id.confirmPassword, "123456789012345678901");
        click(modify, R.id.rl_confirm);
        // A 21-character password gets the same activity4 refusal, while the 8-character value
        // below passes the local checks.
        assertEquals(modify.getString(R.string.activity4), latestToast());

        // The old password is wrong, so only the server can reject the request.
        type(modify, R.id.primaryPassword, "654321");
        type(modify, R.id.newPassword, "abc12345");
        type(modify, R.id.confirmPassword, "abc12345");
        click(modify, R.id.rl_confirm);
        // The server's refusal arrives as a toast after the request, so the test polls.
        waitUntil("the server's refusal", () -> "原密码错误".equals(latestToast()));
        // A refused change stays on this screen.
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        MainActivity main = mine(login(ACCOUNT, PASSWORD));
        click(main, R.id.rl_aboutus);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        // The version label adds a prefix to the app's version.
        assertEquals("版本号：V1.0", text(about.getWindow().getDecorView(), R.id.tv_about_version));
    }

    // ---- helpers ----

    private static MainActivity mine(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(2);
        // Lets the tab switch and its fragment settle before the caller clicks its views.
        pass(100);
        return main;
    }

    private static AllSaveQuestionAnswer answer(String taskId, String subTaskId, String title) {
        // Builds an answer with one preset answer, Q1.
        AllSaveQuestionAnswer answer = new AllSaveQuestionAnswer();
        answer.setTaskId(taskId);
        answer.setSubTaskId(subTaskId);
        // A new UUID each time keeps file names and server response ids distinct, even for the
        // same subtask.
        answer.setResponseId(AnswerUtils.generateUuid());
        answer.setTitle(title);
        // t1001 is the user id the server queries in these tests filter on.
        answer.setUId("t1001");
        answer.setEndTime("2024-05-10 10:00:00");
        answer.getAnswers().add(AnswerUtils.newAnswer("Q1", "1", "1"));
        return answer;
    }

    /** The list of the tab shown now. */
    private static RecyclerView visibleList(Activity activity) {
        // Tabs are hidden rather than removed, so the first fragment that is not hidden and has a
        // view is the one on screen.
        for (android.support.v4.app.Fragment f : ((OtherTaskActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView().findViewById(R.id.lv_undo);
            }
        }
        // Reached when no tab fragment is visible, failing the test directly.
        throw new AssertionError("no tab shown");
    }

    private static int rows(RecyclerView list) {
        // Returns -1 before the adapter is set, so waitUntil conditions keep polling instead of
        // throwing. This also keeps "no adapter" apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row view at position, laid out as the user sees it. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Final copies of the arguments for use inside the anonymous Callable.
        final RecyclerView l = list;
        final int p = position;
        waitUntil("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Robolectric does not lay views out by itself. Measuring and laying out at a
                // fixed phone-sized 1080×1920 makes RecyclerView create holders for the rows that
                // fit.
                l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                l.layout(0, 0, 1080, 1920);
                // Polls until the adapter's data has reached a holder at that position.
                return l.findViewHolderForAdapterPosition(p) != null;
            }
        });
        // Safe to dereference now, because the wait above passed only once this holder existed.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmLatestDialog() throws Exception {
        // Assumes the newest dialog is an alert dialog; any other kind fails the cast below.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Screens use either the support AlertDialog or the framework one, which have separate
        // button APIs.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Lets the positive-button callbacks and any follow-up work run before the caller asserts.
        pass(100);
    }


    private JsonObject firstMessage() throws Exception {
        // Reads page 1 of the messages straight from the server, bypassing the app.
        JsonArray list = call(server, "getMessages", "{\"pageNo\":\"1\",\"uId\":\"u1001\"}").getAsJsonObject("retData").getAsJsonArray("list");
        for (JsonElement m : list) {
            // M1003 is the message the test tapped, the newest, shown in row 0.
            if ("M1003".equals(m.getAsJsonObject().get("id").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        // The message must be on page 1; otherwise the test fails here.
        throw new AssertionError("M1003 missing");
    }
}
