/*
 * Steps a StoriesProgressView through its progress bars as a StoryProgressState.Callback bound to
 * one bar position. Starting a bar makes that position the view's current index. Finishing a bar
 * does one of three things: it steps back one bar when the view's isReverseStart flag is set,
 * advances to the next bar, or marks the view complete after the last bar. The listener reads and
 * writes the view's public fields current, isReverseStart, isSkipStart and isComplete directly. It
 * reports onPrev, onNext or onComplete to the view's optional storiesListener, and records each
 * step under the tag StoryView.
 */
package app.story;

import logging.ValueLogger;
import textlogging.TextLogger;

import androidx.work.p_2;

import com.ixtania.music.data.model.UserStoryModel;
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.music.utils.customview.stories.StoriesProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own beyond the view and one index, so all progress lives in the view's
 * fields.
 */
public final class StoryProgressListener implements StoryProgressState.Callback {
    public final StoriesProgressView progressView;
    /**
     * Written into progressView.current by onStartProgress. onFinishProgress ignores it and works
     * from current instead.
     */
    public final int position;

    public StoryProgressListener(
        StoriesProgressView progressView,
        int position
    ) {
        this.progressView = progressView;
        this.position = position;
    }

    /**
     * Sets current to this listener's position before logging, so a later onFinishProgress steps
     * relative to it. The logged bar count is null when progressBars is null.
     */
    @Override
    public final void onStartProgress() {
        this.progressView.current = position;
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        StringBuilder append =
                new StringBuilder()
                        .append("onStartProgress")
                        .append("-isReverseStart- position :")
                        .append(this.progressView.position)
                        .append(' ')
                        .append(this.progressView.isReverseStart)
                        .append("-current-")
                        .append(this.progressView.current)
                        .append(" progressBars size:");
        ArrayList<StoryProgressState> arrayList = this.progressView.progressBars;
        p_2.g(append, arrayList != null ? Integer.valueOf(arrayList.size()) : null, commonUtils, "StoryView");
    }

    /**
     * Picks what runs after a bar finishes. Example with three bars: finishing at current 1 starts
     * bar 2 and sets current to 2. Finishing at current 2 gives next 3, which is above the last
     * index 2, so the view is marked complete. With isReverseStart set and current 1, bar 0 is
     * reset, current drops to 0 and bar 0 starts again.
     */
    @Override
    public final void onFinishProgress() {
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        StringBuilder append =
                new StringBuilder()
                        .append("onFinishProgress")
                        .append("- position :")
                        .append(this.progressView.position)
                        .append("isReverseStart-")
                        .append(this.progressView.isReverseStart)
                        .append("-current-")
                        .append(this.progressView.current)
                        .append(" progressBars size:");
        ArrayList<StoryProgressState> arrayList =
            this.progressView.progressBars;
        p_2.g(append, arrayList != null ? Integer.valueOf(arrayList.size()) : null, commonUtils, "StoryView");
        // Reverse path: onPrev is reported before any bar is restarted. This branch returns early,
        // so isSkipStart is left as it was.
        if (this.progressView.isReverseStart) {
            StoriesProgressView.StoriesListener listener = this.progressView.storiesListener;
            if (listener != null) {
                listener.onPrev();
            }
            int currentIndex = this.progressView.current;
            if (currentIndex - 1 >= 0) {
                StoryProgressState storyProgressState =
                    this.progressView.progressBars.get(currentIndex - 1);
                StringBuilder append2 =
                        new StringBuilder()
                                .append("onFinishProgress22")
                                .append("- position :")
                                .append(this.progressView.position)
                                .append("  current-")
                                .append(this.progressView.current)
                                .append(" progressBars size:");
                ArrayList<StoryProgressState> arrayList2 =
                    this.progressView.progressBars;
                CommonUtils.log(
                        "StoryView", append2.append(arrayList2 != null ? Integer.valueOf(arrayList2.size()) : null).toString()
                );
                // The earlier bar is reset before it starts, so it runs from the beginning. The
                // pre-decrement makes current point at that same bar, index current - 1.
                storyProgressState.resetProgress();
                StoriesProgressView storiesProgressView =
                    this.progressView;
                storiesProgressView.progressBars.get(--storiesProgressView.current).startProgress(false);
            } else {
                // When current - 1 is negative there is no earlier bar, so the bar at current is
                // started again without a reset call.
                StringBuilder append3 =
                    new StringBuilder()
                        .append("onFinishProgress23")
                        .append("- position :")
                        .append(this.progressView.position)
                        .append(" current-")
                        .append(this.progressView.current)
                        .append(" progressBars size:");
                ArrayList<StoryProgressState> arrayList3 =
                    this.progressView.progressBars;
                ValueLogger.appendAndLog(
                    append3, arrayList3 != null ? Integer.valueOf(arrayList3.size()) : null, "StoryView"
                );
                this.progressView.progressBars.get(this.progressView.current).startProgress(false);
            }
            // Cleared so the next finish takes the forward path unless the flag is set again.
            this.progressView.isReverseStart = false;
            return;
        }
        StringBuilder append4 =
            new StringBuilder()
                .append("onFinishProgress")
                .append("------ position :")
                .append(this.progressView.position)
                .append(" current-")
                .append(this.progressView.current)
                .append(" progressBars size:");
        ArrayList<StoryProgressState> arrayList4 =
            this.progressView.progressBars;
        append4.append(arrayList4 != null ? Integer.valueOf(arrayList4.size()) : null).append(" name:");
        UserStoryModel userStoryModel =
            StoryDisplayFragment.storyModel;
        List<UserStoryModel.Name> names;
        UserStoryModel.Name name;
        String en;
        // Only the first name's English text is logged; if the model, list or entry is null it
        // logs null, as it does for an empty list.
        if (userStoryModel != null && (names = userStoryModel.getName()) != null && !names.isEmpty() && (name = names.get(0)) != null) {
            en = name.getEn();
        } else {
            en = null;
        }
        TextLogger.appendAndLog(append4, en, "StoryView");
        int next =
            this.progressView.current + 1;
        // next is valid while it is at most size - 1, the last index. onNext is reported before
        // that bar starts, and current is advanced only after startProgress returns.
        if (next <= this.progressView.progressBars.size() - 1) {
            StringBuilder append5 =
                new StringBuilder()
                    .append("onFinishProgress22-onNext")
                    .append(" current-")
                    .append(this.progressView.current)
                    .append(" progressBars size:");
            ArrayList<StoryProgressState> arrayList5 =
                this.progressView.progressBars;
            ValueLogger.appendAndLog(append5, arrayList5 != null ? Integer.valueOf(arrayList5.size()) : null, "StoryView");
            StoriesProgressView.StoriesListener listener2 =
                this.progressView.storiesListener;
            if (listener2 != null) {
                listener2.onNext();
            }
            this.progressView.progressBars.get(next).startProgress(false);
            StoriesProgressView storiesProgressView2 = this.progressView;
            storiesProgressView2.current++;
        } else {
            // isComplete is set before onComplete is called, so the listener already sees it true.
            // current stays on the last index.
            this.progressView.isComplete = true;
            StringBuilder append6 =
                new StringBuilder()
                    .append("onFinishProgress22-onComplete")
                    .append(" current-")
                    .append(this.progressView.current)
                    .append(" progressBars size:");
            ArrayList<StoryProgressState> arrayList6 =
                this.progressView.progressBars;
            ValueLogger.appendAndLog(append6, arrayList6 != null ? Integer.valueOf(arrayList6.size()) : null, "StoryView");
            StoriesProgressView.StoriesListener listener3 =
                this.progressView.storiesListener;
            if (listener3 != null) {
                listener3.onComplete();
            }
        }
        // Reached only on the forward path, whether advancing or completing, because the reverse
        // path returned earlier.
        this.progressView.isSkipStart = false;
    }
}
