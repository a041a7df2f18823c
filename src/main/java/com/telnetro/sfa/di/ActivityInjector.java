/*
 * Declares the injection entry points for activities: one inject overload per activity class,
 * sixteen in all. ActivityComponent implements it, and ActivityComponentBuilder.build() returns
 * this type, so callers hold only these methods. In ActivityComponent each call fills the activity
 * from that activity's own presenter provider.
 */
package com.telnetro.sfa.di;

import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.AppealInforActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteDetailsActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.InformationActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.ModifyPasswordActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.MyAppealActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionPinleiActivity;
import com.telnetro.sfa.mvp.ui.activity.task.OtherTaskActivity;
import com.telnetro.sfa.mvp.ui.activity.task.PurchaseSurfaceActivity;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sfa.mvp.ui.activity.task.ScreenActivity;
import com.telnetro.sfa.mvp.ui.activity.task.SendMailActivity;
import com.telnetro.sfa.mvp.ui.activity.task.StartPositionActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;

/**
 * Activity注入器
 */
public interface ActivityInjector {

    /**
     * Resolution is by the argument's static type; a variable typed as plain Activity matches none
     * of these overloads and will not compile.
     */
    void inject(LoginActivity activity);

    void inject(ModifyPasswordActivity activity);

    void inject(InformationActivity activity);

    void inject(CompleteActivity activity);

    void inject(CompleteDetailsActivity activity);

    void inject(MyAppealActivity activity);

    void inject(OtherTaskActivity activity);

    void inject(AppealInforActivity activity);

    void inject(TaskDetailsActivity activity);

    void inject(PurchaseSurfaceActivity activity);

    void inject(SendMailActivity activity);

    void inject(StartPositionActivity activity);

    void inject(QuestionActivity activity);

    void inject(QuestionPinleiActivity activity);

    void inject(ScreenActivity activity);

    /**
     * Adding an activity here also requires a matching override in ActivityComponent, since it
     * implements every method.
     */
    void inject(RoutePlanActivity activity);
}
