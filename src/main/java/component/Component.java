package component;

/** A part of a session that a factory (CollectorFactory) makes. */
public interface Component {
}
