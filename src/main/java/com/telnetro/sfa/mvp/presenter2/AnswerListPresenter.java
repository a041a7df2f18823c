/*
 * Builds the list of saved answers for display. loadAnswers scans the directory given by answer
 * type 3 on external storage and parses each file through AnswerUtils. It wraps each usable result
 * in an Answer and hands the whole list to the view. getTaskDetail passes straight through to the
 * repository and shares no state with the answer list.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.os.Environment;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.AnswerListContract;
import com.telnetro.sfa.utils.AnswerUtils;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class AnswerListPresenter extends BasePresenter<AnswerListContract.View2> implements AnswerListContract.Presenter
 {
	DataSourceProxy repository;
	/**
	 * The same list instance is cleared and refilled on every load and then passed to the view, so
	 * a view that keeps it sees it change on the next load.
	 */
	private ArrayList<Answer> answers = new ArrayList<Answer>();
	@Inject
	public AnswerListPresenter(DataSourceProxy repository) {
	    this.repository =repository;
	}

	@Override
	public void loadAnswers() {
		answers.clear();
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File dir = new File(AnswerConstant.getAnswerConstant().getAnswersType(3));
			if(dir.exists()){
				File[] files = dir.listFiles();
				// listFiles gives null when the path cannot be listed; an empty array lets the
				// loop run zero times instead.
				if(files == null){
					files = new File[0];
				}
				for(File file : files){
					Answer ans = new Answer();

					AllSaveQuestionAnswer allSaveQuestionAnswer = AnswerUtils.loadAnswerFile(AnswerConstant.getAnswerConstant().getAnswersType(3), file.getName());

					// A file that fails to parse, or has no response id or no title, is skipped
					// without notice.
					if(allSaveQuestionAnswer!=null&&allSaveQuestionAnswer.getResponseId()!=null&&allSaveQuestionAnswer.getTitle()!=null){
						ans.setType(false);
						ans.setAllSaveQuestionAnswer(allSaveQuestionAnswer);
						answers.add(ans);
					}
				}
			}
		}

		// Also reached when storage is unmounted or the directory is absent, so the view then gets
		// an empty list.
		view.showAnswers(answers);
		view.showMessage("0");
	}

	@Override
	public TaskDetailsBean getTaskDetail(String subTaskId, String uId) {
		// The repository takes the user id first and the sub-task id second, the reverse of this
		// method's parameter order.
		return repository.queryTaskDetails(uId,subTaskId);
	}
}
