/*
 * Runs the location-driven task list screen. refresh starts locating; each location fix is saved
 * to preferences as "gps" (and as "range" when none is stored) and triggers fetchTasks for page 1,
 * which asks for up to 50 tasks around the range. Before the list is shown, handleData lowers each
 * task's remaining count for every locally saved answer collected by loadLocalAnswers, so
 * loadLocalAnswers must run first for those answers to count. resolveCity reverse-geocodes the
 * stored range and sets the shared MyApplication.mIsDiff flag that PlanTaskPresenter reads.
 * checkUpgrade compares the server's version with the installed one.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.os.Environment;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.TaskBean;
import com.telnetro.sfa.bean.request.TaskListBean;
import com.telnetro.sfa.bean.request.UpgradeBean;
import com.telnetro.sfa.bean.request.UpgradeRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.UpgradeResponse;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract3.LocationContract;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.UpdateDownloader;
import com.telnetro.sfa.utils.location.LocationManager;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class TaskPresenter extends BasePresenter<LocationContract.View2>
        implements LocationContract.Presenter {
    DataSourceProxy repository;
    /**
     * Takes the first stored device entry, so one must exist when the presenter is built.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
    /**
     * taskUid, token and companyName are read once at construction. range is re-read in
     * resolveCity and fetchTasks, and fetchTasks reads gps fresh on each call.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(),"token","null");
    String companyName = PreferenceUtils.getString(AppUtils.getContext(),"companyName","null");
    String range = PreferenceUtils.getString(AppUtils.getContext(),"range","null");
    /**
     * Shared LocationManager instance; startLocating and resolveCity register their callbacks on
     * it.
     */
    LocationManager locationHelper = LocationManager.getInstance(AppUtils.getContext());

    @Inject
    public TaskPresenter(DataSourceProxy repository) {
        this.repository = repository;
    }

    private boolean isLoading;
    /**
     * Filled only by loadLocalAnswers and read by every later fetchTasks response, so entries stay
     * until the next loadLocalAnswers clears them.
     */
    private ArrayList<Answer> answers = new ArrayList<Answer>();
    @Override
    public void refresh() {
        startLocating();
    }

    @Override
    public void requestTasks(int page, String taskUu) {
        // taskUu is passed through as the search address.
        fetchTasks(page, taskUu);
    }

    /**
     * 检查升级
     */
    @Override
    public void checkUpgrade() {
        UpgradeRequest upgradeRequest = new UpgradeRequest();
        upgradeRequest.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        UpgradeBean upgradeBean = new UpgradeBean();
        upgradeRequest.setUser(userBean);
        upgradeBean.setAppCompany(companyName);
        upgradeBean
                .setCurrentAppcode(AppUtils.getVersionCode(AppUtils.getContext())+"");
        upgradeBean.setPlatForm("android");
        upgradeRequest.setReqobj(upgradeBean);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = JsonRequestBody.toRequestBody(upgradeRequest);
        map.put("input",requestBody);
        addSubscription(repository.getUpgrade(token, map)
                .compose(RxTransformers.<UpgradeResponse>applySchedulers())
                .compose(RxTransformers.<UpgradeResponse>unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber<UpgradeResponse>(view,
                        ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(UpgradeResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(UpgradeResponse response) {
                        if (view == null) {
                            return;
                        }
                        // An update is offered only when both the URL and the version are present
                        // and the version, parsed as an integer, is greater than the installed
                        // version code. For example, "42" against installed 41 shows the dialog,
                        // while "41" does not.
                        if (!StringUtils.isEmpty(response.getDownloadURL()) && !StringUtils.isEmpty(response.getVersion()) && Integer.parseInt(response.getVersion()) > AppUtils.getVersionCode(AppUtils.getContext())) {
                            String message;
                            // Semicolons separate message lines. A trailing one is dropped first
                            // so no empty last line appears: "Fix A;Fix B;" becomes "Fix A\nFix
                            // B".
                            if (response.getMessage().endsWith(";")) {
                                String message0 = response.getMessage();
                                message = message0.substring(0,message0.lastIndexOf(";")).replace(";", "\n");
                            }else {
                                message = response.getMessage().replace(";", "\n");
                            }
                            LenzLogger.debug(response.getUpgradeStatus());
                               // Upgrade status "1" passes "1" to the dialog and any other status
                               // passes "0". In both branches the previously downloaded APK file
                               // is deleted before the dialog opens.
                               if (response.getUpgradeStatus() != null && response.getUpgradeStatus().equals("1")) {
                                        FileUtils.deleteExternalFile(Constants.APK_PATH+ File.separator+Constants.TIME_NAME);
                                        new UpdateDownloader().showUpdateDialog(view.getContext(),response.getDownloadURL(),message,"1");
                                    } else {
                                        FileUtils.deleteExternalFile(Constants.APK_PATH+ File.separator+Constants.TIME_NAME);
                                        new UpdateDownloader().showUpdateDialog(view.getContext(),response.getDownloadURL(),message,"0");

                                    }
                                }
                    }
                }));
    }
    @Override
    public void loadLocalAnswers() {
        answers.clear();
        // First pass: files directly inside the type 3 answer directory, with a null listing
        // treated as empty.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = new File(AnswerConstant.getAnswerConstant().getAnswersType(3));
            if(dir.exists()){
                File[] files = dir.listFiles();
                if(files == null){
                    files = new File[0];
                }
                for(File file : files){
                    Answer ans = new Answer();
                    AllSaveQuestionAnswer allSaveQuestionAnswer = AnswerUtils.loadAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), file.getName());
                    if(allSaveQuestionAnswer!=null&&allSaveQuestionAnswer.getTitle()!=null&&allSaveQuestionAnswer.getResponseId()!=null){
                        ans.setType(false);
                        ans.setAllSaveQuestionAnswer(allSaveQuestionAnswer);
                        answers.add(ans);
                    }
                }
            }
        }

        // Second pass: only subdirectories of the type 2 directory are read, and plain files at
        // its top level are skipped. Each entry inside a subdirectory is loaded with that
        // subdirectory as its path.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = new File(AnswerConstant.getAnswerConstant().getAnswersType(2));
            if(dir.exists()){
                File[] files = dir.listFiles();
                for(File file : files){
                    if(!file.isFile()){
                        String[] files_answer = file.list();
                        for(String fileName : files_answer){
                            AllSaveQuestionAnswer allSaveQuestionAnswer = AnswerUtils.loadAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(2)+File.separator+file.getName(), fileName);
                            // Same acceptance rule as the first pass: the file must parse and have
                            // both a response id and a title.
                            if(allSaveQuestionAnswer!=null&&allSaveQuestionAnswer.getResponseId()!=null&&allSaveQuestionAnswer.getTitle()!=null){
                                Answer ans = new Answer();
                                ans.setType(false);
                                ans.setAllSaveQuestionAnswer(allSaveQuestionAnswer);
                                answers.add(ans);
                            }
                        }
                    }
                }
            }
        }
        // The view receives the count from both passes together, e.g. 2 answers from type 3 and 3
        // from type 2 give 5.
        view.setProgress(answers.size());
    }

    @Override
    public void stopLocating() {
        locationHelper.destroyGeoCoder();
    }

    @Override
    public void reloadTasks() {
            // Always page 1 with no search address, so the view replaces its list.
            fetchTasks(1, "");
    }

    @Override
    public void resolveCity() {
        // range is re-read so that a value stored by startLocating after construction is used.
        range = PreferenceUtils.getString(AppUtils.getContext(),"range","null");
        if (!StringUtils.isEmpty(range)) {//如果范围坐标有了,那么去反检索城市信息
            // The result arrives through the callback set just below. A result without a city is
            // ignored, and the loading state is then left as it was.
            locationHelper.reverseGeocode(range);
                locationHelper.setReverseGeocodeCallback(new LocationManager.ReverseGeocodeCallback() {
                    @Override
                    public void onReverseGeocoded(ReverseGeoCodeResult result) {
                        if(!TextUtils.isEmpty(result.getAddressDetail().city)){
                            String location = result.getAddressDetail().city;
                            // The stored city falls back to a fixed default name when none is
                            // saved.
                            String city = PreferenceUtils.getString(AppUtils.getContext(),"city","北京");
                            // Matching is by substring in either direction, so "X" and "X City"
                            // match. A match sets mIsDiff to true, which makes PlanTaskPresenter
                            // use the current GPS as its range.
                            if (location.contains(city)||city.contains(location)) {
                                MyApplication.mIsDiff = true;
                            }else {
                                MyApplication.mIsDiff = false;
                            }
                            view.setLoading(false);
                        }

                    }
                });

        }
    }

    private void startLocating() {
            //开启定位
            locationHelper.startLocating();
            locationHelper.setLocationCallback(new LocationManager.LocationCallback() {
                @Override
                public void onLocationReceived(BDLocation location) {
                    // Stored as latitude and longitude separated by one space, e.g. 39.9 and 116.4
                    // give "39.9 116.4".
                    String myGPS = ""+location.getLatitude()+" "+location.getLongitude();
                    String addrStr = location.getAddrStr();
                    LenzLogger.debug("myGPS=" + myGPS);
                    LenzLogger.debug("addrStr=" + addrStr);
                    if (!StringUtils.isEmpty(myGPS)) {
                        PreferenceUtils.putString2(AppUtils.getContext(),"gps", myGPS);
                    }
                    if (!StringUtils.isEmpty(addrStr)) {
                        PreferenceUtils.putString2(AppUtils.getContext(), "myLocationDesc", addrStr);
                    }
                    // The first fix seeds range when none is stored, so fetchTasks has a range to
                    // search. The field checked here was last read at construction, in resolveCity
                    // or in fetchTasks.
                    if (StringUtils.isEmpty(range)) {//范围未存储,那么应该存储一下
                        PreferenceUtils.putString2(AppUtils.getContext(),"range", myGPS);
                    }
                    view.showLocation(location);
                    // Every location fix triggers a fresh first-page fetch.
                    fetchTasks(1, "");
                }
            });
    }

    @Override
    public void fetchTasks(int pageNum, String address) {
        String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
        range = PreferenceUtils.getString(AppUtils.getContext(),"range","null");
        TaskListBean taskListBean = new TaskListBean();
        taskListBean.setDevice(device);
        UserBean user = new UserBean();
        user.setId(taskUid);
        view.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));
        taskListBean.setUser(user);
        TaskBean reqObj = new TaskBean();
        // Without both a GPS position and a range no request is sent, and only the wait dialog is
        // closed.
        if (StringUtils.isEmpty(gps) || StringUtils.isEmpty(range)) {
           view.hideWaitDialog();
        }else {
            reqObj.setRange(range);
            reqObj.setPageNum(pageNum+"");
            // Pages hold 50 tasks, and page 1 replaces the view's list.
            reqObj.setPageSize("50");
            reqObj.setSearchAddress(address);
            reqObj.setCompany(companyName);
            reqObj.setUserGPS(gps);
            reqObj.setUId(taskUid);
            // The "screen" preference supplies the task ids to filter by, and is empty when unset.
            reqObj.setTaskIds(PreferenceUtils.getString(AppUtils.getContext(), "screen", ""));
            taskListBean.setReqobj(reqObj);


            Map<String, RequestBody> map = new HashMap<>();
            RequestBody requestBody = JsonRequestBody.toRequestBody(taskListBean);
            map.put("input",requestBody);
            addSubscription(repository.getRetData(token,map)
                    .compose(RxTransformers.<RetDataBean>applySchedulers())
                    .compose(RxTransformers.<RetDataBean>unwrapMyResponse())
                    .subscribeWith(new BaseErrorSubscriber<RetDataBean>(view,
                            ResourceUtils.getString2(R.string.empty_no_data)) {
                        @Override
                        public void onNext(RetDataBean response) {
                            handleData(response);
                        }

                        public void handleData(RetDataBean response) {
                            view.hideWaitDialog();
                            // For each local answer, any task in task or today with the same
                            // sub-task id has its laveCount lowered by one, or is removed from the
                            // response when the count is 1 or less. For example, a task with
                            // laveCount "3" ends at "1" after two matching answers, and a third
                            // matching answer removes it.
                            for (int j = 0; j < answers.size(); j++) {
                                //遍历所有本地答案信息，找出来还有没有，然后把计划任务里面的进行修正！继续判断subTaskid，进行处理
                                if (response.getTask().size()>0) {
                                    for (int i = 0; i < response.getTask().size(); i++) {
                                        if (response.getTask().get(i).getSubTaskId().equals(answers.get(j).getAllSaveQuestionAnswer().getSubTaskId())) {
                                            int aimInt = Integer.parseInt(response.getTask().get(i).getLaveCount());
                                            if (aimInt>1) {//假如说还有答案，那么减掉1个后，继续进行完成状态。
                                                response.getTask().get(i).setLaveCount(""+(aimInt-1));
                                            }else {//假如说已经没有答案了，那么久直接减掉显示的列表
                                                response.getTask().remove(i);
                                            }

                                        }
                                    }
                                }
                                    if (response.getToday().size()>0) {
                                        for (int i = 0; i < response.getToday().size(); i++) {
                                            if (response.getToday().get(i).getSubTaskId().equals(answers.get(j).getAllSaveQuestionAnswer().getSubTaskId())) {
                                                int aimInt = Integer.parseInt(response.getToday().get(i).getLaveCount());
                                                if (aimInt>1) {//假如说还有答案，那么减掉1个后，继续进行完成状态。
                                                    response.getToday().get(i).setLaveCount(""+(aimInt-1));
                                                }else {//假如说已经没有答案了，那么久直接减掉显示的列表
                                                    response.getToday().remove(i);
                                                }
                                            }
                                        }
                                    }
                            }

                            if (view != null) {
                                // Page 1 goes to showRetData and later pages go to showResult.
                                if (pageNum ==1) {
                                    view.showRetData(response);
                                }else {
                                    view.showResult(response);
                                }
                            }
                        }
                    }));
        }
    }
}
