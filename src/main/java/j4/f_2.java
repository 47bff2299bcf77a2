package j4;

/** media3's text output under its R8 name: the cues to show now. */
public interface f_2 {
    void u(com.google.common.collect.y_2 cues);

    void p(androidx.media3.common.text.CueGroup cueGroup);
}
