package app.async;

/** media3's session controller under its R8 name: {@code l} gives its runner, {@code f1} runs a step on it. */
public class p1_2 {
    public p1_2 l() {
        return this;
    }

    public void f1(Runnable step) {
        step.run();
    }
}
