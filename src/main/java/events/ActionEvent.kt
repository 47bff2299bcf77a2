package events

/** The value a posted step hands to ActionHandler.handle (androidx.activity.o_2 kind 16): the answer its kind observes. */
typealias ActionEvent = app.state.Resource<*>
