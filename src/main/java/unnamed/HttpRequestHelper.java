package unnamed;

/** The API client under the name some screens use; see {@link HttpClient}. */
public class HttpRequestHelper extends HttpClient {
}
