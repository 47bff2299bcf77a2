package js;

/** kotlinx.coroutines' MainDispatcherFactory under its R8 name: a provider of the main dispatcher. */
public interface b0_2 {
}
