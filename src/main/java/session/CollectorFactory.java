package session;

import collect.Collector;
import component.Component;
import context.SessionContext;
import model.PodcastViewModel;

public abstract class CollectorFactory implements Component {
    /**
     * Builds a collector for one podcast view model inside the given session.
     */
    public abstract Collector createCollectorFor(PodcastViewModel podcastViewModel, SessionContext context);

    public abstract Collector createSessionCollector(SessionContext context);
}
