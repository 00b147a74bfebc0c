package unnamed;

/**
 * Stand-in for the Baidu location SDK's client option under the name the invoice screen uses.
 */
public class LocationOption extends LocationClientOption {
}
