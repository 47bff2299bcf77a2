/*
 * Rebuilds a registrar's component list so that each named component's instances are created
 * through a TracedFunction, copying every other constructor argument unchanged. Components come
 * back in the registrar's order, and those with a null name pass through as they are.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uc.Component;
import uc.ComponentProcessor;

public final class TracingRegistrar implements ComponentProcessor {

    @Override
    public final List<Component<?>> process(ComponentRegistrar registrar) {
        ArrayList traced = new ArrayList<Component<?>>();
        Iterator iterator = registrar.getComponents().iterator();
        while (iterator.hasNext()) {
            Component component = (Component) iterator.next();
            String modelComponent = component.name;
            // A null name leaves the component as is, because the trace section needs a name.
            if (modelComponent != null) {
                // wrap the factory so each instantiation is traced under the component's name
                TracedFunction trace = new TracedFunction(modelComponent, component);
                // The wrapper keeps the original component, so it calls the original factory
                // rather than the new component's and cannot loop into itself.
                component = new Component(modelComponent, component.dependencies, component.instantiation, component.publishedEvents, component.flags, trace, component.extra);
            }
            traced.add(component);
        }
        return traced;
    }
}
