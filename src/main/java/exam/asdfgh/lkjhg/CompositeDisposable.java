package exam.asdfgh.lkjhg;

/**
 * Marks the end of a screen's pending work.
 */
public class CompositeDisposable {
    private boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
