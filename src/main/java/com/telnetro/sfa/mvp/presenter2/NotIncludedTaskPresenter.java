/*
 * Presents a paged list of tasks returned by queryNotIncluded, lets the user submit either every
 * recommended task or a single one through modifyRecord, and opens an installed map app at a
 * task's location. Values read from preferences (user id, GPS, range, token, company name and the
 * first device entry) are captured once when the presenter is created and placed into every
 * request, which is serialized to JSON under the "input" key. loadPage fills notIncludedTasks,
 * tagging recommended tasks "0" and the rest "1"; submitSelected reads those tags, so it has
 * nothing to send until a page has loaded. A successful submit reloads page 1.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.content.Intent;
import android.net.Uri;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.LngLat;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.NotInClude;
import com.telnetro.sfa.bean.request.NotIncludeRequest;
import com.telnetro.sfa.bean.request.SubmitBean;
import com.telnetro.sfa.bean.request.SubmitTaskBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.NotInCludedResponse;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract3.TaskSearchContract;
import com.telnetro.sfa.utils.GeoUtils;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class NotIncludedTaskPresenter extends BasePresenter<TaskSearchContract.View2> implements TaskSearchContract.Presenter {

    /**
     * Field initializers run once per presenter, so later preference changes are not seen here;
     * each lookup falls back to the string "null" when its key is absent.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
    String range = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    String companyName = PreferenceUtils.getString(AppUtils.getContext(), "companyName", "null");
    /**
     * The stored device list must hold at least one entry, otherwise get(0) throws and
     * construction fails.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
    DataSourceProxy apiService;
    /**
     * The list shown on screen: loadPage replaces it on page 1 and appends to it on later pages,
     * and submitSelected reads the tags it holds.
     */
    List<TaskNotCludedBean> notIncludedTasks = new ArrayList<>();

    public NotIncludedTaskPresenter(DataSourceProxy apiService) {
        this.apiService = apiService;
    }

    /**
     * 根据经纬度打开百度地图或高德地图
     *
     * @param task
     */
    public void openMap(TaskNotCludedBean task) {
        EventTracker.onEvent("60007");
        // Baidu Map is tried first; Amap is checked only when Baidu's data directory is absent,
        // and when neither is found a toast is shown instead.
        if (FileUtils.isAppDataDirExists("com.baidu.BaiduMap")) {
            final Intent intent;
            try {
                String address = task.getReallyAddress();
                String gps = task.getGps();
				// The task GPS must be two space-separated parts, used in order as the location
				// value; a missing second part or a URI parse error is caught below and shows an
				// error toast.
				intent = Intent.getIntent("intent://map/marker?" +
						"location=" + gps.split(" ")[0] + "," + gps.split(" ")[1] + "&title=任务的位置&content=" + Uri.encode(address) +
						"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                view.openIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast(ResourceUtils.getString2(R.string.activity221));
            }
        } else if (FileUtils.isAppDataDirExists("com.autonavi.minimap")) {
			final Intent intent;
			try {
				String address = task.getReallyAddress();
				String gps = task.getGps();
				// The two GPS parts are passed to GeoUtils.convertCoordinate in swapped order, so
				// "118.1 24.5" becomes convertCoordinate(24.5, 118.1); the converted point then
				// fills lat and lon, and a non-numeric part throws NumberFormatException, which is
				// caught below.
				LngLat  lng = GeoUtils.convertCoordinate(Double
						.parseDouble(gps.split(" ")[1]), Double.parseDouble(gps
						.split(" ")[0]));

				intent = Intent.getIntent("androidamap://viewMap?sourceApplication=厦门通&poiname=" +
						Uri.encode(address) + "&lat=" + String.valueOf(lng.getLantitude()) +
						"&lon=" + String.valueOf(lng.getLongitude()) + "&dev=0");
// 监测到安装了高德地图
				view.openIntent(intent);
			} catch (Exception e) {
				e.printStackTrace();
				view.showToast(ResourceUtils.getString2(R.string.activity221));
			}
        } else {
            view.showToast(ResourceUtils.getString2(R.string.activity220));
        }

    }


    /**
     * 提交列表中所有推荐的任务
     */
    public void submitSelected() {
        // Joins the sub-task ids of tasks tagged "0", putting each new id in front, so tasks A, B,
        // C tagged in that order give "C,B,A"; if none are tagged, selectedId stays null and
        // submitTasks shows a no-data toast without sending.
        String selectedId = null;
        for (int i = 0; i < notIncludedTasks.size(); i++) {
            if ("0".equals(notIncludedTasks.get(i).getType())) {
                if (StringUtils.isEmpty(selectedId)) {
                    selectedId = notIncludedTasks.get(i).getSubTaskId();
                } else {
                    selectedId = notIncludedTasks.get(i).getSubTaskId() + "," + selectedId;
                }
            }
        }
        submitTasks(selectedId, -1);
    }

    /**
     * @param bean 提交单个任务
     */
    public void submitTask(TaskNotCludedBean bean, int position) {
		// A single task goes through the same request path as the bulk submit, with its own
		// sub-task id as the whole id list.
		submitTasks(bean.getSubTaskId(), position);
    }

	private void submitTasks(String selectedId, int position) {
		// The envelope carries the device and user id at top level; reqobj carries the plan date
		// taken from the view title, the ids, the GPS, the range and type "1".
		SubmitTaskBean submitTaskMain = new SubmitTaskBean();
		submitTaskMain.setDevice(device);
		UserBean splan_bas_aob = new UserBean();
		splan_bas_aob.setId(taskUid);
		submitTaskMain.setUser(splan_bas_aob);

		SubmitBean reqobj = new SubmitBean();

		reqobj.setPlanDate(view.getTitle());
		reqobj.setTaskIds(selectedId);
		reqobj.setUserGPS(gps);
		// When MyApplication.mIsDiff is set, the GPS string is sent as the range in place of the
		// stored range; loadPage applies the same rule.
		if (MyApplication.mIsDiff) {
			reqobj.setRange(gps);
		} else {
			reqobj.setRange(range);
		}
		reqobj.setType("1");
		// The empty-id check comes after reqobj is filled but before anything is sent, so a null
		// or empty id list ends the call with a toast only.
		if (StringUtils.isEmpty(selectedId)) {
			view.showToast(ResourceUtils.getString2(R.string.no_data));
			return;
		}


		reqobj.setUId(taskUid);
		submitTaskMain.setReqobj(reqobj);

		// The serialized request goes into the map under the "input" key, and the token is passed
		// as a separate argument.
		Map<String, RequestBody> map = new HashMap<>();
		RequestBody requestBody = JsonRequestBody.toRequestBody(submitTaskMain);
		map.put("input", requestBody);
		addDisposable(apiService.modifyRecord(token, map)
				.compose(RxTransformers.applySchedulers())
				.compose(RxTransformers.unwrapResponse()).subscribeWith(new BaseErrorSubscriber(view) {

					@Override
					public void onNext(Object o) {
						handleSubmitResult((RetStatus) o);
					}

					public void handleSubmitResult(RetStatus result) {
						// Return code "0" counts as success: the server message is shown, page 1
						// is reloaded (which replaces notIncludedTasks), and the view gets
						// loadMore and showLoading; any other code only shows the message.
						if ("0".equals(result.getRetCode())) {
							view.showToast(result.getErrMsg());
							loadPage(1);
							view.loadMore();
							view.showLoading();
						} else {
							view.showToast(result.getErrMsg());
						}

					}
				}));

	}

	/**
     * 按页码加载未包含的任务列表
     *
     */
    public void loadPage(final int number) {
        // Builds the request for the given page number, with the user id, company, GPS and range,
        // and merges the recommended and remaining task lists from the response into
        // notIncludedTasks.
        view.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));
        NotIncludeRequest s = new NotIncludeRequest();
        s.setDevice(device);
        UserBean u = new UserBean();
        u.setId(taskUid);
        s.setUser(u);
        NotInClude reques = new NotInClude();
        reques.setPageNum("" + number);
        // Page size is fixed at 50 and sent as a string, like the page number.
        reques.setPageSize("50");
        if (MyApplication.mIsDiff) {
            reques.setRange(gps);
        } else {
            reques.setRange(range);
        }

        reques.setUId(taskUid);
        reques.setCompany(companyName);
        reques.setUserGPS(gps);
        s.setReqobj(reques);
        // A non-null view date is sent as the search address filter; the same non-null check later
        // triggers view.refresh after the list is shown.
        if (view.getDate() != null)
            reques.setSearchAddress(view.getDate());
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = JsonRequestBody.toRequestBody(s);
        map.put("input", requestBody);
        addDisposable(apiService.queryNotIncluded(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse()).subscribeWith(new BaseErrorSubscriber(view, ResourceUtils.getString2(R.string.empty_no_data)) {

                    @Override
                    public void onNext(Object o) {
                        handleLoadResult((NotInCludedResponse) o);
                    }

                    public void handleLoadResult(NotInCludedResponse flattenResponse) {
                        view.hideWaitDialog();
                        if (view == null) {
							return;
						}

                        // 推荐任务标记为 "0"，其余任务标记为 "1"
                        List<TaskNotCludedBean> listTask = new ArrayList<TaskNotCludedBean>();
                        // Recommended tasks come first, tagged "0", then the other tasks, tagged
                        // "1"; the tags are set on the response objects themselves, and null or
                        // empty lists are skipped, so a response with neither list gives an empty
                        // result.
                        if (flattenResponse.getRecommend() != null && flattenResponse.getRecommend().size() > 0) {
                            for (int i = 0; i < flattenResponse.getRecommend().size(); i++) {
                                TaskNotCludedBean task = new TaskNotCludedBean();
                                task = flattenResponse.getRecommend().get(i);
                                task.setType("0");
                                listTask.add(task);
                            }
                        }
                        if (flattenResponse.getTask() != null && flattenResponse.getTask().size() > 0) {
                            for (int i = 0; i < flattenResponse.getTask().size(); i++) {
                                TaskNotCludedBean task = new TaskNotCludedBean();
                                task = flattenResponse.getTask().get(i);
                                task.setType("1");
                                listTask.add(task);
                            }
                        }
                        // Page 1 replaces the list and calls stateError when it is empty or
                        // showEmpty otherwise; later pages append, so 3 tasks on page 1 plus 2 on
                        // page 2 pass 5 tasks to showTasks.
                        if (number == 1) {
                            notIncludedTasks.clear();
                            notIncludedTasks = listTask;
                            if (listTask.size() == 0)
                                view.stateError();
                            else
                                view.showEmpty();
                            view.showTasks(notIncludedTasks);
                        } else {
                            notIncludedTasks.addAll(listTask);
                            if (notIncludedTasks == null)
                                view.stateError();
                            else view.showEmpty();
                            view.showTasks(notIncludedTasks);
                        }
                        if (view.getDate() != null)
                            view.refresh();

                    }
                }));

    }

}
