package defaults

/** The component com.google.gson.internal.c_2 makes as a component factory. */
class DefaultService
