/*
 * Fetches a bitmap from a URL on a shared two-thread pool and sets it on an ImageView through a
 * handler on the main looper. with ignores its Context and returns the shared loader from
 * ImageLoaderFactory, whose url is null, so callers chain load before into. load never changes the
 * loader it is called on; it returns a new one holding the URL.
 */
package exam.asdfgh.lkjhg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image off the main thread and sets it on a view on the main thread. A failed load
 * leaves the view as it was.
 */
public class ImageLoader {
    /**
     * Shared by every loader, so at most two downloads run at once and the rest wait in the pool's
     * queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * setImageBitmap must run on the main thread, so results are posted here rather than set from
     * the pool thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;

    ImageLoader(String url) {
        this.url = url;
    }

    public static ImageLoader with(Context context) {
        return ImageLoaderFactory.getInstance();
    }

    public ImageLoader load(String url) {
        return new ImageLoader(url);
    }

    public void into(final ImageView imageView) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // A bad URL, a network error or a read error all end here; the stack trace is
                // printed and nothing is posted.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // decodeStream gives null for data it cannot decode, and then nothing is posted.
                if (bitmap != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
