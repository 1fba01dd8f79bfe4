package exam.asdfgh.lkjhg;

/**
 * The reply to a {@link Call}.
 */
public class Response<T> {
    private final retrofit2.Response<T> response;

    Response(retrofit2.Response<T> response) {
        this.response = response;
    }

    /**
     * The converted body, or null for a non-2xx reply.
     */
    public T body() {
        return response.body();
    }
}
