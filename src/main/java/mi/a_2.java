package mi;

/** A library task under its R8 name: {@code b(result)} completes it. */
public class a_2 {
    public boolean done;
    public Object result;

    public void b(Object result) {
        this.result = result;
        done = true;
    }
}
