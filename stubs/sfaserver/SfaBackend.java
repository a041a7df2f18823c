/*
 * Stands in for the app's backend server (not available): the logic behind each endpoint of
 * com.telnetro.sfa.network.RetrofitService. It reads the data files (accounts, tasks, questionnaires,
 * plans, messages, appeals, purchases, versions) from the class path (/sfaserver/data/) or from the
 * folder named by -Dsfa.server.data, computes each reply from them and from the request, and keeps in
 * memory what the app sends (answers and media, plans and route order, passwords, read marks, revoked
 * answers, mails), so that later calls see it. Paths are the RetrofitService method names.
 */
package sfaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SfaBackend {

    /** Rows per page where the app sends a page number but no page size. */
    private static final int PAGE_SIZE = 10;
    /** Not-included tasks this close to the search centre are offered as recommended. */
    private static final double RECOMMEND_METERS = 3000;
    /** How far from the map centre the plan map shows tasks. */
    private static final double MAP_METERS = 10000;
    private static final int RECOMMEND_MAX = 3;
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> ENDPOINTS = Arrays.asList("login", "updateStatus", "getCompleteData",
            "getCompleteDetail", "getMessages", "submitForm", "deleteItem", "getAppeal", "uploadMedia", "getRetData",
            "getPurchaseSurface", "saveRecord", "queryNotIncluded", "queryNotIncludedByStore", "queryNotIncludedByArea",
            "modifyRecord", "queryNotIncludedByTask", "confirmAction", "getQuestionTask", "getScreen", "resetState",
            "getUpgrade", "getStatistics");
    /** Question fields the app reads without a null check, and their value when a data file leaves them out. */
    private static final String[][] QUESTION_DEFAULTS = {{"mustAnswer", "0"}, {"otherText", "0"}, {"optionValue", ""},
            {"optionMedia", ""}, {"inputNum", ""}, {"fillMode", ""}, {"minValue", ""}, {"maxValue", ""},
            {"endCondition", ""}, {"logic", ""}, {"variables", ""}, {"explainMedia", "0"}, {"titleMedia", ""},
            {"titleMediaType", "1"}, {"status", "1"}, {"random", "0"}, {"imageType", ""}, {"uploadNumMax", "3"},
            {"checkFuzzy", ""}, {"checkOblique", ""}, {"checkStich", "0"}, {"isOutputImage", "0"}, {"mNum", ""},
            {"mRatio", ""}, {"multiText", ""}, {"pagination", ""}, {"folderName", ""}, {"indexOwner", "0"}};

    private final JsonArray accounts = load("accounts.json").getAsJsonArray();
    private final JsonArray messages = load("messages.json").getAsJsonArray();
    private final JsonArray appeals = load("appeals.json").getAsJsonArray();
    private final JsonArray purchases = load("purchases.json").getAsJsonArray();
    private final JsonArray versions = load("versions.json").getAsJsonArray();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> subTasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> questionnaires = new HashMap<>();
    /** taskUid -> day -> subTaskIds in route order */
    private final Map<String, TreeMap<LocalDate, List<String>>> plans = new HashMap<>();
    /** responseId -> submitted answer (in submission order) */
    private final Map<String, JsonObject> responses = new LinkedHashMap<>();
    /** responseId -> file name -> bytes */
    private final Map<String, Map<String, byte[]>> media = new HashMap<>();
    private final List<JsonObject> mails = new ArrayList<>();
    /** Where the install packages are served (SfaServer.DOWNLOAD on this server). */
    private String downloadBase = "";
    /** Where the data folder's pictures are served (SfaServer.STATIC on this server). */
    private String pictureBase = "";

    SfaBackend() {
        for (JsonElement t : load("tasks.json").getAsJsonArray()) {
            JsonObject task = t.getAsJsonObject();
            tasks.put(str(task, "taskId"), task);
            for (JsonElement s : task.getAsJsonArray("subTasks")) {
                JsonObject sub = s.getAsJsonObject();
                sub.addProperty("taskId", str(task, "taskId"));
                subTasks.put(str(sub, "subTaskId"), sub);
                if (sub.has("submitted")) {
                    for (JsonElement r : sub.getAsJsonArray("submitted")) {
                        JsonObject answer = r.getAsJsonObject().deepCopy();
                        answer.addProperty("taskId", str(task, "taskId"));
                        answer.addProperty("subTaskId", str(sub, "subTaskId"));
                        answer.addProperty("uId", str(sub, "uId"));
                        responses.put(str(answer, "responseId"), answer);
                    }
                }
            }
        }
        for (JsonElement q : load("questionnaires.json").getAsJsonArray()) {
            questionnaires.put(str(q.getAsJsonObject(), "taskId"), q.getAsJsonObject());
        }
        for (JsonElement p : load("plans.json").getAsJsonArray()) {
            JsonObject plan = p.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            for (JsonElement id : plan.getAsJsonArray("subTaskIds")) {
                ids.add(id.getAsString());
            }
            plansOf(str(plan, "uId")).put(LocalDate.now().plusDays(plan.get("day").getAsLong()), ids);
        }
    }

    boolean knows(String endpoint) {
        return ENDPOINTS.contains(endpoint);
    }

    synchronized List<JsonObject> sentMails() {
        return new ArrayList<>(mails);
    }

    synchronized Map<String, byte[]> uploadedFiles(String responseId) {
        Map<String, byte[]> files = media.get(responseId);
        return files == null ? Collections.<String, byte[]>emptyMap() : new LinkedHashMap<>(files);
    }

    /**
     * The reply to one call. input is the "input" part; its "reqobj" is the request object (an input
     * without one is taken as the request object itself). Every call but login needs a known token.
     */
    synchronized JsonObject handle(String endpoint, String token, JsonObject input, Map<String, byte[]> files) {
        JsonObject req = input.has("reqobj") && input.get("reqobj").isJsonObject() ? input.getAsJsonObject("reqobj") : input;
        if ("login".equals(endpoint)) {
            return login(req);
        }
        JsonObject me = null;
        for (JsonElement a : accounts) {
            if (token != null && token.equals(str(a.getAsJsonObject(), "token"))) {
                me = a.getAsJsonObject();
            }
        }
        if (me == null) {
            return status("-12001", "登录已失效，请重新登录");
        }
        String uid = str(me, "taskUid");
        switch (endpoint) {
            case "updateStatus": return changePassword(me, req);
            case "getCompleteData": return completed(uid, req, null);
            case "getCompleteDetail": return completed(uid, req, str(req, "taskId"));
            case "deleteItem": return revoke(uid, req);
            case "getMessages": return messages(me, req);
            case "submitForm": return markRead(me, req);
            case "getAppeal": return appeals(me, req);
            case "uploadMedia": return files.isEmpty() ? checkGps(uid, req) : upload(req, files);
            case "getRetData": return taskList(uid, req);
            case "getPurchaseSurface": return purchase(req);
            case "saveRecord": return sendMail(req);
            case "queryNotIncluded": return notIncluded(uid, req, false);
            case "queryNotIncludedByTask": return notIncluded(uid, req, true);
            case "queryNotIncludedByStore": return planned(uid, req, false);
            case "queryNotIncludedByArea": return planned(uid, req, true);
            case "modifyRecord": return changePlan(uid, req);
            case "confirmAction": return saveRoute(uid, req);
            case "getStatistics": return planDays(uid);
            case "getQuestionTask": return questionnaire(uid, req);
            case "getScreen": return screen(uid);
            case "resetState": return submit(uid, req);
            case "getUpgrade": return upgrade(me, req);
            default: return status("-1", "未知接口：" + endpoint);
        }
    }

    // ---- account ----

    private JsonObject login(JsonObject req) {
        String account = str(req, "username");
        String password = str(req, "password");
        if (account.isEmpty() || password.isEmpty()) {
            return status("1001", "请输入账号和密码");
        }
        for (JsonElement a : accounts) {
            JsonObject acc = a.getAsJsonObject();
            if (account.equals(str(acc, "account")) && password.equals(str(acc, "password"))) {
                JsonObject bean = new JsonObject();
                for (String key : new String[]{"token", "uId", "realName", "taskUid", "companyName"}) {
                    bean.addProperty(key, str(acc, key));
                }
                return data(bean);
            }
        }
        return status("1001", "账号或密码错误");
    }

    private JsonObject changePassword(JsonObject me, JsonObject req) {
        String old = str(req, "oldPassword");
        String neu = str(req, "newPassword");
        if (!isMe(me, str(req, "uId"))) {
            return status("1002", "用户信息不符");
        }
        if (!old.equals(str(me, "password"))) {
            return status("1003", "原密码错误");
        }
        if (neu.length() < 6 || neu.length() > 20) {
            return status("1004", "新密码须为6到20位");
        }
        if (neu.equals(old)) {
            return status("1005", "新密码不能与原密码相同");
        }
        me.addProperty("password", neu);
        return status("0", "密码修改成功，请重新登录");
    }

    // ---- tasks ----

    private JsonObject taskList(String uid, JsonObject req) {
        double[] centre = gps(str(req, "range"));
        double[] here = gps(str(req, "userGPS"));
        List<String> only = csv(str(req, "taskIds"));
        String keyword = str(req, "searchAddress").trim();
        List<String> today = plansOf(uid).getOrDefault(LocalDate.now(), Collections.<String>emptyList());
        List<JsonObject> todayRows = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject sub : open(uid)) {
            if ((only.isEmpty() || only.contains(str(sub, "taskId"))) && matches(sub, keyword) && !today.contains(str(sub, "subTaskId"))) {
                others.add(sub);
            }
        }
        for (String id : today) {
            JsonObject sub = subTasks.get(id);
            if (sub != null && left(sub) > 0 && (only.isEmpty() || only.contains(str(sub, "taskId"))) && matches(sub, keyword)) {
                todayRows.add(row(sub, here, centre, LocalDate.now()));
            }
        }
        sortByDistance(others, centre);
        int pageNo = num(str(req, "pageNum"), 1);
        JsonObject bean = new JsonObject();
        bean.add("today", array(pageNo == 1 ? todayRows : Collections.<JsonObject>emptyList()));
        bean.add("task", rows(page(others, pageNo, num(str(req, "pageSize"), 50)), here, centre, null));
        return data(bean);
    }

    private JsonObject screen(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : tasks.values()) {
            for (JsonObject sub : subTasks.values()) {
                if (uid.equals(str(sub, "uId")) && str(task, "taskId").equals(str(sub, "taskId"))) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"taskId", "ownerId", "addressSetting", "taskName", "addressStatus"}) {
                        item.addProperty(key, str(task, key));
                    }
                    item.addProperty("type", false);
                    list.add(item);
                    break;
                }
            }
        }
        return data(listOf(list));
    }

    private JsonObject checkGps(String uid, JsonObject req) {
        JsonObject sub = subTasks.get(str(req, "subTaskId"));
        if (sub == null || !uid.equals(str(sub, "uId"))) {
            return status("2001", "没有该任务");
        }
        double[] here = gps(str(req, "range"));
        if (here == null) {
            return status("2002", "未获取到当前位置，请打开定位后重试");
        }
        long meters = Math.round(distance(here, storeGps(sub)));
        long range = num(str(sub, "workRange"), 500);
        if (meters > range) {
            return status("2003", "您距门店" + meters + "米，超出作业范围" + range + "米，请到店后再开始");
        }
        // a passed check is kept: the subtask is listed with generalSurveyStatus "1", so the survey starts from now on
        sub.addProperty("generalSurveyStatus", "1");
        return status("0", "定位校验通过，距门店" + meters + "米");
    }

    private JsonObject questionnaire(String uid, JsonObject req) {
        JsonObject sub = subTasks.get(str(req, "subTaskId"));
        if (sub == null || !uid.equals(str(sub, "uId")) || !str(sub, "taskId").equals(str(req, "taskId"))) {
            return status("3001", "没有该任务");
        }
        if (left(sub) <= 0) {
            return status("3002", "该任务已完成，无需再作答");
        }
        JsonObject q = questionnaires.get(str(sub, "taskId"));
        if (q == null) {
            return status("3003", "该任务没有问卷");
        }
        JsonObject task = q.deepCopy();
        task.remove("taskId");
        task.addProperty("subTaskId", str(sub, "subTaskId"));
        task.addProperty("uId", uid);
        task.addProperty("status", "0");
        task.addProperty("webImagePath", pictureBase);
        fillDefaults(task.getAsJsonArray("question"), str(sub, "taskId"));
        JsonObject bean = new JsonObject();
        bean.add("task", task);
        return data(bean);
    }

    private JsonObject submit(String uid, JsonObject answer) {
        String responseId = str(answer, "responseId");
        JsonObject sub = subTasks.get(str(answer, "subTaskId"));
        if (responseId.isEmpty()) {
            return status("4001", "答卷缺少编号");
        }
        if (sub == null || !uid.equals(str(sub, "uId")) || !str(sub, "taskId").equals(str(answer, "taskId"))) {
            return status("4002", "没有该任务");
        }
        JsonObject before = responses.get(responseId);
        if (before != null && !before.has("revoked")) {
            return status("0", "该答卷已提交");
        }
        if (left(sub) <= 0) {
            return status("4003", "该任务已无剩余次数，不能再提交");
        }
        if (!answer.has("answers") || !answer.get("answers").isJsonArray() || answer.getAsJsonArray("answers").size() == 0) {
            return status("4004", "答卷没有答案");
        }
        JsonObject kept = answer.deepCopy();
        kept.addProperty("uId", uid);
        kept.addProperty("answerTime", LocalDateTime.now().format(TIME));
        responses.remove(responseId);
        responses.put(responseId, kept);
        return status("0", "提交成功");
    }

    private JsonObject upload(JsonObject req, Map<String, byte[]> files) {
        String responseId = str(req, "responseId");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            if (file.getValue().length == 0) {
                return status("5001", "文件为空，上传失败：" + file.getKey());
            }
        }
        Map<String, byte[]> kept = media.get(responseId);
        if (kept == null) {
            kept = new LinkedHashMap<>();
            media.put(responseId, kept);
        }
        kept.putAll(files);
        return status("0", "上传成功：" + String.join(";", files.keySet()));
    }

    // ---- completed answers ----

    private JsonObject completed(String uid, JsonObject req, String taskId) {
        // Newest first; the list groups by task, the detail lists one task's answers.
        // Only status "0" (completed) is asked for; other states have no answers here.
        boolean wanted = taskId != null || "0".equals(str(req, "status"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : responses.values()) {
            if (wanted && uid.equals(str(r, "uId")) && !r.has("revoked") && (taskId == null || taskId.equals(str(r, "taskId")))) {
                mine.add(0, r);
            }
        }
        mine.sort(Comparator.comparing((JsonObject r) -> str(r, "answerTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        Map<String, JsonObject> byTask = new LinkedHashMap<>();
        for (JsonObject r : mine) {
            JsonObject row = byTask.get(str(r, "taskId"));
            if (taskId != null || row == null) {
                row = completedRow(r);
                rows.add(row);
                byTask.put(str(r, "taskId"), row);
            } else {
                int count = num(str(row, "taskCount"), 1) + 1;
                row.addProperty("taskCount", String.valueOf(count));
                row.addProperty("taskName", str(tasks.get(str(r, "taskId")), "taskName"));
            }
        }
        return data(listOf(page(rows, num(str(req, "pageNo"), 1), PAGE_SIZE)));
    }

    private JsonObject completedRow(JsonObject r) {
        JsonObject sub = subTasks.get(str(r, "subTaskId"));
        JsonObject task = tasks.get(str(r, "taskId"));
        JsonObject row = new JsonObject();
        row.addProperty("responseId", str(r, "responseId"));
        row.addProperty("taskName", str(task, "taskName") + "_" + str(sub, "storeName"));
        row.addProperty("taskIdOwner", str(r, "taskId"));
        row.addProperty("taskidOwner", str(r, "taskId"));
        row.addProperty("canRedo", str(task, "canRedo"));
        row.addProperty("reallyAddress", str(sub, "storeName"));
        row.addProperty("launchPosition", str(sub, "address"));
        row.addProperty("responsePosition", str(r, "position"));
        row.addProperty("answerTime", str(r, "answerTime"));
        row.addProperty("addressStatus", str(task, "addressStatus"));
        row.addProperty("ifImageRecognize", str(task, "ifImageRecognize"));
        row.addProperty("taskCount", "1");
        return row;
    }

    private JsonObject revoke(String uid, JsonObject req) {
        JsonObject r = responses.get(str(req, "responseId"));
        if (r == null || r.has("revoked") || !uid.equals(str(r, "uId"))) {
            return status("4101", "没有该答卷");
        }
        if (!"1".equals(str(tasks.get(str(r, "taskId")), "canRedo"))) {
            return status("4102", "该任务的答卷不能重做");
        }
        r.addProperty("revoked", LocalDateTime.now().format(TIME));
        return status("0", "已撤回，可重新作答");
    }

    // ---- messages, appeals, purchases, versions ----

    private JsonObject messages(JsonObject me, JsonObject req) {
        if (!isMe(me, str(req, "uId"))) {
            return status("1002", "用户信息不符");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : messages) {
            if (str(me, "uId").equals(str(m.getAsJsonObject(), "uId"))) {
                JsonObject item = m.getAsJsonObject().deepCopy();
                item.remove("uId");
                list.add(item);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "create_time")).reversed());
        return data(listOf(page(list, num(str(req, "pageNo"), 1), PAGE_SIZE)));
    }

    private JsonObject markRead(JsonObject me, JsonObject req) {
        for (JsonElement m : messages) {
            JsonObject message = m.getAsJsonObject();
            if (str(message, "id").equals(str(req, "id")) && str(me, "uId").equals(str(message, "uId"))) {
                message.addProperty("has_read", "1");
                return status("0", "已读");
            }
        }
        return status("6001", "没有该消息");
    }

    private JsonObject appeals(JsonObject me, JsonObject req) {
        if (!str(me, "account").equals(str(req, "account"))) {
            return status("1002", "用户信息不符");
        }
        LocalDate on = day(str(req, "createTime"));
        if (!str(req, "createTime").isEmpty() && on == null) {
            return status("6101", "日期格式不正确");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : appeals) {
            JsonObject appeal = a.getAsJsonObject();
            String time = str(appeal, "createTime");
            if (str(me, "account").equals(str(appeal, "account"))
                    && (on == null || on.equals(day(time.length() >= 10 ? time.substring(0, 10) : time)))) {
                JsonObject item = appeal.deepCopy();
                item.remove("account");
                list.add(item);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
        return data(listOf(page(list, num(str(req, "pageNo"), 1), PAGE_SIZE)));
    }

    private JsonObject purchase(JsonObject req) {
        JsonObject p = purchaseOf(str(req, "responseId"));
        if (p == null) {
            return status("7001", "该答卷没有建议进货单");
        }
        JsonObject bean = p.deepCopy();
        bean.remove("responseId");
        return data(bean);
    }

    private JsonObject sendMail(JsonObject req) {
        String email = str(req, "email").trim();
        if (!EMAIL.matcher(email).matches()) {
            return status("7101", "邮箱格式不正确");
        }
        JsonObject p = purchaseOf(str(req, "responseId"));
        if (p == null) {
            return status("7001", "该答卷没有建议进货单");
        }
        JsonArray lines = new JsonArray();
        if (req.has("list") && req.get("list").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("list")) {
                JsonObject line = e.getAsJsonObject();
                if (num(str(line, "addNum"), 0) > 0) {
                    lines.add(line.deepCopy());
                }
            }
        }
        if (lines.size() == 0) {
            return status("7102", "没有需要订货的单品");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("from", str(p, "senderEmail"));
        mail.addProperty("to", email);
        mail.addProperty("subject", str(req, "subject"));
        mail.addProperty("responseId", str(req, "responseId"));
        mail.add("list", lines);
        mail.addProperty("sentAt", LocalDateTime.now().format(TIME));
        mails.add(mail);
        return status("200", "邮件已发送至" + email);
    }

    private JsonObject upgrade(JsonObject me, JsonObject req) {
        String company = str(req, "appCompany").isEmpty() ? str(me, "companyName") : str(req, "appCompany");
        JsonObject found = null;
        for (JsonElement v : versions) {
            JsonObject version = v.getAsJsonObject();
            if (str(version, "platForm").equalsIgnoreCase(str(req, "platForm"))
                    && (company.equals(str(version, "appCompany")) || (found == null && str(version, "appCompany").isEmpty()))) {
                found = version;
            }
        }
        if (found == null) {
            return status("8001", "没有该平台的版本");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("version", str(found, "version"));
        bean.addProperty("downloadURL", downloadBase + str(found, "package"));
        bean.addProperty("message", str(found, "message"));
        int current = num(str(req, "currentAppcode"), 0);
        bean.addProperty("upgradeStatus", current < num(str(found, "minVersion"), 0) ? "1" : "0");
        return data(bean);
    }

    void setDownloadBase(String url) {
        downloadBase = url;
    }

    void setPictureBase(String url) {
        pictureBase = url;
    }

    /**
     * The install package named in versions.json ("package"), null for an unknown name. It stands in
     * for the APK: a zip archive (as an APK is) holding the version's entry as version.json.
     */
    synchronized byte[] installPackage(String name) throws IOException {
        for (JsonElement v : versions) {
            if (!name.isEmpty() && name.equals(str(v.getAsJsonObject(), "package"))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("version.json"));
                    zip.write(v.toString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    // ---- plans ----

    private JsonObject notIncluded(String uid, JsonObject req, boolean onMap) {
        LocalDate day = day(str(req, "day"));
        double[] centre = gps(str(req, "range"));
        double[] here = gps(str(req, "userGPS"));
        String keyword = str(req, "searchAddress").trim();
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject sub : open(uid)) {
            boolean planned = day != null ? planOf(uid, day).contains(str(sub, "subTaskId")) : plannedFromToday(uid, str(sub, "subTaskId"));
            boolean near = !onMap || centre == null || distance(centre, storeGps(sub)) <= MAP_METERS;
            if (!planned && near && matches(sub, keyword)) {
                candidates.add(sub);
            }
        }
        sortByDistance(candidates, centre);
        List<JsonObject> recommend = new ArrayList<>();
        if (keyword.isEmpty() && centre != null) {
            for (JsonObject sub : candidates) {
                if (recommend.size() < RECOMMEND_MAX && distance(centre, storeGps(sub)) <= RECOMMEND_METERS) {
                    recommend.add(sub);
                }
            }
            candidates.removeAll(recommend);
        }
        int pageNo = num(str(req, "pageNum"), 1);
        JsonObject bean = new JsonObject();
        bean.add("recommend", rows(pageNo == 1 ? recommend : Collections.<JsonObject>emptyList(), here, centre, null));
        bean.add("task", rows(page(candidates, pageNo, num(str(req, "pageSize"), 50)), here, centre, null));
        List<JsonObject> today = new ArrayList<>();
        if (onMap && day != null) {
            for (String id : planOf(uid, day)) {
                today.add(subTasks.get(id));
            }
        }
        bean.add("today", rows(today, here, centre, day));
        return data(bean);
    }

    private JsonObject planned(String uid, JsonObject req, boolean withRecommend) {
        LocalDate day = day(str(req, "day"));
        if (day == null) {
            return status("9001", "计划日期不正确");
        }
        double[] centre = gps(str(req, "range"));
        double[] here = gps(str(req, "userGPS"));
        List<JsonObject> inPlan = new ArrayList<>();
        for (String id : planOf(uid, day)) {
            inPlan.add(subTasks.get(id));
        }
        if (withRecommend && centre != null) {
            // the recommended route: from the start (range), always on to the nearest store not yet visited
            List<JsonObject> left = new ArrayList<>(inPlan);
            inPlan.clear();
            double[] at = centre;
            while (!left.isEmpty()) {
                sortByDistance(left, at);
                JsonObject next = left.remove(0);
                inPlan.add(next);
                at = storeGps(next);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("task", rows(inPlan, here, centre, day));
        bean.add("recommend", new JsonArray());
        bean.add("today", new JsonArray());
        return data(bean);
    }

    private JsonObject changePlan(String uid, JsonObject req) {
        LocalDate day = day(str(req, "planDate"));
        List<String> ids = csv(str(req, "subTaskIds"));
        if (day == null) {
            return status("9001", "计划日期不正确");
        }
        if (day.isBefore(LocalDate.now())) {
            return status("9002", "不能修改过去日期的计划");
        }
        if (ids.isEmpty()) {
            return status("9003", "没有选择任务");
        }
        for (String id : ids) {
            if (subTasks.get(id) == null || !uid.equals(str(subTasks.get(id), "uId"))) {
                return status("9004", "没有该任务：" + id);
            }
        }
        List<String> plan = planOf(uid, day);
        int changed = 0;
        if ("1".equals(str(req, "type"))) {
            for (String id : ids) {
                if (!plan.contains(id)) {
                    plan.add(id);
                    changed++;
                }
            }
            return changed == 0 ? status("9005", "所选任务已在当天计划中") : status("0", "已加入计划" + changed + "个任务");
        } else if ("2".equals(str(req, "type"))) {
            for (String id : ids) {
                if (plan.remove(id)) {
                    changed++;
                }
            }
            return changed == 0 ? status("9006", "所选任务不在当天计划中") : status("0", "已移出计划" + changed + "个任务");
        }
        return status("9007", "操作类型不正确");
    }

    private JsonObject saveRoute(String uid, JsonObject req) {
        LocalDate day = day(str(req, "planDate"));
        if (day == null) {
            return status("9001", "计划日期不正确");
        }
        List<JsonObject> items = new ArrayList<>();
        if (req.has("items") && req.get("items").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("items")) {
                items.add(e.getAsJsonObject());
            }
        }
        if (items.isEmpty()) {
            return status("9003", "没有选择任务");
        }
        items.sort(Comparator.comparingInt((JsonObject i) -> num(str(i, "orderNo"), Integer.MAX_VALUE)));
        List<String> route = new ArrayList<>();
        for (JsonObject item : items) {
            String id = str(item, "subTaskId");
            if (subTasks.get(id) == null || !uid.equals(str(subTasks.get(id), "uId"))) {
                return status("9004", "没有该任务：" + id);
            }
            if (!route.contains(id)) {
                route.add(id);
            }
        }
        List<String> plan = planOf(uid, day);
        for (String id : plan) {
            if (!route.contains(id)) {
                route.add(id);
            }
        }
        plan.clear();
        plan.addAll(route);
        return status("0", "路线已保存");
    }

    private JsonObject planDays(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<LocalDate, List<String>> e : plansOf(uid).entrySet()) {
            if (!e.getValue().isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("planDate", e.getKey().format(DAY));
                item.addProperty("num", e.getValue().size());
                list.add(item);
            }
        }
        return data(listOf(list));
    }

    // ---- helpers ----

    private TreeMap<LocalDate, List<String>> plansOf(String uid) {
        TreeMap<LocalDate, List<String>> p = plans.get(uid);
        if (p == null) {
            p = new TreeMap<>();
            plans.put(uid, p);
        }
        return p;
    }

    private List<String> planOf(String uid, LocalDate day) {
        List<String> plan = plansOf(uid).get(day);
        if (plan == null) {
            plan = new ArrayList<>();
            plansOf(uid).put(day, plan);
        }
        return plan;
    }

    private boolean plannedFromToday(String uid, String subTaskId) {
        for (List<String> plan : plansOf(uid).tailMap(LocalDate.now(), true).values()) {
            if (plan.contains(subTaskId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's subtasks that can still be answered. */
    private List<JsonObject> open(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sub : subTasks.values()) {
            if (uid.equals(str(sub, "uId")) && left(sub) > 0) {
                list.add(sub);
            }
        }
        return list;
    }

    /** Answers still allowed: totalCount less the submitted, not revoked answers. */
    private int left(JsonObject sub) {
        int done = 0;
        for (JsonObject r : responses.values()) {
            if (str(sub, "subTaskId").equals(str(r, "subTaskId")) && !r.has("revoked")) {
                done++;
            }
        }
        return num(str(sub, "totalCount"), 1) - done;
    }

    private boolean matches(JsonObject sub, String keyword) {
        String k = keyword.toLowerCase();
        return k.isEmpty() || str(sub, "storeName").toLowerCase().contains(k) || str(sub, "address").toLowerCase().contains(k)
                || str(tasks.get(str(sub, "taskId")), "taskName").toLowerCase().contains(k);
    }

    /** One task row as TaskDetailsBean / TaskNotCludedBean read it. */
    private JsonObject row(JsonObject sub, double[] here, double[] centre, LocalDate day) {
        JsonObject task = tasks.get(str(sub, "taskId"));
        double[] store = storeGps(sub);
        JsonObject r = new JsonObject();
        r.addProperty("ownerId", str(task, "ownerId"));
        r.addProperty("taskName", str(task, "taskName") + "_" + str(sub, "storeName"));
        r.addProperty("taskType", str(task, "taskType"));
        r.addProperty("position", str(sub, "address"));
        r.addProperty("totalCount", str(sub, "totalCount"));
        r.addProperty("laveCount", String.valueOf(left(sub)));
        r.addProperty("taskId", str(sub, "taskId"));
        r.addProperty("subTaskId", str(sub, "subTaskId"));
        r.addProperty("createTime", "");
        r.addProperty("gps", store[0] + " " + store[1]);
        r.addProperty("reallyAddress", str(sub, "storeName"));
        r.addProperty("distance", here == null ? "" : String.valueOf(Math.round(distance(here, store))));
        r.addProperty("centralPointDistance", centre == null ? 0 : Math.round(distance(centre, store)));
        r.addProperty("workRange", str(sub, "workRange"));
        r.addProperty("longitude", store[1]);
        r.addProperty("latitude", store[0]);
        r.addProperty("generalSurveyStatus", sub.has("generalSurveyStatus") ? str(sub, "generalSurveyStatus") : "2");
        r.addProperty("addressStatus", str(task, "addressStatus"));
        r.addProperty("upStatus", str(sub, "upStatus"));
        r.addProperty("ifImageRecognize", str(task, "ifImageRecognize"));
        r.addProperty("compressionPIC", str(task, "compressionPIC"));
        r.addProperty("planDate", day == null ? "" : day.format(DAY));
        return r;
    }

    private JsonArray rows(List<JsonObject> subs, double[] here, double[] centre, LocalDate day) {
        JsonArray a = new JsonArray();
        for (JsonObject sub : subs) {
            if (sub != null) {
                a.add(row(sub, here, centre, day));
            }
        }
        return a;
    }

    private void sortByDistance(List<JsonObject> subs, double[] centre) {
        if (centre != null) {
            subs.sort(Comparator.comparingDouble((JsonObject s) -> distance(centre, storeGps(s))));
        }
    }

    private JsonObject purchaseOf(String responseId) {
        for (JsonElement p : purchases) {
            if (responseId.equals(str(p.getAsJsonObject(), "responseId"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isMe(JsonObject me, String uid) {
        return uid.equals(str(me, "uId")) || uid.equals(str(me, "taskUid"));
    }

    private static void fillDefaults(JsonArray questions, String taskId) {
        if (questions == null) {
            return;
        }
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            for (String[] d : QUESTION_DEFAULTS) {
                if (!q.has(d[0])) {
                    q.addProperty(d[0], d[1]);
                }
            }
            q.addProperty("taskid", taskId);
            fillDefaults(q.getAsJsonArray("question"), taskId);
            if (q.has("categoryQuestion")) {
                for (JsonElement c : q.getAsJsonArray("categoryQuestion")) {
                    fillDefaults(c.getAsJsonObject().getAsJsonArray("question"), taskId);
                }
            }
        }
    }

    private static double[] storeGps(JsonObject sub) {
        return new double[]{sub.get("latitude").getAsDouble(), sub.get("longitude").getAsDouble()};
    }

    /** "lat lng" (or "lat,lng") as the app sends it; null when it is not a position. */
    static double[] gps(String text) {
        String[] parts = text.trim().split("[\\s,]+");
        try {
            double lat = Double.parseDouble(parts[0]);
            double lng = Double.parseDouble(parts[1]);
            return parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** yyyyMMdd (the plan screens), yyyy-M-d (the appeal date picker) or yyyy-MM-dd; null otherwise. */
    static LocalDate day(String text) {
        for (String pattern : new String[]{"yyyyMMdd", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(pageNo - 1, 0) * Math.max(size, 1);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<String> csv(String text) {
        List<String> list = new ArrayList<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject listOf(List<JsonObject> list) {
        JsonObject bean = new JsonObject();
        bean.add("list", array(list));
        return bean;
    }

    static JsonObject status(String code, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("retCode", code);
        s.addProperty("errMsg", message);
        JsonObject reply = new JsonObject();
        reply.add("retStatus", s);
        return reply;
    }

    private static JsonObject data(JsonElement retData) {
        JsonObject reply = status("0", "成功");
        reply.add("retData", retData);
        return reply;
    }

    /** A data file from the class path (/sfaserver/data/) or the -Dsfa.server.data folder; null or FileNotFoundException when missing. */
    static InputStream dataFile(String name) throws IOException {
        String dir = System.getProperty("sfa.server.data", "");
        return dir.isEmpty() ? SfaBackend.class.getResourceAsStream("/sfaserver/data/" + name)
                : new FileInputStream(new File(dir, name));
    }

    private static JsonElement load(String name) {
        try (InputStream in = dataFile(name)) {
            if (in == null) {
                throw new IllegalStateException("缺少数据文件 /sfaserver/data/" + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("读不了数据文件 " + name, e);
        }
    }
}
