package exam.asdfgh.lkjhg;

import android.os.Handler;
import android.os.Looper;

/**
 * A request made through Retrofit whose callbacks are handed to the main thread.
 */
public class Call<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final retrofit2.Call<T> call;

    Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(final Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, final retrofit2.Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(Call.this, new Response<>(response));
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(Call.this, t);
                    }
                });
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
