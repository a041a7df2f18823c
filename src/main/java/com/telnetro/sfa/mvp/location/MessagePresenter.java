/*
 * Loads paged messages for the signed-in user and marks one as read. loadMessages sends the page
 * number, user id and an "android" OS type with the stored device and token. It then replaces or
 * extends messageList, hands it to the view and hides the wait dialog. markRead looks up the
 * message id by position in that same list and submits a read request; the reply is used only to
 * hide the wait dialog. These requests are keyed by the stored "uid" rather than "taskUid".
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.Message;
import com.telnetro.sfa.bean.request.MessageBean;
import com.telnetro.sfa.bean.request.ReadBean;
import com.telnetro.sfa.bean.request.ReadMessageBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.MessageListBean;
import com.telnetro.sfa.bean.response.MessageReponse;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.page.MessageListContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MessagePresenter extends BasePresenter<MessageListContract.View2> implements MessageListContract.Presenter {
    private DataSourceProxy repository;

    /**
     * Read once at construction; the device needs at least one stored entry, and "null" is the
     * text used for a missing uid or token.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device",DeviceBean.class).get(0);
    String uid = PreferenceUtils.getString(AppUtils.getContext(), "uid", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    /**
     * Holds all pages loaded so far; markRead indexes into it.
     */
    private ArrayList<MessageListBean> messageList= new ArrayList<>();

    public MessagePresenter(DataSourceProxy Repository) {
        this.repository = Repository;

    }

    public void loadMessages(final int page) {

        view.showWaitDialog(ResourceUtils.getString(R.string.dataloading));
        MessageBean request = new MessageBean();
        request.setDevice(device);

        UserBean u = new UserBean();
        u.setId(uid);

        request.setUser(u);

        Message message = new Message();
        message.setPageNo(page + "");
        message.setuId(uid);
        message.setOsType("android");

        request.setReqobj(message);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable((Disposable) repository.getMessages(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleMessages((MessageReponse) o);
                    }

                    public void handleMessages(MessageReponse response) {
                        // Page 1 replaces the list with the reply's list, and later pages append
                        // to it. For example, pages 1 and 2 with 20 messages each leave 40. The
                        // casts need an ArrayList at runtime.
                        if (page == 1) {
                            messageList.clear();
                            messageList = (ArrayList<MessageListBean>) response.getList();
                        } else
                            messageList.addAll((ArrayList<MessageListBean>) response.getList());
                        view.setData(messageList);
                        // The dialog is hidden only after setData, so a reply with an error takes
                        // the subscriber's error path and does not reach this line.
                        view.hideWaitDialog();
                    }
                }));

    }

    /**
     * i must index the list from the last loadMessages reply. No wait dialog is shown before
     * sending, and the reply's status is not checked.
     */
    public void markRead(int i) {
        ReadMessageBean request = new ReadMessageBean();
        request.setDevice(device);

        UserBean u = new UserBean();
        u.setId(uid);

        ReadBean message = new ReadBean();
        message.setId( messageList.get(i).getId());
        message.setUid(uid);

        request.setUser(u);
        request.setReqobj(message);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable((Disposable) repository.submitForm(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((RetStatus) o);
                    }

                    public void handleStatus(RetStatus response) {
                        view.hideWaitDialog();

                    }
                }));
    }

}
