package unnamed;

/**
 * Stand-in for the Baidu location SDK's client option under the name the family screen uses.
 */
public class LocationOptions extends LocationClientOption {
}
