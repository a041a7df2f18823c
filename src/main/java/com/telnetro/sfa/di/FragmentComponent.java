/*
 * Builds one member injector for each of twenty fragment types and hands each fragment to the
 * matching one. The constructor wraps the ServiceProvider's getService in a provider and passes it
 * to one presenter factory per fragment. It then wraps each factory in that fragment's
 * MembersInjector, and each inject overload only delegates. The presenter factories get no-op
 * member injectors, so presenters receive nothing beyond what their factories pass. Instances come
 * only from create, which rejects null arguments.
 */
package com.telnetro.sfa.di;

import android.app.Activity;

import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.di.module.FragmentModule;
import com.telnetro.sfa.di.module.FragmentModule_ProvideActivityFactory;
import com.telnetro.sfa.mvp.presenter2.AnswerListPresenter_Factory;
import com.telnetro.sfa.mvp.presenter2.ApiPresenterImplFactory;
import com.telnetro.sfa.mvp.presenter2.MarkerPresenterImpl_Factory;
import com.telnetro.sfa.mvp.presenter2.NotIncludedPresenterImplFactory;
import com.telnetro.sfa.mvp.presenter2.NotIncludedTaskPresenterFactory;
import com.telnetro.sfa.mvp.presenter2.TaskListPresenterImpl_Factory;
import com.telnetro.sfa.mvp.presenter2.TaskPlanPresenterFactory;
import com.telnetro.sfa.mvp.presenter2.TaskPresenter_Factory;
import com.telnetro.sfa.mvp.presenter2.TaskSubmitPresenterFactory;
import com.telnetro.sfa.mvp.presenter2.UnsubmittedAnswerPresenterImplFactory;
import com.telnetro.sfa.mvp.question.presenter.AnswerInputPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.AudioQuestionPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.CategoryQuestionPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.CheckboxQuestionPresenter_Factory;
import com.telnetro.sfa.mvp.question.presenter.ChoiceQuestionPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.PagingQuestionPresenter_Factory;
import com.telnetro.sfa.mvp.question.presenter.QuestionPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.SimpleQuestionPresenterFactory2;
import com.telnetro.sfa.mvp.question.presenter.SimpleQuestionPresenterFactory;
import com.telnetro.sfa.mvp.question.presenter.VideoQuestionPresenter_Factory;
import com.telnetro.sfa.mvp.ui.fragment.question.CategoryQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.CategoryQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.CompletionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.CompletionQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.GroundHeapQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.GroundHeapQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.ImageQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.ImageQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.MediaQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MediaQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.MultiChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MultiChoiceQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.PagingQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.PagingQuestionFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.SingleChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.SingleChoiceQuestionFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.TextDescriptionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.TextDescriptionQuestionFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.question.VoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.VoiceQuestionFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.AlreadyContainedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.AlreadyContainedFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanMapFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanMapFragment_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.MapListFrament;
import com.telnetro.sfa.mvp.ui.fragment.task.MapListFrament_MembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.NotIncludedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.NotIncludedFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.RoutePlanFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.RoutePlanFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskListFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskListFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCommitedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCommitedFragmentMembersInjector;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCompleteFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCompleteFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fragment注入器的实现：与 ActivityComponent 同样的写法，每个 Fragment 的 presenter 由其工厂
 * 从 ServiceProvider 提供的 DataSourceProxy 创建，再由 Fragment 的 MembersInjector 写入。
 */
public final class FragmentComponent implements FragmentInjector {

    /**
     * DoubleCheck caches the first result, so every get returns the same Activity for this
     * component's lifetime.
     */
    private Provider<Activity> activityProvider;

    /**
     * Shared by all twenty presenter factories, so every presenter draws its DataSourceProxy from
     * the same ServiceProvider.
     */
    private Provider<DataSourceProxy> serviceProvider;

    /**
     * One injector per fragment type, built in the constructor and reused for every inject call on
     * that type.
     */
    private MembersInjector<TaskFragment> taskFragmentInjector;
    private MembersInjector<CyclePlanFragment> cyclePlanFragmentInjector;
    private MembersInjector<TaskListFragment> taskListFragmentInjector;
    private MembersInjector<RoutePlanFragment> routePlanFragmentInjector;
    private MembersInjector<AlreadyContainedFragment> alreadyContainedFragmentInjector;
    private MembersInjector<UnCommitedFragment> unCommitedFragmentInjector;
    private MembersInjector<NotIncludedFragment> notIncludedFragmentInjector;
    private MembersInjector<MapListFrament> mapListFramentInjector;
    private MembersInjector<UnCompleteFragment> unCompleteFragmentInjector;
    private MembersInjector<CyclePlanMapFragment> cyclePlanMapFragmentInjector;
    private MembersInjector<MediaQuestionFragment> mediaQuestionFragmentInjector;
    private MembersInjector<ImageQuestionFragment> imageQuestionFragmentInjector;
    private MembersInjector<VoiceQuestionFragment> voiceQuestionFragmentInjector;
    private MembersInjector<TextDescriptionQuestionFragment> textDescriptionQuestionFragmentInjector;
    private MembersInjector<PagingQuestionFragment> pagingQuestionFragmentInjector;
    private MembersInjector<MultiChoiceQuestionFragment> multiChoiceQuestionFragmentInjector;
    private MembersInjector<SingleChoiceQuestionFragment> singleChoiceQuestionFragmentInjector;
    private MembersInjector<CompletionQuestionFragment> completionQuestionFragmentInjector;
    private MembersInjector<GroundHeapQuestionFragment> groundHeapQuestionFragmentInjector;
    private MembersInjector<CategoryQuestionFragment> categoryQuestionFragmentInjector;

    /**
     * Private, so construction goes through create, which null-checks both arguments before any
     * provider is built.
     */
    private FragmentComponent(final ServiceProvider appComponent, FragmentModule fragmentModule) {
        // DoubleCheck makes the module's Activity factory run lazily and at most once, on the
        // first get.
        this.activityProvider =
                dagger.internal.DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModule));
        // A plain Factory with no caching, so each get calls appComponent.getService again and
        // returns whatever proxy the ServiceProvider gives at that moment.
        this.serviceProvider = new Factory<DataSourceProxy>() {
            @Override
            public DataSourceProxy get() {
                // checkNotNull turns a null service into a NullPointerException with this message,
                // so a presenter factory never receives null from this provider.
                return Preconditions.checkNotNull(appComponent.getService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Each factory gets the same serviceProvider and a no-op member injector, so each
        // presenter is built from the DataSourceProxy alone; the resulting MembersInjector is
        // reused for every later inject of that fragment type.
        this.taskFragmentInjector = TaskFragmentMembersInjector.create(TaskPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.cyclePlanFragmentInjector = CyclePlanFragment_MembersInjector.create(ApiPresenterImplFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.taskListFragmentInjector = TaskListFragmentMembersInjector.create(TaskListPresenterImpl_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.routePlanFragmentInjector = RoutePlanFragmentMembersInjector.create(TaskPlanPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.alreadyContainedFragmentInjector = AlreadyContainedFragment_MembersInjector.create(TaskSubmitPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.unCommitedFragmentInjector = UnCommitedFragmentMembersInjector.create(UnsubmittedAnswerPresenterImplFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.notIncludedFragmentInjector = NotIncludedFragmentMembersInjector.create(NotIncludedTaskPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.mapListFramentInjector = MapListFrament_MembersInjector.create(MarkerPresenterImpl_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.unCompleteFragmentInjector = UnCompleteFragmentMembersInjector.create(AnswerListPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.cyclePlanMapFragmentInjector = CyclePlanMapFragment_MembersInjector.create(NotIncludedPresenterImplFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.mediaQuestionFragmentInjector = MediaQuestionFragment_MembersInjector.create(VideoQuestionPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.imageQuestionFragmentInjector = ImageQuestionFragment_MembersInjector.create(QuestionPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.voiceQuestionFragmentInjector = VoiceQuestionFragmentMembersInjector.create(AudioQuestionPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.textDescriptionQuestionFragmentInjector = TextDescriptionQuestionFragmentMembersInjector.create(SimpleQuestionPresenterFactory2.create(MembersInjectors.noOp(), serviceProvider));
        this.pagingQuestionFragmentInjector = PagingQuestionFragment_MembersInjector.create(PagingQuestionPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.multiChoiceQuestionFragmentInjector = MultiChoiceQuestionFragment_MembersInjector.create(CheckboxQuestionPresenter_Factory.create(MembersInjectors.noOp(), serviceProvider));
        this.singleChoiceQuestionFragmentInjector = SingleChoiceQuestionFragmentMembersInjector.create(ChoiceQuestionPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.completionQuestionFragmentInjector = CompletionQuestionFragment_MembersInjector.create(AnswerInputPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.groundHeapQuestionFragmentInjector = GroundHeapQuestionFragment_MembersInjector.create(SimpleQuestionPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
        this.categoryQuestionFragmentInjector = CategoryQuestionFragment_MembersInjector.create(CategoryQuestionPresenterFactory.create(MembersInjectors.noOp(), serviceProvider));
    }

    /**
     * Returns the interface type, so callers depend on FragmentInjector; a null argument throws
     * NullPointerException before any injector exists.
     */
    public static FragmentInjector create(ServiceProvider appComponent, FragmentModule fragmentModule) {
        return new FragmentComponent(Preconditions.checkNotNull(appComponent), Preconditions.checkNotNull(fragmentModule));
    }

    /**
     * The overload is chosen at compile time from the argument's declared type, so callers must
     * pass the concrete fragment; this one applies the TaskPresenter_Factory presenter.
     */
    @Override
    public void inject(TaskFragment fragment) {
        taskFragmentInjector.injectMembers(fragment);
    }

    /**
     * Fills CyclePlanFragment with a presenter from ApiPresenterImplFactory.
     */
    @Override
    public void inject(CyclePlanFragment fragment) {
        cyclePlanFragmentInjector.injectMembers(fragment);
    }

    /**
     * Uses the injector built around TaskListPresenterImpl_Factory.
     */
    @Override
    public void inject(TaskListFragment fragment) {
        taskListFragmentInjector.injectMembers(fragment);
    }

    /**
     * RoutePlanFragment gets its presenter from TaskPlanPresenterFactory.
     */
    @Override
    public void inject(RoutePlanFragment fragment) {
        routePlanFragmentInjector.injectMembers(fragment);
    }

    /**
     * AlreadyContainedFragment gets its presenter from TaskSubmitPresenterFactory.
     */
    @Override
    public void inject(AlreadyContainedFragment fragment) {
        alreadyContainedFragmentInjector.injectMembers(fragment);
    }

    /**
     * UnCommitedFragment gets its presenter from UnsubmittedAnswerPresenterImplFactory.
     */
    @Override
    public void inject(UnCommitedFragment fragment) {
        unCommitedFragmentInjector.injectMembers(fragment);
    }

    /**
     * Uses NotIncludedTaskPresenterFactory, not the NotIncludedPresenterImplFactory behind
     * CyclePlanMapFragment.
     */
    @Override
    public void inject(NotIncludedFragment fragment) {
        notIncludedFragmentInjector.injectMembers(fragment);
    }

    /**
     * MapListFrament gets its presenter from MarkerPresenterImpl_Factory.
     */
    @Override
    public void inject(MapListFrament fragment) {
        mapListFramentInjector.injectMembers(fragment);
    }

    /**
     * UnCompleteFragment gets its presenter from AnswerListPresenter_Factory.
     */
    @Override
    public void inject(UnCompleteFragment fragment) {
        unCompleteFragmentInjector.injectMembers(fragment);
    }

    /**
     * CyclePlanMapFragment gets its presenter from NotIncludedPresenterImplFactory.
     */
    @Override
    public void inject(CyclePlanMapFragment fragment) {
        cyclePlanMapFragmentInjector.injectMembers(fragment);
    }

    /**
     * MediaQuestionFragment gets its presenter from VideoQuestionPresenter_Factory.
     */
    @Override
    public void inject(MediaQuestionFragment fragment) {
        mediaQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * ImageQuestionFragment gets its presenter from QuestionPresenterFactory.
     */
    @Override
    public void inject(ImageQuestionFragment fragment) {
        imageQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * VoiceQuestionFragment gets its presenter from AudioQuestionPresenterFactory.
     */
    @Override
    public void inject(VoiceQuestionFragment fragment) {
        voiceQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * Uses SimpleQuestionPresenterFactory2, which is a different factory from the one behind
     * GroundHeapQuestionFragment.
     */
    @Override
    public void inject(TextDescriptionQuestionFragment fragment) {
        textDescriptionQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * PagingQuestionFragment gets its presenter from PagingQuestionPresenter_Factory.
     */
    @Override
    public void inject(PagingQuestionFragment fragment) {
        pagingQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * MultiChoiceQuestionFragment gets its presenter from CheckboxQuestionPresenter_Factory.
     */
    @Override
    public void inject(MultiChoiceQuestionFragment fragment) {
        multiChoiceQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * SingleChoiceQuestionFragment gets its presenter from ChoiceQuestionPresenterFactory.
     */
    @Override
    public void inject(SingleChoiceQuestionFragment fragment) {
        singleChoiceQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * CompletionQuestionFragment gets its presenter from AnswerInputPresenterFactory.
     */
    @Override
    public void inject(CompletionQuestionFragment fragment) {
        completionQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * Uses SimpleQuestionPresenterFactory, not the SimpleQuestionPresenterFactory2 behind
     * TextDescriptionQuestionFragment.
     */
    @Override
    public void inject(GroundHeapQuestionFragment fragment) {
        groundHeapQuestionFragmentInjector.injectMembers(fragment);
    }

    /**
     * CategoryQuestionFragment gets its presenter from CategoryQuestionPresenterFactory.
     */
    @Override
    public void inject(CategoryQuestionFragment fragment) {
        categoryQuestionFragmentInjector.injectMembers(fragment);
    }
}
