package app.components;

/** The options a component is made with (Resettable.createCleaner); its callers read none of them. */
public class ModelOptions {
}
