/*
 * Keeps one ImageLoader built with a null url, returned to every caller.
 */
package exam.asdfgh.lkjhg;

/**
 * Gives the app's shared {@link ImageLoader}.
 */
public class ImageLoaderFactory {
    private static final ImageLoader instance = new ImageLoader(null);

    public static ImageLoader getInstance() {
        return instance;
    }
}
