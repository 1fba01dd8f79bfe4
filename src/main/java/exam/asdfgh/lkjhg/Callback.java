package exam.asdfgh.lkjhg;

/**
 * Receives the outcome of {@link Call#enqueue}; both methods run on the main thread.
 */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
