/*
 * An abstract component that builds collectors from a session context, either for a given view
 * model or for the whole session; subclasses supply both methods.
 */
package session;

import collect.Collector;
import component.Component;
import context.SessionContext;
import app.repository.PlaylistDynamicCarouselViewModel;

public abstract class CollectorFactory implements Component {
    public abstract Collector createCollectorFor(PlaylistDynamicCarouselViewModel podcastViewModel, SessionContext context);

    public abstract Collector createSessionCollector(SessionContext context);
}
