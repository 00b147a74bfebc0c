package unnamed;

/** The {@link PinweiApi} builders and parsers under the name some screens use. */
public class ResponseParser extends PinweiApi {
}
