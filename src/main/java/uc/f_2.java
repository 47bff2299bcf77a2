package uc;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Firebase's ComponentFactory under its short name: d(container) makes the component, and
 * create hands it the container under that name.
 */
public interface f_2 extends ComponentFactory<Object> {
    Object d(w_2 container);

    @Override
    default Object create(ComponentContainer container) {
        return d(new w_2(container));
    }
}
