/*
 * Declares injection entry points for fragments, one inject overload per fragment class, twenty in
 * all: the first ten take the task fragments and the last ten the question fragments.
 * ActivityComponent implements ActivityInjector, not this interface, so these methods are reached
 * only through a class that implements FragmentInjector.
 */
package com.telnetro.sfa.di;

import com.telnetro.sfa.mvp.ui.fragment.question.CategoryQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.CompletionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.GroundHeapQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.ImageQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MediaQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.MultiChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.PagingQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.SingleChoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.TextDescriptionQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.question.VoiceQuestionFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.AlreadyContainedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanMapFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.MapListFrament;
import com.telnetro.sfa.mvp.ui.fragment.task.NotIncludedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.RoutePlanFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.TaskListFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCommitedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.UnCompleteFragment;

/**
 * Fragment注入器
 */
public interface FragmentInjector {

    /**
     * As with ActivityInjector, the overload is chosen from the argument's static type, so each
     * fragment must be passed as its concrete class.
     */
    void inject(TaskFragment fragment);

    void inject(CyclePlanFragment fragment);

    void inject(TaskListFragment fragment);

    void inject(RoutePlanFragment fragment);

    void inject(AlreadyContainedFragment fragment);

    void inject(UnCommitedFragment fragment);

    void inject(NotIncludedFragment fragment);

    void inject(MapListFrament fragment);

    void inject(UnCompleteFragment fragment);

    void inject(CyclePlanMapFragment fragment);

    /**
     * Question fragments start here; like the task group, each has its own overload rather than
     * one method for a shared base type.
     */
    void inject(MediaQuestionFragment fragment);

    void inject(ImageQuestionFragment fragment);

    void inject(VoiceQuestionFragment fragment);

    void inject(TextDescriptionQuestionFragment fragment);

    void inject(PagingQuestionFragment fragment);

    void inject(MultiChoiceQuestionFragment fragment);

    void inject(SingleChoiceQuestionFragment fragment);

    void inject(CompletionQuestionFragment fragment);

    void inject(GroundHeapQuestionFragment fragment);

    /**
     * An implementing class must provide every overload, so adding a fragment here forces a
     * matching method there.
     */
    void inject(CategoryQuestionFragment fragment);
}
