package app.async;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Hands the controller listener's answer to a new custom layout ({@code future}, done) to the
 * controller as the answer to its call {@code sequence}.
 */
public final class CustomLayoutResultListener implements Runnable {
    private final p1_2 controller;
    private final int sequence;
    private final int kind;
    private final ListenableFuture<?> future;

    public CustomLayoutResultListener(p1_2 controller, int sequence, int kind, ListenableFuture<?> future) {
        this.controller = controller;
        this.sequence = sequence;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public void run() {
        Object answer;
        try {
            answer = future.get();
        } catch (Exception e) {
            answer = e;
        }
        controller.answers.put(sequence, answer);
    }
}
