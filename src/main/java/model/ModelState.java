package model;

/** The state a session's action leaves its model in (SessionRunner's result). */
public class ModelState {
}
