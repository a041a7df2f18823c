/*
 * Builds the per-activity injector that hands each screen its presenter. ActivityComponentBuilder
 * collects an ActivityModule and a ServiceProvider, build() checks that both are present, and the
 * private constructor runs initialize(), which wires one presenter provider and one members
 * injector per activity type. Every presenter provider is fed the same serviceProvider, which asks
 * the ServiceProvider for its DataSourceProxy on each get(). After construction the inject
 * overloads only delegate: each passes the activity to its matching members injector, which fills
 * it from the presenter provider set up in initialize().
 */
package com.telnetro.sfa.di;

import android.app.Activity;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.di.module.ActivityModule;
import com.telnetro.sfa.di.module.ActivityModule_ProvideActivityFactory;
import com.telnetro.sfa.mvp.presenter.LoginPresenter;
import com.telnetro.sfa.mvp.presenter.LoginPresenter_Factory;
import com.telnetro.sfa.mvp.location.AppealPresenter;
import com.telnetro.sfa.mvp.location.AppealPresenterFactory;
import com.telnetro.sfa.mvp.location.ChangePasswordPresenter;
import com.telnetro.sfa.mvp.location.ChangePasswordPresenterFactory;
import com.telnetro.sfa.mvp.location.CompleteDetailPresenter;
import com.telnetro.sfa.mvp.location.CompleteDetailPresenterFactory;
import com.telnetro.sfa.mvp.location.CompletePresenter;
import com.telnetro.sfa.mvp.location.CompletePresenterFactory;
import com.telnetro.sfa.mvp.location.LocationPresenter;
import com.telnetro.sfa.mvp.location.LocationPresenterFactory;
import com.telnetro.sfa.mvp.location.MessagePresenter;
import com.telnetro.sfa.mvp.location.MessagePresenterFactory;
import com.telnetro.sfa.mvp.location.ResultPresenter;
import com.telnetro.sfa.mvp.location.ResultPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.QuestionAnswerPresenter;
import com.telnetro.sfa.mvp.question.presenter.QuestionAnswerPresenter_Factory;
import com.telnetro.sfa.mvp.question.presenter.QuestionPresenter;
import com.telnetro.sfa.mvp.question.presenter.QuestionPresenter_Factory;
import com.telnetro.sfa.mvp.presenter2.CommonPresenter;
import com.telnetro.sfa.mvp.presenter2.CommonPresenterFactory;
import com.telnetro.sfa.mvp.presenter2.MailPresenter;
import com.telnetro.sfa.mvp.presenter2.MailPresenterFactory;
import com.telnetro.sfa.mvp.presenter2.PurchaseSurfacePresenter;
import com.telnetro.sfa.mvp.presenter2.PurchaseSurfacePresenterFactory;
import com.telnetro.sfa.mvp.presenter2.RoutePresenterImpl;
import com.telnetro.sfa.mvp.presenter2.RoutePresenterImpl_Factory;
import com.telnetro.sfa.mvp.presenter2.ScreenPresenter;
import com.telnetro.sfa.mvp.presenter2.ScreenPresenterFactory;
import com.telnetro.sfa.mvp.presenter2.StatisticsPresenter;
import com.telnetro.sfa.mvp.presenter2.StatisticsPresenterFactory;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity_MembersInjector;
import com.telnetro.sfa.mvp.ui.activity.personal.AppealInforActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.AppealInforMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteDetailsActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteDetailsMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.personal.CompleteMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.personal.InformationActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.InformationMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.personal.ModifyPasswordActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.ModifyPasswordMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.personal.MyAppealActivity;
import com.telnetro.sfa.mvp.ui.activity.personal.MyAppealMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionPinleiActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionPinleiActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.OtherTaskActivity;
import com.telnetro.sfa.mvp.ui.activity.task.OtherTaskActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.PurchaseSurfaceActivity;
import com.telnetro.sfa.mvp.ui.activity.task.PurchaseSurfaceActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.ScreenActivity;
import com.telnetro.sfa.mvp.ui.activity.task.ScreenActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.SendMailActivity;
import com.telnetro.sfa.mvp.ui.activity.task.SendMailActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.StartPositionActivity;
import com.telnetro.sfa.mvp.ui.activity.task.StartPositionActivityMembersInjector;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Activity组件
 */
public final class ActivityComponent implements ActivityInjector {

    /**
     * Wrapped in DoubleCheck, so the first get() obtains the Activity from the ActivityModule held
     * in builder.appModule and every later get() on this component returns that same instance.
     */
    private Provider<Activity> activityProvider;

    /**
     * Shared by every presenter factory in initialize(); it holds no value itself but calls
     * getService() on each get(), so the DataSourceProxy comes from whatever ServiceProvider the
     * builder received. With an AppComponent that proxy is cached, so all presenters built from
     * one app component share it.
     */
    private Provider<DataSourceProxy> serviceProvider;

    /**
     * The remaining fields come in pairs: a presenter provider, then the members injector of the
     * activity that receives that presenter; field names follow the activity, not the presenter
     * type.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginInjector;

    /**
     * ModifyPasswordActivity is served by ChangePasswordPresenter.
     */
    private Provider<ChangePasswordPresenter> modifyPasswordPresenterProvider;

    private MembersInjector<ModifyPasswordActivity> modifyPasswordInjector;

    /**
     * InformationActivity is served by MessagePresenter, not by a presenter named after it.
     */
    private Provider<MessagePresenter> informationPresenterProvider;

    private MembersInjector<InformationActivity> informationInjector;

    private Provider<CompletePresenter> completePresenterProvider;

    private MembersInjector<CompleteActivity> completeInjector;

    private Provider<CompleteDetailPresenter> completeDetailsPresenterProvider;

    private MembersInjector<CompleteDetailsActivity> completeDetailsInjector;

    /**
     * MyAppealActivity receives AppealPresenter, while AppealInforActivity below receives
     * ResultPresenter.
     */
    private Provider<AppealPresenter> myAppealPresenterProvider;

    private MembersInjector<MyAppealActivity> myAppealInjector;

    /**
     * OtherTaskActivity is served by CommonPresenter.
     */
    private Provider<CommonPresenter> otherTaskPresenterProvider;

    private MembersInjector<OtherTaskActivity> otherTaskInjector;

    private Provider<ResultPresenter> appealInforPresenterProvider;

    private MembersInjector<AppealInforActivity> appealInforInjector;

    /**
     * TaskDetailsActivity receives RoutePresenterImpl, whereas RoutePlanActivity below receives
     * StatisticsPresenter.
     */
    private Provider<RoutePresenterImpl> taskDetailsPresenterProvider;

    private MembersInjector<TaskDetailsActivity> taskDetailsInjector;

    private Provider<PurchaseSurfacePresenter> purchaseSurfacePresenterProvider;

    private MembersInjector<PurchaseSurfaceActivity> purchaseSurfaceInjector;

    private Provider<MailPresenter> sendMailPresenterProvider;

    private MembersInjector<SendMailActivity> sendMailInjector;

    /**
     * StartPositionActivity is served by LocationPresenter.
     */
    private Provider<LocationPresenter> startPositionPresenterProvider;

    private MembersInjector<StartPositionActivity> startPositionInjector;

    private Provider<QuestionPresenter> questionPresenterProvider;

    private MembersInjector<QuestionActivity> questionInjector;

    /**
     * QuestionPinleiActivity receives QuestionAnswerPresenter, while QuestionActivity above
     * receives QuestionPresenter.
     */
    private Provider<QuestionAnswerPresenter> questionPinleiPresenterProvider;

    private MembersInjector<QuestionPinleiActivity> questionPinleiInjector;

    private Provider<ScreenPresenter> screenPresenterProvider;

    private MembersInjector<ScreenActivity> screenInjector;

    private Provider<StatisticsPresenter> routePlanPresenterProvider;

    private MembersInjector<RoutePlanActivity> routePlanInjector;

    /**
     * Private, so only build() calls it, after build() has rejected a missing module or service
     * provider. The assert is evaluated only when assertions are enabled, so the checks in build()
     * are what guard this constructor.
     */
    private ActivityComponent(ActivityComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh, empty builder; nothing is shared between components made from
     * different builders, so every component gets its own DoubleCheck caches.
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Assignment order matters: each factory or injector receives the current value of the field
     * it is given, so a provider must be assigned before anything that takes it. Creating
     * loginInjector before loginPresenterProvider is set, for example, would hand its injector a
     * null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityComponentBuilder builder) {

        this.activityProvider =
                dagger.internal.DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.appModule));
        // Anonymous Factory that copies builder.appComponent into its own field when initialize()
        // runs, so a later setAppComponent call on the same builder does not change this
        // component. get() throws NullPointerException with the given message if getService()
        // returns null.
        this.serviceProvider = new Factory<DataSourceProxy>() {
            private final ServiceProvider serviceProvider = builder.appComponent;

            @Override
            public DataSourceProxy get() {
                return Preconditions.checkNotNull(this.serviceProvider.getService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // MembersInjectors.noOp() means no members are injected into the presenter after it is
        // created; its only dependency here is serviceProvider. The same pattern repeats for every
        // presenter below.
        this.loginPresenterProvider =
                LoginPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider);
        // Takes the provider assigned just above, which is why each injector line follows its
        // presenter line.
        this.loginInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
        this.modifyPasswordPresenterProvider = ChangePasswordPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.modifyPasswordInjector = ModifyPasswordMembersInjector.create(modifyPasswordPresenterProvider);
        this.informationPresenterProvider = MessagePresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.informationInjector = InformationMembersInjector.create(informationPresenterProvider);
        this.completePresenterProvider = CompletePresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.completeInjector = CompleteMembersInjector.create(completePresenterProvider);
        this.completeDetailsPresenterProvider = CompleteDetailPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.completeDetailsInjector = CompleteDetailsMembersInjector.create(completeDetailsPresenterProvider);
        this.myAppealPresenterProvider = AppealPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.myAppealInjector = MyAppealMembersInjector.create(myAppealPresenterProvider);
        this.otherTaskPresenterProvider = CommonPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.otherTaskInjector = OtherTaskActivityMembersInjector.create(otherTaskPresenterProvider);
        this.appealInforPresenterProvider = ResultPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.appealInforInjector = AppealInforMembersInjector.create(appealInforPresenterProvider);
        this.taskDetailsPresenterProvider = RoutePresenterImpl_Factory.create(MembersInjectors.noOp(),serviceProvider);
        this.taskDetailsInjector = TaskDetailsActivityMembersInjector.create(taskDetailsPresenterProvider);
        this.purchaseSurfacePresenterProvider = PurchaseSurfacePresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.purchaseSurfaceInjector = PurchaseSurfaceActivityMembersInjector.create(purchaseSurfacePresenterProvider);
        this.sendMailPresenterProvider = MailPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.sendMailInjector = SendMailActivityMembersInjector.create(sendMailPresenterProvider);
        this.startPositionPresenterProvider = LocationPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.startPositionInjector = StartPositionActivityMembersInjector.create(startPositionPresenterProvider);
        this.questionPresenterProvider = QuestionPresenter_Factory.create(MembersInjectors.noOp(),serviceProvider);
        this.questionInjector = QuestionActivityMembersInjector.create(questionPresenterProvider);
        this.questionPinleiPresenterProvider = QuestionAnswerPresenter_Factory.create(MembersInjectors.noOp(),serviceProvider);
        this.questionPinleiInjector = QuestionPinleiActivityMembersInjector.create(questionPinleiPresenterProvider);
        this.screenPresenterProvider = ScreenPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.screenInjector = ScreenActivityMembersInjector.create(screenPresenterProvider);
        this.routePlanPresenterProvider = StatisticsPresenterFactory.create(MembersInjectors.noOp(),serviceProvider);
        this.routePlanInjector = RoutePlanActivityMembersInjector.create(routePlanPresenterProvider);
    }

    /**
     * Each inject overload only forwards to the matching members injector built in initialize();
     * Java picks the overload from the argument's static type, so a LoginActivity reference always
     * reaches loginInjector.
     */
    @Override
    public void inject(LoginActivity activity) {
        loginInjector.injectMembers(activity);
    }

    @Override
    public void inject(ModifyPasswordActivity activity) {
        modifyPasswordInjector.injectMembers(activity);
    }

    @Override
    public void inject(InformationActivity activity) {
        informationInjector.injectMembers(activity);
    }

    @Override
    public void inject(CompleteActivity activity) {
        completeInjector.injectMembers(activity);
    }

    @Override
    public void inject(CompleteDetailsActivity activity) {
        completeDetailsInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyAppealActivity activity) {
        myAppealInjector.injectMembers(activity);
    }

    @Override
    public void inject(OtherTaskActivity activity) {
        otherTaskInjector.injectMembers(activity);
    }

    @Override
    public void inject(AppealInforActivity activity) {
        appealInforInjector.injectMembers(activity);
    }

    @Override
    public void inject(TaskDetailsActivity activity) {
        taskDetailsInjector.injectMembers(activity);
    }

    @Override
    public void inject(PurchaseSurfaceActivity activity) {
        purchaseSurfaceInjector.injectMembers(activity);
    }

    @Override
    public void inject(SendMailActivity activity) {
        sendMailInjector.injectMembers(activity);
    }

    @Override
    public void inject(StartPositionActivity activity) {
        startPositionInjector.injectMembers(activity);
    }

    @Override
    public void inject(QuestionActivity activity) {
        questionInjector.injectMembers(activity);
    }

    @Override
    public void inject(QuestionPinleiActivity activity) {
        questionPinleiInjector.injectMembers(activity);
    }

    @Override
    public void inject(ScreenActivity activity) {
        screenInjector.injectMembers(activity);
    }

    @Override
    public void inject(RoutePlanActivity activity) {
        // The overload set mirrors ActivityInjector one for one; adding an activity means a new
        // interface method, a provider and injector field pair, their creation in initialize() and
        // an override here.
        routePlanInjector.injectMembers(activity);
    }


    /**
     * Collects the two inputs a component needs; setters may be called in any order and
     * repeatedly, with the last non-null value winning.
     */
    public static final class ActivityComponentBuilder {
        /**
         * Holds the ActivityModule despite its name; initialize() reads it for the activity
         * provider.
         */
        private ActivityModule appModule;
        /**
         * Holds the ServiceProvider that supplies the DataSourceProxy; the serviceProvider factory
         * copies it.
         */
        private ServiceProvider appComponent;

        private ActivityComponentBuilder() {
        }

        /**
         * Fails fast with IllegalStateException naming the missing type, e.g.
         * setAppComponent(c).build() without setActivityModule reports ActivityModule. Returns the
         * ActivityInjector interface, so callers see only the inject overloads; each call builds a
         * new component with fresh providers.
         */
        public ActivityInjector build() {
            if (appModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ServiceProvider.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException at once, so a null never reaches
         * build(), where it would otherwise be reported as an unset module.
         */
        public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
            this.appModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same null rule as setActivityModule; returns this so calls can be chained before
         * build().
         */
        public ActivityComponentBuilder setAppComponent(ServiceProvider appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
